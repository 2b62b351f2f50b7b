/*
 * Binds the single city row view to SelectCityHolder.wieItemCity on construction and nulls it
 * again in unbind. Because unbind clears the target on its first call, a second call throws
 * IllegalStateException.
 */
package com.galdedex.pianoscene.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhItemEnterView;

public class SelectCityHolder_ViewBinding implements Unbinder {
  private SelectCityHolder target;

  @UiThread
  public SelectCityHolder_ViewBinding(SelectCityHolder target, View source) {
    this.target = target;

    // Throws if the id is absent under source or if the view found is not a WzhItemEnterView.
    target.wieItemCity = Utils.findRequiredViewAsType(source, R.id.wie_item_city, "field 'wieItemCity'", WzhItemEnterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wieItemCity = null;
  }
}
