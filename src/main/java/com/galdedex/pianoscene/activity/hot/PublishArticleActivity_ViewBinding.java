/*
 * Fills PublishArticleActivity's four @BindView fields from its layout and nulls them on unbind.
 * No click listeners are attached, so only the target reference is tracked.
 */
package com.galdedex.pianoscene.activity.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class PublishArticleActivity_ViewBinding implements Unbinder {
  private PublishArticleActivity target;

  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target) {
    // The decor view is the root, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type.
    target.etPaContent = Utils.findRequiredViewAsType(source, R.id.et_pa_content, "field 'etPaContent'", EditText.class);
    target.ivPaImg = Utils.findRequiredViewAsType(source, R.id.iv_pa_img, "field 'ivPaImg'", ImageView.class);
    target.tvPaName = Utils.findRequiredViewAsType(source, R.id.tv_pa_name, "field 'tvPaName'", TextView.class);
    target.tvPaContent = Utils.findRequiredViewAsType(source, R.id.tv_pa_content, "field 'tvPaContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishArticleActivity target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPaContent = null;
    target.ivPaImg = null;
    target.tvPaName = null;
    target.tvPaContent = null;
  }
}
