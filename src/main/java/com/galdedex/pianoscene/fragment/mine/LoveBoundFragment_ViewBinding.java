/*
 * Binds the fragment's four annotated view fields to views found by id and type under the given
 * root, and clears them again on unbind.
 */
package com.galdedex.pianoscene.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

public class LoveBoundFragment_ViewBinding implements Unbinder {
  private LoveBoundFragment target;

  @UiThread
  public LoveBoundFragment_ViewBinding(LoveBoundFragment target, View source) {
    this.target = target;

    // Lookup throws when a view is missing or of the wrong type; the quoted field name identifies
    // it in that error.
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.lvBase = Utils.findRequiredViewAsType(source, R.id.lv_base, "field 'lvBase'", ListView.class);
    target.srlBase = Utils.findRequiredViewAsType(source, R.id.srl_base, "field 'srlBase'", WzhSwipeRefreshLayout.class);
    target.llLbNoBound = Utils.findRequiredViewAsType(source, R.id.ll_lb_no_bound, "field 'llLbNoBound'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveBoundFragment target = this.target;
    // A second unbind throws. The target is dropped first so the binding no longer holds the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_list = null;
    target.lvBase = null;
    target.srlBase = null;
    target.llLbNoBound = null;
  }
}
