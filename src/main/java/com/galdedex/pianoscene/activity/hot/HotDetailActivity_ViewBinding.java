/*
 * Wires HotDetailActivity to its layout: each bound id is looked up under the given root and cast
 * into the matching activity field. Clicks on the praise, comment, relay and back views are routed
 * to the activity's onClick. Those four views are kept so that unbind can detach their listeners
 * after clearing every bound field.
 */
package com.galdedex.pianoscene.activity.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;

public class HotDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there to detect a second call.
   */
  private HotDetailActivity target;

  /**
   * Only the views that receive click listeners are kept, so unbind can remove those listeners.
   */
  private View tvHdPraiseView;
  private View tvHdCommentView;
  private View tvHdRelayView;
  private View ivHotBackView;

  @UiThread
  public HotDetailActivity_ViewBinding(HotDetailActivity target) {
    // Uses the window's decor view as the root to search, so every id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotDetailActivity_ViewBinding(final HotDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife raises an error that includes this description if the view is missing. castView
    // does the same if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_hd_praise, "field 'tvHdPraise' and method 'onClick'");
    target.tvHdPraise = Utils.castView(view, R.id.tv_hd_praise, "field 'tvHdPraise'", TextView.class);
    tvHdPraiseView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hd_comment, "field 'tvHdComment' and method 'onClick'");
    target.tvHdComment = Utils.castView(view, R.id.tv_hd_comment, "field 'tvHdComment'", TextView.class);
    tvHdCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hd_relay, "field 'tvHdRelay' and method 'onClick'");
    target.tvHdRelay = Utils.castView(view, R.id.tv_hd_relay, "field 'tvHdRelay'", TextView.class);
    tvHdRelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without click handlers are looked up and cast in one step and are not kept here.
    target.rlHdBottom = Utils.findRequiredViewAsType(source, R.id.rl_hd_bottom, "field 'rlHdBottom'", RelativeLayout.class);
    target.ivHdImg = Utils.findRequiredViewAsType(source, R.id.iv_hd_img, "field 'ivHdImg'", ImageView.class);
    target.tvHdDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_hd_detail_title, "field 'tvHdDetailTitle'", TextView.class);
    target.civHdAvatar = Utils.findRequiredViewAsType(source, R.id.civ_hd_avatar, "field 'civHdAvatar'", CircleImageView.class);
    target.tvHdName = Utils.findRequiredViewAsType(source, R.id.tv_hd_name, "field 'tvHdName'", TextView.class);
    target.wvHdContent = Utils.findRequiredViewAsType(source, R.id.wv_hd_content, "field 'wvHdContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_hot_back, "field 'ivHotBack' and method 'onClick'");
    target.ivHotBack = Utils.castView(view, R.id.iv_hot_back, "field 'ivHotBack'", ImageView.class);
    ivHotBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvHdTitle = Utils.findRequiredViewAsType(source, R.id.tv_hd_title, "field 'tvHdTitle'", TextView.class);
    target.rlHdTitle = Utils.findRequiredViewAsType(source, R.id.rl_hd_title, "field 'rlHdTitle'", RelativeLayout.class);
    target.svHdContent = Utils.findRequiredViewAsType(source, R.id.sv_hd_content, "field 'svHdContent'", NestedScrollView.class);
    target.ivHdTitle = Utils.findRequiredViewAsType(source, R.id.iv_hd_title, "field 'ivHdTitle'", ImageView.class);
    // vHdLine is a plain View, so no cast is needed.
    target.vHdLine = Utils.findRequiredView(source, R.id.v_hd_line, "field 'vHdLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotDetailActivity target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHdPraise = null;
    target.tvHdComment = null;
    target.tvHdRelay = null;
    target.rlHdBottom = null;
    target.ivHdImg = null;
    target.tvHdDetailTitle = null;
    target.civHdAvatar = null;
    target.tvHdName = null;
    target.wvHdContent = null;
    target.ivHotBack = null;
    target.tvHdTitle = null;
    target.rlHdTitle = null;
    target.svHdContent = null;
    target.ivHdTitle = null;
    target.vHdLine = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    tvHdPraiseView.setOnClickListener(null);
    tvHdPraiseView = null;
    tvHdCommentView.setOnClickListener(null);
    tvHdCommentView = null;
    tvHdRelayView.setOnClickListener(null);
    tvHdRelayView = null;
    ivHotBackView.setOnClickListener(null);
    ivHotBackView = null;
  }
}
