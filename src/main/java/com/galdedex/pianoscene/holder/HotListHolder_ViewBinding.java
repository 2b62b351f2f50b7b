/*
 * Binds the cover, title, remarks, author avatar and author name views of a HotListHolder row by
 * id. unbind clears the same fields and can run only once. No views here take clicks, so there are
 * no listeners to detach.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;

public class HotListHolder_ViewBinding implements Unbinder {
  /**
   * Holder filled by the constructor; null after unbind.
   */
  private HotListHolder target;

  @UiThread
  public HotListHolder_ViewBinding(HotListHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here at construction with the quoted field
    // description. It does not wait until the holder later uses the field.
    target.ivItemHotImg = Utils.findRequiredViewAsType(source, R.id.iv_item_hot_img, "field 'ivItemHotImg'", ImageView.class);
    target.tvItemHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_hot_title, "field 'tvItemHotTitle'", TextView.class);
    target.tvItemHotContent = Utils.findRequiredViewAsType(source, R.id.tv_item_hot_content, "field 'tvItemHotContent'", TextView.class);
    target.civItemHotAvatar = Utils.findRequiredViewAsType(source, R.id.civ_item_hot_avatar, "field 'civItemHotAvatar'", CircleImageView.class);
    target.tvItemHotName = Utils.findRequiredViewAsType(source, R.id.tv_item_hot_name, "field 'tvItemHotName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemHotImg = null;
    target.tvItemHotTitle = null;
    target.tvItemHotContent = null;
    target.civItemHotAvatar = null;
    target.tvItemHotName = null;
  }
}
