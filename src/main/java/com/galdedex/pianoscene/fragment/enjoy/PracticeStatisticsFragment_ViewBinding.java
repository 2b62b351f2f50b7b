/*
 * Attaches the views of the practice statistics fragment. The constructor looks up each view by id
 * in source and stores it in the fragment's field. It gives six text tabs a debounced click
 * listener that passes the tapped view to the fragment's onClick. The clickable views are also
 * kept in this object, so unbind can detach their listeners after the fragment's fields are
 * cleared. Construction comes first and unbind runs once; a second call throws.
 */
package com.galdedex.pianoscene.fragment.enjoy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class PracticeStatisticsFragment_ViewBinding implements Unbinder {
  private PracticeStatisticsFragment target;

  /**
   * These are this object's own references to the six clickable views. They let unbind remove the
   * listeners without relying on the fragment's fields.
   */
  private View tvStDayView;
  private View tvStWeekView;
  private View tvStMonthView;
  private View tvStAllView;
  private View tvRtWeekView;
  private View tvRtMonthView;

  @UiThread
  public PracticeStatisticsFragment_ViewBinding(final PracticeStatisticsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type, so a layout change breaks here rather than later.
    target.llStTitle = Utils.findRequiredViewAsType(source, R.id.ll_st_title, "field 'llStTitle'", LinearLayout.class);
    target.llRtTitle = Utils.findRequiredViewAsType(source, R.id.ll_rt_title, "field 'llRtTitle'", LinearLayout.class);
    target.vpPsContent = Utils.findRequiredViewAsType(source, R.id.vp_ps_content, "field 'vpPsContent'", ViewPager.class);
    // The description names both the field and the method, so a missing-view error reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_st_day, "field 'tvStDay' and method 'onClick'");
    target.tvStDay = Utils.castView(view, R.id.tv_st_day, "field 'tvStDay'", TextView.class);
    tvStDayView = view;
    // The debounced listener drops a repeat tap that arrives before it re-enables itself, so
    // onClick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six tabs share one handler, which has to tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_st_week, "field 'tvStWeek' and method 'onClick'");
    target.tvStWeek = Utils.castView(view, R.id.tv_st_week, "field 'tvStWeek'", TextView.class);
    tvStWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_st_month, "field 'tvStMonth' and method 'onClick'");
    target.tvStMonth = Utils.castView(view, R.id.tv_st_month, "field 'tvStMonth'", TextView.class);
    tvStMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_st_all, "field 'tvStAll' and method 'onClick'");
    target.tvStAll = Utils.castView(view, R.id.tv_st_all, "field 'tvStAll'", TextView.class);
    tvStAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rt_week, "field 'tvRtWeek' and method 'onClick'");
    target.tvRtWeek = Utils.castView(view, R.id.tv_rt_week, "field 'tvRtWeek'", TextView.class);
    tvRtWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rt_month, "field 'tvRtMonth' and method 'onClick'");
    target.tvRtMonth = Utils.castView(view, R.id.tv_rt_month, "field 'tvRtMonth'", TextView.class);
    tvRtMonthView = view;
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
    PracticeStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // The fragment fields are nulled so the fragment stops holding the views. The binding's own
    // references below still reach those views.
    target.llStTitle = null;
    target.llRtTitle = null;
    target.vpPsContent = null;
    target.tvStDay = null;
    target.tvStWeek = null;
    target.tvStMonth = null;
    target.tvStAll = null;
    target.tvRtWeek = null;
    target.tvRtMonth = null;

    // Each listener is removed and its reference dropped, so the view no longer points back at the
    // fragment through the listener.
    tvStDayView.setOnClickListener(null);
    tvStDayView = null;
    tvStWeekView.setOnClickListener(null);
    tvStWeekView = null;
    tvStMonthView.setOnClickListener(null);
    tvStMonthView = null;
    tvStAllView.setOnClickListener(null);
    tvStAllView = null;
    tvRtWeekView.setOnClickListener(null);
    tvRtWeekView = null;
    tvRtMonthView.setOnClickListener(null);
    tvRtMonthView = null;
  }
}
