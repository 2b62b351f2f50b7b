/*
 * Binds the refund screen's amount view and withdraw button into ReturnDepositActivity with Butter
 * Knife, routing debounced clicks on the button to the activity's onClick; unbind clears both
 * fields and the listener, and throws if called twice.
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

public class ReturnDepositActivity_ViewBinding implements Unbinder {
  private ReturnDepositActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's field is nulled.
   */
  private View tvWithdrawView;

  @UiThread
  public ReturnDepositActivity_ViewBinding(ReturnDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnDepositActivity_ViewBinding(final ReturnDepositActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up after the button; the amount view has no listener, so unbind only nulls it.
    target.wieWdCoin = Utils.findRequiredViewAsType(source, R.id.wie_wd_coin, "field 'wieWdCoin'", WzhItemEnterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the views so a repeated unbind is caught by the guard.
    this.target = null;

    target.tvWithdraw = null;
    target.wieWdCoin = null;

    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
