/*
 * Fills BookingOrderActivity's TabLayout and ViewPager fields from its layout and nulls them on
 * unbind. No click listeners are attached.
 */
package com.galdedex.pianoscene.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class BookingOrderActivity_ViewBinding implements Unbinder {
  private BookingOrderActivity target;

  @UiThread
  public BookingOrderActivity_ViewBinding(BookingOrderActivity target) {
    // Searches the whole window from its decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingOrderActivity_ViewBinding(BookingOrderActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view has a
    // different type.
    target.tlBoTitle = Utils.findRequiredViewAsType(source, R.id.tl_bo_title, "field 'tlBoTitle'", TabLayout.class);
    target.vpBoContent = Utils.findRequiredViewAsType(source, R.id.vp_bo_content, "field 'vpBoContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingOrderActivity target = this.target;
    // unbind works once; a null target means it already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBoTitle = null;
    target.vpBoContent = null;
  }
}
