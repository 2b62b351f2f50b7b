/*
 * Shows the booking duration and price of a piano room chosen at a seller, lets the user pay with
 * piano-coin balance, WeChat or Alipay, and after confirmation posts an order and passes the
 * returned order info to PayOperation. initData reads the seller from the intent and fills the
 * page through setPayDetail, which also picks a default payment type. onClick changes
 * mCurrentPayType and refreshes the selection icons. The recharge button opens a confirmation
 * dialog whose OK runs payBookingPianoRoom. mCurrentPayType is the state shared between the
 * selection and the request.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.RoomModel;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.enums.WzhDifferentPayType;
import com.galdedex.pianoscene.enums.WzhPayType;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.other.PayOperation;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhItemEnterView;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线支付界面
 */

public class PayPianoRoomActivity extends WzhBaseActivity {

    /**
     * Bound by PayPianoRoomActivity_ViewBinding; tapping this view opens the payment confirmation
     * dialog.
     */
    @BindView(R.id.tv_pr_recharge)
    TextView tvPrRecharge;
    @BindView(R.id.wie_pr_time)
    WzhItemEnterView wiePrTime;
    @BindView(R.id.wie_pr_money)
    WzhItemEnterView wiePrMoney;
    @BindView(R.id.iv_pr_coin)
    ImageView ivPrCoin;
    @BindView(R.id.tv_pr_coin)
    TextView tvPrCoin;
    /**
     * The coin row is hidden when the user's piano-coin balance is zero, so coin payment cannot be
     * chosen then.
     */
    @BindView(R.id.rl_pr_coin)
    RelativeLayout rlPrCoin;
    @BindView(R.id.iv_pr_wechat)
    ImageView ivPrWechat;
    @BindView(R.id.rl_pr_wechat)
    RelativeLayout rlPrWechat;
    @BindView(R.id.iv_pr_alipay)
    ImageView ivPrAlipay;
    @BindView(R.id.rl_pr_alipay)
    RelativeLayout rlPrAlipay;

    private RoomModel mRoomModel; //当前房间
    private SellerModel mSellerModel; //当前选择的琴行
    private UserModel mUserModel; //当前有效用户
    /**
     * The same string is shown on screen and in the dialog, and is parsed to a float only when
     * handing off to PayOperation.
     */
    private String mPayBookingHourMoney; //当前需要支付的金额，以String保留

