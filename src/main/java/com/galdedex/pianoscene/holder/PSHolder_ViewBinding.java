/*
 * Assigns PSHolder's four text fields and its status image from a row view, and nulls them in
 * unbind. There are no listeners to manage. Each lookup is required and type-checked, so the row
 * layout must hold every listed id with the matching view type, or construction fails with an
 * error naming the field.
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

public class PSHolder_ViewBinding implements Unbinder {
  private PSHolder target;

  @UiThread
  public PSHolder_ViewBinding(PSHolder target, View source) {
    this.target = target;

    target.tvItemPsDay = Utils.findRequiredViewAsType(source, R.id.tv_item_ps_day, "field 'tvItemPsDay'", TextView.class);
    target.tvItemPsTime = Utils.findRequiredViewAsType(source, R.id.tv_item_ps_time, "field 'tvItemPsTime'", TextView.class);
    target.tvItemPsMinute = Utils.findRequiredViewAsType(source, R.id.tv_item_ps_minute, "field 'tvItemPsMinute'", TextView.class);
    target.ivItemPsStatus = Utils.findRequiredViewAsType(source, R.id.iv_item_ps_status, "field 'ivItemPsStatus'", ImageView.class);
    target.tvItemPsType = Utils.findRequiredViewAsType(source, R.id.tv_item_ps_type, "field 'tvItemPsType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling this.target first means unbind works once. A second
    // call throws IllegalStateException with "Bindings already cleared."
    PSHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemPsDay = null;
    target.tvItemPsTime = null;
    target.tvItemPsMinute = null;
    target.ivItemPsStatus = null;
    target.tvItemPsType = null;
  }
}
