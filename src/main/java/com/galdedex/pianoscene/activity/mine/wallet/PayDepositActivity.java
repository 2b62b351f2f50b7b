/*
 * Pays the 99.0 deposit with piano coins, WeChat Pay or Alipay. The three payment rows set
 * mCurrentPayType, and selectPayWay mirrors it onto the three check icons. The recharge button
 * opens a confirmation dialog. Confirming calls payDeposit, which picks the deposit endpoint for
 * the chosen method, posts the user id and token, and hands the returned order info to
 * PayOperation with the method and amount. WeChat is preselected, and the coin balance comes from
 * the intent's UserModel.
 */
package com.galdedex.pianoscene.activity.mine.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.enums.WzhDifferentPayType;
import com.galdedex.pianoscene.enums.WzhPayType;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.other.PayOperation;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhItemEnterView;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：提交押金
 */
public class PayDepositActivity extends WzhBaseActivity {

    @BindView(R.id.wie_pd_money)
    WzhItemEnterView wiePdMoney;
    @BindView(R.id.tv_pd_coin)
    TextView tvPdCoin;
    @BindView(R.id.rl_pd_coin)
    RelativeLayout rlPdCoin;
    @BindView(R.id.iv_pd_coin)
    ImageView ivPdCoin;
    @BindView(R.id.rl_pd_wechat)
    RelativeLayout rlPdWechat;
    @BindView(R.id.iv_pd_wechat)
    ImageView ivPdWechat;
    @BindView(R.id.rl_pd_alipay)
    RelativeLayout rlPdAlipay;
    @BindView(R.id.iv_pd_alipay)
    ImageView ivPdAlipay;
    @BindView(R.id.tv_pd_recharge)
    TextView tvPdRecharge;

    private UserModel mUserModel;
    /**
     * Exactly one method is current at a time; it starts as WECHAT_TYPE in initData and changes
     * only through the three row clicks.
     */
    private WzhPayType mCurrentPayType;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("提交押金");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_pay_deposit;
    }

    @Override
    protected void initData() {
        mUserModel = WzhCommonUtil.getUserModel(getIntent());
        mCurrentPayType = WzhPayType.WECHAT_TYPE;
        tvPdCoin.setText(mUserModel.getPianoCoinStr());
        // Called once here so the icons match the preselected method before any click.
        selectPayWay();
    }

    @OnClick({R.id.tv_pd_recharge, R.id.rl_pd_coin, R.id.rl_pd_wechat, R.id.rl_pd_alipay})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pd_recharge:
                showPayDialog();
                break;
            case R.id.rl_pd_coin:
                // Each row stores the method first and then redraws the icons, so the icons always
                // show the stored choice.
                mCurrentPayType = WzhPayType.COIN_TYPE;
                selectPayWay();
                break;
            case R.id.rl_pd_wechat:
                mCurrentPayType = WzhPayType.WECHAT_TYPE;
                selectPayWay();
                break;
            case R.id.rl_pd_alipay:
                mCurrentPayType = WzhPayType.ALIPAY_TYPE;
                selectPayWay();
                break;
        }
    }

    private void showPayDialog() {
        WzhUIUtil.showNormalDialog(
                this,
                mUserModel.getPayTypeName(mCurrentPayType) + "支付",
                "确定支付押金99.0元?",
                null,
                null,
                new OnDialogNegativeAndPositiveListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        payDeposit();
                    }
                }
        );
    }

    private void payDeposit() {
        // Each method has its own deposit endpoint; the branch taken follows mCurrentPayType at
        // the moment the dialog is confirmed.
        String httpUrl = "";
        if (mCurrentPayType == WzhPayType.ALIPAY_TYPE) {
            httpUrl = HttpUrl.PAY_DEPOSIT_ALIPAY;
        } else if (mCurrentPayType == WzhPayType.WECHAT_TYPE) {
            httpUrl = HttpUrl.PAY_DEPOSIT_TENPAY;
        } else if (mCurrentPayType == WzhPayType.COIN_TYPE) {
            httpUrl = HttpUrl.PAY_DEPOSIT_BALANCE;
        }
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost(httpUrl, map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String orderInfo) {
                // mCurrentPayType is read again here, when the response arrives, and passed to
                // PayOperation with DEPOSIT_TYPE and the 99.0f amount.
                PayOperation.pay(PayDepositActivity.this, mCurrentPayType, WzhDifferentPayType.DEPOSIT_TYPE, orderInfo, 99.0f);
            }

            @Override
            public void onError() {

            }
        });
    }

    private void selectPayWay() {
        // Each icon is selected only when its own method is current, so exactly one of the three
        // shows as selected.
        ivPdCoin.setSelected(mCurrentPayType == WzhPayType.COIN_TYPE);
        ivPdWechat.setSelected(mCurrentPayType == WzhPayType.WECHAT_TYPE);
        ivPdAlipay.setSelected(mCurrentPayType == WzhPayType.ALIPAY_TYPE);
    }
}
