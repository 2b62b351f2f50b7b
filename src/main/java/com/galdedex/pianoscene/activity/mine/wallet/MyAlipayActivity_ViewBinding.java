/*
 * Butterknife binding for MyAlipayActivity: the constructor finds the two EditText views and
 * assigns them to the activity's fields, and unbind clears them again.
 */
package com.galdedex.pianoscene.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class MyAlipayActivity_ViewBinding implements Unbinder {
  private MyAlipayActivity target;

  @UiThread
  public MyAlipayActivity_ViewBinding(MyAlipayActivity target) {
    // With no source view given, lookups search the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAlipayActivity_ViewBinding(MyAlipayActivity target, View source) {
    this.target = target;

    target.etAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'etAlipayAccount'", EditText.class);
    target.etAlipayName = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'etAlipayName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlipayActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAlipayAccount = null;
    target.etAlipayName = null;
  }
}
