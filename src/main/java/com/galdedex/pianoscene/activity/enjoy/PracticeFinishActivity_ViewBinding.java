/*
 * Looks up PracticeFinishActivity's two text views under a root view and assigns them to its
 * fields. The one-argument constructor uses the window's decor view as that root. unbind nulls
 * both fields and may run only once; a second call throws IllegalStateException.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class PracticeFinishActivity_ViewBinding implements Unbinder {
  private PracticeFinishActivity target;

  @UiThread
  public PracticeFinishActivity_ViewBinding(PracticeFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeFinishActivity_ViewBinding(PracticeFinishActivity target, View source) {
    this.target = target;

    target.tvPfTime = Utils.findRequiredViewAsType(source, R.id.tv_pf_time, "field 'tvPfTime'", TextView.class);
    target.tvPfTip = Utils.findRequiredViewAsType(source, R.id.tv_pf_tip, "field 'tvPfTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPfTime = null;
    target.tvPfTip = null;
  }
}
