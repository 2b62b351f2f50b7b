/*
 * Fills BadgeHolder's two view fields from the row's root view by id, and clears them again when
 * unbind is called.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class BadgeHolder_ViewBinding implements Unbinder {
  private BadgeHolder target;

  @UiThread
  public BadgeHolder_ViewBinding(BadgeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has the wrong
    // type; the quoted field text goes into that error message.
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'tvBadge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBadge = null;
    target.tvBadge = null;
  }
}
