/*
 * Connects a MarketOrderHolder to the views inside one row and wires its click handling, then
 * undoes both. The constructor looks up each view by id in source and casts it to the field's
 * type. For the op and cancel views it also keeps the raw view and attaches a listener that
 * forwards clicks to target.onClick. unbind nulls all fourteen holder fields and detaches those
 * two listeners. It may run only once, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;

public class MarketOrderHolder_ViewBinding implements Unbinder {
  private MarketOrderHolder target;

  /**
   * This and the next field are kept only so unbind can remove the click listeners after the
   * holder's own fields are nulled.
   */
  private View tvMoOpView;
  private View tvMoCancelView;

  @UiThread
  public MarketOrderHolder_ViewBinding(final MarketOrderHolder target, View source) {
    this.target = target;

    // view is reused for both clickable lookups. findRequiredView fetches the plain View, castView
    // then checks its type, and the plain reference is kept for unbind.
    View view;
    // A required lookup fails with an error naming the quoted field when the id is absent from
    // source or the view has another type, so the row layout must contain every id bound here.
    target.ivMoStatus = Utils.findRequiredViewAsType(source, R.id.iv_mo_status, "field 'ivMoStatus'", ImageView.class);
    target.ivMoAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mo_avatar, "field 'ivMoAvatar'", ImageView.class);
    target.tvMoName = Utils.findRequiredViewAsType(source, R.id.tv_mo_name, "field 'tvMoName'", TextView.class);
    target.tvMoMoney = Utils.findRequiredViewAsType(source, R.id.tv_mo_money, "field 'tvMoMoney'", TextView.class);
    target.tvMoDate = Utils.findRequiredViewAsType(source, R.id.tv_mo_date, "field 'tvMoDate'", TextView.class);
    target.tvMoTime = Utils.findRequiredViewAsType(source, R.id.tv_mo_time, "field 'tvMoTime'", TextView.class);
    target.civMoAvatar = Utils.findRequiredViewAsType(source, R.id.civ_mo_avatar, "field 'civMoAvatar'", CircleImageView.class);
    target.llMoContent = Utils.findRequiredViewAsType(source, R.id.ll_mo_content, "field 'llMoContent'", LinearLayout.class);
    target.tvMoStatus = Utils.findRequiredViewAsType(source, R.id.tv_mo_status, "field 'tvMoStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mo_op, "field 'tvMoOp' and method 'onClick'");
    target.tvMoOp = Utils.castView(view, R.id.tv_mo_op, "field 'tvMoOp'", TextView.class);
    tvMoOpView = view;
    // DebouncingOnClickListener calls doClick only for a click that is not too close to an earlier
    // one, so a rapid double tap reaches onClick once. The clicked view is passed through so
    // onClick can match its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mo_cancel, "field 'tvMoCancel' and method 'onClick'");
    target.tvMoCancel = Utils.castView(view, R.id.tv_mo_cancel, "field 'tvMoCancel'", TextView.class);
    tvMoCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMoStatus = Utils.findRequiredViewAsType(source, R.id.rl_mo_status, "field 'rlMoStatus'", RelativeLayout.class);
    target.rlMoTitle = Utils.findRequiredViewAsType(source, R.id.rl_mo_title, "field 'rlMoTitle'", RelativeLayout.class);
    target.tvMoTitle = Utils.findRequiredViewAsType(source, R.id.tv_mo_title, "field 'tvMoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and clearing this.target first makes a repeated unbind fail fast at the
    // null check instead of running again.
    MarketOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMoStatus = null;
    target.ivMoAvatar = null;
    target.tvMoName = null;
    target.tvMoMoney = null;
    target.tvMoDate = null;
    target.tvMoTime = null;
    target.civMoAvatar = null;
    target.llMoContent = null;
    target.tvMoStatus = null;
    target.tvMoOp = null;
    target.tvMoCancel = null;
    target.rlMoStatus = null;
    target.rlMoTitle = null;
    target.tvMoTitle = null;

    // Listeners are removed through the saved views because target.tvMoOp and target.tvMoCancel
    // were nulled just above.
    tvMoOpView.setOnClickListener(null);
    tvMoOpView = null;
    tvMoCancelView.setOnClickListener(null);
    tvMoCancelView = null;
  }
}
