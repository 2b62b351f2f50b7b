/*
 * Finds SelectPostcardImgActivity's grid and swipe-refresh views by id, assigns them to its
 * fields, and clears them again through ButterKnife's Unbinder. Both lookups are required, so the
 * activity's layout must already be set when this object is built. After unbind the target
 * reference is dropped, so a second unbind call fails.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

public class SelectPostcardImgActivity_ViewBinding implements Unbinder {
  private SelectPostcardImgActivity target;

  @UiThread
  public SelectPostcardImgActivity_ViewBinding(SelectPostcardImgActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPostcardImgActivity_ViewBinding(SelectPostcardImgActivity target, View source) {
    this.target = target;

    target.gvSpiImg = Utils.findRequiredViewAsType(source, R.id.gv_spi_img, "field 'gvSpiImg'", GridView.class);
    target.srlSpi = Utils.findRequiredViewAsType(source, R.id.srl_spi, "field 'srlSpi'", WzhSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPostcardImgActivity target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvSpiImg = null;
    target.srlSpi = null;
  }
}
