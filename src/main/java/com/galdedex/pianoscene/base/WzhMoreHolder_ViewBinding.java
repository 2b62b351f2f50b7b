/*
 * Binds the four LinearLayout fields of WzhMoreHolder from a root view by resource id, and clears
 * them again in unbind. It must be built on the UI thread, after the holder's layout has been
 * inflated.
 */
package com.galdedex.pianoscene.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

/**
 * @Description :更多显示的View.
 */
public class WzhMoreHolder_ViewBinding implements Unbinder {
  private WzhMoreHolder target;

  @UiThread
  public WzhMoreHolder_ViewBinding(WzhMoreHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view is not a
    // LinearLayout, rather than leaving the field null.
    target.ll_load_more = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'll_load_more'", LinearLayout.class);
    target.ll_load_fail = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'll_load_fail'", LinearLayout.class);
    target.ll_load_no_more = Utils.findRequiredViewAsType(source, R.id.ll_load_no_more, "field 'll_load_no_more'", LinearLayout.class);
    target.llLoadView = Utils.findRequiredViewAsType(source, R.id.ll_load_view, "field 'llLoadView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WzhMoreHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_load_more = null;
    target.ll_load_fail = null;
    target.ll_load_no_more = null;
    target.llLoadView = null;
  }
}
