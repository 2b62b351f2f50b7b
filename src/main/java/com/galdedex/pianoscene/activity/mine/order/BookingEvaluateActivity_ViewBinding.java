/*
 * Butter Knife binding for the evaluation screen. The constructor finds each annotated view by id
 * in a source view and stores it in the activity's package-visible fields. unbind clears those
 * fields again. Each lookup requires the view to exist with the expected type; the field
 * description string is used in the error message when it does not.
 */
package com.galdedex.pianoscene.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;

public class BookingEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the binding as spent.
   */
  private BookingEvaluateActivity target;

  @UiThread
  public BookingEvaluateActivity_ViewBinding(BookingEvaluateActivity target) {
    // The one-argument form searches the window's decor view, so any view in the activity's
    // content can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingEvaluateActivity_ViewBinding(BookingEvaluateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a CircleImageView. The
    // same applies to each line below with its own type.
    target.civBeAvatar = Utils.findRequiredViewAsType(source, R.id.civ_be_avatar, "field 'civBeAvatar'", CircleImageView.class);
    target.tvBeName = Utils.findRequiredViewAsType(source, R.id.tv_be_name, "field 'tvBeName'", TextView.class);
    target.llBdAvatar = Utils.findRequiredViewAsType(source, R.id.ll_bd_avatar, "field 'llBdAvatar'", LinearLayout.class);
    target.etBeEvaluate = Utils.findRequiredViewAsType(source, R.id.et_be_evaluate, "field 'etBeEvaluate'", EditText.class);
    target.rbBeService = Utils.findRequiredViewAsType(source, R.id.rb_be_service, "field 'rbBeService'", RatingBar.class);
    target.rbBeAttitude = Utils.findRequiredViewAsType(source, R.id.rb_be_attitude, "field 'rbBeAttitude'", RatingBar.class);
    target.rbBeTime = Utils.findRequiredViewAsType(source, R.id.rb_be_time, "field 'rbBeTime'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingEvaluateActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes any repeat call hit the guard above.
    this.target = null;

    target.civBeAvatar = null;
    target.tvBeName = null;
    target.llBdAvatar = null;
    target.etBeEvaluate = null;
    target.rbBeService = null;
    target.rbBeAttitude = null;
    target.rbBeTime = null;
  }
}
