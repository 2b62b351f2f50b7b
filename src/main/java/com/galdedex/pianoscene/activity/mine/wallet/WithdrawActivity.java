/*
 * Lets the user withdraw wallet money to Alipay or a bank card. initData takes the user model from
 * the intent, and setWithdrawData shows the coins and withdrawable money, disables any method not
 * set up and preselects one. Taps on the method rows change the selection through
 * selectWithdrawWay, and onTextChanged enables the withdraw button. Tapping it checks the amount
 * against the balance, asks for confirmation and posts the request. On success the amount and a
 * withdraw type are left in static fields of WzhCommonUtil, and WXPayEntryActivity is started
 * before this screen finishes.
 */
package com.galdedex.pianoscene.activity.mine.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.enums.WzhDifferentPayType;
import com.galdedex.pianoscene.enums.WzhPayType;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhItemEnterView;
import com.galdedex.pianoscene.view.WzhWaitDialog;
import com.galdedex.pianoscene.wxapi.WXPayEntryActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 提现页面
 */
public class WithdrawActivity extends WzhBaseActivity {
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.et_wd_money)
    EditText etWdMoney;
    @BindView(R.id.tv_wd_money)
    TextView tvWdMoney;
    @BindView(R.id.tv_wd_no_setting_alipay)
    TextView tvWdNoSettingAlipay;
    @BindView(R.id.iv_wd_alipay)
    ImageView ivWdAlipay;
    @BindView(R.id.rl_wd_alipay)
    RelativeLayout rlWdAlipay;
    @BindView(R.id.tv_wd_no_setting_bank)
    TextView tvWdNoSettingBank;
    @BindView(R.id.iv_wd_bank)
    ImageView ivWdBank;
    @BindView(R.id.rl_wd_bank)
    RelativeLayout rlWdBank;
    @BindView(R.id.tv_wd_alipay)
    TextView tvWdAlipay;
    @BindView(R.id.tv_wd_bank)
    TextView tvWdBank;
    @BindView(R.id.wie_wd_coin)
    WzhItemEnterView wieWdCoin;
    private UserModel mUserModel;
    /**
     * Stays null when the user has neither Alipay nor a bank card, which leaves both icons
     * unselected.
     */
    private WzhPayType mCurrentPayType; // 当前提现方式

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("提现");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initData() {
        mUserModel = WzhCommonUtil.getUserModel(getIntent());
        setWithdrawData();
    }

    private void setWithdrawData() {
        wieWdCoin.setTvContent(String.valueOf(mUserModel.getPianoCoin()));
        tvWdMoney.setText("(可提现￥" + mUserModel.getMoney() + ")");
        boolean hasAlipay = mUserModel.hasAlipay();
        boolean hasBankCard = mUserModel.hasBankCard();
        // 设置文本框无法修改
        tvWdAlipay.setEnabled(hasAlipay);
        tvWdBank.setEnabled(hasBankCard);
        tvWdNoSettingAlipay.setVisibility(hasAlipay ? View.GONE : View.VISIBLE);
        tvWdNoSettingBank.setVisibility(hasBankCard ? View.GONE : View.VISIBLE);
        // A disabled row receives no clicks, so the user cannot switch to a method that has not
        // been set up.
        rlWdAlipay.setEnabled(hasAlipay);
        rlWdBank.setEnabled(hasBankCard);
        WzhToolUtil.edit2Point(etWdMoney);

        // Alipay wins when both methods exist; otherwise the only available one is chosen. For
        // example, no Alipay plus a bank card gives BANK_TYPE.
        if (hasAlipay && hasBankCard) {
            mCurrentPayType = WzhPayType.ALIPAY_TYPE;
        } else {
            // 默认选中支持的几种方式
            if (hasAlipay)
                mCurrentPayType = WzhPayType.ALIPAY_TYPE;
            if (hasBankCard)
                mCurrentPayType = WzhPayType.BANK_TYPE;
        }
        selectWithdrawWay();
    }

    @Override
    @OnClick({R.id.tv_withdraw, R.id.rl_wd_alipay, R.id.rl_wd_bank})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_withdraw:
                showWithdrawDialog();
                break;
            case R.id.rl_wd_alipay:
                mCurrentPayType = WzhPayType.ALIPAY_TYPE;
                selectWithdrawWay();
                break;
            case R.id.rl_wd_bank:
                mCurrentPayType = WzhPayType.BANK_TYPE;
                selectWithdrawWay();
                break;
        }
    }

    private void showWithdrawDialog() {
        final String moneyStr = WzhUIUtil.etTextWithTrim(etWdMoney);
        // Parses the trimmed input. The button is enabled only once this field is non-empty, as
        // decided in onTextChanged.
        final float money = Float.parseFloat(moneyStr);
        // 如果现在的余额小于用户需要提现的余额则不能提现
        float balance = mUserModel.getBalance();
        // For example, a balance of 50 with an input of 80 shows 余额不足 and no dialog, while an
        // input of 30 opens the confirmation.
        if (balance < money) {
            WzhUIUtil.showSafeToast("余额不足");
        } else {
            // Builds the message 是否提现金额<amount>元到<method name>?, with the amount formatted by
            // get2FloatPoint and the name looked up for the current selection.
            StringBuffer sb = new StringBuffer();
            sb.append("是否提现金额");
            sb.append(WzhToolUtil.get2FloatPoint(money));
            sb.append("元到");
            sb.append(mUserModel.getPayTypeName(mCurrentPayType));
            sb.append("?");
            WzhUIUtil.showNormalDialog(WithdrawActivity.this, "提现", sb.toString(), null, "提现", new OnDialogNegativeAndPositiveListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOk() {
                    goToWithdraw(money);
                }
            });
        }
    }

    private void goToWithdraw(final float money) {
        // Zero and negative amounts pass the balance check, so they are caught here, after the
        // user has confirmed.
        if (money <= 0)
            WzhUIUtil.showSafeToast("提现金额不能为0");
        else {
            // The method is read back from the Alipay icon's selected state rather than from
            // mCurrentPayType. fetchType is 1 for Alipay and 2 in every other case.
            boolean alipay = ivWdAlipay.isSelected();
            Map<String, String> map = new HashMap<>();
            WzhCommonUtil.putUserIdAndToken(map);
            map.put("userType", "1");
            map.put("fetchType", String.valueOf(alipay ? 1 : 2));
            map.put("total", String.valueOf(money));
            WzhWaitDialog.showDialog(this);
            WzhOkHttpManager.wzhPost(HttpUrl.ADD_FETCH, map, new WzhRequestCallback<String>() {
                @Override
                public void onResponse(String response) {
                    // Static fields carry the withdrawn amount and the withdraw type to the next
                    // screen, and this screen then finishes.
                    WzhCommonUtil.USER_PAY_MONEY = money;
                    WzhCommonUtil.sDifferentPayType = WzhDifferentPayType.WITHDRAW_TYPE;
                    WzhUIUtil.startActivity(WXPayEntryActivity.class);
                    finish();
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    private void selectWithdrawWay() {
        // Keeps the icon selection in step with mCurrentPayType, because goToWithdraw relies on
        // the Alipay icon to choose fetchType.
        ivWdAlipay.setSelected(mCurrentPayType == WzhPayType.ALIPAY_TYPE);
        ivWdBank.setSelected(mCurrentPayType == WzhPayType.BANK_TYPE);
    }

    @Override
    @OnTextChanged({R.id.et_wd_money})
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean hasAlipay = mUserModel.hasAlipay();
        boolean hasBankCard = mUserModel.hasBankCard();
        // 没有支持的支付宝和银行卡和没有输入金额则不能操作
        tvWithdraw.setEnabled((hasAlipay || hasBankCard) && !TextUtils.isEmpty(WzhUIUtil.etTextWithTrim(etWdMoney)));
    }
}
