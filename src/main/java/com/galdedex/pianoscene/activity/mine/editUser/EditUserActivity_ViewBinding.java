/*
 * Connects EditUserActivity to its layout. The constructor finds each annotated view by id, checks
 * its type and stores it in the activity's field. It also attaches click listeners to the avatar,
 * age and city rows that forward to EditUserActivity.onClick. unbind reverses this by clearing the
 * fields and those listeners, and it may be called only once.
 */
package com.galdedex.pianoscene.activity.mine.editUser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhItemEnterView;

public class EditUserActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the bindings as already cleared.
   */
  private EditUserActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View rlEuAvatarView;
  private View wieEuAgeView;
  private View wieEuCityView;

  @UiThread
  public EditUserActivity_ViewBinding(EditUserActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserActivity_ViewBinding(final EditUserActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing from the layout or the view has a different
    // type; the quoted text names the field in that error.
    target.civEuAvatar = Utils.findRequiredViewAsType(source, R.id.civ_eu_avatar, "field 'civEuAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_eu_avatar, "field 'rlEuAvatar' and method 'onClick'");
    target.rlEuAvatar = Utils.castView(view, R.id.rl_eu_avatar, "field 'rlEuAvatar'", RelativeLayout.class);
    rlEuAvatarView = view;
    // The debouncing listener ignores a second click arriving before the first has been handled,
    // so a double tap does not open two pickers or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wieEuNickName = Utils.findRequiredViewAsType(source, R.id.wie_eu_nick_name, "field 'wieEuNickName'", WzhItemEnterView.class);
    target.wieEuSex = Utils.findRequiredViewAsType(source, R.id.wie_eu_sex, "field 'wieEuSex'", WzhItemEnterView.class);
    target.wieEuTrueName = Utils.findRequiredViewAsType(source, R.id.wie_eu_true_name, "field 'wieEuTrueName'", WzhItemEnterView.class);
    view = Utils.findRequiredView(source, R.id.wie_eu_age, "field 'wieEuAge' and method 'onClick'");
    target.wieEuAge = Utils.castView(view, R.id.wie_eu_age, "field 'wieEuAge'", WzhItemEnterView.class);
    wieEuAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wieEuPhone = Utils.findRequiredViewAsType(source, R.id.wie_eu_phone, "field 'wieEuPhone'", WzhItemEnterView.class);
    view = Utils.findRequiredView(source, R.id.wie_eu_city, "field 'wieEuCity' and method 'onClick'");
    target.wieEuCity = Utils.castView(view, R.id.wie_eu_city, "field 'wieEuCity'", WzhItemEnterView.class);
    wieEuCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wieEuPianoAge = Utils.findRequiredViewAsType(source, R.id.wie_eu_piano_age, "field 'wieEuPianoAge'", WzhItemEnterView.class);
    target.wieEuIdNo = Utils.findRequiredViewAsType(source, R.id.wie_eu_id_no, "field 'wieEuIdNo'", WzhItemEnterView.class);
    target.etEuSign = Utils.findRequiredViewAsType(source, R.id.et_eu_sign, "field 'etEuSign'", EditText.class);
    target.etEuIntro = Utils.findRequiredViewAsType(source, R.id.et_eu_intro, "field 'etEuIntro'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserActivity target = this.target;
    // A second call fails here instead of working on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civEuAvatar = null;
    target.rlEuAvatar = null;
    target.wieEuNickName = null;
    target.wieEuSex = null;
    target.wieEuTrueName = null;
    target.wieEuAge = null;
    target.wieEuPhone = null;
    target.wieEuCity = null;
    target.wieEuPianoAge = null;
    target.wieEuIdNo = null;
    target.etEuSign = null;
    target.etEuIntro = null;

    // Each listener is removed before its view reference is dropped, so the views can no longer
    // call back into the activity.
    rlEuAvatarView.setOnClickListener(null);
    rlEuAvatarView = null;
    wieEuAgeView.setOnClickListener(null);
    wieEuAgeView = null;
    wieEuCityView.setOnClickListener(null);
    wieEuCityView = null;
  }
}
