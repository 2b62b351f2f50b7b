/*
 * Attaches the views of the musician profile fragment. The constructor finds each view by id in
 * source and stores it in the fragment's field. Twelve of them also get a debounced click listener
 * that forwards the tapped view to the single onClick method. The avatar, the name and the two
 * notice images are bound without listeners. Each clickable view is kept in a field of this
 * object, so unbind can detach its listener after the fragment's fields are cleared. Binding
 * happens once in the constructor, and unbind may run only once.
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
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhItemEnterView;

public class PianoMusicianFragment_ViewBinding implements Unbinder {
  private PianoMusicianFragment target;

  /**
   * These twelve references cover only the clickable views. Views without a listener need no
   * entry, because unbind has nothing to detach from them.
   */
  private View tvFmEditView;
  private View tvFmTimeView;
  private View fl_fm_dynamicView;
  private View llFmFriendView;
  private View wieFmWalletView;
  private View wieFmBookingView;
  private View wieFmMarketView;
  private View wieFmBadgeView;
  private View wieFmBoundView;
  private View wieFmEwmView;
  private View wieFmCustomerView;
  private View wieFmSettingView;

  @UiThread
  public PianoMusicianFragment_ViewBinding(final PianoMusicianFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is bound as CircleImageView; a layout view of another type makes binding fail
    // with an exception naming civFmAvatar.
    target.civFmAvatar = Utils.findRequiredViewAsType(source, R.id.civ_fm_avatar, "field 'civFmAvatar'", CircleImageView.class);
    // Both the field and onClick are named in the message, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_fm_edit, "field 'tvFmEdit' and method 'onClick'");
    target.tvFmEdit = Utils.castView(view, R.id.tv_fm_edit, "field 'tvFmEdit'", TextView.class);
    tvFmEditView = view;
    // The debounced listener ignores a second tap that arrives before it re-enables itself, which
    // keeps onClick from firing twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class calls this same onClick, so that method must tell
        // them apart by the view passed in.
        target.onClick(p0);
      }
    });
    // The name text gets no listener, so it has no View field in this object.
    target.tvFmName = Utils.findRequiredViewAsType(source, R.id.tv_fm_name, "field 'tvFmName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fm_time, "field 'tvFmTime' and method 'onClick'");
    target.tvFmTime = Utils.castView(view, R.id.tv_fm_time, "field 'tvFmTime'", TextView.class);
    tvFmTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This binds a FrameLayout, so the fragment field must be declared as FrameLayout or a
    // supertype of it.
    view = Utils.findRequiredView(source, R.id.fl_fm_dynamic, "field 'fl_fm_dynamic' and method 'onClick'");
    target.fl_fm_dynamic = Utils.castView(view, R.id.fl_fm_dynamic, "field 'fl_fm_dynamic'", FrameLayout.class);
    fl_fm_dynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id fl_fm_friend is stored in the field llFmFriend and cast to FrameLayout. The
    // fragment field's declared type therefore has to accept a FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_fm_friend, "field 'llFmFriend' and method 'onClick'");
    target.llFmFriend = Utils.castView(view, R.id.fl_fm_friend, "field 'llFmFriend'", FrameLayout.class);
    llFmFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both notice images are bound without listeners; only the fragment fields refer to them.
    target.ivFmFriendNotice = Utils.findRequiredViewAsType(source, R.id.iv_fm_friend_notice, "field 'ivFmFriendNotice'", ImageView.class);
    target.ivFmDynamicNotice = Utils.findRequiredViewAsType(source, R.id.iv_fm_dynamic_notice, "field 'ivFmDynamicNotice'", ImageView.class);
    // The eight WzhItemEnterView entries from here on are cast to that custom view class. They
    // follow the same click pattern as above.
    view = Utils.findRequiredView(source, R.id.wie_fm_wallet, "field 'wieFmWallet' and method 'onClick'");
    target.wieFmWallet = Utils.castView(view, R.id.wie_fm_wallet, "field 'wieFmWallet'", WzhItemEnterView.class);
    wieFmWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_fm_booking, "field 'wieFmBooking' and method 'onClick'");
    target.wieFmBooking = Utils.castView(view, R.id.wie_fm_booking, "field 'wieFmBooking'", WzhItemEnterView.class);
    wieFmBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_fm_market, "field 'wieFmMarket' and method 'onClick'");
    target.wieFmMarket = Utils.castView(view, R.id.wie_fm_market, "field 'wieFmMarket'", WzhItemEnterView.class);
    wieFmMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_fm_badge, "field 'wieFmBadge' and method 'onClick'");
    target.wieFmBadge = Utils.castView(view, R.id.wie_fm_badge, "field 'wieFmBadge'", WzhItemEnterView.class);
    wieFmBadgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_fm_bound, "field 'wieFmBound' and method 'onClick'");
    target.wieFmBound = Utils.castView(view, R.id.wie_fm_bound, "field 'wieFmBound'", WzhItemEnterView.class);
    wieFmBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_fm_ewm, "field 'wieFmEwm' and method 'onClick'");
    target.wieFmEwm = Utils.castView(view, R.id.wie_fm_ewm, "field 'wieFmEwm'", WzhItemEnterView.class);
    wieFmEwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_fm_customer, "field 'wieFmCustomer' and method 'onClick'");
    target.wieFmCustomer = Utils.castView(view, R.id.wie_fm_customer, "field 'wieFmCustomer'", WzhItemEnterView.class);
    wieFmCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_fm_setting, "field 'wieFmSetting' and method 'onClick'");
    target.wieFmSetting = Utils.castView(view, R.id.wie_fm_setting, "field 'wieFmSetting'", WzhItemEnterView.class);
    wieFmSettingView = view;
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
    PianoMusicianFragment target = this.target;
    // A second unbind throws here, because the line after clears this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fragment fields are nulled, including the four views that have no listener.
    target.civFmAvatar = null;
    target.tvFmEdit = null;
    target.tvFmName = null;
    target.tvFmTime = null;
    target.fl_fm_dynamic = null;
    target.llFmFriend = null;
    target.ivFmFriendNotice = null;
    target.ivFmDynamicNotice = null;
    target.wieFmWallet = null;
    target.wieFmBooking = null;
    target.wieFmMarket = null;
    target.wieFmBadge = null;
    target.wieFmBound = null;
    target.wieFmEwm = null;
    target.wieFmCustomer = null;
    target.wieFmSetting = null;

    // The listeners are removed through this object's own references, which stay valid after the
    // fragment fields above were nulled. Each reference is then dropped.
    tvFmEditView.setOnClickListener(null);
    tvFmEditView = null;
    tvFmTimeView.setOnClickListener(null);
    tvFmTimeView = null;
    fl_fm_dynamicView.setOnClickListener(null);
    fl_fm_dynamicView = null;
    llFmFriendView.setOnClickListener(null);
    llFmFriendView = null;
    wieFmWalletView.setOnClickListener(null);
    wieFmWalletView = null;
    wieFmBookingView.setOnClickListener(null);
    wieFmBookingView = null;
    wieFmMarketView.setOnClickListener(null);
    wieFmMarketView = null;
    wieFmBadgeView.setOnClickListener(null);
    wieFmBadgeView = null;
    wieFmBoundView.setOnClickListener(null);
    wieFmBoundView = null;
    wieFmEwmView.setOnClickListener(null);
    wieFmEwmView = null;
    wieFmCustomerView.setOnClickListener(null);
    wieFmCustomerView = null;
    wieFmSettingView.setOnClickListener(null);
    wieFmSettingView = null;
  }
}
