/*
 * Binds five required LinearLayouts of a PublishDynamicSuccessActivity layout into the activity's
 * fields and routes a click on any of them to the activity's single onClick. The activity tells
 * them apart by view id. The constructor looks up, casts, stores and attaches a listener for each
 * view in turn. unbind reverses this once: it nulls the activity's fields, detaches each listener
 * and drops the stored views.
 */
package com.galdedex.pianoscene.activity.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class PublishDynamicSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. unbind uses a null here to detect a
   * repeated call.
   */
  private PublishDynamicSuccessActivity target;

  /**
   * Raw views kept solely so unbind can set their click listeners back to null.
   */
  private View llPdsWechatView;
  private View llPdsFriendView;
  private View llPdsWeiboView;
  private View llPdsQqView;
  private View llPdsZoneView;

  @UiThread
  public PublishDynamicSuccessActivity_ViewBinding(PublishDynamicSuccessActivity target) {
    // Searches the whole window through its decor view. The activity's content view must already
    // be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDynamicSuccessActivity_ViewBinding(final PublishDynamicSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id throws IllegalStateException naming the field. A later view is then never
    // bound, because construction stops at the first failure.
    view = Utils.findRequiredView(source, R.id.ll_pds_wechat, "field 'llPdsWechat' and method 'onClick'");
    target.llPdsWechat = Utils.castView(view, R.id.ll_pds_wechat, "field 'llPdsWechat'", LinearLayout.class);
    llPdsWechatView = view;
    // Debouncing drops extra clicks that arrive before the main thread's next pass, so one tap on
    // a share row calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pds_friend, "field 'llPdsFriend' and method 'onClick'");
    target.llPdsFriend = Utils.castView(view, R.id.ll_pds_friend, "field 'llPdsFriend'", LinearLayout.class);
    llPdsFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pds_weibo, "field 'llPdsWeibo' and method 'onClick'");
    target.llPdsWeibo = Utils.castView(view, R.id.ll_pds_weibo, "field 'llPdsWeibo'", LinearLayout.class);
    llPdsWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pds_qq, "field 'llPdsQq' and method 'onClick'");
    target.llPdsQq = Utils.castView(view, R.id.ll_pds_qq, "field 'llPdsQq'", LinearLayout.class);
    llPdsQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pds_zone, "field 'llPdsZone' and method 'onClick'");
    target.llPdsZone = Utils.castView(view, R.id.ll_pds_zone, "field 'llPdsZone'", LinearLayout.class);
    llPdsZoneView = view;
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
    PublishDynamicSuccessActivity target = this.target;
    // Guards against double unbind, which would otherwise hit the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's references lets the views be collected even if the activity object
    // lives on.
    target.llPdsWechat = null;
    target.llPdsFriend = null;
    target.llPdsWeibo = null;
    target.llPdsQq = null;
    target.llPdsZone = null;

    // Each listener wraps target, so clearing it breaks the reference from the view back to the
    // activity.
    llPdsWechatView.setOnClickListener(null);
    llPdsWechatView = null;
    llPdsFriendView.setOnClickListener(null);
    llPdsFriendView = null;
    llPdsWeiboView.setOnClickListener(null);
    llPdsWeiboView = null;
    llPdsQqView.setOnClickListener(null);
    llPdsQqView = null;
    llPdsZoneView.setOnClickListener(null);
    llPdsZoneView = null;
  }
}
