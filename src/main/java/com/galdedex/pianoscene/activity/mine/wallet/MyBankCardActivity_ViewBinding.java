/*
 * Butterknife binding for MyBankCardActivity: it finds the bank row, the holder-name row and the
 * card-number field, assigns them to the activity, and forwards the bank row's clicks to
 * target.onClick. The bank row is also kept in wieBcBankView so that unbind can detach its
 * listener.
 */
package com.galdedex.pianoscene.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhItemEnterView;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View wieBcBankView;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wie_bc_bank, "field 'wieBcBank' and method 'onClick'");
    target.wieBcBank = Utils.castView(view, R.id.wie_bc_bank, "field 'wieBcBank'", WzhItemEnterView.class);
    wieBcBankView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // the bank list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wieBcBankName = Utils.findRequiredViewAsType(source, R.id.wie_bc_bank_name, "field 'wieBcBankName'", WzhItemEnterView.class);
    target.etBcAccount = Utils.findRequiredViewAsType(source, R.id.et_bc_account, "field 'etBcAccount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wieBcBank = null;
    target.wieBcBankName = null;
    target.etBcAccount = null;

    // Clearing the listener drops the view's reference back to the activity, which the anonymous
    // listener held through target.
    wieBcBankView.setOnClickListener(null);
    wieBcBankView = null;
  }
}
