/*
 * Binds the title, the toggle button, the divider line and the content container of
 * PianoHotFragment. Only the toggle button gets a debouncing click listener, which forwards to the
 * fragment's onClick. unbind nulls all four fields, detaches that listener, and throws if it is
 * called a second time.
 */
package com.galdedex.pianoscene.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class PianoHotFragment_ViewBinding implements Unbinder {
  private PianoHotFragment target;

  private View ivHotYlView;

  @UiThread
  public PianoHotFragment_ViewBinding(final PianoHotFragment target, View source) {
    this.target = target;

    View view;
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
    // findRequiredView throws if the id is missing. The view is also kept in ivHotYlView so unbind
    // can clear its listener after the fragment field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_hot_yl, "field 'ivHotYl' and method 'onClick'");
    target.ivHotYl = Utils.castView(view, R.id.iv_hot_yl, "field 'ivHotYl'", ImageView.class);
    ivHotYlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is a plain View, so no cast or type check is needed. Only its presence is
    // required.
    target.vHotLine = Utils.findRequiredView(source, R.id.v_hot_line, "field 'vHotLine'");
    target.flHotContent = Utils.findRequiredViewAsType(source, R.id.fl_hot_content, "field 'flHotContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PianoHotFragment target = this.target;
    // target becomes null after the first unbind, so a second call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHotTitle = null;
    target.ivHotYl = null;
    target.vHotLine = null;
    target.flHotContent = null;

    ivHotYlView.setOnClickListener(null);
    ivHotYlView = null;
  }
}
