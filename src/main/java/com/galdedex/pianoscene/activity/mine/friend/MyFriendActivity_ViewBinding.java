/*
 * Binds five required views of MyFriendActivity into its fields. Three of them (ivMfBack,
 * tvMfFriend, tvMfChat) also send clicks to the activity's onClick; tvMfMsgNum and flMfContent are
 * plain field bindings. unbind nulls all five fields but detaches listeners only from the three
 * clickable views, whose raw references are kept for that purpose.
 */
package com.galdedex.pianoscene.activity.mine.friend;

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

public class MyFriendActivity_ViewBinding implements Unbinder {
  private MyFriendActivity target;

  /**
   * Only the clickable views are stored, because only they carry listeners to remove.
   */
  private View ivMfBackView;
  private View tvMfFriendView;
  private View tvMfChatView;

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target) {
    // Uses the window's decor view as root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendActivity_ViewBinding(final MyFriendActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException here, and the later views stay unbound.
    view = Utils.findRequiredView(source, R.id.iv_mf_back, "field 'ivMfBack' and method 'onClick'");
    target.ivMfBack = Utils.castView(view, R.id.iv_mf_back, "field 'ivMfBack'", ImageView.class);
    ivMfBackView = view;
    // Debouncing drops further clicks until the main thread's next pass, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mf_friend, "field 'tvMfFriend' and method 'onClick'");
    target.tvMfFriend = Utils.castView(view, R.id.tv_mf_friend, "field 'tvMfFriend'", TextView.class);
    tvMfFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mf_chat, "field 'tvMfChat' and method 'onClick'");
    target.tvMfChat = Utils.castView(view, R.id.tv_mf_chat, "field 'tvMfChat'", TextView.class);
    tvMfChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so no click on it reaches the activity through this class.
    target.tvMfMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_mf_msg_num, "field 'tvMfMsgNum'", TextView.class);
    target.flMfContent = Utils.findRequiredViewAsType(source, R.id.fl_mf_content, "field 'flMfContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendActivity target = this.target;
    // Throws on a second unbind instead of failing on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMfBack = null;
    target.tvMfFriend = null;
    target.tvMfChat = null;
    target.tvMfMsgNum = null;
    target.flMfContent = null;

    // Removing each listener breaks the view's hold on the activity through the anonymous class.
    ivMfBackView.setOnClickListener(null);
    ivMfBackView = null;
    tvMfFriendView.setOnClickListener(null);
    tvMfFriendView = null;
    tvMfChatView.setOnClickListener(null);
    tvMfChatView = null;
  }
}
