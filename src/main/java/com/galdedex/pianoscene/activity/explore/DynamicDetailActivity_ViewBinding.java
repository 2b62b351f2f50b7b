/*
 * Connects DynamicDetailActivity's annotated fields to views found under a root view and routes
 * btn_dd_send clicks to the activity's onClick. The constructor does every lookup, each view
 * required to exist and to have the declared type. unbind clears those fields and the click
 * listener, and it can run only once.
 */
package com.galdedex.pianoscene.activity.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  private View btnDdSendView;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // With no root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    target.lvBase = Utils.findRequiredViewAsType(source, R.id.lv_base, "field 'lvBase'", ListView.class);
    target.srlBase = Utils.findRequiredViewAsType(source, R.id.srl_base, "field 'srlBase'", WzhSwipeRefreshLayout.class);
    target.etDdContent = Utils.findRequiredViewAsType(source, R.id.et_dd_content, "field 'etDdContent'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_dd_send, "field 'btnDdSend' and method 'onClick'");
    target.btnDdSend = Utils.castView(view, R.id.btn_dd_send, "field 'btnDdSend'", Button.class);
    // The button is kept so unbind can detach its listener later.
    btnDdSendView = view;
    // A debouncing listener wraps the click so that rapid repeat taps are dropped before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDdSendContent = Utils.findRequiredViewAsType(source, R.id.ll_dd_send_content, "field 'llDdSendContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBase = null;
    target.srlBase = null;
    target.etDdContent = null;
    target.btnDdSend = null;
    target.llDdSendContent = null;

    btnDdSendView.setOnClickListener(null);
    btnDdSendView = null;
  }
}
