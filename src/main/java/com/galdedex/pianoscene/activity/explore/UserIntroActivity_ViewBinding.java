/*
 * Binds UserIntroActivity's intro TextView by view id, and clears it on unbind.
 */
package com.galdedex.pianoscene.activity.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class UserIntroActivity_ViewBinding implements Unbinder {
  private UserIntroActivity target;

  @UiThread
  public UserIntroActivity_ViewBinding(UserIntroActivity target) {
    // With no explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIntroActivity_ViewBinding(UserIntroActivity target, View source) {
    this.target = target;

    // Binding fails right away if the view is missing or is not a TextView.
    target.tvUiContent = Utils.findRequiredViewAsType(source, R.id.tv_ui_content, "field 'tvUiContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIntroActivity target = this.target;
    // Guards against a second unbind: target is cleared on the first call, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUiContent = null;
  }
}
