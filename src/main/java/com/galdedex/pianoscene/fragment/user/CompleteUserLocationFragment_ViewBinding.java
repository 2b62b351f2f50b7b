/*
 * Attaches the fragment's single location button. It is found by id, stored in btnClLocation and
 * given a debounced click listener. unbind detaches that listener, clears both references and
 * throws if called a second time.
 */
package com.galdedex.pianoscene.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class CompleteUserLocationFragment_ViewBinding implements Unbinder {
  private CompleteUserLocationFragment target;

  /**
   * This reference is held here so unbind can remove the listener after the fragment field is
   * nulled.
   */
  private View btnClLocationView;

  @UiThread
  public CompleteUserLocationFragment_ViewBinding(final CompleteUserLocationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cl_location, "field 'btnClLocation' and method 'onClick'");
    target.btnClLocation = Utils.castView(view, R.id.btn_cl_location, "field 'btnClLocation'", Button.class);
    btnClLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on; onClick takes no arguments, since only this one view
        // triggers it.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteUserLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClLocation = null;

    btnClLocationView.setOnClickListener(null);
    btnClLocationView = null;
  }
}
