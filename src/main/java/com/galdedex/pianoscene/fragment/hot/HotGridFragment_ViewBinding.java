/*
 * Assigns HotGridFragment's grid and pull-to-refresh fields from an inflated layout, and clears
 * them again. The constructor looks up both required ids in source, and unbind nulls the fields. A
 * second unbind throws IllegalStateException, because the first call clears the target reference.
 */
package com.galdedex.pianoscene.fragment.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

public class HotGridFragment_ViewBinding implements Unbinder {
  private HotGridFragment target;

  @UiThread
  public HotGridFragment_ViewBinding(HotGridFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or its view has
    // another type.
    target.gvHotContent = Utils.findRequiredViewAsType(source, R.id.gv_hot_content, "field 'gvHotContent'", GridView.class);
    target.srlHotContent = Utils.findRequiredViewAsType(source, R.id.srl_hot_content, "field 'srlHotContent'", WzhSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGridFragment target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvHotContent = null;
    target.srlHotContent = null;
  }
}
