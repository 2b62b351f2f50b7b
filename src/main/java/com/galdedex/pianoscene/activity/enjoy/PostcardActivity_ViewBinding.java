/*
 * Binds PostcardActivity's annotated fields. The constructor looks up each view by id under a
 * source view, casts it, and stores it in the activity. The four clickable views also get
 * debouncing listeners that forward to target.onClick, and the binding keeps a reference to each
 * of them. unbind undoes all of this by nulling the fields and detaching the listeners. It may run
 * only once, because it clears target first and a second call then throws.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhTvWithLineView;

public class PostcardActivity_ViewBinding implements Unbinder {
  /**
   * A null target means unbind has already run.
   */
  private PostcardActivity target;

  /**
   * These view references are kept only so unbind can detach their listeners.
   */
  private View tvPostcardContentView;

  private View ivPostcardFontView;

  private View ivPostcardImgView;

  private View fabPostcardShareView;

  @UiThread
  public PostcardActivity_ViewBinding(PostcardActivity target) {
    // Using the window's decor view as the source lets ids be found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostcardActivity_ViewBinding(final PostcardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_postcard_content, "field 'tvPostcardContent' and method 'onClick'");
    target.tvPostcardContent = Utils.castView(view, R.id.tv_postcard_content, "field 'tvPostcardContent'", TextView.class);
    tvPostcardContentView = view;
    // The debouncing listener ignores repeat clicks until a re-enable posted to the main thread
    // runs. This keeps a quick double tap on share from starting two snapshot threads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_postcard_font, "field 'ivPostcardFont' and method 'onClick'");
    target.ivPostcardFont = Utils.castView(view, R.id.iv_postcard_font, "field 'ivPostcardFont'", ImageView.class);
    ivPostcardFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_postcard_img, "field 'ivPostcardImg' and method 'onClick'");
    target.ivPostcardImg = Utils.castView(view, R.id.iv_postcard_img, "field 'ivPostcardImg'", ImageView.class);
    ivPostcardImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and cast in
    // one call.
    target.llPostcard = Utils.findRequiredViewAsType(source, R.id.ll_postcard, "field 'llPostcard'", LinearLayout.class);
    target.tvPostcardDate = Utils.findRequiredViewAsType(source, R.id.tv_postcard_date, "field 'tvPostcardDate'", TextView.class);
    target.civPostcardAvatar = Utils.findRequiredViewAsType(source, R.id.civ_postcard_avatar, "field 'civPostcardAvatar'", CircleImageView.class);
    target.tvPostcardName = Utils.findRequiredViewAsType(source, R.id.tv_postcard_name, "field 'tvPostcardName'", TextView.class);
    target.tvPostcardStatus = Utils.findRequiredViewAsType(source, R.id.tv_postcard_status, "field 'tvPostcardStatus'", TextView.class);
    target.tvPostcardTime = Utils.findRequiredViewAsType(source, R.id.tv_postcard_time, "field 'tvPostcardTime'", WzhTvWithLineView.class);
    target.tvPostcardNum = Utils.findRequiredViewAsType(source, R.id.tv_postcard_num, "field 'tvPostcardNum'", WzhTvWithLineView.class);
    target.slPostcard = Utils.findRequiredViewAsType(source, R.id.sl_postcard, "field 'slPostcard'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.fab_postcard_share, "field 'fabPostcardShare' and method 'onClick'");
    target.fabPostcardShare = Utils.castView(view, R.id.fab_postcard_share, "field 'fabPostcardShare'", FloatingActionButton.class);
    fabPostcardShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivPostcardBg = Utils.findRequiredViewAsType(source, R.id.iv_postcard_bg, "field 'ivPostcardBg'", ImageView.class);
    target.llPostcardImg = Utils.findRequiredViewAsType(source, R.id.ll_postcard_img, "field 'llPostcardImg'", LinearLayout.class);
    target.llPostcardContent = Utils.findRequiredViewAsType(source, R.id.ll_postcard_content, "field 'llPostcardContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostcardActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even a failure later in this method leaves the binding marked as unbound.
    this.target = null;

    target.tvPostcardContent = null;
    target.ivPostcardFont = null;
    target.ivPostcardImg = null;
    target.llPostcard = null;
    target.tvPostcardDate = null;
    target.civPostcardAvatar = null;
    target.tvPostcardName = null;
    target.tvPostcardStatus = null;
    target.tvPostcardTime = null;
    target.tvPostcardNum = null;
    target.slPostcard = null;
    target.fabPostcardShare = null;
    target.ivPostcardBg = null;
    target.llPostcardImg = null;
    target.llPostcardContent = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through their
    // captured target.
    tvPostcardContentView.setOnClickListener(null);
    tvPostcardContentView = null;
    ivPostcardFontView.setOnClickListener(null);
    ivPostcardFontView = null;
    ivPostcardImgView.setOnClickListener(null);
    ivPostcardImgView = null;
    fabPostcardShareView.setOnClickListener(null);
    fabPostcardShareView = null;
  }
}
