/*
 * Binds the deposit payment screen's views into PayDepositActivity with Butter Knife. The
 * constructor finds each view by id under a root view and stores it in the activity's fields. The
 * recharge text and the three payment rows get click listeners that all forward to the activity's
 * single onClick. unbind reverses this once, and a second call throws.
 */
package com.galdedex.pianoscene.activity.mine.wallet;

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

public class PayDepositActivity_ViewBinding implements Unbinder {
  private PayDepositActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the listener after
   * target.tvPdRecharge has been nulled.
   */
  private View tvPdRechargeView;

  private View rlPdCoinView;

  private View rlPdWechatView;

  private View rlPdAlipayView;

  @UiThread
  public PayDepositActivity_ViewBinding(PayDepositActivity target) {
    // Searches from the window's decor view, so each id below must be present in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDepositActivity_ViewBinding(final PayDepositActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this field and method, when the id is
    // absent, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_pd_recharge, "field 'tvPdRecharge' and method 'onClick'");
    target.tvPdRecharge = Utils.castView(view, R.id.tv_pd_recharge, "field 'tvPdRecharge'", TextView.class);
    tvPdRechargeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and type-checked in one call and get no listener, so unbind
    // only nulls them.
    target.wiePdMoney = Utils.findRequiredViewAsType(source, R.id.wie_pd_money, "field 'wiePdMoney'", WzhItemEnterView.class);
    target.ivPdCoin = Utils.findRequiredViewAsType(source, R.id.iv_pd_coin, "field 'ivPdCoin'", ImageView.class);
    target.tvPdCoin = Utils.findRequiredViewAsType(source, R.id.tv_pd_coin, "field 'tvPdCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pd_coin, "field 'rlPdCoin' and method 'onClick'");
    target.rlPdCoin = Utils.castView(view, R.id.rl_pd_coin, "field 'rlPdCoin'", RelativeLayout.class);
    rlPdCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPdWechat = Utils.findRequiredViewAsType(source, R.id.iv_pd_wechat, "field 'ivPdWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pd_wechat, "field 'rlPdWechat' and method 'onClick'");
    target.rlPdWechat = Utils.castView(view, R.id.rl_pd_wechat, "field 'rlPdWechat'", RelativeLayout.class);
    rlPdWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPdAlipay = Utils.findRequiredViewAsType(source, R.id.iv_pd_alipay, "field 'ivPdAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pd_alipay, "field 'rlPdAlipay' and method 'onClick'");
    target.rlPdAlipay = Utils.castView(view, R.id.rl_pd_alipay, "field 'rlPdAlipay'", RelativeLayout.class);
    rlPdAlipayView = view;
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
    PayDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so a repeated unbind hits the guard above.
    this.target = null;

    target.tvPdRecharge = null;
    target.wiePdMoney = null;
    target.ivPdCoin = null;
    target.tvPdCoin = null;
    target.rlPdCoin = null;
    target.ivPdWechat = null;
    target.rlPdWechat = null;
    target.ivPdAlipay = null;
    target.rlPdAlipay = null;

    // Removing the listeners stops each view from holding an anonymous listener that still
    // references the activity.
    tvPdRechargeView.setOnClickListener(null);
    tvPdRechargeView = null;
    rlPdCoinView.setOnClickListener(null);
    rlPdCoinView = null;
    rlPdWechatView.setOnClickListener(null);
    rlPdWechatView = null;
    rlPdAlipayView.setOnClickListener(null);
    rlPdAlipayView = null;
  }
}
