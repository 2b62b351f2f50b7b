/*
 * Connects the views of the fragment's layout to the fields of a PianoEnjoyFragment and sends
 * clicks on nine of them to its single onClick(View). The constructor looks up each id under the
 * given root view, stores the view in the fragment's field and, for clickable ones, keeps a second
 * reference here with a debouncing listener attached. unbind undoes this: it nulls every fragment
 * field, then detaches and drops the listener views. It must be called at most once per binding.
 */
package com.galdedex.pianoscene.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;

public class PianoEnjoyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind nulls it, and a null value here is how a repeated unbind call is
   * detected.
   */
  private PianoEnjoyFragment target;

  /**
   * Clickable views are held here as well as in the fragment, so unbind can still detach their
   * listeners after the fragment's own fields have been cleared.
   */
  private View ivFeStampView;

  private View ivFeBadgeView;

  private View ivFeScanView;

  private View ivFePracticeView;

  private View rlFePracticeTimeView;

  private View rlFeRankingView;

  private View rlFeBookingView;

  private View ivFeSellerView;

  private View ivFeLocationView;

  /**
   * Must run on the UI thread. source is the root view that contains every id below. Any missing
   * id or wrong view type throws at once, so the binding is either complete or the constructor
   * fails.
   */
  @UiThread
  public PianoEnjoyFragment_ViewBinding(final PianoEnjoyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent.
    // castView then throws if the view is not an ImageView. That is why the description names both
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_fe_stamp, "field 'ivFeStamp' and method 'onClick'");
    target.ivFeStamp = Utils.castView(view, R.id.iv_fe_stamp, "field 'ivFeStamp'", ImageView.class);
    ivFeStampView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession and forwards
    // the rest to the fragment's shared onClick, which has to branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fe_badge, "field 'ivFeBadge' and method 'onClick'");
    target.ivFeBadge = Utils.castView(view, R.id.iv_fe_badge, "field 'ivFeBadge'", ImageView.class);
    ivFeBadgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // only get a field and no click handler, so no extra reference is kept for them.
    target.tvBaseCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_center_title, "field 'tvBaseCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fe_scan, "field 'ivFeScan' and method 'onClick'");
    target.ivFeScan = Utils.castView(view, R.id.iv_fe_scan, "field 'ivFeScan'", ImageView.class);
    ivFeScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fe_practice, "field 'ivFePractice' and method 'onClick'");
    target.ivFePractice = Utils.castView(view, R.id.iv_fe_practice, "field 'ivFePractice'", ImageView.class);
    ivFePracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fe_practice_time, "field 'rlFePracticeTime' and method 'onClick'");
    target.rlFePracticeTime = Utils.castView(view, R.id.rl_fe_practice_time, "field 'rlFePracticeTime'", RelativeLayout.class);
    rlFePracticeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text, arrow and avatar views are display-only. The fragment writes into them, and they
    // take no listeners here.
    target.tvFeTime = Utils.findRequiredViewAsType(source, R.id.tv_fe_time, "field 'tvFeTime'", TextView.class);
    target.tvFePracticeNum = Utils.findRequiredViewAsType(source, R.id.tv_fe_practice_num, "field 'tvFePracticeNum'", TextView.class);
    target.tvFeDay = Utils.findRequiredViewAsType(source, R.id.tv_fe_day, "field 'tvFeDay'", TextView.class);
    target.tvFeLevel = Utils.findRequiredViewAsType(source, R.id.tv_fe_level, "field 'tvFeLevel'", TextView.class);
    target.ivJt2 = Utils.findRequiredViewAsType(source, R.id.iv_jt_2, "field 'ivJt2'", ImageView.class);
    target.civFeAvatar = Utils.findRequiredViewAsType(source, R.id.civ_fe_avatar, "field 'civFeAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fe_ranking, "field 'rlFeRanking' and method 'onClick'");
    target.rlFeRanking = Utils.castView(view, R.id.rl_fe_ranking, "field 'rlFeRanking'", RelativeLayout.class);
    rlFeRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFeNearbyNum = Utils.findRequiredViewAsType(source, R.id.tv_fe_nearby_num, "field 'tvFeNearbyNum'", TextView.class);
    // llFeBooking and rlFeBooking are separate views. Only rlFeBooking, bound below, gets a click
    // listener.
    target.llFeBooking = Utils.findRequiredViewAsType(source, R.id.ll_fe_booking, "field 'llFeBooking'", LinearLayout.class);
    // The map view is only bound. Its lifecycle calls are left to the fragment.
    target.mvFeMap = Utils.findRequiredViewAsType(source, R.id.mv_fe_map, "field 'mvFeMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.rl_fe_booking, "field 'rlFeBooking' and method 'onClick'");
    target.rlFeBooking = Utils.castView(view, R.id.rl_fe_booking, "field 'rlFeBooking'", RelativeLayout.class);
    rlFeBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fe_seller, "field 'ivFeSeller' and method 'onClick'");
    target.ivFeSeller = Utils.castView(view, R.id.iv_fe_seller, "field 'ivFeSeller'", ImageView.class);
    ivFeSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fe_location, "field 'ivFeLocation' and method 'onClick'");
    target.ivFeLocation = Utils.castView(view, R.id.iv_fe_location, "field 'ivFeLocation'", ImageView.class);
    ivFeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references so it does not hold on to a destroyed view tree.
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    PianoEnjoyFragment target = this.target;
    // A second call finds target already null and throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled first. From here on, fragment code that touches a view
    // without a null check fails.
    target.ivFeStamp = null;
    target.ivFeBadge = null;
    target.tvBaseCenterTitle = null;
    target.ivFeScan = null;
    target.ivFePractice = null;
    target.rlFePracticeTime = null;
    target.tvFeTime = null;
    target.tvFePracticeNum = null;
    target.tvFeDay = null;
    target.tvFeLevel = null;
    target.ivJt2 = null;
    target.civFeAvatar = null;
    target.rlFeRanking = null;
    target.tvFeNearbyNum = null;
    target.llFeBooking = null;
    target.mvFeMap = null;
    target.rlFeBooking = null;
    target.ivFeSeller = null;
    target.ivFeLocation = null;

    // Clearing each listener drops the anonymous class's captured reference to the fragment. The
    // view fields are then nulled so this binding also lets go of the views.
    ivFeStampView.setOnClickListener(null);
    ivFeStampView = null;
    ivFeBadgeView.setOnClickListener(null);
    ivFeBadgeView = null;
    ivFeScanView.setOnClickListener(null);
    ivFeScanView = null;
    ivFePracticeView.setOnClickListener(null);
    ivFePracticeView = null;
    rlFePracticeTimeView.setOnClickListener(null);
    rlFePracticeTimeView = null;
    rlFeRankingView.setOnClickListener(null);
    rlFeRankingView = null;
    rlFeBookingView.setOnClickListener(null);
    rlFeBookingView = null;
    ivFeSellerView.setOnClickListener(null);
    ivFeSellerView = null;
    ivFeLocationView.setOnClickListener(null);
    ivFeLocationView = null;
  }
}
