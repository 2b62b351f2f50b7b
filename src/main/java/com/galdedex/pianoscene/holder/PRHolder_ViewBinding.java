/*
 * Connects PRHolder's five view fields to a row view through required, type-checked lookups, and
 * clears them again in unbind. No click listeners are involved. A layout missing any listed id, or
 * holding a different view type under it, fails when this constructor runs rather than later in
 * updateView.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;

public class PRHolder_ViewBinding implements Unbinder {
  private PRHolder target;

  @UiThread
  public PRHolder_ViewBinding(PRHolder target, View source) {
    this.target = target;

    target.tvItemPrDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_pr_distance, "field 'tvItemPrDistance'", TextView.class);
    target.tvItemPrPosition = Utils.findRequiredViewAsType(source, R.id.tv_item_pr_position, "field 'tvItemPrPosition'", TextView.class);
    target.civItemPrAvatar = Utils.findRequiredViewAsType(source, R.id.civ_item_pr_avatar, "field 'civItemPrAvatar'", CircleImageView.class);
    target.tvItemPrName = Utils.findRequiredViewAsType(source, R.id.tv_item_pr_name, "field 'tvItemPrName'", TextView.class);
    target.tvItemPrStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_pr_status, "field 'tvItemPrStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the fields are nulled, so a second unbind
    // finds null and throws IllegalStateException instead of repeating the work.
    PRHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemPrDistance = null;
    target.tvItemPrPosition = null;
    target.civItemPrAvatar = null;
    target.tvItemPrName = null;
    target.tvItemPrStatus = null;
  }
}
