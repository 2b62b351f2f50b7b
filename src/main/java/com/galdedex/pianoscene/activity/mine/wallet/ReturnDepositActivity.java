/*
 * Shows a fixed deposit refund of 99.0, asks for confirmation, and on confirm posts the user id
 * and token to the refund endpoint. A successful response stores the amount and the return pay
 * type in static fields on WzhCommonUtil, opens WXPayEntryActivity and closes this screen.
 */
package com.galdedex.pianoscene.activity.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.enums.WzhDifferentPayType;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhItemEnterView;
import com.galdedex.pianoscene.view.WzhWaitDialog;
import com.galdedex.pianoscene.wxapi.WXPayEntryActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 退还押金
 */
public class ReturnDepositActivity extends WzhBaseActivity {
    @BindView(R.id.wie_wd_coin)
    WzhItemEnterView wieWdCoin;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("退款");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_return_deposit;
    }

    @Override
    protected void initData() {
        mUserModel = WzhCommonUtil.getUserModel(getIntent());
        if (mUserModel != null) {
            // The amount label is filled only when a user model came in the intent.
            setReturnDepositData();
        }
    }

    private void setReturnDepositData() {
        // String concatenation of the double prints "￥99.0".
        wieWdCoin.setTvContent("￥" + 99.0);
    }

    @Override
    @OnClick(R.id.tv_withdraw)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                showReturnDepositDialog();
                break;
        }
    }

    private void showReturnDepositDialog() {
        String msg="退款押金99.0元";
        // A null is passed in the slot before the positive label; cancelling does nothing, and
        // only onOk sends the request.
        WzhUIUtil.showNormalDialog(this, "退款", msg, null, "退款", new OnDialogNegativeAndPositiveListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                goReturnDeposit();
            }
        });
    }

    /**
     * 向服务器发送退款请求
     */
    private void goReturnDeposit() {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost(HttpUrl.REFUND_DEPOSIT, map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                // These static values are set before the next activity is started, so code there
                // that reads them sees the refund amount and type.
                WzhCommonUtil.USER_PAY_MONEY= 99.0F;
                WzhCommonUtil.sDifferentPayType=WzhDifferentPayType.RETURN_TYPE;
                WzhUIUtil.startActivity(WXPayEntryActivity.class);
                // Finishing removes this screen from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
            @Override
            public void onError() {

            }
        });
    }
}
