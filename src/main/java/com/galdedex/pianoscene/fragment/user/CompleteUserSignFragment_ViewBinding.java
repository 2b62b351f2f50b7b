/*
 * Attaches the fragment's name input and forwards every text change to the fragment's
 * onTextChanged, with no arguments. unbind removes that watcher, clears the references and throws
 * if it runs twice.
 */
package com.galdedex.pianoscene.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class CompleteUserSignFragment_ViewBinding implements Unbinder {
  private CompleteUserSignFragment target;

  private View etCsNameView;
  /**
   * The watcher is kept so unbind can pass this same instance to removeTextChangedListener; a new
   * instance would not match.
   */
  private TextWatcher etCsNameTextWatcher;

  @UiThread
  public CompleteUserSignFragment_ViewBinding(final CompleteUserSignFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_cs_name, "field 'etCsName' and method 'onTextChanged'");
    target.etCsName = Utils.castView(view, R.id.et_cs_name, "field 'etCsName'", EditText.class);
    etCsNameView = view;
    etCsNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Called on each edit with the change details dropped, so the fragment has to read the
        // field's current text itself.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etCsNameTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteUserSignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCsName = null;

    ((TextView) etCsNameView).removeTextChangedListener(etCsNameTextWatcher);
    // The watcher was removed above before this reference is cleared, because removal needs the
    // original instance.
    etCsNameTextWatcher = null;
    etCsNameView = null;
  }
}
