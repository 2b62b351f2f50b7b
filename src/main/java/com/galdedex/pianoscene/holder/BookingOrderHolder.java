/*
 * Shows one booking order row and runs its actions. updateView reads the order's status and
 * comment flag to choose between a cancel button, a status text and an action button that either
 * opens the QR scanner (status "1") or the evaluate screen (status "2", not yet commented). The
 * action button and the cancel button both go to onViewClicked. A cancel or finish is confirmed in
 * a dialog and then posted with the user id, token and order id; on success the order is removed
 * from the adapter's list and the list is redrawn. The fragment supplies the Activity for dialogs
 * and the caller for the scanner.
 */
package com.galdedex.pianoscene.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.qrcode.activity.QrCodeScanActivity;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.mine.order.BookingEvaluateActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.OrderModel;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.fragment.mine.BookingOrderFragment;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BookingOrderHolder extends WzhBaseHolder<OrderModel> {
    @BindView(R.id.iv_item_bo_avatar)
    ImageView ivItemBoAvatar;
    @BindView(R.id.tv_item_bo_name)
    TextView tvItemBoName;
    @BindView(R.id.tv_item_bo_booking)
    TextView tvItemBoBooking;
    @BindView(R.id.tv_item_bo_date)
    TextView tvItemBoDate;
    @BindView(R.id.tv_item_bo_status)
    TextView tvItemBoStatus;
    @BindView(R.id.tv_item_bo_op)
    TextView tvItemBoOp;
    @BindView(R.id.tv_item_bo_cancel)
    TextView tvItemBoCancel;
    @BindView(R.id.ll_item_bo)
    LinearLayout llItemBo;
    //该item绑定的数据
    private OrderModel mOrderModel;
    /**
     * Gives the Activity for dialogs and the wait dialog, and starts the scanner so the scan
     * result comes back to this fragment.
     */
    private BookingOrderFragment mBookingOrderFragment;
    /**
     * Its list is edited after a successful cancel or finish, so the row disappears from the list.
     */
    private BookingOrderFragment.BookingOrderAdapter mBookingOrderAdapter;

    public BookingOrderHolder(BookingOrderFragment bookingOrderFragment, BookingOrderFragment.BookingOrderAdapter bookingOrderAdapter) {
        this.mBookingOrderFragment = bookingOrderFragment;
        this.mBookingOrderAdapter = bookingOrderAdapter;
    }

    @Override
    protected void updateView() {
        // Kept in a field because click handlers, dialogs and the network callback run later and
        // read the order of the row as last bound.
        mOrderModel = getItemData();
        //填充商家头像和名称
        SellerModel sellerModel = mOrderModel.getSeller();
        if (sellerModel != null) {
            WzhUIUtil.loadImage(sellerModel.getStoreLogo(), ivItemBoAvatar);
            tvItemBoName.setText(sellerModel.getStoreName());
        } else {
            // With no seller the avatar and name are reset, so a reused row does not keep the
            // previous order's seller.
            WzhUIUtil.loadImage(null, ivItemBoAvatar);
            tvItemBoName.setText("");
        }
        //填充预约和下单时间
        tvItemBoBooking.setText("预约时间：" + mOrderModel.getBookingTime());
        tvItemBoDate.setText(mOrderModel.getCreateDate());
        //填充订单状态和操作文字
        String status = mOrderModel.getStatus();
        // Status "1" is a booked order: it shows the cancel button and the scan action, and hides
        // the status text.
        boolean isBook = "1".equals(status);
        String isComment = mOrderModel.getIsComment();
        tvItemBoCancel.setVisibility(isBook ? View.VISIBLE : View.GONE);
        tvItemBoStatus.setVisibility(isBook ? View.GONE : View.VISIBLE);
        // Examples: status "1" shows the action; status "2" with isComment "0" shows it as the
        // evaluate action; status "2" with isComment "1", or any other status, hides it.
        int visibility = (isBook || ("0".equals(isComment) && "2".equals(status))) ? View.VISIBLE : View.GONE;
        tvItemBoOp.setVisibility(visibility);
        tvItemBoStatus.setText(mOrderModel.getOrderStatusName());
        tvItemBoOp.setText(isBook ? "进场扫码" : "评价");
    }

    @Override
    protected int viewIds() {
        return R.layout.item_booking_order;
    }

    @OnClick({R.id.tv_item_bo_op, R.id.tv_item_bo_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_item_bo_op:
                orderOperation();
                break;
            case R.id.tv_item_bo_cancel:
                // Whether cancelling is still allowed is decided by the model; if not, only a
                // toast is shown and no dialog opens.
                if (!mOrderModel.isCanCancelOrder()) {//判断当前时间是否可以取消订单
                    WzhUIUtil.showSafeToast("预约时间已过,无法取消该订单");
                } else {
                    showCancelOrderDialog();
                }
                break;
        }
    }

    /**
     * 显示取消订单的弹窗
     */
    private void showCancelOrderDialog() {
        Activity activity = mBookingOrderFragment.getActivity();
        WzhUIUtil.showNormalDialog(activity, "取消预约", "是否取消此次预约?",
                null, null, new OnDialogNegativeAndPositiveListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        // On OK the cancel request is posted; the cancel choice does nothing.
                        confirmFinishOrCancel(HttpUrl.CANCEL_ORDER);
                    }
                });
    }

    /**
     * 订单操作
     */
    private void orderOperation() {
        if (mOrderModel == null) {
            WzhUIUtil.showSafeToast("订单信息有误");
        } else {
            String status = mOrderModel.getStatus();
            // Only status "1" (scan) and "2" (evaluate) trigger anything; any other status does
            // nothing.
            if ("1".equals(status)) {
                //判断当前时间是否过了预约时间,扫码时间延长五分钟
                String currentDate = WzhToolUtil.getCurrentDate();
                String timeStart = mOrderModel.getStartTimeDate();
                long currentMills = WzhToolUtil.convertStringDate2long(currentDate, "yyyy-MM-dd HH:mm:ss");
                long timeStartMills = WzhToolUtil.convertStringDate2long(timeStart, "yyyy-MM-dd HH:mm:ss");
                // The limit is 1000*60*5 = 300000 ms after the start time. Start 14:00:00, now
                // 14:04:59 gives 299000, so the scanner opens; at 14:05:01 the gap is 301000, so a
                // toast is shown. A time before the start gives a negative gap and is allowed.
                if ((currentMills - timeStartMills) > 1000 * 60 * 5) {
                    WzhUIUtil.showSafeToast("已过了扫码进场时间,请联系商家~");
                } else {
                    //跳到二维码扫描
                    Intent intent = new Intent(mBookingOrderFragment.getActivity(), QrCodeScanActivity.class);
                    // Started from the fragment, not the Activity, so the result goes to the
                    // fragment's onActivityResult with request code QR_CODE.
                    mBookingOrderFragment.startActivityForResult(intent, WzhCommonUtil.QR_CODE);
                }
            } else if ("2".equals(status)) {
                goToEvaluate();
            }
        }
    }

    /**
     * 跳到评价界面
     */
    private void goToEvaluate() {
        // The adapter position is stored in the model before it is serialized, so the evaluate
        // screen gets the row's position along with the order.
        mOrderModel.setOrderPosition(getPosition());
        String[] fieldNames = {"orderModel"};
        Serializable[] values = {mOrderModel};
        // The single field name "orderModel" is paired with the single value at the same index.
        WzhUIUtil.startActivity(BookingEvaluateActivity.class, null, null, fieldNames, values);
    }

    /**
     * 显示确认完成弹窗
     */
    private void showConfirmFinishDialog() {
        Activity activity = mBookingOrderFragment.getActivity();
        WzhUIUtil.showNormalDialog(activity, "确认完成", "是否确认完成此次预约?",
                null, null, new OnDialogNegativeAndPositiveListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        // On OK the order-finish URL is posted through the same path as a cancel;
                        // only the URL and the success toast differ.
                        confirmFinishOrCancel(HttpUrl.ORDER_FINISH);
                    }
                });
    }

    /**
     * 确认完成订单或取消订单
     */
    private void confirmFinishOrCancel(final String httpUrl) {
        String orderId = mOrderModel.getId();
        // An empty or null order id stops the request with a toast, before any wait dialog is
        // shown.
        if (TextUtils.isEmpty(orderId)) {
            WzhUIUtil.showSafeToast("订单信息有误");
        } else {
            Map<String, String> map = new HashMap<>();
            // The request map carries the user id and token plus the orderId.
            WzhCommonUtil.putUserIdAndToken(map);
            map.put("orderId", orderId);
            WzhWaitDialog.showDialog(mBookingOrderFragment.getActivity());
            WzhOkHttpManager.wzhPost(httpUrl, map, new WzhRequestCallback<String>() {
                @Override
                public void onResponse(String response) {
                    // The toast is chosen by comparing the URL, so any URL other than CANCEL_ORDER
                    // reports the finish text.
                    WzhUIUtil.showSafeToast(httpUrl.equals(HttpUrl.CANCEL_ORDER) ? "已取消" : "已确认完成");
                    //在集合中移除当前数据,Adapter刷新
                    mBookingOrderAdapter.getListData().remove(mOrderModel);
                    mBookingOrderAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError() {
                }
            });
        }
    }
}
