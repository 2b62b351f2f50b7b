/*
 * Binds seven WalletActivity views: five clickable ones (tvWRecharge, tvWWithdraw, tvWPay,
 * wieWAlipay, wieWBank) and two text views, tvWMoney and tvWDeposit, that only display. All five
 * clickable views forward to the activity's onClick(View). The two display views get no listener,
 * so no view is saved for them here. Unbind nulls every activity field first, then strips the
 * listeners from the five saved views.
 */
package com.galdedex.pianoscene.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhItemEnterView;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * There is one field per view that has a listener. Unbind needs these because the activity
   * fields are already null by the time the listeners are removed.
   */
  private View tvWRechargeView;
  private View tvWWithdrawView;
  private View tvWPayView;
  private View wieWAlipayView;
  private View wieWBankView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_w_recharge, "field 'tvWRecharge' and method 'onClick'");
    target.tvWRecharge = Utils.castView(view, R.id.tv_w_recharge, "field 'tvWRecharge'", TextView.class);
    tvWRechargeView = view;
    // Every listener calls the same target.onClick and passes the tapped view, so the activity
    // tells the buttons apart by the view. The debouncing base ignores a second tap that lands
    // before its posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain lookup with no listener: findRequiredViewAsType does the find and the cast in one
    // call.
    target.tvWMoney = Utils.findRequiredViewAsType(source, R.id.tv_w_money, "field 'tvWMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_w_withdraw, "field 'tvWWithdraw' and method 'onClick'");
    target.tvWWithdraw = Utils.castView(view, R.id.tv_w_withdraw, "field 'tvWWithdraw'", TextView.class);
    tvWWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWDeposit = Utils.findRequiredViewAsType(source, R.id.tv_w_deposit, "field 'tvWDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_w_pay, "field 'tvWPay' and method 'onClick'");
    target.tvWPay = Utils.castView(view, R.id.tv_w_pay, "field 'tvWPay'", TextView.class);
    tvWPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_w_alipay, "field 'wieWAlipay' and method 'onClick'");
    target.wieWAlipay = Utils.castView(view, R.id.wie_w_alipay, "field 'wieWAlipay'", WzhItemEnterView.class);
    wieWAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_w_bank, "field 'wieWBank' and method 'onClick'");
    target.wieWBank = Utils.castView(view, R.id.wie_w_bank, "field 'wieWBank'", WzhItemEnterView.class);
    wieWBankView = view;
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
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the check above.
    this.target = null;

    target.tvWRecharge = null;
    target.tvWMoney = null;
    target.tvWWithdraw = null;
    target.tvWDeposit = null;
    target.tvWPay = null;
    target.wieWAlipay = null;
    target.wieWBank = null;

    // Removing the listeners releases the anonymous classes, each of which holds the final target
    // parameter.
    tvWRechargeView.setOnClickListener(null);
    tvWRechargeView = null;
    tvWWithdrawView.setOnClickListener(null);
    tvWWithdrawView = null;
    tvWPayView.setOnClickListener(null);
    tvWPayView = null;
    wieWAlipayView.setOnClickListener(null);
    wieWAlipayView = null;
    wieWBankView.setOnClickListener(null);
    wieWBankView = null;
  }
}
