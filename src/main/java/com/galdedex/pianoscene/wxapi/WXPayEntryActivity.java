/*
 * Shows the result screen after a WeChat payment and applies the amount to the cached user's
 * balance. initData reads the amount from a shared static, creates the SDK API and passes it the
 * launch intent. If the SDK does not handle that intent, the screen goes straight to the success
 * path. Otherwise onResp receives the pay response: error code zero leads to setPaySuccessData,
 * and any other code leads to wxPayError. setPaySuccessData uses the shared pay type to choose the
 * title, tip and balance change, then saves the user and posts events. onNewIntent sends later
 * intents through the same handler.
 */
package com.galdedex.pianoscene.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.mine.order.BookingOrderActivity;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.RoomModel;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.enums.WzhDifferentPayType;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * description ：微信支付回调
 */
public class WXPayEntryActivity extends WzhBaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.tv_ps_title)
    TextView tvPsTitle;
    @BindView(R.id.tv_ps_tip)
    TextView tvPsTip;
    @BindView(R.id.tv_ps_money)
    TextView tvPsMoney;
    @BindView(R.id.tv_ps_withdraw)
    TextView tvPsWithdraw;
    @BindView(R.id.btn_ps_order)
    Button btnPsOrder;
    private IWXAPI api;


    @Override
    protected void initTitleBar() {
        tv_base_center_title.setVisibility(View.GONE);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initData() {
        // The amount is captured here only for the fallback path below; onResp reads the static
        // again instead of using this local.
        float payMoney = WzhCommonUtil.USER_PAY_MONEY;

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent returns false when the SDK does not process the intent, and in that case
        // success is assumed with the captured amount.
        if (!api.handleIntent(getIntent(), this)) {
            setPaySuccessData(payMoney);
        }
    }

    /**
     * 支付成功
     */
    private void setPaySuccessData(float money) {
        WzhDifferentPayType differentPayType = WzhCommonUtil.sDifferentPayType;
        UserModel userModel = MainApp.sUserModel;
        // The balance is read once before the branches, and exactly one branch writes it back. For
        // example, with a balance of 100 and an amount of 30, a deposit or booking leaves 70,
        // while a refund or recharge gives 130.
        float balance = userModel.getBalance();
        if (differentPayType==WzhDifferentPayType.DEPOSIT_TYPE){
            tvPsTitle.setText("支付成功");
            tvPsTip.setText("已交押金");
            userModel.setPrePay("1");
            userModel.setBalance(balance - money);
        } else if (differentPayType==WzhDifferentPayType.RETURN_TYPE){
            tvPsTitle.setText("退款成功");
            tvPsTip.setText("已退押金");
            userModel.setPrePay("0");
            userModel.setReturnMoney(true);
            userModel.setBalance(balance + money);
        } else if (differentPayType==WzhDifferentPayType.RECHARGE_TYPE){
            tvPsTitle.setText("充值成功");
            tvPsTip.setText("此次充值琴币:");
            userModel.setBalance(balance + money);
        } else if (differentPayType==WzhDifferentPayType.WITHDRAW_TYPE){
            tvPsTitle.setText("提现成功");
            tvPsTip.setText("提现金额");
            userModel.setBalance(balance - money);
        } else if (differentPayType==WzhDifferentPayType.BOOKING_TYPE){
            tvPsTitle.setText("支付成功");
            tvPsTip.setText("支付金额");
            SellerModel sellerModel = WzhCommonUtil.sSellerModel;
            if (sellerModel!=null){
                RoomModel roomModel = sellerModel.getRoomModel();
                // Returning here also skips saving the user, posting events and showing the
                // amount, and the balance stays unchanged.
                if (roomModel==null) return;
                btnPsOrder.setVisibility(View.VISIBLE);
                tvPsWithdraw.setVisibility(View.VISIBLE);
                tvPsWithdraw.setText("您已成功预约"+roomModel.getSelectStartTime()+"~"+roomModel.getSelectEndTime()+"的练习时间段\n请准时过琴房打卡哦");
                // The seller model is cleared after use, so the next booking result does not show
                // this room's times.
                WzhCommonUtil.sSellerModel = null;
            }
            userModel.setBalance(balance - money);
        }

        // A pay type outside the five branches still saves and posts the user, with the balance
        // unchanged.
        MainApp.saveUserModel(userModel);
        // Listeners receive the updated user first, followed by a plain true flag.
        EventBus.getDefault().post(userModel);
        EventBus.getDefault().post(true);

        // Only a withdrawal shows the payout notice, which is set after the events have been
        // posted.
        if (differentPayType==WzhDifferentPayType.WITHDRAW_TYPE){
            tvPsWithdraw.setVisibility(View.VISIBLE);
            tvPsWithdraw.setText("系统将于24小时内打款至您的电子账户");
        }
        // The amount is shown with two decimal places.
        tvPsMoney.setText("￥"+ WzhToolUtil.get2FloatPoint(money));
    }

    /**
     * 支付失败
     */
    private void wxPayError() {
        tvPsTitle.setText("支付失败");
        tvPsTip.setText("支付金额");
        // Hides the order button even if an earlier success made it visible.
        btnPsOrder.setVisibility(View.GONE);
        tvPsWithdraw.setVisibility(View.VISIBLE);
        tvPsWithdraw.setText("微信支付失败");
    }

    @OnClick({R.id.btn_ps_order})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ps_order:
                WzhUIUtil.startActivity(BookingOrderActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls return the new one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {

        // Only pay responses are handled; any other response type is ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode != 0) {
                wxPayError();
            } else {
                setPaySuccessData(WzhCommonUtil.USER_PAY_MONEY);
            }
        }
    }

}
