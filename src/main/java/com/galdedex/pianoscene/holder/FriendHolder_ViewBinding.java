/*
 * Binds a FriendHolder to its row views. The constructor fills the holder's avatar, name,
 * signature, content, delete and swipe-view fields from the source view by id. Taps on the content
 * area and on the delete button both go to the holder's single onClick, which tells them apart by
 * id. unbind may run once; it clears those fields and detaches both listeners.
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
import com.galdedex.pianoscene.view.WzhSwipeView;

public class FriendHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null state marks the bindings as cleared.
   */
  private FriendHolder target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View llItemAfContentView;

  private View tvItemAfDeleteView;

  @UiThread
  public FriendHolder_ViewBinding(final FriendHolder target, View source) {
    this.target = target;

    View view;
    target.ivItemAfAvatar = Utils.findRequiredViewAsType(source, R.id.iv_item_af_avatar, "field 'ivItemAfAvatar'", ImageView.class);
    target.tvItemAfName = Utils.findRequiredViewAsType(source, R.id.tv_item_af_name, "field 'tvItemAfName'", TextView.class);
    target.tvItemAfSign = Utils.findRequiredViewAsType(source, R.id.tv_item_af_sign, "field 'tvItemAfSign'", TextView.class);
    // Looked up as a plain View because it is both a field and a click source. If the id is
    // missing, the error uses the description, which names both.
    view = Utils.findRequiredView(source, R.id.ll_item_af_content, "field 'llItemAfContent' and method 'onClick'");
    target.llItemAfContent = Utils.castView(view, R.id.ll_item_af_content, "field 'llItemAfContent'", LinearLayout.class);
    llItemAfContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_af_delete, "field 'tvItemAfDelete' and method 'onClick'");
    target.tvItemAfDelete = Utils.castView(view, R.id.tv_item_af_delete, "field 'tvItemAfDelete'", TextView.class);
    tvItemAfDeleteView = view;
    // Each clickable view gets its own debouncing listener, yet both call the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.wsvItemAf = Utils.findRequiredViewAsType(source, R.id.wsv_item_af, "field 'wsvItemAf'", WzhSwipeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind throws at the check above.
    this.target = null;

    target.ivItemAfAvatar = null;
    target.tvItemAfName = null;
    target.tvItemAfSign = null;
    target.llItemAfContent = null;
    target.tvItemAfDelete = null;
    target.wsvItemAf = null;

    // Removes the listeners, which hold a reference to the holder.
    llItemAfContentView.setOnClickListener(null);
    llItemAfContentView = null;
    tvItemAfDeleteView.setOnClickListener(null);
    tvItemAfDeleteView = null;
  }
}
