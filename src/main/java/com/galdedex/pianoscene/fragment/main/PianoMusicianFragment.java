package com.galdedex.pianoscene.fragment.main;

import android.Manifest;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.enjoy.PracticeTimeActivity;
import com.galdedex.pianoscene.activity.mine.editUser.EditUserActivity;
import com.galdedex.pianoscene.activity.mine.friend.MyFriendActivity;
import com.galdedex.pianoscene.activity.mine.love.LoveBoundActivity;
import com.galdedex.pianoscene.activity.mine.order.BookingOrderActivity;
import com.galdedex.pianoscene.activity.mine.order.MarketOrderActivity;
import com.galdedex.pianoscene.activity.mine.other.BadgeActivity;
import com.galdedex.pianoscene.activity.mine.other.MyDynamicActivity;
import com.galdedex.pianoscene.activity.mine.setting.SettingActivity;
import com.galdedex.pianoscene.activity.mine.wallet.WalletActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.domain.RongMsgCountModel;
import com.galdedex.pianoscene.domain.SystemMsgCountModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhItemEnterView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PianoMusicianFragment extends WzhBaseFragment {
    @BindView(R.id.civ_fm_avatar)
    CircleImageView civFmAvatar;
    @BindView(R.id.tv_fm_edit)
    TextView tvFmEdit;
    @BindView(R.id.tv_fm_name)
    TextView tvFmName;
    @BindView(R.id.tv_fm_time)
    TextView tvFmTime;
    @BindView(R.id.fl_fm_dynamic)
    FrameLayout fl_fm_dynamic;
    @BindView(R.id.fl_fm_friend)
    FrameLayout llFmFriend;
    @BindView(R.id.iv_fm_friend_notice)
    ImageView ivFmFriendNotice;
    @BindView(R.id.iv_fm_dynamic_notice)
    ImageView ivFmDynamicNotice;
    @BindView(R.id.wie_fm_wallet)
    WzhItemEnterView wieFmWallet;
    @BindView(R.id.wie_fm_booking)
    WzhItemEnterView wieFmBooking;
    @BindView(R.id.wie_fm_market)
    WzhItemEnterView wieFmMarket;
    @BindView(R.id.wie_fm_badge)
    WzhItemEnterView wieFmBadge;
    @BindView(R.id.wie_fm_bound)
    WzhItemEnterView wieFmBound;
    @BindView(R.id.wie_fm_ewm)
    WzhItemEnterView wieFmEwm;
    @BindView(R.id.wie_fm_customer)
    WzhItemEnterView wieFmCustomer;
    @BindView(R.id.wie_fm_setting)
    WzhItemEnterView wieFmSetting;

    private UserModel mUserModel;
    private boolean isNeedLoadUserDesc;
    private RongMsgCountModel mRongMsgCountModel;
    private final String PHONE_CUSTOM="020-00000000";

    @Override
    protected void loadHttpData() {
        mUserModel= MainApp.sUserModel;
        loadDataFinish();
        loadUserDesc();
    }

    private void loadUserDesc() {
        WzhOkHttpManager.wzhPost(HttpUrl.GET_USER_DESC, MainApp.sUserModel.getUserDetailMap(),
                new WzhRequestCallback<UserModel>() {
                    @Override
                    public void onResponse(UserModel userModel) {
                        mUserModel=userModel;
                        MainApp.saveUserModel(userModel);
                        EventBus.getDefault().post(mUserModel);
                    }

                    @Override
                    public void onError() {
                        isNeedLoadUserDesc=true;
                    }
                });

    }

    @Override
    protected int successViewIds() {
        return R.layout.fragment_musician;
    }

    @Override
    protected void initData() {
        mRongMsgCountModel = (RongMsgCountModel) getArguments().getSerializable("rongMsgCountModel");
        setUserData();
        EventBus.getDefault().register(this);

    }

    @Subscribe
    public void refreshUserModel(UserModel userModel){
        if (mUserModel.getId().equals(userModel.getId())){
            mUserModel=userModel;
            setUserData();
        }
    }

    @Subscribe
    public void refreshRongMsgCountModel(RongMsgCountModel rongMsgCountModel){
        mRongMsgCountModel =rongMsgCountModel;
        showUnReadMsgTip();
    }

    @Subscribe
    public void refreshSystemMsgCountModel(SystemMsgCountModel systemMsgCountModel){
        int msgCount = systemMsgCountModel.getMsgCount();
        ivFmDynamicNotice.setVisibility(msgCount>0?View.VISIBLE:View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isNeedLoadUserDesc){
            isNeedLoadUserDesc=false;
            loadUserDesc();
        }
        if (!hidden){
            loadMsgNotice();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadMsgNotice() {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        WzhOkHttpManager.wzhPost(HttpUrl.GET_MSG_COUNT_UNREAD, map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String num) {
                int count = Integer.parseInt(num);
                ivFmDynamicNotice.setVisibility(count>0?View.VISIBLE:View.GONE);
                SystemMsgCountModel systemMsgCountModel = new SystemMsgCountModel();
                systemMsgCountModel.setMsgCount(count);
                EventBus.getDefault().post(systemMsgCountModel);
            }

            @Override
            public void onError() {

            }
        });
    }

    private void showUnReadMsgTip() {
        if (mRongMsgCountModel != null) {
            int msgCount = mRongMsgCountModel.getMsgCount();
            ivFmFriendNotice.setVisibility(msgCount == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void setUserData() {
        showUnReadMsgTip();
        WzhUIUtil.loadImage(mUserModel.getAvatar(),civFmAvatar);
        tvFmName.setText(mUserModel.getName());
        wieFmCustomer.setTvContent(PHONE_CUSTOM);
    }

    @OnClick({R.id.tv_fm_edit, R.id.fl_fm_dynamic, R.id.tv_fm_time, R.id.fl_fm_friend, R.id.wie_fm_booking, R.id.wie_fm_market, R.id.wie_fm_wallet,
            R.id.wie_fm_badge,R.id.wie_fm_bound,R.id.wie_fm_ewm,R.id.wie_fm_setting,R.id.wie_fm_customer})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_fm_edit:
                goToEditUser();
                break;
            case R.id.fl_fm_dynamic:
                goToDynamic();
                break;
            case R.id.tv_fm_time:
                goToActivity(PracticeTimeActivity.class);
                break;
            case R.id.fl_fm_friend:
                goToFriend();
                break;
            case R.id.wie_fm_booking:
                goToBookingOrder();
                break;
            case R.id.wie_fm_market:
                goToMarketOrder();
                break;
            case R.id.wie_fm_wallet:
                goToWallet();
                break;
            case R.id.wie_fm_badge:
                goToBadge();
                break;
            case R.id.wie_fm_bound:
                goToLoveBound();
                break;
            case R.id.wie_fm_ewm:
                showMyEwm();
                break;
            case R.id.wie_fm_customer:
                phoneRequest();
                break;
            case R.id.wie_fm_setting:
                goToSetting();
                break;
        }
    }

    private void phoneRequest() {
        PermissionGen.needPermission(this, 100, new String[]{Manifest.permission.CALL_PHONE});
    }
    @PermissionSuccess(requestCode = 100)
    public void phoneSuccess(){
        WzhToolUtil.callPhone(getActivity(),PHONE_CUSTOM);
    }
    @PermissionFail(requestCode = 100)
    public void phoneFail(){
        WzhUIUtil.showSafeToast("电话权限被禁止");
    }

    private void goToFriend() {
        if (mRongMsgCountModel==null) mRongMsgCountModel = new RongMsgCountModel();
        WzhUIUtil.startActivity(MyFriendActivity.class,null,null,new String[]{"rongMsgCountModel"},new Serializable[]{mRongMsgCountModel});
    }

    private void goToDynamic() {
        goToActivity(MyDynamicActivity.class);
    }

    private void goToLoveBound() {
        goToActivity(LoveBoundActivity.class);
    }

    private void goToBadge() {
        goToActivity(BadgeActivity.class);
    }

    private void goToWallet() {
        goToActivity(WalletActivity.class);
    }

    private void goToMarketOrder() {
        WzhUIUtil.startActivity(MarketOrderActivity.class);
    }

    private void goToBookingOrder() {
        WzhUIUtil.startActivity(BookingOrderActivity.class);
    }

    private void goToEditUser() {
        goToActivity(EditUserActivity.class);
    }

    private void showMyEwm() {
        String ewm = mUserModel.getUserModelEwm();
        if (TextUtils.isEmpty(ewm)){
            WzhUIUtil.showSafeToast("无法创建该二维码");
        }else {
            final PopupWindow pw = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View view = WzhUIUtil.getContentView(getActivity(), R.layout.pop_ewm_layout);
            pw.setContentView(view);
            ImageView iv_pop_ewm = (ImageView) view.findViewById(R.id.iv_pop_ewm);
            TextView tv_pop_ewm = (TextView) view.findViewById(R.id.tv_pop_ewm);
            LinearLayout ll_pop_ewm = (LinearLayout) view.findViewById(R.id.ll_pop_ewm);
            try {
                iv_pop_ewm.setImageBitmap(WzhToolUtil.create2DCode(ewm));
            } catch (WriterException e) {
                e.printStackTrace();
            }
            ll_pop_ewm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pw.dismiss();
                }
            });
            tv_pop_ewm.setText(R.string.friend_ewm);
            pw.setFocusable(true);
            pw.setBackgroundDrawable(getResources().getDrawable(R.color.white_alpha));
            pw.setAnimationStyle(R.style.pop_ewm_style);
            pw.setOutsideTouchable(false);
            pw.showAtLocation(view, Gravity.TOP, 0, 0);

        }

    }

    private void goToSetting() {
        WzhUIUtil.startActivity(SettingActivity.class);

    }

    private void goToActivity(Class clazz) {
        WzhCommonUtil.goToActivityWithUserModel(clazz, mUserModel);
    }
}
