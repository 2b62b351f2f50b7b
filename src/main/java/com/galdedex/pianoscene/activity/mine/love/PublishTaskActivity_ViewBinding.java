/*
 * Binds PublishTaskActivity's two WzhItemEnterView rows into its fields and routes clicks on both
 * to the activity's onClick. The activity distinguishes them by view id. The raw views are kept so
 * unbind can detach their listeners after nulling the fields. unbind may run once.
 */
package com.galdedex.pianoscene.activity.mine.love;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhItemEnterView;

public class PublishTaskActivity_ViewBinding implements Unbinder {
  private PublishTaskActivity target;

  /**
   * Stored solely so unbind can set these views' click listeners back to null.
   */
  private View wiePtCycleView;
  private View wiePtNumView;

  @UiThread
  public PublishTaskActivity_ViewBinding(PublishTaskActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTaskActivity_ViewBinding(final PublishTaskActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the field and method, which stops binding
    // before the second row.
    view = Utils.findRequiredView(source, R.id.wie_pt_cycle, "field 'wiePtCycle' and method 'onClick'");
    target.wiePtCycle = Utils.castView(view, R.id.wie_pt_cycle, "field 'wiePtCycle'", WzhItemEnterView.class);
    wiePtCycleView = view;
    // Debouncing lets one click through per main-thread pass, so a quick double tap opens one
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_pt_num, "field 'wiePtNum' and method 'onClick'");
    target.wiePtNum = Utils.castView(view, R.id.wie_pt_num, "field 'wiePtNum'", WzhItemEnterView.class);
    wiePtNumView = view;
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
    PublishTaskActivity target = this.target;
    // A second unbind throws rather than touching the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wiePtCycle = null;
    target.wiePtNum = null;

    // Clearing the listener removes the view's reference to the activity through the anonymous
    // class.
    wiePtCycleView.setOnClickListener(null);
    wiePtCycleView = null;
    wiePtNumView.setOnClickListener(null);
    wiePtNumView = null;
  }
}
