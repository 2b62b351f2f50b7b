/*
 * Finds StampActivity's grid and swipe-refresh views by id, assigns them to its fields, and clears
 * them through ButterKnife's Unbinder. Both views are required, so the layout must already be set.
 * Unbind drops the target first, so it works only once.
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

public class StampActivity_ViewBinding implements Unbinder {
  private StampActivity target;

  @UiThread
  public StampActivity_ViewBinding(StampActivity target) {
    // Starts the lookup from the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StampActivity_ViewBinding(StampActivity target, View source) {
    this.target = target;

    target.gvStamp = Utils.findRequiredViewAsType(source, R.id.gv_stamp, "field 'gvStamp'", GridView.class);
    target.srlStamp = Utils.findRequiredViewAsType(source, R.id.srl_stamp, "field 'srlStamp'", WzhSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StampActivity target = this.target;
    // Calling unbind again finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvStamp = null;
    target.srlStamp = null;
  }
}
