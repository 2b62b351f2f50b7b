/*
 * Binds CommentDynamicHolder's avatar, date, name and comment views by id, and sends avatar clicks
 * to the holder's onClick. The avatar view is kept so unbind can detach its listener as well as
 * null the fields.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;

public class CommentDynamicHolder_ViewBinding implements Unbinder {
  private CommentDynamicHolder target;

  private View civItemCpAvatarView;

  @UiThread
  public CommentDynamicHolder_ViewBinding(final CommentDynamicHolder target, View source) {
    this.target = target;

    View view;
    // The avatar is found as a plain View first because it needs both the typed field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.civ_item_cp_avatar, "field 'civItemCpAvatar' and method 'onClick'");
    target.civItemCpAvatar = Utils.castView(view, R.id.civ_item_cp_avatar, "field 'civItemCpAvatar'", CircleImageView.class);
    civItemCpAvatarView = view;
    // Debounced: a click that comes before the previous click's reset runs on the main thread is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup throws if the id is missing from the row layout or has the wrong widget type.
    target.tvItemCpDate = Utils.findRequiredViewAsType(source, R.id.tv_item_cp_date, "field 'tvItemCpDate'", TextView.class);
    target.tvItemCpName = Utils.findRequiredViewAsType(source, R.id.tv_item_cp_name, "field 'tvItemCpName'", TextView.class);
    target.tvItemCpComment = Utils.findRequiredViewAsType(source, R.id.tv_item_cp_comment, "field 'tvItemCpComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDynamicHolder target = this.target;
    // target is nulled first, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civItemCpAvatar = null;
    target.tvItemCpDate = null;
    target.tvItemCpName = null;
    target.tvItemCpComment = null;

    // Removing the listener drops the anonymous listener that held the holder through target.
    civItemCpAvatarView.setOnClickListener(null);
    civItemCpAvatarView = null;
  }
}
