/*
 * Shows the user's wallet: the money balance, a fixed deposit amount, and a deposit button that
 * either pays or refunds. It also opens the recharge, withdraw, Alipay, bank card and deposit
 * screens, passing each the current user model. initData takes the model from the launching
 * intent, and only when the model is present does it fill in the screen and register on the
 * default EventBus. Each resume reloads the user details from the server, then saves, broadcasts
 * and redraws them. Any UserModel event with the same id replaces the local copy, and on destroy
 * the latest model is posted before the activity unregisters.
 */
package com.galdedex.pianoscene.activity.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhItemEnterView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 小金库页面
 */
public class WalletActivity extends WzhBaseActivity {
    @BindView(R.id.tv_w_recharge)
    TextView tvWRecharge;
    @BindView(R.id.tv_w_money)
    TextView tvWMoney;
    @BindView(R.id.tv_w_withdraw)
    TextView tvWWithdraw;
    @BindView(R.id.tv_w_deposit)
    TextView tvWDeposit;
    @BindView(R.id.tv_w_pay)
    TextView tvWPay;
    @BindView(R.id.wie_w_alipay)
    WzhItemEnterView wieWAlipay;
    @BindView(R.id.wie_w_bank)
    WzhItemEnterView wieWBank;
    /**
     * The user whose wallet is shown. Server reloads and matching EventBus events replace it, and
     * it is handed to every screen opened from here.
     */
    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("小金库");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("充值");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData() {
        mUserModel = WzhCommonUtil.getUserModel(getIntent());
        // The activity registers on the EventBus only when a model exists, because
        // refreshUserModel dereferences mUserModel on every event it receives.
        if (mUserModel != null) {
            setMyWallet();
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void refreshUserModel(UserModel userModel) {
        // Events for other users are ignored by comparing ids. The model that loadMyDesc posts is
        // also delivered here, so a reload redraws the wallet a second time.
        if (this.mUserModel.getId().equals(userModel.getId())) {
            this.mUserModel = userModel;
            setMyWallet();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tvWMoney check skips the reload while views are unbound, and without a model there
        // is nothing to refresh.
        if (tvWMoney != null && mUserModel != null) {
            loadMyDesc();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The model is posted while this activity is still registered, so it reaches every current
        // subscriber, this one included, before unregistering.
        EventBus.getDefault().post(mUserModel);
        EventBus.getDefault().unregister(this);
    }

    private void loadMyDesc() {
        // The request parameters come from the app-wide MainApp.sUserModel, not from mUserModel.
        // The response replaces both the local copy and the saved app model.
        WzhOkHttpManager.wzhPost(HttpUrl.GET_USER_DESC, MainApp.sUserModel.getUserDetailMap(), new WzhRequestCallback<UserModel>() {
            @Override
            public void onResponse(UserModel userModel) {
                mUserModel = userModel;
                MainApp.saveUserModel(userModel);
                EventBus.getDefault().post(userModel);
                setMyWallet();
            }

            @Override
            public void onError() {

            }
        });
    }

    private void setMyWallet() {
        tvWMoney.setText(mUserModel.getMoney());
        tvWDeposit.setText("￥99.0");
        // A prePay of exactly "0" means no deposit, and the button then reads 支付 in white on
        // black. Any other value, null included, shows 退款 in black on white.
        boolean noDeposit = "0".equals(mUserModel.getPrePay());
        tvWPay.setText(noDeposit ? "支付" : "退款");
        tvWPay.setTextColor(getResources().getColor(noDeposit ? R.color.white : R.color.black));
        tvWPay.setBackgroundResource(noDeposit ? R.drawable.btn_black_5_selector : R.drawable.btn_white_5_selector);
    }

    @Override
    @OnClick({R.id.tv_w_recharge, R.id.tv_w_withdraw, R.id.wie_w_alipay, R.id.wie_w_bank, R.id.tv_w_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            // tv_base_right is the title-bar 充值 button set up in initTitleBar, and it leads to the
            // same recharge screen as tv_w_recharge.
            case R.id.tv_base_right:
                goToRecharge();
                break;
            case R.id.tv_w_recharge:
                goToRecharge();
                break;
            case R.id.tv_w_withdraw:
                goToWithdraw();
                break;
            case R.id.wie_w_alipay:
                goToAlipay();
                break;
            case R.id.wie_w_bank:
                goToBankCard();
                break;
            case R.id.tv_w_pay:
                goToPayOrReturn();
                break;
        }
    }

    private void goToPayOrReturn() {
        // This is the same prePay test as in setMyWallet, so the screen opened matches the button
        // label: "0" opens PayDepositActivity and anything else opens ReturnDepositActivity.
        boolean noDeposit = "0".equals(mUserModel.getPrePay());
        goToActivity(noDeposit ? PayDepositActivity.class : ReturnDepositActivity.class);
    }

    private void goToWithdraw() {
        goToActivity(WithdrawActivity.class);
    }

    private void goToRecharge() {
        goToActivity(RechargeActivity.class);
    }

    // 银行卡
    private void goToBankCard() {
        goToActivity(MyBankCardActivity.class);
    }

    // 支付宝
    private void goToAlipay() {
        goToActivity(MyAlipayActivity.class);
    }

    private void goToActivity(Class clazz) {
        WzhCommonUtil.goToActivityWithUserModel(clazz, mUserModel);
    }
}
