/*
 * Wires CompleteUserAvatarFragment to its views through ButterKnife. The constructor finds the
 * avatar image and the nickname field by id, casts them to CircleImageView and EditText, and
 * attaches a debounced click listener that calls onClick and a TextWatcher that calls
 * onTextChangeListener. The found views and the watcher object are kept in fields because unbind
 * must detach exactly those listeners.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.CircleImageView;

public class CompleteUserAvatarFragment_ViewBinding implements Unbinder {
  private CompleteUserAvatarFragment target;

  private View civCaAvatarView;

  private TextWatcher etCaNameTextWatcher;

  private View etCaNameView;

  @UiThread
  public CompleteUserAvatarFragment_ViewBinding(final CompleteUserAvatarFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; castView then throws when the view is not of
    // the expected type.
    view = Utils.findRequiredView(source, R.id.civ_ca_avatar, "field 'civCaAvatar' and method 'onClick'");
    target.civCaAvatar = Utils.castView(view, R.id.civ_ca_avatar, "field 'civCaAvatar'", CircleImageView.class);
    civCaAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_ca_name, "field 'etCaName' and method 'onTextChangeListener'");
    target.etCaName = Utils.castView(view, R.id.et_ca_name, "field 'etCaName'", EditText.class);
    etCaNameView = view;
    // Only onTextChanged forwards to the fragment, so the handler runs on every text change,
    // including text set from code.
    etCaNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeListener();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etCaNameTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteUserAvatarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call throws from the null check above.
    this.target = null;

    target.civCaAvatar = null;
    target.etCaName = null;

    civCaAvatarView.setOnClickListener(null);
    civCaAvatarView = null;
    ((TextView) etCaNameView).removeTextChangedListener(etCaNameTextWatcher);
    etCaNameTextWatcher = null;
    etCaNameView = null;
  }
}
