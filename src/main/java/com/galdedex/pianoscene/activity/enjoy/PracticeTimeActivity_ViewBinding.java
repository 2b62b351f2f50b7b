/*
 * Binds four required views of a PracticeTimeActivity layout into the activity's fields and sends
 * clicks on all four to the activity's onClick. The constructor looks up each id under the given
 * root, casts it to the field's type, and keeps the raw view so unbind can detach its listener
 * later. unbind clears the activity's fields and the listeners, and it may run only once per
 * binding.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class PracticeTimeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings were already cleared, and unbind relies on
   * that to reject a second call.
   */
  private PracticeTimeActivity target;

  /**
   * Untyped copies kept only so unbind can remove each click listener. The target's typed fields
   * are nulled separately.
   */
  private View ivPtBackView;
  private View llPtCardView;
  private View tvPtTjView;
  private View tvPtPmView;

  @UiThread
  public PracticeTimeActivity_ViewBinding(PracticeTimeActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the window. The
    // content view must already be set, or every lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeTimeActivity_ViewBinding(final PracticeTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent. A layout missing the view fails here instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_pt_back, "field 'ivPtBack' and method 'onClick'");
    target.ivPtBack = Utils.castView(view, R.id.iv_pt_back, "field 'ivPtBack'", ImageView.class);
    ivPtBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after a
    // click, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pt_card, "field 'llPtCard' and method 'onClick'");
    target.llPtCard = Utils.castView(view, R.id.ll_pt_card, "field 'llPtCard'", LinearLayout.class);
    llPtCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pt_tj, "field 'tvPtTj' and method 'onClick'");
    target.tvPtTj = Utils.castView(view, R.id.tv_pt_tj, "field 'tvPtTj'", TextView.class);
    tvPtTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pt_pm, "field 'tvPtPm' and method 'onClick'");
    target.tvPtPm = Utils.castView(view, R.id.tv_pt_pm, "field 'tvPtPm'", TextView.class);
    tvPtPmView = view;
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
    PracticeTimeActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps so this binding can never be used again.
    this.target = null;

    target.ivPtBack = null;
    target.llPtCard = null;
    target.tvPtTj = null;
    target.tvPtPm = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the view tree no
    // longer references the activity.
    ivPtBackView.setOnClickListener(null);
    ivPtBackView = null;
    llPtCardView.setOnClickListener(null);
    llPtCardView = null;
    tvPtTjView.setOnClickListener(null);
    tvPtTjView = null;
    tvPtPmView.setOnClickListener(null);
    tvPtPmView = null;
  }
}
