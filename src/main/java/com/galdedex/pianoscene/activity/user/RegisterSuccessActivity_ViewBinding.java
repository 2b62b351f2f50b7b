/*
 * Binds RegisterSuccessActivity's single next button and sends its clicks to the activity's
 * no-argument onClick(). The button is kept both as the activity field btnRsNext and as a private
 * view here, so unbind can null the field and still remove the listener from the same view.
 */
package com.galdedex.pianoscene.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  private View btnRsNextView;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_rs_next, "field 'btnRsNext' and method 'onClick'");
    target.btnRsNext = Utils.castView(view, R.id.btn_rs_next, "field 'btnRsNext'", Button.class);
    btnRsNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings, the tapped view is not passed on; with only one clickable
        // view, the activity needs no id check.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRsNext = null;

    btnRsNextView.setOnClickListener(null);
    btnRsNextView = null;
  }
}
