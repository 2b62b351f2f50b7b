/*
 * Wires the market order detail screen's views into a MarketOrderDetailActivity, and unbind later
 * undoes that wiring. The constructor finds each view by id under a root view and casts it to the
 * field's type. The chat, finish and comment views also get a DebouncingOnClickListener that
 * forwards taps to the activity's onClick. unbind may run only once: it nulls the fields, detaches
 * the three listeners and drops the saved view references.
 */
package com.galdedex.pianoscene.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class MarketOrderDetailActivity_ViewBinding implements Unbinder {
  private MarketOrderDetailActivity target;

  /**
   * These three saved views exist so unbind can remove their click listeners after the activity's
   * fields have been cleared.
   */
  private View tvMdChatView;

  private View tvMdFinishView;

  private View tvMdCommentView;

  @UiThread
  public MarketOrderDetailActivity_ViewBinding(MarketOrderDetailActivity target) {
    // The decor view of the activity's window serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketOrderDetailActivity_ViewBinding(final MarketOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the id is missing under source. castView then throws
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_md_chat, "field 'tvMdChat' and method 'onClick'");
    target.tvMdChat = Utils.castView(view, R.id.tv_md_chat, "field 'tvMdChat'", TextView.class);
    tvMdChatView = view;
    // Rapid repeat clicks are dropped before doClick, and the tapped view is passed on so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_md_finish, "field 'tvMdFinish' and method 'onClick'");
    target.tvMdFinish = Utils.castView(view, R.id.tv_md_finish, "field 'tvMdFinish'", TextView.class);
    tvMdFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together for the views that have no
    // click handler.
    target.llMdBooking = Utils.findRequiredViewAsType(source, R.id.ll_md_booking, "field 'llMdBooking'", LinearLayout.class);
    target.tvMdAlreadyFinish = Utils.findRequiredViewAsType(source, R.id.tv_md_already_finish, "field 'tvMdAlreadyFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_md_comment, "field 'tvMdComment' and method 'onClick'");
    target.tvMdComment = Utils.castView(view, R.id.tv_md_comment, "field 'tvMdComment'", TextView.class);
    tvMdCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMdFinish = Utils.findRequiredViewAsType(source, R.id.ll_md_finish, "field 'llMdFinish'", LinearLayout.class);
    target.llMdBottom = Utils.findRequiredViewAsType(source, R.id.ll_md_bottom, "field 'llMdBottom'", LinearLayout.class);
    // lvMarket has to be bound before the activity's initData runs, because initData adds the
    // header and the adapter to it.
    target.lvMarket = Utils.findRequiredViewAsType(source, R.id.lv_market, "field 'lvMarket'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketOrderDetailActivity target = this.target;
    // The target is nulled on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMdChat = null;
    target.tvMdFinish = null;
    target.llMdBooking = null;
    target.tvMdAlreadyFinish = null;
    target.tvMdComment = null;
    target.llMdFinish = null;
    target.llMdBottom = null;
    target.lvMarket = null;

    // Detaching each listener stops that view from keeping a reference to the activity through its
    // listener.
    tvMdChatView.setOnClickListener(null);
    tvMdChatView = null;
    tvMdFinishView.setOnClickListener(null);
    tvMdFinishView = null;
    tvMdCommentView.setOnClickListener(null);
    tvMdCommentView = null;
  }
}
