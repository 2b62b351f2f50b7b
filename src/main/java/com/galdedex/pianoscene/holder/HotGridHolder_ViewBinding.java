/*
 * Looks up the image, title and content container of a HotGridHolder cell by id and stores them in
 * its fields. unbind may run once and nulls them again. No click listeners are wired here, so only
 * the fields need clearing.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class HotGridHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private HotGridHolder target;

  @UiThread
  public HotGridHolder_ViewBinding(HotGridHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another type.
    target.ivItemGridHotImg = Utils.findRequiredViewAsType(source, R.id.iv_item_grid_hot_img, "field 'ivItemGridHotImg'", ImageView.class);
    target.tvItemGridHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_grid_hot_title, "field 'tvItemGridHotTitle'", TextView.class);
    target.flItemGridHotContent = Utils.findRequiredViewAsType(source, R.id.fl_item_grid_hot_content, "field 'flItemGridHotContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemGridHotImg = null;
    target.tvItemGridHotTitle = null;
    target.flItemGridHotContent = null;
  }
}
