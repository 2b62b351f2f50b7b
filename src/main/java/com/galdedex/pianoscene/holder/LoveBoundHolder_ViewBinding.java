/*
 * Binds the number, date, finish icon, progress bar, progress text and progress row views of a
 * LoveBoundHolder by id, and clears them again in unbind. No click handling is wired here.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class LoveBoundHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private LoveBoundHolder target;

  @UiThread
  public LoveBoundHolder_ViewBinding(LoveBoundHolder target, View source) {
    this.target = target;

    // Each view must exist with the stated type; otherwise construction fails with the quoted
    // field description.
    target.tvLbNum = Utils.findRequiredViewAsType(source, R.id.tv_lb_num, "field 'tvLbNum'", TextView.class);
    target.tvLbDate = Utils.findRequiredViewAsType(source, R.id.tv_lb_date, "field 'tvLbDate'", TextView.class);
    target.ivLbFinish = Utils.findRequiredViewAsType(source, R.id.iv_lb_finish, "field 'ivLbFinish'", ImageView.class);
    target.pbLbProgress = Utils.findRequiredViewAsType(source, R.id.pb_lb_progress, "field 'pbLbProgress'", ProgressBar.class);
    target.tvLbProgress = Utils.findRequiredViewAsType(source, R.id.tv_lb_progress, "field 'tvLbProgress'", TextView.class);
    target.llItemLbProcess = Utils.findRequiredViewAsType(source, R.id.ll_item_lb_process, "field 'llItemLbProcess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveBoundHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing the fields makes any second unbind throw at the check
    // above.
    this.target = null;

    target.tvLbNum = null;
    target.tvLbDate = null;
    target.ivLbFinish = null;
    target.pbLbProgress = null;
    target.tvLbProgress = null;
    target.llItemLbProcess = null;
  }
}
