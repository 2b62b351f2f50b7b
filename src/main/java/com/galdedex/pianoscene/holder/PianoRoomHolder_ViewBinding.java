/*
 * Attaches the room number text of a list item holder. It is found by id in the item view, stored
 * in tvItemPrNumber and given a debounced click listener that forwards the tapped view to the
 * holder's onClick. unbind clears it once and throws on a second call.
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

public class PianoRoomHolder_ViewBinding implements Unbinder {
  private PianoRoomHolder target;

  /**
   * This reference is kept so unbind can remove the listener after the holder field is nulled.
   */
  private View tvItemPrNumberView;

  @UiThread
  public PianoRoomHolder_ViewBinding(final PianoRoomHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_item_pr_number, "field 'tvItemPrNumber' and method 'onClick'");
    target.tvItemPrNumber = Utils.castView(view, R.id.tv_item_pr_number, "field 'tvItemPrNumber'", TextView.class);
    tvItemPrNumberView = view;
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
    PianoRoomHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemPrNumber = null;

    tvItemPrNumberView.setOnClickListener(null);
    tvItemPrNumberView = null;
  }
}
