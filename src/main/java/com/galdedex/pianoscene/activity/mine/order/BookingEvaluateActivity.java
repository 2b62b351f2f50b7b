/*
 * Lets the user rate a finished booking. The order passed in the intent supplies the seller's logo
 * and name. The title-bar submit action posts the trimmed text and three whole-number star ratings
 * to the comment endpoint. On success the same order object is marked as commented, broadcast
 * through EventBus so other order screens can redraw, and the screen closes.
 */
package com.galdedex.pianoscene.activity.mine.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.OrderModel;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:订单评价页面
 */

public class BookingEvaluateActivity extends WzhBaseActivity {

    @BindView(R.id.civ_be_avatar)
    CircleImageView civBeAvatar;//商家头像
    @BindView(R.id.tv_be_name)
    TextView tvBeName;//商家名称
    @BindView(R.id.ll_bd_avatar)
    LinearLayout llBdAvatar;
    @BindView(R.id.et_be_evaluate)
    EditText etBeEvaluate;//评价内容
    @BindView(R.id.rb_be_service)
    RatingBar rbBeService;//服务
    @BindView(R.id.rb_be_attitude)
    RatingBar rbBeAttitude;//态度
    @BindView(R.id.rb_be_time)
    RatingBar rbBeTime;//准时
    /**
     * The order comes from the "orderModel" intent extra. It is dereferenced without a null check
     * in setEvaluateData and uploadEvaluate, so the caller must always supply it.
     */
    private OrderModel mOrderModel;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("评价");
        tv_base_right.setText("提交");
        tv_base_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_booking_evaluate;
    }

    @Override
    protected void initData() {
        mOrderModel = (OrderModel) getIntent().getSerializableExtra("orderModel");
        setEvaluateData();
    }

    /**
     * 设置要评价的数据
     */
    private void setEvaluateData() {
        // Only seller details are shown here; booking time, date and amount are not displayed on
        // this screen.
        SellerModel seller = mOrderModel.getSeller();
        // With no seller, the avatar and name keep whatever the layout gives them, and the rating
        // can still be submitted.
        if (seller != null) {
            WzhUIUtil.loadImage(seller.getStoreLogo(), civBeAvatar);
            tvBeName.setText(seller.getStoreName());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:
                uploadEvaluate();
                break;
        }
    }

    /**
     * 上传评价
     */
    private void uploadEvaluate() {
        // Trimming makes whitespace-only input count as empty, so it shows the prompt instead of
        // sending a request.
        String evaluate = WzhUIUtil.etTextWithTrim(etBeEvaluate);
        if (TextUtils.isEmpty(evaluate)) {
            WzhUIUtil.showSafeToast("请输入评价");
        } else {
            Map<String, String> map = new HashMap<>();
            WzhCommonUtil.putUserIdAndToken(map);
            // The type value "1" is sent together with objectId set to the order id. Both
            // accompany the user id and token added just above.
            map.put("type", "1");
            map.put("objectId", mOrderModel.getId());
            map.put("content", evaluate);
            // getRating returns a float and the int cast truncates it, so 3.5 stars is sent as
            // "3". All three ratings follow the same rule.
            map.put("gradeService", String.valueOf((int) rbBeService.getRating()));
            map.put("gradeAttitude", String.valueOf((int) rbBeAttitude.getRating()));
            map.put("gradeOntime", String.valueOf((int) rbBeTime.getRating()));
            WzhWaitDialog.showDialog(this);
            WzhOkHttpManager.wzhPost(HttpUrl.ADD_COMMENT, map, new WzhRequestCallback<String>() {
                @Override
                public void onResponse(String response) {
                    // Setting isComment to "1" is what makes BookingOrderDetailActivity hide its
                    // bottom button bar when it receives this posted object. BookingOrderActivity
                    // also receives it and forwards it to the visible tab.
                    mOrderModel.setIsComment("1");
                    EventBus.getDefault().post(mOrderModel);
                    WzhUIUtil.showSafeToast("感谢您的评价");
                    // Finishing only after the post means subscribers have already had the updated
                    // order by the time the user is back on their screens.
                    finish();
                }

                @Override
                public void onError() {
                }
            });
        }
    }
}
