/*
 * Lets a signed-in user top up coins by typing an amount or picking a preset, choosing one of two
 * payment options and pressing recharge. rechargeMoney checks the amount, posts it with the user
 * id and token to the endpoint for the chosen option, and hands the returned order info to
 * PayOperation. mCurrentPayType is the shared state: clicks on the payment rows change it,
 * selectPayWay mirrors it into the two icons, and the request path reads it.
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
import com.galdedex.pianoscene.other.PayOperation;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值琴币界面
 */
public class RechargeActivity extends WzhBaseActivity {
    @BindView(R.id.et_r_money)
    EditText etRMoney;
    @BindView(R.id.tv_r_10)
    TextView tvR10;
    @BindView(R.id.tv_r_50)
    TextView tvR50;
    @BindView(R.id.tv_r_100)
    TextView tvR100;
    @BindView(R.id.tv_r_200)
    TextView tvR200;
    @BindView(R.id.iv_r_wechat)
    ImageView ivRWechat;
    @BindView(R.id.rl_r_wechat)
    RelativeLayout rlRWechat;
    @BindView(R.id.iv_r_alipay)
    ImageView ivRAlipay;
    @BindView(R.id.rl_r_alipay)
    RelativeLayout rlRAlipay;
    @BindView(R.id.tv_r_recharge)
    TextView tvRRecharge;
    private UserModel mUserModel;
    /**
     * Starts as the wechat option so one payment way is already chosen before any row is clicked.
     */
    private WzhPayType mCurrentPayType = WzhPayType.WECHAT_TYPE;//设置默认支付类型

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("充值琴币");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData() {
        mUserModel = WzhCommonUtil.getUserModel(getIntent());
        // Without a user model in the intent, neither the two-decimal input limit nor the initial
        // icon selection is applied.
        if (mUserModel != null) {
            //只保存两位小数
            WzhToolUtil.edit2Point(etRMoney);
            //默认选择微信支付
            selectPayWay();
        }
    }

    @Override
    @OnClick({R.id.tv_r_recharge, R.id.tv_r_10, R.id.tv_r_50, R.id.tv_r_100, R.id.tv_r_200, R.id.rl_r_wechat, R.id.rl_r_alipay})
    public void onClick(View view) {
        // The base activity sees the click first, then the switch handles only this screen's ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_r_recharge://充值
                rechargeMoney();
                break;
            case R.id.tv_r_10:
                // Presets only fill the text field; the resulting text change then runs
                // onTextChanged, which enables the recharge button.
                setRechargeMoney(10);
                break;
            case R.id.tv_r_50:
                setRechargeMoney(50);
                break;
            case R.id.tv_r_100:
                setRechargeMoney(100);
                break;
            case R.id.tv_r_200:
                setRechargeMoney(200);
                break;
            case R.id.rl_r_wechat:
                mCurrentPayType = WzhPayType.WECHAT_TYPE;
                selectPayWay();
                break;
            case R.id.rl_r_alipay:
                mCurrentPayType = WzhPayType.ALIPAY_TYPE;
                selectPayWay();
                break;
        }
    }

    @Override
    @OnTextChanged(R.id.et_r_money)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is enabled only when the trimmed text is non-empty, e.g. three spaces leave
        // it disabled while "5" enables it.
        tvRRecharge.setEnabled(!TextUtils.isEmpty(WzhUIUtil.etTextWithTrim(etRMoney)));
    }

    /**
     * 数据检查筛选
     */
    private void rechargeMoney() {
        final String money = etRMoney.getText().toString();
        // Amounts that parse to zero or less stop here with a toast, e.g. "0.00" gives 0.0 and no
        // request is sent.
        if (Float.parseFloat(money)<=0){
            WzhUIUtil.showSafeToast("输入的金额不能为0");
            return;
        }
        String httpUrl = null;
        if (mCurrentPayType == WzhPayType.WECHAT_TYPE) {//微信支付
            httpUrl = HttpUrl.CHARGE_TENPAY;
        } else if (mCurrentPayType == WzhPayType.ALIPAY_TYPE) {//支付宝支付
            httpUrl = HttpUrl.CHARGE_ALIPAY;
        }
        // Covers a pay type that matches neither branch, leaving no URL to post to.
        if (TextUtils.isEmpty(httpUrl)) return;
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        // The typed string is sent as entered, so "12.5" goes out as total=12.5, and the same text
        // is parsed again for PayOperation.
        map.put("total", money);
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost(httpUrl, map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String orderInfo) {
                // mCurrentPayType is read when the response arrives, not when the request was
                // sent.
                PayOperation.pay(RechargeActivity.this, mCurrentPayType, WzhDifferentPayType.RECHARGE_TYPE, orderInfo, Float.valueOf(money));
            }

            @Override
            public void onError() {

            }
        });
    }

    //设置充值金额
    private void setRechargeMoney(int money) {
        etRMoney.setText(String.valueOf(money));
    }

    /**
     * 设置要支付的方式
     */
    private void selectPayWay() {
        // Both icons compare against the one field, so exactly one is selected at a time.
        ivRWechat.setSelected(mCurrentPayType == WzhPayType.WECHAT_TYPE);
        ivRAlipay.setSelected(mCurrentPayType == WzhPayType.ALIPAY_TYPE);
    }
}
