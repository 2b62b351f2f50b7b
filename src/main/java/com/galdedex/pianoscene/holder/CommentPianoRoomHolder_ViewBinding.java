/*
 * Wires a CommentPianoRoomHolder to the views of one inflated row. The constructor looks up each
 * required view by id in the source view, casts it and stores it in the holder's fields, and sends
 * avatar clicks to the holder's onClick. unbind reverses this once: it nulls the holder's fields
 * and removes the click listener, and a second call throws.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;

public class CommentPianoRoomHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CommentPianoRoomHolder target;

  /**
   * Kept so unbind can still detach the click listener after the holder's own field is cleared.
   */
  private View civItemCpAvatarView;

  @UiThread
  public CommentPianoRoomHolder_ViewBinding(final CommentPianoRoomHolder target, View source) {
    this.target = target;

    View view;
    // The avatar is found as a plain View first because it is both a field and a click source. A
    // missing id fails here, and the error uses the description text.
    view = Utils.findRequiredView(source, R.id.civ_item_cp_avatar, "field 'civItemCpAvatar' and method 'onClick'");
    target.civItemCpAvatar = Utils.castView(view, R.id.civ_item_cp_avatar, "field 'civItemCpAvatar'", CircleImageView.class);
    civItemCpAvatarView = view;
    // The debouncing listener ignores clicks that follow too closely on one already handled, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvItemCpDate = Utils.findRequiredViewAsType(source, R.id.tv_item_cp_date, "field 'tvItemCpDate'", TextView.class);
    target.tvItemCpName = Utils.findRequiredViewAsType(source, R.id.tv_item_cp_name, "field 'tvItemCpName'", TextView.class);
    target.tvItemCpComment = Utils.findRequiredViewAsType(source, R.id.tv_item_cp_comment, "field 'tvItemCpComment'", TextView.class);
    target.llItemCpGrade = Utils.findRequiredViewAsType(source, R.id.ll_item_cp_grade, "field 'llItemCpGrade'", LinearLayout.class);
    target.tvItemCpGrade = Utils.findRequiredViewAsType(source, R.id.tv_item_cp_grade, "field 'tvItemCpGrade'", TextView.class);
    target.llItemCpStar = Utils.findRequiredViewAsType(source, R.id.ll_item_cp_star, "field 'llItemCpStar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPianoRoomHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any second call fails at the check above.
    this.target = null;

    target.civItemCpAvatar = null;
    target.tvItemCpDate = null;
    target.tvItemCpName = null;
    target.tvItemCpComment = null;
    target.llItemCpGrade = null;
    target.tvItemCpGrade = null;
    target.llItemCpStar = null;

    // Removing the listener releases the anonymous listener, which holds a reference to the
    // holder.
    civItemCpAvatarView.setOnClickListener(null);
    civItemCpAvatarView = null;
  }
}
