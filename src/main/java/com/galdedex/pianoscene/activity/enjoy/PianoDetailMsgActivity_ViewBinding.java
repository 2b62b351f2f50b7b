/*
 * Binds the detail activity's views, looking up tv_booking, lv_base and srl_base in the given root
 * and failing if any is absent. Clicks on tv_booking go through a debouncing listener to
 * target.onClick. The one-argument constructor uses the window's decor view as the root. unbind
 * clears the target's fields and the click listener, and throws if it is called a second time.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

public class PianoDetailMsgActivity_ViewBinding implements Unbinder {
  private PianoDetailMsgActivity target;

  private View tvBookingView;

  @UiThread
  public PianoDetailMsgActivity_ViewBinding(PianoDetailMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PianoDetailMsgActivity_ViewBinding(final PianoDetailMsgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_booking, "field 'tvBooking' and method 'onClick'");
    target.tvBooking = Utils.castView(view, R.id.tv_booking, "field 'tvBooking'", TextView.class);
    // The view is kept so unbind can detach its listener after the target field has been cleared.
    tvBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvBase = Utils.findRequiredViewAsType(source, R.id.lv_base, "field 'lvBase'", ListView.class);
    target.srlBase = Utils.findRequiredViewAsType(source, R.id.srl_base, "field 'srlBase'", WzhSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PianoDetailMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBooking = null;
    target.lvBase = null;
    target.srlBase = null;

    tvBookingView.setOnClickListener(null);
    tvBookingView = null;
  }
}
