/*
 * Butter Knife binding that finds the swatch view when a PostcardColorHolder is bound and clears
 * the reference in unbind.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;

public class PostcardColorHolder_ViewBinding implements Unbinder {
  private PostcardColorHolder target;

  @UiThread
  public PostcardColorHolder_ViewBinding(PostcardColorHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a CircleImageView.
    target.civItemColor = Utils.findRequiredViewAsType(source, R.id.civ_item_color, "field 'civItemColor'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostcardColorHolder target = this.target;
    // target is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civItemColor = null;
  }
}
