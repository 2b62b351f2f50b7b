/*
 * Connects the four view fields of BadgeActivity to their views by id and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument form
 * searches any given root. unbind nulls the fields.
 */
package com.galdedex.pianoscene.activity.mine.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhScrollGridView;

public class BadgeActivity_ViewBinding implements Unbinder {
  private BadgeActivity target;

  @UiThread
  public BadgeActivity_ViewBinding(BadgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BadgeActivity_ViewBinding(BadgeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error message.
    target.sgvPractice = Utils.findRequiredViewAsType(source, R.id.sgv_practice, "field 'sgvPractice'", WzhScrollGridView.class);
    target.sgvMaster = Utils.findRequiredViewAsType(source, R.id.sgv_master, "field 'sgvMaster'", WzhScrollGridView.class);
    target.tvBadgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_badge_title, "field 'tvBadgeTitle'", TextView.class);
    target.nsvBadge = Utils.findRequiredViewAsType(source, R.id.nsv_badge, "field 'nsvBadge'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sgvPractice = null;
    target.sgvMaster = null;
    target.tvBadgeTitle = null;
    target.nsvBadge = null;
  }
}
