/*
 * Looks up the stamp item's three views under the source view by id, casts them to
 * CircleImageView, TextView and ImageView, and stores them in StampHolder's fields. None of them
 * gets a click listener. unbind nulls those fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;

public class StampHolder_ViewBinding implements Unbinder {
  private StampHolder target;

  @UiThread
  public StampHolder_ViewBinding(StampHolder target, View source) {
    this.target = target;

    target.civStamp = Utils.findRequiredViewAsType(source, R.id.civ_stamp, "field 'civStamp'", CircleImageView.class);
    target.tvStamp = Utils.findRequiredViewAsType(source, R.id.tv_stamp, "field 'tvStamp'", TextView.class);
    target.ivItemStamp = Utils.findRequiredViewAsType(source, R.id.iv_item_stamp, "field 'ivItemStamp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StampHolder target = this.target;
    // A null target serves as the already-unbound marker, because the next line sets it as soon as
    // the first unbind begins.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civStamp = null;
    target.tvStamp = null;
    target.ivItemStamp = null;
  }
}