    //当前选择的支付方式
    private WzhPayType mCurrentPayType;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("支付");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_pay_piano_room;
    }

    @Override
    protected void initData() {
        // The only call to setPayDetail; if the extra or its room is null, mUserModel stays null
        // and showPayDialog returns without doing anything.
        mSellerModel = (SellerModel) getIntent().getSerializableExtra("sellerModel");
        if (mSellerModel != null){
            mRoomModel = mSellerModel.getRoomModel();
            if (mRoomModel != null){
                setPayDetail();
            }
        }
    }

    /**设置支付详情*/
    private void setPayDetail() {
        float bookingHour = mRoomModel.getBookingHour();
        wiePrTime.setTvContent(bookingHour + "小时");
        // The amount comes from the room model combined with the seller's price, not from the
        // booking hours alone.
        mPayBookingHourMoney = mRoomModel.getPayBookingHourMoney(mSellerModel.getPrice());
        wiePrMoney.setTvContent("￥" + mPayBookingHourMoney);

        // mUserModel is set only here, so showPayDialog works only after the details were filled.
        mUserModel = MainApp.sUserModel;
        int pianoCoin = mUserModel.getPianoCoin();
        // Defaults to coin when the balance is non-zero; with a balance of 0 it becomes
        // WECHAT_TYPE, and the next line hides the coin row.
        mCurrentPayType = pianoCoin == 0 ? WzhPayType.WECHAT_TYPE : WzhPayType.COIN_TYPE;
        rlPrCoin.setVisibility(pianoCoin == 0 ? View.GONE : View.VISIBLE);
        tvPrCoin.setText(mUserModel.getPianoCoinStr());
        // Syncs the icons with the default type just chosen.
        selectPayWay();
    }

    /**当前选择的支付方式*/
    private void selectPayWay() {
        // Each icon compares against the same field, so at most one is selected at a time.
        ivPrCoin.setSelected(mCurrentPayType == WzhPayType.COIN_TYPE);
        ivPrWechat.setSelected(mCurrentPayType == WzhPayType.WECHAT_TYPE);
        ivPrAlipay.setSelected(mCurrentPayType == WzhPayType.ALIPAY_TYPE);
    }

    @OnClick({R.id.tv_pr_recharge, R.id.rl_pr_coin, R.id.rl_pr_wechat, R.id.rl_pr_alipay})
    @Override
    public void onClick(View view) {
        // The cases match the ids listed in @OnClick; the three row cases only change state and
        // redraw icons, nothing is sent.
        switch (view.getId()){
            case R.id.tv_pr_recharge:
                showPayDialog();
                break;
            case R.id.rl_pr_coin:
                mCurrentPayType = WzhPayType.COIN_TYPE;
                selectPayWay();
                break;
            case R.id.rl_pr_wechat:
                mCurrentPayType = WzhPayType.WECHAT_TYPE;
                selectPayWay();
                break;
            case R.id.rl_pr_alipay:
                mCurrentPayType = WzhPayType.ALIPAY_TYPE;
                selectPayWay();
                break;
        }
    }

    /**弹出支付dialog*/
    private void showPayDialog() {
        // Both are null when initData found no seller or room.
        if (mSellerModel == null || mUserModel == null) return;
        // Title is the pay type's display name plus "支付", message asks to confirm the amount; only
        // onOk continues to the order request, cancel does nothing.
        WzhUIUtil.showNormalDialog(this, mUserModel.getPayTypeName(mCurrentPayType) + "支付", "确定支付" + mPayBookingHourMoney + "元?",
                null, null, new OnDialogNegativeAndPositiveListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        payBookingPianoRoom();
                    }
                });
    }

    /**预约琴房*/
    private void payBookingPianoRoom() {
        // The order endpoint depends on the selected payment type: Alipay, WeChat (tenpay) or
        // balance.
        String httpUrl = "";
        if (mCurrentPayType == WzhPayType.ALIPAY_TYPE){
            httpUrl = HttpUrl.ADD_ORDER_ALIPAY;
        }else if (mCurrentPayType == WzhPayType.WECHAT_TYPE){
            httpUrl = HttpUrl.ADD_ORDER_TENPAY;
        }else if (mCurrentPayType == WzhPayType.COIN_TYPE){
            httpUrl = HttpUrl.ADD_ORDER_BALANCE;
        }
        //预约时间
        String timeStart = WzhToolUtil.subYearMonthDay(WzhToolUtil.getCurrentDate()) + " " + mRoomModel.getSelectStartTime() +":00";
        // Start and end share today's date from WzhToolUtil plus the selected hour and minute with
        // ":00" seconds appended, e.g. an end time of "18:30" gives "<date> 18:30:00".
        String timeEnd = WzhToolUtil.subYearMonthDay(WzhToolUtil.getCurrentDate()) + " " + mRoomModel.getSelectEndTime() +":00";
        Map<String, String> map = new HashMap<>();
        // User id and token are put into the map first, then the seller, room and time window.
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("sellerId", mSellerModel.getId());
        map.put("roomId", mRoomModel.getId());
        map.put("timeStart", timeStart);
        map.put("timeEnd", timeEnd);
        //显示等待dialog
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost(httpUrl, map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String orderInfo) {
                //开始支付
                float payMoney = Float.parseFloat(mPayBookingHourMoney);
                // The order info string from the server is passed on with the pay type,
                // BOOKING_TYPE, the parsed amount and the seller.
                PayOperation.pay(PayPianoRoomActivity.this,mCurrentPayType,WzhDifferentPayType.BOOKING_TYPE,orderInfo,payMoney, mSellerModel);
            }

            @Override
            public void onError() {
            }
        });
    }

}
