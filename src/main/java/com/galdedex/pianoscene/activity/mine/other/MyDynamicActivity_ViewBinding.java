/*
 * Binds MyDynamicActivity's list, refresh layout and edit button by id, and routes edit-button
 * clicks to the activity's onClick. The decor-view constructor delegates to the root-view one.
 * unbind nulls the fields and removes the click listener, and a second unbind throws
 * IllegalStateException.
 */
package com.galdedex.pianoscene.activity.mine.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

public class MyDynamicActivity_ViewBinding implements Unbinder {
  private MyDynamicActivity target;

  /**
   * Kept here so unbind can remove the click listener after the field on the activity has been
   * cleared.
   */
  private View ivMdEditView;

  @UiThread
  public MyDynamicActivity_ViewBinding(MyDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDynamicActivity_ViewBinding(final MyDynamicActivity target, View source) {
    this.target = target;

    target.lvBase = Utils.findRequiredViewAsType(source, R.id.lv_base, "field 'lvBase'", ListView.class);
    target.srlBase = Utils.findRequiredViewAsType(source, R.id.srl_base, "field 'srlBase'", WzhSwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_md_edit, "field 'ivMdEdit' and method 'onClick'");
    target.ivMdEdit = Utils.castView(view, R.id.iv_md_edit, "field 'ivMdEdit'", ImageView.class);
    ivMdEditView = view;
    // The debouncing listener drops a repeat click that arrives before it resets, then forwards
    // the click to target.onClick.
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
    MyDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBase = null;
    target.srlBase = null;
    target.ivMdEdit = null;

    ivMdEditView.setOnClickListener(null);
    ivMdEditView = null;
  }
}
