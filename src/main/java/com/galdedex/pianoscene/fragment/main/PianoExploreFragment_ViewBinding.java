/*
 * Binds the tab layout, view pager and edit button of PianoExploreFragment. Only the edit button
 * gets a click listener, which forwards to the fragment's onClick. unbind clears the three fields
 * and detaches that listener, and it may run only once.
 */
package com.galdedex.pianoscene.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.galdedex.pianoscene.R;

public class PianoExploreFragment_ViewBinding implements Unbinder {
  private PianoExploreFragment target;

  private View ivFeEditView;

  @UiThread
  public PianoExploreFragment_ViewBinding(final PianoExploreFragment target, View source) {
    this.target = target;

    View view;
    target.tlPeTitle = Utils.findRequiredViewAsType(source, R.id.tl_pe_title, "field 'tlPeTitle'", XTabLayout.class);
    target.vpFeContent = Utils.findRequiredViewAsType(source, R.id.vp_fe_content, "field 'vpFeContent'", ViewPager.class);
    // findRequiredView throws IllegalStateException if the id is missing. The view is kept
    // separately so unbind can remove its listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.iv_fe_edit, "field 'ivFeEdit' and method 'onClick'");
    target.ivFeEdit = Utils.castView(view, R.id.iv_fe_edit, "field 'ivFeEdit'", ImageView.class);
    ivFeEditView = view;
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
    PianoExploreFragment target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlPeTitle = null;
    target.vpFeContent = null;
    target.ivFeEdit = null;

    ivFeEditView.setOnClickListener(null);
    ivFeEditView = null;
  }
}
