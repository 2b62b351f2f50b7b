/*
 * ButterKnife binding for NearbyMapActivity: the constructor looks up the map and two image views
 * by id, stores them in the activity's fields, and wires both image views to target.onClick
 * through debouncing listeners. unbind undoes this by nulling the fields and removing the
 * listeners; a second call throws.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galdedex.pianoscene.R;

public class NearbyMapActivity_ViewBinding implements Unbinder {
  private NearbyMapActivity target;

  private View ivNmSellerView;
  private View ivNmLocationView;

  @UiThread
  public NearbyMapActivity_ViewBinding(NearbyMapActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyMapActivity_ViewBinding(final NearbyMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or is not a MapView.
    target.mvNmMap = Utils.findRequiredViewAsType(source, R.id.mv_nm_map, "field 'mvNmMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_nm_seller, "field 'ivNmSeller' and method 'onClick'");
    target.ivNmSeller = Utils.castView(view, R.id.iv_nm_seller, "field 'ivNmSeller'", ImageView.class);
    // Kept so unbind can detach this listener later.
    ivNmSellerView = view;
    // DebouncingOnClickListener drops taps that come in rapid succession, so one burst of taps
    // does not start several location cycles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nm_location, "field 'ivNmLocation' and method 'onClick'");
    target.ivNmLocation = Utils.castView(view, R.id.iv_nm_location, "field 'ivNmLocation'", ImageView.class);
    ivNmLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyMapActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvNmMap = null;
    target.ivNmSeller = null;
    target.ivNmLocation = null;

    ivNmSellerView.setOnClickListener(null);
    ivNmSellerView = null;
    ivNmLocationView.setOnClickListener(null);
    ivNmLocationView = null;
  }
}
