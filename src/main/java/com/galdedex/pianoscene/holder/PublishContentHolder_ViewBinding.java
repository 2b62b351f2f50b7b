/*
 * Binds the views of a published-content item layout to a PublishContentHolder's fields and routes
 * clicks on six of them to the holder's single onClick method through ButterKnife's debouncing
 * listener. The constructor looks up each view under the source view by resource id and casts it
 * to its field's type. For each clickable view it also stores the View in a private field here, so
 * that unbind can detach the listener later. unbind may run only once after construction: it nulls
 * the holder's sixteen view fields, removes the six listeners and drops every reference this
 * object holds.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;

public class PublishContentHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here means the bindings were already
   * released.
   */
  private PublishContentHolder target;

  /**
   * This field and the other five View fields keep the clickable views separately from the
   * holder's typed fields, so unbind can still reach them after nulling the holder's references.
   */
  private View civItemPcAvatarView;

  private View tvItemPcFollowView;

  private View tvItemPcPraiseView;

  private View tvItemPcRelayView;

  private View tvItemPcDeleteView;

  private View llItemPcDiaryView;

  @UiThread
  public PublishContentHolder_ViewBinding(final PublishContentHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing under source. The
    // description string names both the field and the method, so the error points at the binding
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.civ_item_pc_avatar, "field 'civItemPcAvatar' and method 'onClick'");
    target.civItemPcAvatar = Utils.castView(view, R.id.civ_item_pc_avatar, "field 'civItemPcAvatar'", CircleImageView.class);
    civItemPcAvatarView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same target.onClick, which receives the tapped View and
        // has to tell the views apart from it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_pc_follow, "field 'tvItemPcFollow' and method 'onClick'");
    target.tvItemPcFollow = Utils.castView(view, R.id.tv_item_pc_follow, "field 'tvItemPcFollow'", TextView.class);
    tvItemPcFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one call and get no local reference, because unbind
    // has no listener to remove from them.
    target.tvItemPcTimeRight = Utils.findRequiredViewAsType(source, R.id.tv_item_pc_time_right, "field 'tvItemPcTimeRight'", TextView.class);
    target.llItemPcRight = Utils.findRequiredViewAsType(source, R.id.ll_item_pc_right, "field 'llItemPcRight'", LinearLayout.class);
    target.tvItemPcName = Utils.findRequiredViewAsType(source, R.id.tv_item_pc_name, "field 'tvItemPcName'", TextView.class);
    target.tvItemPcTime = Utils.findRequiredViewAsType(source, R.id.tv_item_pc_time, "field 'tvItemPcTime'", TextView.class);
    target.tvItemPcContent = Utils.findRequiredViewAsType(source, R.id.tv_item_pc_content, "field 'tvItemPcContent'", TextView.class);
    target.ivItemPcImg = Utils.findRequiredViewAsType(source, R.id.iv_item_pc_img, "field 'ivItemPcImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_pc_praise, "field 'tvItemPcPraise' and method 'onClick'");
    target.tvItemPcPraise = Utils.castView(view, R.id.tv_item_pc_praise, "field 'tvItemPcPraise'", TextView.class);
    tvItemPcPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvItemPcComment = Utils.findRequiredViewAsType(source, R.id.tv_item_pc_comment, "field 'tvItemPcComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_pc_relay, "field 'tvItemPcRelay' and method 'onClick'");
    target.tvItemPcRelay = Utils.castView(view, R.id.tv_item_pc_relay, "field 'tvItemPcRelay'", TextView.class);
    tvItemPcRelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_pc_delete, "field 'tvItemPcDelete' and method 'onClick'");
    target.tvItemPcDelete = Utils.castView(view, R.id.tv_item_pc_delete, "field 'tvItemPcDelete'", TextView.class);
    tvItemPcDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivItemPcDiaryImg = Utils.findRequiredViewAsType(source, R.id.iv_item_pc_diary_img, "field 'ivItemPcDiaryImg'", ImageView.class);
    target.tvItemPcDiaryName = Utils.findRequiredViewAsType(source, R.id.tv_item_pc_diary_name, "field 'tvItemPcDiaryName'", TextView.class);
    target.tvItemPcDiaryContent = Utils.findRequiredViewAsType(source, R.id.tv_item_pc_diary_content, "field 'tvItemPcDiaryContent'", TextView.class);
    // The whole diary container is one click target, in addition to the separately bound image and
    // texts inside it.
    view = Utils.findRequiredView(source, R.id.ll_item_pc_diary, "field 'llItemPcDiary' and method 'onClick'");
    target.llItemPcDiary = Utils.castView(view, R.id.ll_item_pc_diary, "field 'llItemPcDiary'", LinearLayout.class);
    llItemPcDiaryView = view;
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
    PublishContentHolder target = this.target;
    // A second unbind fails here rather than going on with a holder reference it has already given
    // up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the object counts as unbound even if a later
    // step throws.
    this.target = null;

    target.civItemPcAvatar = null;
    target.tvItemPcFollow = null;
    target.tvItemPcTimeRight = null;
    target.llItemPcRight = null;
    target.tvItemPcName = null;
    target.tvItemPcTime = null;
    target.tvItemPcContent = null;
    target.ivItemPcImg = null;
    target.tvItemPcPraise = null;
    target.tvItemPcComment = null;
    target.tvItemPcRelay = null;
    target.tvItemPcDelete = null;
    target.ivItemPcDiaryImg = null;
    target.tvItemPcDiaryName = null;
    target.tvItemPcDiaryContent = null;
    target.llItemPcDiary = null;

    // Removing the listeners matters because each anonymous listener captures target, and without
    // this step a view could keep the holder reachable after unbinding.
    civItemPcAvatarView.setOnClickListener(null);
    civItemPcAvatarView = null;
    tvItemPcFollowView.setOnClickListener(null);
    tvItemPcFollowView = null;
    tvItemPcPraiseView.setOnClickListener(null);
    tvItemPcPraiseView = null;
    tvItemPcRelayView.setOnClickListener(null);
    tvItemPcRelayView = null;
    tvItemPcDeleteView.setOnClickListener(null);
    tvItemPcDeleteView = null;
    llItemPcDiaryView.setOnClickListener(null);
    llItemPcDiaryView = null;
  }
}
