/*
 * Connects SettingActivity's two WzhItemEnterView rows and its tvLoginOut text view to activity
 * fields. Clicks on all three go to the activity's single onClick(View), which has to tell them
 * apart by the view it is passed. Each clickable view is also kept in a private field here, so
 * unbind can remove its listener after the activity fields are nulled.
 */
package com.galdedex.pianoscene.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhItemEnterView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind can detach the click listener from the same view object.
   */
  private View wieSettingAdviceView;
  private View wieSettingAboutView;
  private View tvLoginOutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wie_setting_advice, "field 'wieSettingAdvice' and method 'onClick'");
    target.wieSettingAdvice = Utils.castView(view, R.id.wie_setting_advice, "field 'wieSettingAdvice'", WzhItemEnterView.class);
    wieSettingAdviceView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts after the
    // previous click has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_setting_about, "field 'wieSettingAbout' and method 'onClick'");
    target.wieSettingAbout = Utils.castView(view, R.id.wie_setting_about, "field 'wieSettingAbout'", WzhItemEnterView.class);
    wieSettingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onClick'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    tvLoginOutView = view;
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
    SettingActivity target = this.target;
    // Throws on a second call, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wieSettingAdvice = null;
    target.wieSettingAbout = null;
    target.tvLoginOut = null;

    // Setting the listener to null drops the anonymous listener, and with it the listener's
    // reference to the target activity.
    wieSettingAdviceView.setOnClickListener(null);
    wieSettingAdviceView = null;
    wieSettingAboutView.setOnClickListener(null);
    wieSettingAboutView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
  }
}
