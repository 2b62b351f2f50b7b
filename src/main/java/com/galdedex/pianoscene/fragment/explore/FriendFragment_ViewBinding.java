/*
 * Connects FriendFragment's annotated fields to views in an inflated layout, and routes clicks on
 * the placeholder button to FriendFragment.onClick. The constructor looks up each required id in
 * source and assigns the typed view to the target, keeping the button so unbind can detach its
 * listener. unbind clears every field and that listener, and it may run only once, since a second
 * call throws IllegalStateException.
 */
package com.galdedex.pianoscene.fragment.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  private View btnEfPianoView;

  @UiThread
  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or its
    // view has another type.
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.lvBase = Utils.findRequiredViewAsType(source, R.id.lv_base, "field 'lvBase'", ListView.class);
    target.srlBase = Utils.findRequiredViewAsType(source, R.id.srl_base, "field 'srlBase'", WzhSwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ef_piano, "field 'btnEfPiano' and method 'onClick'");
    target.btnEfPiano = Utils.castView(view, R.id.btn_ef_piano, "field 'btnEfPiano'", Button.class);
    btnEfPianoView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding them to
    // FriendFragment.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEfPiano = Utils.findRequiredViewAsType(source, R.id.ll_ef_piano, "field 'llEfPiano'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_list = null;
    target.lvBase = null;
    target.srlBase = null;
    target.btnEfPiano = null;
    target.llEfPiano = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    btnEfPianoView.setOnClickListener(null);
    btnEfPianoView = null;
  }
}
