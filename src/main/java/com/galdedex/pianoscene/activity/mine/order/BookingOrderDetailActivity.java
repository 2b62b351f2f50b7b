/*
 * Shows one booking order from the intent: seller details, booking time, date and amount, plus
 * bottom sections toggled by status and comment flag. From here the user can cancel (only while
 * status is "1", after a confirm dialog), chat with the seller over RongIM, open the store
 * location on a map, go to the evaluation screen, or scan a QR code. A successful cancel flags the
 * order as deleted, posts it on EventBus and closes the screen. The screen also subscribes to
 * OrderModel events to redraw after an evaluation.
 */
package com.galdedex.pianoscene.activity.mine.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.lib.qrcode.activity.QrCodeScanActivity;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.enjoy.PianoLocationActivity;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.LocationModel;
import com.galdedex.pianoscene.domain.OrderModel;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.other.QrScan;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhItemEnterView;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description：预约订单详情界面
 */

public class BookingOrderDetailActivity extends WzhBaseActivity {

    @BindView(R.id.civ_bd_avatar)
    CircleImageView civBdAvatar;//商家头像
    @BindView(R.id.tv_bd_name)
    TextView tvBdName;//商家名称
    @BindView(R.id.wie_bd_phone)
    WzhItemEnterView wieBdPhone;//商家电话
    @BindView(R.id.tv_bd_address)
    TextView tvBdAddress;//地址
    @BindView(R.id.tv_bd_chat)
    TextView tvBdChat;//聊天
    @BindView(R.id.wie_bd_booking)
    WzhItemEnterView wieBdBooking;//预约时间
    @BindView(R.id.wie_bd_date)
    WzhItemEnterView wieBdDate;//预约日期
    @BindView(R.id.wie_bd_money)
    WzhItemEnterView wieBdMoney;//预约金额
    @BindView(R.id.tv_bd_finish)
    TextView tvBdFinish;//确认完成
    @BindView(R.id.ll_bd_bottom)
    LinearLayout llBdBottom;
    @BindView(R.id.tv_bd_comment)
    TextView tvBdComment;//评价
    @BindView(R.id.ll_bd_avatar)
    LinearLayout llBdAvatar;
    @BindView(R.id.ll_bd_booking)
    LinearLayout llBdBooking;
    @BindView(R.id.tv_bd_already_finish)
    TextView tvBdAlreadyFinish;
    @BindView(R.id.ll_bd_finish)
    LinearLayout llBdFinish;
    @BindView(R.id.ll_bd_address)
    LinearLayout llBdAddress;
    /**
     * Assigned in initTitleBar rather than initData, because the cancel button's visibility
     * depends on the order status. It is replaced whenever an OrderModel event arrives.
     */
    private OrderModel mOrderModel;

    @Override
    protected void initTitleBar() {
        // When the extra is missing, the title bar is left unset, but setOrderDetail in initData
        // still dereferences the field.
        mOrderModel = (OrderModel) getIntent().getSerializableExtra("orderModel");
        if (mOrderModel != null) {
            tv_base_center_title.setText("预约详情");
            // The cancel action is offered only for status "1" and is hidden for every other
            // status.
            tv_base_right.setVisibility("1".equals(mOrderModel.getStatus()) ? View.VISIBLE : View.GONE);
            tv_base_right.setText("取消");
        }
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_booking_detail;
    }

