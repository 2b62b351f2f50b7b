/*
 * Binds each annotated view field of PianoBookingActivity by view ID and connects the Book
 * button's clicks to the activity's onClick. Every view is required, so a missing ID or wrong type
 * fails during binding. unbind nulls the same fields, removes the click listener, and can run only
 * once.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhConflictViewPager;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

public class PianoBookingActivity_ViewBinding implements Unbinder {
  private PianoBookingActivity target;

  private View tvPbBookingView;

  @UiThread
  public PianoBookingActivity_ViewBinding(PianoBookingActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PianoBookingActivity_ViewBinding(final PianoBookingActivity target, View source) {
    this.target = target;

    View view;
    target.vpPbContent = Utils.findRequiredViewAsType(source, R.id.vp_pb_content, "field 'vpPbContent'", WzhConflictViewPager.class);
    target.llPbDot = Utils.findRequiredViewAsType(source, R.id.ll_pb_dot, "field 'llPbDot'", LinearLayout.class);
    target.tvPbNum = Utils.findRequiredViewAsType(source, R.id.tv_pb_num, "field 'tvPbNum'", TextView.class);
    target.tvPbBookingTime = Utils.findRequiredViewAsType(source, R.id.tv_pb_booking_time, "field 'tvPbBookingTime'", TextView.class);
    // Keeps the button view so that unbind can remove its click listener after the activity field
    // has been cleared.
    view = Utils.findRequiredView(source, R.id.tv_pb_booking, "field 'tvPbBooking' and method 'onClick'");
    target.tvPbBooking = Utils.castView(view, R.id.tv_pb_booking, "field 'tvPbBooking'", TextView.class);
    tvPbBookingView = view;
    // Butterknife's debouncing listener ignores a click that arrives while the previous one is
    // still being handled, so rapid taps do not start two bookings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.srlPbBooking = Utils.findRequiredViewAsType(source, R.id.srl_pb_booking, "field 'srlPbBooking'", WzhSwipeRefreshLayout.class);
    target.npPbStartHour = Utils.findRequiredViewAsType(source, R.id.np_pb_start_hour, "field 'npPbStartHour'", NumberPicker.class);
    target.npPbStartMinute = Utils.findRequiredViewAsType(source, R.id.np_pb_start_minute, "field 'npPbStartMinute'", NumberPicker.class);
    target.npPbEndHour = Utils.findRequiredViewAsType(source, R.id.np_pb_end_hour, "field 'npPbEndHour'", NumberPicker.class);
    target.npPbEndMinute = Utils.findRequiredViewAsType(source, R.id.np_pb_end_minute, "field 'npPbEndMinute'", NumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PianoBookingActivity target = this.target;
    // A second call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPbContent = null;
    target.llPbDot = null;
    target.tvPbNum = null;
    target.tvPbBookingTime = null;
    target.tvPbBooking = null;
    target.srlPbBooking = null;
    target.npPbStartHour = null;
    target.npPbStartMinute = null;
    target.npPbEndHour = null;
    target.npPbEndMinute = null;

    // Removes the listener so that the button no longer holds a reference back to the activity.
    tvPbBookingView.setOnClickListener(null);
    tvPbBookingView = null;
  }
}
