/*
 * Connects PayPianoRoomActivity's annotated fields to views in its layout and routes clicks from
 * the recharge button and the three payment rows to target.onClick. The constructor looks up each
 * view under source, casts it, and assigns it to the target. The four clickable views are kept in
 * fields so unbind can detach their listeners. unbind nulls every bound field and listener and may
 * be called only once.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhItemEnterView;

public class PayPianoRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PayPianoRoomActivity target;

  /**
   * Kept, like the three row views below, only so unbind can remove its click listener.
   */
  private View tvPrRechargeView;

  private View rlPrCoinView;

  private View rlPrWechatView;

  private View rlPrAlipayView;

  @UiThread
  public PayPianoRoomActivity_ViewBinding(PayPianoRoomActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPianoRoomActivity_ViewBinding(final PayPianoRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent; castView then
    // checks the type.
    view = Utils.findRequiredView(source, R.id.tv_pr_recharge, "field 'tvPrRecharge' and method 'onClick'");
    target.tvPrRecharge = Utils.castView(view, R.id.tv_pr_recharge, "field 'tvPrRecharge'", TextView.class);
    tvPrRechargeView = view;
    // The debouncing listener drops rapid repeat clicks, and doClick forwards the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.wiePrTime = Utils.findRequiredViewAsType(source, R.id.wie_pr_time, "field 'wiePrTime'", WzhItemEnterView.class);
    target.wiePrMoney = Utils.findRequiredViewAsType(source, R.id.wie_pr_money, "field 'wiePrMoney'", WzhItemEnterView.class);
    target.ivPrCoin = Utils.findRequiredViewAsType(source, R.id.iv_pr_coin, "field 'ivPrCoin'", ImageView.class);
    target.tvPrCoin = Utils.findRequiredViewAsType(source, R.id.tv_pr_coin, "field 'tvPrCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pr_coin, "field 'rlPrCoin' and method 'onClick'");
    target.rlPrCoin = Utils.castView(view, R.id.rl_pr_coin, "field 'rlPrCoin'", RelativeLayout.class);
    rlPrCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPrWechat = Utils.findRequiredViewAsType(source, R.id.iv_pr_wechat, "field 'ivPrWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pr_wechat, "field 'rlPrWechat' and method 'onClick'");
    target.rlPrWechat = Utils.castView(view, R.id.rl_pr_wechat, "field 'rlPrWechat'", RelativeLayout.class);
    rlPrWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPrAlipay = Utils.findRequiredViewAsType(source, R.id.iv_pr_alipay, "field 'ivPrAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pr_alipay, "field 'rlPrAlipay' and method 'onClick'");
    target.rlPrAlipay = Utils.castView(view, R.id.rl_pr_alipay, "field 'rlPrAlipay'", RelativeLayout.class);
    rlPrAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPianoRoomActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the check above.
    this.target = null;

    target.tvPrRecharge = null;
    target.wiePrTime = null;
    target.wiePrMoney = null;
    target.ivPrCoin = null;
    target.tvPrCoin = null;
    target.rlPrCoin = null;
    target.ivPrWechat = null;
    target.rlPrWechat = null;
    target.ivPrAlipay = null;
    target.rlPrAlipay = null;

    // Removing listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    tvPrRechargeView.setOnClickListener(null);
    tvPrRechargeView = null;
    rlPrCoinView.setOnClickListener(null);
    rlPrCoinView = null;
    rlPrWechatView.setOnClickListener(null);
    rlPrWechatView = null;
    rlPrAlipayView.setOnClickListener(null);
    rlPrAlipayView = null;
  }
}