    @Override
    protected void initData() {
        setOrderDetail();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshBookingOrder(OrderModel orderModel) {
        mOrderModel = orderModel;
        setOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置订单详情
     */
    private void setOrderDetail() {
        SellerModel seller = mOrderModel.getSeller();
        if (seller != null) {
            WzhUIUtil.loadImage(seller.getStoreLogo(), civBdAvatar);
            tvBdName.setText(seller.getStoreName());
            wieBdPhone.setTvContent(seller.getStorePhone());
            tvBdAddress.setText(seller.getAddress());
        }
        wieBdBooking.setTvContent(mOrderModel.getBookingTime());
        wieBdDate.setTvContent(mOrderModel.getBookingDate());
        wieBdMoney.setTvContent(mOrderModel.getPayMoney());//预支付金额
        // Worked example: status "2" with isComment "0" shows the bottom bar and the finished
        // layout and hides the booking layout. Status "-1" hides the bottom bar whatever the other
        // flags are.
        String status = mOrderModel.getStatus();
        //状态不为-1且未评价时,显示底部按钮layout
        llBdBottom.setVisibility("-1".equals(status) || "1".equals(mOrderModel.getIsComment()) ? View.GONE :View.VISIBLE);
        llBdFinish.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);//已完成,显示已完成布局
        //刚预约,显示预约布局
        llBdBooking.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_base_right, R.id.tv_bd_chat,R.id.ll_bd_address ,R.id.tv_bd_comment})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_base_right:
                // isCanCancelOrder decides eligibility. A refusal only shows a toast and never
                // opens the dialog.
                if (!mOrderModel.isCanCancelOrder()) {
                    WzhUIUtil.showSafeToast("预约时间已过,无法取消该订单");
                } else {
                    showCancelOrderDialog();
                }
                break;
            case R.id.tv_bd_chat:
                goToChat();
                break;
            case R.id.tv_bd_finish:
                Intent intent = new Intent(this,QrCodeScanActivity.class);
                // The scan result comes back through onActivityResult under the same QR_CODE
                // request code.
                startActivityForResult(intent,WzhCommonUtil.QR_CODE);
                break;
            case R.id.tv_bd_comment:
                goToEvaluate();
                break;
            case R.id.ll_bd_address:
                goToPianoAddress();
                break;
        }
    }

    /**
     * 跳转到与商家的聊天界面
     */
    private void goToChat() {
        SellerModel seller = mOrderModel.getSeller();
        if (seller != null) {
            // Chat starts only while the RongIM client reports CONNECTED. The seller id is used as
            // the chat target, and the store name as the conversation title.
            if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED != RongIMClient.getInstance().getCurrentConnectionStatus()) {
                WzhUIUtil.showSafeToast("未连接");
            } else {
                RongIM.getInstance().startPrivateChat(this, seller.getId(), seller.getStoreName());
            }
        }
    }

    /**
     * 跳转到钢琴地址
     */
    private void goToPianoAddress() {
        if (mOrderModel == null) {
            WzhUIUtil.showSafeToast("订单信息有误");
        } else {
            SellerModel seller = mOrderModel.getSeller();
            // Both the seller and its coordinates are required. The LatLng values are copied into
            // a serializable LocationModel so they can travel as an intent extra.
            if (seller != null && seller.getLatLng() != null) {
                LocationModel locationModel = new LocationModel();
                LatLng latLng = seller.getLatLng();
                locationModel.setLat(latLng.latitude);
                locationModel.setLng(latLng.longitude);
                locationModel.setTitle("琴行位置");
                locationModel.setShowNavigation(true);
                WzhUIUtil.startActivity(PianoLocationActivity.class, null, null,
                        new String[]{"locationModel"}, new Serializable[]{locationModel});
            } else {
                WzhUIUtil.showSafeToast("无法获取琴行位置");
            }
        }
    }

    /**
     * 跳转到评价界面
     */
    private void goToEvaluate() {
        // The whole order is passed under "orderModel", the key BookingEvaluateActivity reads in
        // initData.
        WzhUIUtil.startActivity(BookingEvaluateActivity.class, null, null,
                new String[]{"orderModel"}, new Serializable[]{mOrderModel});
    }

    /**
     * 确认完成
     */
    private void confirmOrder() {
        confirmOrCancelOrder(HttpUrl.ORDER_FINISH);
    }

    /**
     * 展示取消订单dialog
     */
    private void showCancelOrderDialog() {
        WzhUIUtil.showNormalDialog(this, "取消预约", "是否取消此次预约?", null, null, new OnDialogNegativeAndPositiveListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                confirmOrCancelOrder(HttpUrl.CANCEL_ORDER);
            }
        });
    }

    /**
     * 取消或者确定预约
     *
     * @param httpUrl 取消或确认完成的接口地址
     */
    private void confirmOrCancelOrder(final String httpUrl) {
        // An empty or null order id stops the request before the wait dialog is shown.
        final String orderId = mOrderModel.getId();
        if (TextUtils.isEmpty(orderId)) {
            WzhUIUtil.showSafeToast("订单信息有误");
        } else {
            Map<String, String> map = new HashMap<>();
            WzhCommonUtil.putUserIdAndToken(map);
            map.put("orderId", orderId);
            WzhWaitDialog.showDialog(this);
            WzhOkHttpManager.wzhPost(httpUrl, map, new WzhRequestCallback<String>() {
                @Override
                public void onResponse(String response) {
                    // The message is chosen by comparing the URL with CANCEL_ORDER. Any other URL,
                    // such as ORDER_FINISH, shows the completion text.
                    WzhUIUtil.showSafeToast(httpUrl.equals(HttpUrl.CANCEL_ORDER) ? "已取消" : "已确认完成");
                    // The order is flagged as deleted before it is broadcast, so list screens
                    // receiving the event can tell that it was cancelled or completed.
                    mOrderModel.setDelete(true);
                    EventBus.getDefault().post(mOrderModel);
                    finish();
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * 扫描二维码的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan that returns no result intent gives null data, which is ignored here.
        if (data != null) {
            switch (requestCode) {
                case WzhCommonUtil.QR_CODE:
                    String qrResult = data.getStringExtra("qrContent");
                    QrScan qrScan = new QrScan();
                    // The raw scanned text is handed to QrScan together with this activity as the
                    // context.
                    qrScan.handleQr(this,qrResult);
                    break;
            }
        }

    }
}
