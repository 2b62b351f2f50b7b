/*
 * Links the activity's view fields to layout views by id and routes clicks on the order button to
 * the activity's onClick. The constructors must run before those fields are used. unbind reverses
 * both steps.
 */
package com.galdedex.pianoscene.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View btnPsOrderView;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // With no explicit root view, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.tvPsTitle = Utils.findRequiredViewAsType(source, R.id.tv_ps_title, "field 'tvPsTitle'", TextView.class);
    target.tvPsTip = Utils.findRequiredViewAsType(source, R.id.tv_ps_tip, "field 'tvPsTip'", TextView.class);
    target.tvPsMoney = Utils.findRequiredViewAsType(source, R.id.tv_ps_money, "field 'tvPsMoney'", TextView.class);
    target.tvPsWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_ps_withdraw, "field 'tvPsWithdraw'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ps_order, "field 'btnPsOrder' and method 'onClick'");
    target.btnPsOrder = Utils.castView(view, R.id.btn_ps_order, "field 'btnPsOrder'", Button.class);
    // The button is kept so that unbind can remove its listener.
    btnPsOrderView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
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
    WXPayEntryActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPsTitle = null;
    target.tvPsTip = null;
    target.tvPsMoney = null;
    target.tvPsWithdraw = null;
    target.btnPsOrder = null;

    btnPsOrderView.setOnClickListener(null);
    btnPsOrderView = null;
  }
}
