/*
 * Fills the register screen's view fields by id from a root view. It attaches click listeners to
 * the next button and the protocol row, and both forward the clicked view to the activity's shared
 * onClick. unbind can run once: it nulls every field, detaches both listeners and drops the
 * activity reference, and a second call throws.
 */
package com.galdedex.pianoscene.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhEtWithLineView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btnRegisterNextView;
  private View llRegisterProtocolView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onClick'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
    // The view is kept in its own field so unbind can still detach the listener after the
    // activity's field is cleared.
    btnRegisterNextView = view;
    // ButterKnife's DebouncingOnClickListener suppresses repeated clicks that arrive in quick
    // succession, so a double tap does not advance two steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register_protocol, "field 'llRegisterProtocol' and method 'onClick'");
    target.llRegisterProtocol = Utils.castView(view, R.id.ll_register_protocol, "field 'llRegisterProtocol'", LinearLayout.class);
    llRegisterProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views only need lookup and a type check, with no listener.
    target.llRegisterBottom = Utils.findRequiredViewAsType(source, R.id.ll_register_bottom, "field 'llRegisterBottom'", LinearLayout.class);
    target.welPhone = Utils.findRequiredViewAsType(source, R.id.wel_phone, "field 'welPhone'", WzhEtWithLineView.class);
    target.welCode = Utils.findRequiredViewAsType(source, R.id.wel_code, "field 'welCode'", WzhEtWithLineView.class);
    target.llPhoneCode = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'llPhoneCode'", LinearLayout.class);
    target.welFirstPwd = Utils.findRequiredViewAsType(source, R.id.wel_first_pwd, "field 'welFirstPwd'", WzhEtWithLineView.class);
    target.welSecondPwd = Utils.findRequiredViewAsType(source, R.id.wel_second_pwd, "field 'welSecondPwd'", WzhEtWithLineView.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRegisterNext = null;
    target.llRegisterProtocol = null;
    target.llRegisterBottom = null;
    target.welPhone = null;
    target.welCode = null;
    target.llPhoneCode = null;
    target.welFirstPwd = null;
    target.welSecondPwd = null;
    target.llPwd = null;

    // Clearing the listeners drops the anonymous callbacks that still reference the activity.
    btnRegisterNextView.setOnClickListener(null);
    btnRegisterNextView = null;
    llRegisterProtocolView.setOnClickListener(null);
    llRegisterProtocolView = null;
  }
}
