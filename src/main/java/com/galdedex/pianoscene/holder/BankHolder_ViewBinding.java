/*
 * Looks up BankHolder's text and image views by id under the row's root view, and nulls them again
 * on unbind.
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

public class BankHolder_ViewBinding implements Unbinder {
  private BankHolder target;

  @UiThread
  public BankHolder_ViewBinding(BankHolder target, View source) {
    this.target = target;

    // Both lookups throw if their id is absent from the row layout or is not of the expected
    // widget type.
    target.tvItemBankCard = Utils.findRequiredViewAsType(source, R.id.tv_item_bank_card, "field 'tvItemBankCard'", TextView.class);
    target.ivItemBankImg = Utils.findRequiredViewAsType(source, R.id.iv_item_bank_img, "field 'ivItemBankImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemBankCard = null;
    target.ivItemBankImg = null;
  }
}
