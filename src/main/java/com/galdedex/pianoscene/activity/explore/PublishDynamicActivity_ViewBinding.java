/*
 * Connects PublishDynamicActivity's view fields to its layout and routes taps on the photo view to
 * the activity's onClick. The constructor does all the lookups and attaches the listener; unbind
 * later clears the fields and detaches that listener, and it must run only once.
 */
package com.galdedex.pianoscene.activity.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
  private PublishDynamicActivity target;

  private View ivPdPhotoView;

  @UiThread
  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDynamicActivity_ViewBinding(final PublishDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is absent or the view has another type.
    target.etPdContent = Utils.findRequiredViewAsType(source, R.id.et_pd_content, "field 'etPdContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pd_photo, "field 'ivPdPhoto' and method 'onClick'");
    target.ivPdPhoto = Utils.castView(view, R.id.iv_pd_photo, "field 'ivPdPhoto'", ImageView.class);
    // The view is kept here so unbind can still reach it after the target fields are nulled.
    ivPdPhotoView = view;
    // The debouncing listener ignores rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPdImg = Utils.findRequiredViewAsType(source, R.id.iv_pd_img, "field 'ivPdImg'", ImageView.class);
    target.tvPdName = Utils.findRequiredViewAsType(source, R.id.tv_pd_name, "field 'tvPdName'", TextView.class);
    target.tvPdContent = Utils.findRequiredViewAsType(source, R.id.tv_pd_content, "field 'tvPdContent'", TextView.class);
    target.llPdDiary = Utils.findRequiredViewAsType(source, R.id.ll_pd_diary, "field 'llPdDiary'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDynamicActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPdContent = null;
    target.ivPdPhoto = null;
    target.ivPdImg = null;
    target.tvPdName = null;
    target.tvPdContent = null;
    target.llPdDiary = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    ivPdPhotoView.setOnClickListener(null);
    ivPdPhotoView = null;
  }
}
