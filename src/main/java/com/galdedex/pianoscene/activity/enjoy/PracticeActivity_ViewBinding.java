/*
 * Finds PracticeActivity's views by id under a root view, assigns them to its fields, and routes
 * clicks on the back, set and start views to target.onClick. unbind reverses this: it nulls the
 * fields and removes the click listeners. It works once; a second call throws
 * IllegalStateException.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class PracticeActivity_ViewBinding implements Unbinder {
  private PracticeActivity target;

  private View ivPracticeBackView;

  private View tvPSetView;

  private View tvPStartView;

  @UiThread
  public PracticeActivity_ViewBinding(PracticeActivity target) {
    // The single-argument form uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActivity_ViewBinding(final PracticeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception whose message carries the quoted field description
    // when the id is absent from the layout.
    target.vvPractice = Utils.findRequiredViewAsType(source, R.id.vv_practice, "field 'vvPractice'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_practice_back, "field 'ivPracticeBack' and method 'onClick'");
    target.ivPracticeBack = Utils.castView(view, R.id.iv_practice_back, "field 'ivPracticeBack'", ImageView.class);
    // The view is kept so its click listener can be removed in unbind.
    ivPracticeBackView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPTime = Utils.findRequiredViewAsType(source, R.id.tv_p_time, "field 'tvPTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_p_set, "field 'tvPSet' and method 'onClick'");
    target.tvPSet = Utils.castView(view, R.id.tv_p_set, "field 'tvPSet'", TextView.class);
    tvPSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_p_start, "field 'tvPStart' and method 'onClick'");
    target.tvPStart = Utils.castView(view, R.id.tv_p_start, "field 'tvPStart'", TextView.class);
    tvPStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPContent = Utils.findRequiredViewAsType(source, R.id.ll_p_content, "field 'llPContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vvPractice = null;
    target.ivPracticeBack = null;
    target.tvPTime = null;
    target.tvPSet = null;
    target.tvPStart = null;
    target.llPContent = null;

    // Removing the listeners drops their references to the target activity.
    ivPracticeBackView.setOnClickListener(null);
    ivPracticeBackView = null;
    tvPSetView.setOnClickListener(null);
    tvPSetView = null;
    tvPStartView.setOnClickListener(null);
    tvPStartView = null;
  }
}
