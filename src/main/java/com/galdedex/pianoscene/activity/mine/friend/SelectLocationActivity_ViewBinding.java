/*
 * Fills SelectLocationActivity's map view and location text fields from its layout and nulls them
 * on unbind, without attaching listeners.
 */
package com.galdedex.pianoscene.activity.mine.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galdedex.pianoscene.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    // Looks up views under the window's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view is not a
    // MapView.
    target.mvSlMap = Utils.findRequiredViewAsType(source, R.id.mv_sl_map, "field 'mvSlMap'", MapView.class);
    target.tvSlLocation = Utils.findRequiredViewAsType(source, R.id.tv_sl_location, "field 'tvSlLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, target is null, and any further unbind throws.
    this.target = null;

    target.mvSlMap = null;
    target.tvSlLocation = null;
  }
}
