/*
 * Binds BookingOrderHolder's eight view fields by id under the row's root view and sends clicks on
 * the action and cancel views to onViewClicked. It keeps those two clickable views so that unbind
 * can detach their listeners and null every field.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class BookingOrderHolder_ViewBinding implements Unbinder {
  private BookingOrderHolder target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View tvItemBoOpView;

  private View tvItemBoCancelView;

  @UiThread
  public BookingOrderHolder_ViewBinding(final BookingOrderHolder target, View source) {
    this.target = target;

    View view;
    target.ivItemBoAvatar = Utils.findRequiredViewAsType(source, R.id.iv_item_bo_avatar, "field 'ivItemBoAvatar'", ImageView.class);
    target.tvItemBoName = Utils.findRequiredViewAsType(source, R.id.tv_item_bo_name, "field 'tvItemBoName'", TextView.class);
    target.tvItemBoBooking = Utils.findRequiredViewAsType(source, R.id.tv_item_bo_booking, "field 'tvItemBoBooking'", TextView.class);
    target.tvItemBoDate = Utils.findRequiredViewAsType(source, R.id.tv_item_bo_date, "field 'tvItemBoDate'", TextView.class);
    target.tvItemBoStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_bo_status, "field 'tvItemBoStatus'", TextView.class);
    // findRequiredView followed by castView both finds the view and checks its type. The view is
    // also needed as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.tv_item_bo_op, "field 'tvItemBoOp' and method 'onViewClicked'");
    target.tvItemBoOp = Utils.castView(view, R.id.tv_item_bo_op, "field 'tvItemBoOp'", TextView.class);
    tvItemBoOpView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel view uses the same handler; onViewClicked tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_item_bo_cancel, "field 'tvItemBoCancel' and method 'onViewClicked'");
    target.tvItemBoCancel = Utils.castView(view, R.id.tv_item_bo_cancel, "field 'tvItemBoCancel'", TextView.class);
    tvItemBoCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llItemBo = Utils.findRequiredViewAsType(source, R.id.ll_item_bo, "field 'llItemBo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingOrderHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemBoAvatar = null;
    target.tvItemBoName = null;
    target.tvItemBoBooking = null;
    target.tvItemBoDate = null;
    target.tvItemBoStatus = null;
    target.tvItemBoOp = null;
    target.tvItemBoCancel = null;
    target.llItemBo = null;

    // The listeners are detached so the views no longer refer to the holder through their
    // anonymous listener objects.
    tvItemBoOpView.setOnClickListener(null);
    tvItemBoOpView = null;
    tvItemBoCancelView.setOnClickListener(null);
    tvItemBoCancelView = null;
  }
}
