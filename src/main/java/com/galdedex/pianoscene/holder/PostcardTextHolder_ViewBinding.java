/*
 * Butter Knife binding that finds the postcard text view for a PostcardTextHolder and drops the
 * reference again in unbind.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class PostcardTextHolder_ViewBinding implements Unbinder {
  private PostcardTextHolder target;

  @UiThread
  public PostcardTextHolder_ViewBinding(PostcardTextHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found is not a TextView.
    target.tvItemPostcardText = Utils.findRequiredViewAsType(source, R.id.tv_item_postcard_text, "field 'tvItemPostcardText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostcardTextHolder target = this.target;
    // unbind works once: target is nulled next, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemPostcardText = null;
  }
}
