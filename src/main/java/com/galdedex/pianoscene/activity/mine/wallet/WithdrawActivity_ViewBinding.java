/*
 * Connects WithdrawActivity's annotated fields and handlers to its layout. Each view is looked up
 * by id in a source view, cast, and stored in the activity. The withdraw button, the Alipay row
 * and the bank row get click listeners that call target.onClick, and the amount field gets a text
 * watcher that calls target.onTextChanged. References to the listening views and the watcher are
 * kept so unbind can detach them later. unbind clears the activity's fields and listeners and may
 * run only once.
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
import com.galdedex.pianoscene.view.WzhItemEnterView;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a second unbind finds null and throws.
     */
    private WithdrawActivity target;
    private View tvWithdrawView;
    private View etWdMoneyView;
    private TextWatcher etWdMoneyTextWatcher;
    private View rlWdAlipayView;
    private View rlWdBankView;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Binds against the window's decor view, so every id is searched for in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is missing, so a layout
        // that lacks any bound view fails here at binding time rather than later.
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        tvWithdrawView = view;
        // DebouncingOnClickListener ignores clicks that follow one another too quickly, then
        // forwards the rest to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvWdMoney = Utils.findRequiredViewAsType(source, R.id.tv_wd_money, "field 'tvWdMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_wd_money, "field 'etWdMoney' and method 'onTextChanged'");
        target.etWdMoney = Utils.castView(view, R.id.et_wd_money, "field 'etWdMoney'", EditText.class);
        etWdMoneyView = view;
        // Only onTextChanged is forwarded, and the other two callbacks do nothing. The watcher is
        // kept in a field because removeTextChangedListener needs the same instance.
        etWdMoneyTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(etWdMoneyTextWatcher);
        target.tvWdNoSettingAlipay = Utils.findRequiredViewAsType(source, R.id.tv_wd_no_setting_alipay, "field 'tvWdNoSettingAlipay'", TextView.class);
        target.ivWdAlipay = Utils.findRequiredViewAsType(source, R.id.iv_wd_alipay, "field 'ivWdAlipay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_wd_alipay, "field 'rlWdAlipay' and method 'onClick'");
        target.rlWdAlipay = Utils.castView(view, R.id.rl_wd_alipay, "field 'rlWdAlipay'", RelativeLayout.class);
        rlWdAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvWdNoSettingBank = Utils.findRequiredViewAsType(source, R.id.tv_wd_no_setting_bank, "field 'tvWdNoSettingBank'", TextView.class);
        target.ivWdBank = Utils.findRequiredViewAsType(source, R.id.iv_wd_bank, "field 'ivWdBank'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_wd_bank, "field 'rlWdBank' and method 'onClick'");
        target.rlWdBank = Utils.castView(view, R.id.rl_wd_bank, "field 'rlWdBank'", RelativeLayout.class);
        rlWdBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvWdAlipay = Utils.findRequiredViewAsType(source, R.id.tv_wd_alipay, "field 'tvWdAlipay'", TextView.class);
        target.tvWdBank = Utils.findRequiredViewAsType(source, R.id.tv_wd_bank, "field 'tvWdBank'", TextView.class);
        target.wieWdCoin = Utils.findRequiredViewAsType(source, R.id.wie_wd_coin, "field 'wieWdCoin'", WzhItemEnterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity target = this.target;
        // Calling unbind twice fails here instead of touching the released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call fails at the check above.
        this.target = null;

        target.tvWithdraw = null;
        target.tvWdMoney = null;
        target.etWdMoney = null;
        target.tvWdNoSettingAlipay = null;
        target.ivWdAlipay = null;
        target.rlWdAlipay = null;
        target.tvWdNoSettingBank = null;
        target.ivWdBank = null;
        target.rlWdBank = null;
        target.tvWdAlipay = null;
        target.tvWdBank = null;
        target.wieWdCoin = null;

        // Listeners are removed through the stored views rather than the activity fields, since
        // those fields were just set to null.
        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
        ((TextView) etWdMoneyView).removeTextChangedListener(etWdMoneyTextWatcher);
        etWdMoneyTextWatcher = null;
        etWdMoneyView = null;
        rlWdAlipayView.setOnClickListener(null);
        rlWdAlipayView = null;
        rlWdBankView.setOnClickListener(null);
        rlWdBankView = null;
    }
}
