/*
 * Wires the booking order detail screen's views into a BookingOrderDetailActivity, and unbind
 * later undoes that wiring. The constructor looks up each view by id under a root view, casts it
 * to the field's type and stores it on the activity. Four of these views (chat, finish, comment
 * and the address row) also get a DebouncingOnClickListener that forwards taps to the activity's
 * single onClick. unbind is meant to be called once after construction. It nulls the activity's
 * view fields, detaches the four listeners and clears the saved view references.
 */
package com.galdedex.pianoscene.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhItemEnterView;

public class BookingOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private BookingOrderDetailActivity target;

  /**
   * This field is kept only so unbind can remove the click listener from the chat view. The three
   * fields below do the same for their views.
   */
  private View tvBdChatView;

  private View tvBdFinishView;

  private View tvBdCommentView;

  private View llBdAddressView;

  @UiThread
  public BookingOrderDetailActivity_ViewBinding(BookingOrderDetailActivity target) {
    // With only an activity given, the window's decor view becomes the search root, so every id
    // must lie inside the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingOrderDetailActivity_ViewBinding(final BookingOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if no view with this id
    // exists under source. castView then throws if that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_bd_chat, "field 'tvBdChat' and method 'onClick'");
    target.tvBdChat = Utils.castView(view, R.id.tv_bd_chat, "field 'tvBdChat'", TextView.class);
    tvBdChatView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick. Each bound
    // view passes itself to target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bd_finish, "field 'tvBdFinish' and method 'onClick'");
    target.tvBdFinish = Utils.castView(view, R.id.tv_bd_finish, "field 'tvBdFinish'", TextView.class);
    tvBdFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the cast
    // in one step and throws the same way on a missing id or a wrong type.
    target.llBdBooking = Utils.findRequiredViewAsType(source, R.id.ll_bd_booking, "field 'llBdBooking'", LinearLayout.class);
    target.tvBdAlreadyFinish = Utils.findRequiredViewAsType(source, R.id.tv_bd_already_finish, "field 'tvBdAlreadyFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bd_comment, "field 'tvBdComment' and method 'onClick'");
    target.tvBdComment = Utils.castView(view, R.id.tv_bd_comment, "field 'tvBdComment'", TextView.class);
    tvBdCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBdFinish = Utils.findRequiredViewAsType(source, R.id.ll_bd_finish, "field 'llBdFinish'", LinearLayout.class);
    target.llBdBottom = Utils.findRequiredViewAsType(source, R.id.ll_bd_bottom, "field 'llBdBottom'", LinearLayout.class);
    target.civBdAvatar = Utils.findRequiredViewAsType(source, R.id.civ_bd_avatar, "field 'civBdAvatar'", CircleImageView.class);
    target.tvBdName = Utils.findRequiredViewAsType(source, R.id.tv_bd_name, "field 'tvBdName'", TextView.class);
    target.llBdAvatar = Utils.findRequiredViewAsType(source, R.id.ll_bd_avatar, "field 'llBdAvatar'", LinearLayout.class);
    target.wieBdBooking = Utils.findRequiredViewAsType(source, R.id.wie_bd_booking, "field 'wieBdBooking'", WzhItemEnterView.class);
    target.wieBdDate = Utils.findRequiredViewAsType(source, R.id.wie_bd_date, "field 'wieBdDate'", WzhItemEnterView.class);
    target.wieBdPhone = Utils.findRequiredViewAsType(source, R.id.wie_bd_phone, "field 'wieBdPhone'", WzhItemEnterView.class);
    target.tvBdAddress = Utils.findRequiredViewAsType(source, R.id.tv_bd_address, "field 'tvBdAddress'", TextView.class);
    // The address row is a LinearLayout rather than a TextView, yet it shares the same onClick as
    // the three text buttons.
    view = Utils.findRequiredView(source, R.id.ll_bd_address, "field 'llBdAddress' and method 'onClick'");
    target.llBdAddress = Utils.castView(view, R.id.ll_bd_address, "field 'llBdAddress'", LinearLayout.class);
    llBdAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wieBdMoney = Utils.findRequiredViewAsType(source, R.id.wie_bd_money, "field 'wieBdMoney'", WzhItemEnterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingOrderDetailActivity target = this.target;
    // A second unbind reaches this throw because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that reads these fields sees null instead of a view.
    target.tvBdChat = null;
    target.tvBdFinish = null;
    target.llBdBooking = null;
    target.tvBdAlreadyFinish = null;
    target.tvBdComment = null;
    target.llBdFinish = null;
    target.llBdBottom = null;
    target.civBdAvatar = null;
    target.tvBdName = null;
    target.llBdAvatar = null;
    target.wieBdBooking = null;
    target.wieBdDate = null;
    target.wieBdPhone = null;
    target.tvBdAddress = null;
    target.llBdAddress = null;
    target.wieBdMoney = null;

    // Removing the listeners stops the views from holding anonymous listeners that capture the
    // activity.
    tvBdChatView.setOnClickListener(null);
    tvBdChatView = null;
    tvBdFinishView.setOnClickListener(null);
    tvBdFinishView = null;
    tvBdCommentView.setOnClickListener(null);
    tvBdCommentView = null;
    llBdAddressView.setOnClickListener(null);
    llBdAddressView = null;
  }
}
