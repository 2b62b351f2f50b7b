/*
 * Butter Knife binding that finds the item ImageView for a PostcardImgHolder and releases it on
 * unbind.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class PostcardImgHolder_ViewBinding implements Unbinder {
  private PostcardImgHolder target;

  @UiThread
  public PostcardImgHolder_ViewBinding(PostcardImgHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not an ImageView.
    target.ivItemPi = Utils.findRequiredViewAsType(source, R.id.iv_item_pi, "field 'ivItemPi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostcardImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.ivItemPi = null;
  }
}
