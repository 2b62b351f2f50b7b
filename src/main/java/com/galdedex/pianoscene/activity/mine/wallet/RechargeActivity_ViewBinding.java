/*
 * Binds the coin recharge screen's views into RechargeActivity with Butter Knife. The amount field
 * gets a TextWatcher that forwards only onTextChanged to the activity. The four preset texts, two
 * payment rows and the recharge button get debounced click listeners that all call the activity's
 * one onClick. The binding keeps each listened-to view and the watcher itself, so unbind can
 * detach them after the activity's fields are nulled; unbind works once and throws on a second
 * call.
 */
package com.galdedex.pianoscene.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private RechargeActivity target;

  private View etRMoneyView;
  /**
   * Stored because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher etRMoneyTextWatcher;

  private View tvR10View;

  private View tvR50View;

  private View tvR100View;

  private View tvR200View;

  private View rlRWechatView;

  private View rlRAlipayView;

  private View tvRRechargeView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The decor view is the search root, so all ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the layout lacks this id;
    // castView then throws if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_r_money, "field 'etRMoney' and method 'onTextChanged'");
    target.etRMoney = Utils.castView(view, R.id.et_r_money, "field 'etRMoney'", EditText.class);
    etRMoneyView = view;
    etRMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      // Only onTextChanged is routed to the activity; the before and after callbacks are empty
      // because no handler is bound to them.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etRMoneyTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_r_10, "field 'tvR10' and method 'onClick'");
    target.tvR10 = Utils.castView(view, R.id.tv_r_10, "field 'tvR10'", TextView.class);
    tvR10View = view;
    // Debounced, so a second tap delivered before the first is handled does not call onClick
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r_50, "field 'tvR50' and method 'onClick'");
    target.tvR50 = Utils.castView(view, R.id.tv_r_50, "field 'tvR50'", TextView.class);
    tvR50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r_100, "field 'tvR100' and method 'onClick'");
    target.tvR100 = Utils.castView(view, R.id.tv_r_100, "field 'tvR100'", TextView.class);
    tvR100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r_200, "field 'tvR200' and method 'onClick'");
    target.tvR200 = Utils.castView(view, R.id.tv_r_200, "field 'tvR200'", TextView.class);
    tvR200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The payment icons are display-only: they get no listener, and unbind only clears their
    // fields.
    target.ivRWechat = Utils.findRequiredViewAsType(source, R.id.iv_r_wechat, "field 'ivRWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_r_wechat, "field 'rlRWechat' and method 'onClick'");
    target.rlRWechat = Utils.castView(view, R.id.rl_r_wechat, "field 'rlRWechat'", RelativeLayout.class);
    rlRWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRAlipay = Utils.findRequiredViewAsType(source, R.id.iv_r_alipay, "field 'ivRAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_r_alipay, "field 'rlRAlipay' and method 'onClick'");
    target.rlRAlipay = Utils.castView(view, R.id.rl_r_alipay, "field 'rlRAlipay'", RelativeLayout.class);
    rlRAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r_recharge, "field 'tvRRecharge' and method 'onClick'");
    target.tvRRecharge = Utils.castView(view, R.id.tv_r_recharge, "field 'tvRRecharge'", TextView.class);
    tvRRechargeView = view;
    // The recharge button shares onClick with the presets and payment rows; the activity tells
    // them apart by view id.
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
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a second unbind throws at the guard above.
    this.target = null;

    target.etRMoney = null;
    target.tvR10 = null;
    target.tvR50 = null;
    target.tvR100 = null;
    target.tvR200 = null;
    target.ivRWechat = null;
    target.rlRWechat = null;
    target.ivRAlipay = null;
    target.rlRAlipay = null;
    target.tvRRecharge = null;

    ((TextView) etRMoneyView).removeTextChangedListener(etRMoneyTextWatcher);
    etRMoneyTextWatcher = null;
    etRMoneyView = null;
    tvR10View.setOnClickListener(null);
    tvR10View = null;
    tvR50View.setOnClickListener(null);
    tvR50View = null;
    tvR100View.setOnClickListener(null);
    tvR100View = null;
    tvR200View.setOnClickListener(null);
    tvR200View = null;
    rlRWechatView.setOnClickListener(null);
    rlRWechatView = null;
    rlRAlipayView.setOnClickListener(null);
    rlRAlipayView = null;
    tvRRechargeView.setOnClickListener(null);
    tvRRechargeView = null;
  }
}
