/*
 * Assigns NearbyRoomHolder's avatar, distance and name fields through required, type-checked
 * lookups in the row view, and nulls them again in unbind. There are no click bindings here, so
 * unbind has no listeners to remove.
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

public class NearbyRoomHolder_ViewBinding implements Unbinder {
  private NearbyRoomHolder target;

  @UiThread
  public NearbyRoomHolder_ViewBinding(NearbyRoomHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type under it, stops construction with an error naming
    // the quoted field.
    target.civItemNrAvatar = Utils.findRequiredViewAsType(source, R.id.civ_item_nr_avatar, "field 'civItemNrAvatar'", CircleImageView.class);
    target.tvItemNrDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_nr_distance, "field 'tvItemNrDistance'", TextView.class);
    target.tvItemNearbyName = Utils.findRequiredViewAsType(source, R.id.tv_item_nearby_name, "field 'tvItemNearbyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields means a repeated unbind throws IllegalStateException
    // rather than running again.
    NearbyRoomHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civItemNrAvatar = null;
    target.tvItemNrDistance = null;
    target.tvItemNearbyName = null;
  }
}
