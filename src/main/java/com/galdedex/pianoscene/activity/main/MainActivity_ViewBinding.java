/*
 * Binds MainActivity's four tab text views into its fields and sends a click on any of them to the
 * activity's onClick, which picks the tab by view id. Each view is looked up under the given root,
 * cast to TextView and stored, so unbind can later detach its listener. unbind works once: it
 * nulls the activity's fields, removes the listeners and drops the stored views.
 */
package com.galdedex.pianoscene.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A repeated unbind detects this and throws.
   */
  private MainActivity target;

  /**
   * Raw view references exist only so unbind can clear their click listeners.
   */
  private View tvMainEnjoyView;

  private View tvMainExploreView;

  private View tvMainHotView;

  private View tvMainMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The whole window is searched from its decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the field and method, and construction
    // stops there.
    view = Utils.findRequiredView(source, R.id.tv_main_enjoy, "field 'tvMainEnjoy' and method 'onClick'");
    target.tvMainEnjoy = Utils.castView(view, R.id.tv_main_enjoy, "field 'tvMainEnjoy'", TextView.class);
    tvMainEnjoyView = view;
    // Debouncing lets only one click through per main-thread pass, so a rapid double tap switches
    // tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_explore, "field 'tvMainExplore' and method 'onClick'");
    target.tvMainExplore = Utils.castView(view, R.id.tv_main_explore, "field 'tvMainExplore'", TextView.class);
    tvMainExploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_hot, "field 'tvMainHot' and method 'onClick'");
    target.tvMainHot = Utils.castView(view, R.id.tv_main_hot, "field 'tvMainHot'", TextView.class);
    tvMainHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_mine, "field 'tvMainMine' and method 'onClick'");
    target.tvMainMine = Utils.castView(view, R.id.tv_main_mine, "field 'tvMainMine'", TextView.class);
    tvMainMineView = view;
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
    MainActivity target = this.target;
    // Prevents a second unbind from reaching the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainEnjoy = null;
    target.tvMainExplore = null;
    target.tvMainHot = null;
    target.tvMainMine = null;

    // Clearing the listeners removes each view's reference back to the activity through the
    // anonymous listener.
    tvMainEnjoyView.setOnClickListener(null);
    tvMainEnjoyView = null;
    tvMainExploreView.setOnClickListener(null);
    tvMainExploreView = null;
    tvMainHotView.setOnClickListener(null);
    tvMainHotView = null;
    tvMainMineView.setOnClickListener(null);
    tvMainMineView = null;
  }
}
