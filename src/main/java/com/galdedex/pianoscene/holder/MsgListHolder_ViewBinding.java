/*
 * Connects a MsgListHolder's seven view fields to a row view and forwards taps on the content
 * block to its onClick; unbind reverses this. Only ll_item_msg_content gets a listener, so its raw
 * view is kept separately for detaching later. Every lookup is required, so a layout lacking any
 * listed id, or holding another view type under it, fails at construction. unbind throws
 * IllegalStateException if it is called a second time.
 */
package com.galdedex.pianoscene.holder;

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

public class MsgListHolder_ViewBinding implements Unbinder {
  private MsgListHolder target;

  /**
   * Kept so unbind can still reach the clickable view after target.llItemMsgContent is nulled.
   */
  private View llItemMsgContentView;

  @UiThread
  public MsgListHolder_ViewBinding(final MsgListHolder target, View source) {
    this.target = target;

    View view;
    target.civItemMsg = Utils.findRequiredViewAsType(source, R.id.civ_item_msg, "field 'civItemMsg'", CircleImageView.class);
    target.tvItemMsgName = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_name, "field 'tvItemMsgName'", TextView.class);
    target.tvItemMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_content, "field 'tvItemMsgContent'", TextView.class);
    target.tvItemMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_date, "field 'tvItemMsgDate'", TextView.class);
    // The content block is fetched as a plain View first, so one reference serves the typed field,
    // the saved copy and the listener. The debouncing listener passes the clicked view, whose id
    // onClick matches to open the detail screen.
    view = Utils.findRequiredView(source, R.id.ll_item_msg_content, "field 'llItemMsgContent' and method 'onClick'");
    target.llItemMsgContent = Utils.castView(view, R.id.ll_item_msg_content, "field 'llItemMsgContent'", LinearLayout.class);
    llItemMsgContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvItemErrorComment = Utils.findRequiredViewAsType(source, R.id.tv_item_error_comment, "field 'tvItemErrorComment'", TextView.class);
    target.llItemMsgError = Utils.findRequiredViewAsType(source, R.id.ll_item_msg_error, "field 'llItemMsgError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields, so a second call stops at the null check.
    MsgListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civItemMsg = null;
    target.tvItemMsgName = null;
    target.tvItemMsgContent = null;
    target.tvItemMsgDate = null;
    target.llItemMsgContent = null;
    target.tvItemErrorComment = null;
    target.llItemMsgError = null;

    // Detaching goes through the saved view because the holder's own field was nulled above.
    llItemMsgContentView.setOnClickListener(null);
    llItemMsgContentView = null;
  }
}
