/*
 * Binds MarketOrderActivity's TabLayout and ViewPager from a root view by id, and unbind clears
 * both fields again. A second call to unbind throws.
 */
package com.galdedex.pianoscene.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class MarketOrderActivity_ViewBinding implements Unbinder {
  private MarketOrderActivity target;

  @UiThread
  public MarketOrderActivity_ViewBinding(MarketOrderActivity target) {
    // The window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketOrderActivity_ViewBinding(MarketOrderActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or its view has the wrong type.
    target.tlBoTitle = Utils.findRequiredViewAsType(source, R.id.tl_bo_title, "field 'tlBoTitle'", TabLayout.class);
    target.vpBoContent = Utils.findRequiredViewAsType(source, R.id.vp_bo_content, "field 'vpBoContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBoTitle = null;
    target.vpBoContent = null;
  }
}
