/*
 * Attaches the fragment's two choice images. Each is found by id, stored in the fragment and given
 * a debounced listener that passes the tapped view to the shared onClick. unbind nulls the
 * fragment fields, detaches both listeners and throws if the bindings were already cleared.
 */
package com.galdedex.pianoscene.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class CompleteUserSexFragment_ViewBinding implements Unbinder {
  private CompleteUserSexFragment target;

  private View ivCsMaleView;
  private View ivCsFemaleView;

  @UiThread
  public CompleteUserSexFragment_ViewBinding(final CompleteUserSexFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an ImageView, fails binding with an exception naming the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_cs_male, "field 'ivCsMale' and method 'onClick'");
    target.ivCsMale = Utils.castView(view, R.id.iv_cs_male, "field 'ivCsMale'", ImageView.class);
    ivCsMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both images reach the same onClick, which must tell the two apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cs_female, "field 'ivCsFemale' and method 'onClick'");
    target.ivCsFemale = Utils.castView(view, R.id.iv_cs_female, "field 'ivCsFemale'", ImageView.class);
    ivCsFemaleView = view;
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
    CompleteUserSexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCsMale = null;
    target.ivCsFemale = null;

    // The listeners are removed through this object's references, which nulling the fragment
    // fields above does not touch.
    ivCsMaleView.setOnClickListener(null);
    ivCsMaleView = null;
    ivCsFemaleView.setOnClickListener(null);
    ivCsFemaleView = null;
  }
}
