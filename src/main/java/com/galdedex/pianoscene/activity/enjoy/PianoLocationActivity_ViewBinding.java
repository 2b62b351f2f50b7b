/*
 * Binds the location activity's MapView from mv_pl_map, failing if it is absent, and uses the
 * window's decor view when no root is given. unbind clears the field and throws if it is called
 * twice.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galdedex.pianoscene.R;

public class PianoLocationActivity_ViewBinding implements Unbinder {
  private PianoLocationActivity target;

  @UiThread
  public PianoLocationActivity_ViewBinding(PianoLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PianoLocationActivity_ViewBinding(PianoLocationActivity target, View source) {
    this.target = target;

    target.mvPlMap = Utils.findRequiredViewAsType(source, R.id.mv_pl_map, "field 'mvPlMap'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PianoLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvPlMap = null;
  }
}
