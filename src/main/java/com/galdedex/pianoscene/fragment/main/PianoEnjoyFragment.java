/*
 * Shows the signed-in user's practice statistics, a map of nearby piano sellers, and buttons that
 * open related screens. loadHttpData takes the cached user and then refreshes it from the server.
 * initData sets up the map, asks for permissions, fills in the statistics and attaches the map
 * listeners, and on first run shows a five-step guide. When permission is granted a location
 * client starts; onReceiveLocation centers the map and fetches sellers, whose list backs the
 * marker taps and the booking button. mUserModel is shared by all of these. If the user refresh
 * fails, a flag makes the fragment reload the user and location the next time it is shown.
 */
package com.galdedex.pianoscene.fragment.main;

import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.lib.qrcode.activity.QrCodeScanActivity;
import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.enjoy.NearbyMapActivity;
import com.galdedex.pianoscene.activity.enjoy.NearbyPianoRoomActivity;
import com.galdedex.pianoscene.activity.enjoy.PracticeActivity;
import com.galdedex.pianoscene.activity.enjoy.PracticeTimeActivity;
import com.galdedex.pianoscene.activity.enjoy.StampActivity;
import com.galdedex.pianoscene.activity.mine.other.BadgeActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnMeasuredViewListener;
import com.galdedex.pianoscene.other.BookingPianoDialog;
import com.galdedex.pianoscene.other.QrScan;
import com.galdedex.pianoscene.utils.WzhBaiduLocation;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PianoEnjoyFragment extends WzhBaseFragment implements BDLocationListener {

    @BindView(R.id.tv_fe_time)
    TextView tvFeTime;
    @BindView(R.id.tv_fe_level)
    TextView tvFeLevel;
    @BindView(R.id.tv_fe_nearby_num)
    TextView tvFeNearbyNum;
    @BindView(R.id.mv_fe_map)
    MapView mvFeMap;
    @BindView(R.id.iv_fe_practice)
    ImageView ivFePractice;
    @BindView(R.id.iv_jt_2)
    ImageView ivJt2;
    @BindView(R.id.rl_fe_practice_time)
    RelativeLayout rlFePracticeTime;
    @BindView(R.id.iv_fe_stamp)
    ImageView ivFeStamp;
    @BindView(R.id.iv_fe_badge)
    ImageView ivFeBadge;
    @BindView(R.id.iv_fe_scan)
    ImageView ivFeScan;
    @BindView(R.id.rl_fe_ranking)
    RelativeLayout rlFeRanking;
    @BindView(R.id.iv_fe_seller)
    ImageView ivFeSeller;
    @BindView(R.id.iv_fe_location)
    ImageView ivFeLocation;
    @BindView(R.id.ll_fe_booking)
    LinearLayout llFeBooking;
    @BindView(R.id.rl_fe_booking)
    RelativeLayout rlFeBooking;
    @BindView(R.id.tv_fe_day)
    TextView tvFeDay;
    @BindView(R.id.civ_fe_avatar)
    CircleImageView civFeAvatar;
    @BindView(R.id.tv_fe_practice_num)
    TextView tvFePracticeNum;// 练琴次数
    @BindView(R.id.tv_base_center_title)
    TextView tvBaseCenterTitle;

    /**
     * Starts as the app-wide cached user. It is replaced by the server response, or by an EventBus
     * update for the same id, and it is read by setUserData and by every screen opened with the
     * user model.
     */
    private UserModel mUserModel;
    private BaiduMap mBaiduMap; //百度地图对象
    private WzhBaiduLocation mWzhBaiduLocation;//定位工具类
    /**
     * Last location fix, passed to the booking dialog; stays null until the first fix arrives.
     */
    private LatLng mMyLatLng;
    /**
     * Replaced as a whole by each seller response. Marker taps find a seller's index here by
     * matching coordinates.
     */
    private List<SellerModel> mSellerModels = new ArrayList<>(); // 附近的钢琴行
    /**
     * Set when the user-detail request fails and cleared in onHiddenChanged, where it triggers one
     * retry.
     */
    private boolean isNeedLoadUserDesc;//切换后是否需要重新加载用户信息

    //加载成功后首先刷新数据
    @Override
    protected void loadHttpData() {
        // The cached model must be assigned first, because loadUserDesc builds its request from
        // mUserModel.getUserDetailMap().
        mUserModel = MainApp.sUserModel;
        loadDataFinish();
        loadUserDesc();
    }

    //获取用户详细信息
    private void loadUserDesc() {
        // On success the fresh model is saved app-wide and the statistics are redrawn. On error
        // only the retry flag is set, so the old values stay on screen.
        WzhOkHttpManager.wzhPost(HttpUrl.GET_USER_DESC,
                mUserModel.getUserDetailMap(), new WzhRequestCallback<UserModel>() {
            @Override
            public void onResponse(UserModel userModel) {
                mUserModel = userModel;
                MainApp.saveUserModel(userModel);
                setUserData();
            }

            @Override
            public void onError() {
                isNeedLoadUserDesc = true;
            }
        });
    }

    @Override
    protected int successViewIds() {
        return R.layout.fragment_enjoy;
    }

    //加载完成后初始化数据
    @Override
    protected void initData() {
        mBaiduMap = mvFeMap.getMap();
        mvFeMap.showZoomControls(false);
        WzhUIUtil.loadGif(getContext(), ivFePractice, R.mipmap.jieyin2);
        requestLocation(); // 请求定位
        // Relies on mUserModel having been set by loadHttpData.
        setUserData(); // 设置数据
        setBaiduMapClick(); //设置地图点击事件
        // The flag defaults to true, so the guide shows until a dismissal writes false. It waits
        // for the map's measured size, so the popup opens only after layout.
        boolean isNewGuide = WzhSpUtil.getSp().getBoolean("isNewGuide", true);
        if (isNewGuide) {
            WzhUIUtil.getViewWidthWithHeight(mvFeMap, new OnMeasuredViewListener() {
                @Override
                public void onMeasureWH(int w, int h) {
                    PianoEnjoyFragment.this.showNewUserGuide();
                }
            });
        }
        // Registered here and unregistered in onDestroy, so refreshUserModel receives UserModel
        // events only in between.
        EventBus.getDefault().register(this);
    }

    //新用户说明
    private void showNewUserGuide() {
        int screenHeight = WzhUIUtil.getScreenHeight();
        int statusBarHeight = WzhUIUtil.getStatusBarHeight();
        final PopupWindow newGuidePw = new PopupWindow();
        newGuidePw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup fills the screen minus the status bar; for example, a 1920 px screen with a 72
        // px bar gives a height of 1848.
        newGuidePw.setHeight(screenHeight - statusBarHeight);
        View view = WzhUIUtil.getContentView(getActivity(), R.layout.pop_new_user_guide);
        // The step panels are kept in fields so that onClick can switch between them through
        // showNewGuide.
        mLl_ng_1 = (LinearLayout) view.findViewById(R.id.ll_ng_1);
        mLl_ng_2 = (LinearLayout) view.findViewById(R.id.ll_ng_2);
        mLl_ng_3 = (LinearLayout) view.findViewById(R.id.ll_ng_3);
        mLl_ng_4 = (LinearLayout) view.findViewById(R.id.ll_ng_4);
        mLl_ng_5 = (LinearLayout) view.findViewById(R.id.ll_ng_5);
        ImageView iv_ng_1 = (ImageView) view.findViewById(R.id.iv_ng_1);
        ImageView iv_ng_2 = (ImageView) view.findViewById(R.id.iv_ng_2);
        ImageView iv_ng_3 = (ImageView) view.findViewById(R.id.iv_ng_3);
        ImageView iv_ng_4 = (ImageView) view.findViewById(R.id.iv_ng_4);
        ImageView iv_ng_5 = (ImageView) view.findViewById(R.id.iv_ng_5);
        // Images 1 to 4 send their taps to this fragment's onClick, which moves to the next step.
        // Image 5 closes the popup.
        iv_ng_1.setOnClickListener(this);
        iv_ng_2.setOnClickListener(this);
        iv_ng_3.setOnClickListener(this);
        iv_ng_4.setOnClickListener(this);
        iv_ng_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newGuidePw.dismiss();
            }
        });
        newGuidePw.setContentView(view);
        newGuidePw.setFocusable(true);
        newGuidePw.setBackgroundDrawable(getResources().getDrawable(R.color.black_alpha));
        // Focusable and not touchable outside, so only the guide images can move it forward or
        // close it.
        newGuidePw.setOutsideTouchable(false);
        // Called before showing so that only the first panel is visible when the popup appears.
        showNewGuide(1);
        newGuidePw.showAtLocation(view, Gravity.CENTER, 0, statusBarHeight);
        newGuidePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, including the one from the last image, stops the guide from
                // showing again.
                WzhSpUtil.putSp("isNewGuide", false);
            }
        });
    }

    // 更新用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserModel(UserModel userModel) {
        // Updates for any other user id are ignored.
        if (mUserModel.getId().equals(userModel.getId())) {
            mUserModel = userModel;
            setUserData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the map and location client after unregistering from EventBus; both may still be
        // null if setup never ran.
        if (mvFeMap != null) {
            mvFeMap.onDestroy();
        }
        if (mWzhBaiduLocation != null) {
            mWzhBaiduLocation.stopLocation();
        }
    }

    /**
     * 设置百度地图点击事件
     */
    private void setBaiduMapClick() {
        // 点击地图上附近的钢琴，弹出钢琴预约对话框
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LatLng latLng = marker.getPosition();
                for (int i = 0; i < mSellerModels.size(); i++) {
                    SellerModel sellerModel = mSellerModels.get(i);
                    LatLng sellerLatLng = sellerModel.getLatLng();
                    // Marker and seller coordinates must match exactly as doubles. Every seller
                    // that matches opens its own booking dialog, which gets the full list and that
                    // seller's index.
                    if (latLng.latitude == sellerLatLng.latitude && latLng.longitude == sellerLatLng.longitude) {
                        BookingPianoDialog bookingPianoDialog = new BookingPianoDialog();
                        bookingPianoDialog.showBookingPianoDialog(getActivity(), mSellerModels, i, mMyLatLng);
                    }
                }
                return false;
            }
        });
        // 点击地图，进入全屏电子地图
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap anywhere on the map, outside a marker, opens the full-screen nearby map;
                // POI taps do nothing here.
                goToMap();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    // 设置用户数据
    private void setUserData() {
        // Minutes are shown as a bare number, while counts and days get the suffixes 次 (times) and
        // 天 (days).
        tvFeTime.setText(String.valueOf(mUserModel.getPracticeMin()));
        tvFePracticeNum.setText(mUserModel.getPracticeTimes() + "次");
        tvFeDay.setText(mUserModel.getPracticeDays() + "天");
        tvFeLevel.setText(mUserModel.getPracticeGradeName());
        WzhUIUtil.loadImage(mUserModel.getAvatar(), civFeAvatar);
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // PermissionGen sends the result to the methods annotated with request code 100:
        // locationSuccess when granted, locationFail when refused.
        PermissionGen.needPermission(this, 100, perms);
    }

    // 开始定位
    @PermissionSuccess(requestCode = 100)
    public void locationSuccess() {
        // 停止上一个定位客户端
        if (mWzhBaiduLocation != null) {
            // Each request builds a new client. The earlier one is stopped first, so refreshes and
            // re-shows do not leave several clients reporting locations.
            mWzhBaiduLocation.stopLocation();
        }
        // 获取定位客户端
        LocationClient locationClient = new LocationClient(getContext());
        // 初始化百度定位工具类
        mWzhBaiduLocation = new WzhBaiduLocation(locationClient);
        // The fragment is the listener, so each fix lands in onReceiveLocation.
        locationClient.registerLocationListener(PianoEnjoyFragment.this);
        mWzhBaiduLocation.startLocation();
    }

    // 定位失败的提示
    @PermissionFail(requestCode = 100)
    public void locationFail() {
        // Closes the wait dialog opened by the relocate buttons, which would otherwise stay up.
        WzhWaitDialog.hideDialog();
        WzhUIUtil.showSafeToast("定位权限已被禁止");
    }

    // 点击事件
    @OnClick({R.id.iv_fe_stamp, R.id.iv_fe_badge, R.id.iv_fe_scan, R.id.iv_fe_practice,
            R.id.rl_fe_practice_time, R.id.rl_fe_ranking, R.id.rl_fe_booking,
            R.id.iv_fe_seller, R.id.iv_fe_location})
    @Override
    public void onClick(View view) {
        // Also handles guide images 1 to 4, which are not in the @OnClick list but are wired by
        // showNewGuide; each one moves the guide forward by one step.
        switch (view.getId()) {
            case R.id.iv_fe_stamp: //国际琴盖集章
                goToStamp();
                break;
            case R.id.iv_fe_badge: //成就徽章
                goToBadge();
                break;
            case R.id.iv_fe_scan: //扫一扫
                goToScan();
                break;
            case R.id.iv_fe_practice:
                goToPractice();
                break;
            case R.id.rl_fe_practice_time: //练琴时间
                goToPracticeTime();
                break;
            case R.id.rl_fe_ranking:
                // The ranking row opens the same practice-time screen.
                goToPracticeTime();
                break;
            case R.id.rl_fe_booking: //钢琴预约
                goToNearbyPianoRoom();
                break;
            case R.id.iv_fe_seller:
            case R.id.iv_fe_location: // 重新定位
                // The wait dialog opened here is closed either in onReceiveLocation or in
                // locationFail.
                WzhWaitDialog.showDialog(getActivity());
                requestLocation();
                break;
            case R.id.iv_ng_1:
                showNewGuide(2);
                break;
            case R.id.iv_ng_2:
                showNewGuide(3);
                break;
            case R.id.iv_ng_3:
                showNewGuide(4);
                break;
            case R.id.iv_ng_4:
                showNewGuide(5);
                break;
        }
    }

    private LinearLayout mLl_ng_1;
    private LinearLayout mLl_ng_2;
    private LinearLayout mLl_ng_3;
    private LinearLayout mLl_ng_4;
    private LinearLayout mLl_ng_5;

    private void showNewGuide(int step) {
        // Does nothing before the guide popup has been built. Steps 1 to 5 show only the matching
        // panel, and any other value hides all five.
        if (mLl_ng_1 == null) {
            return;
        }
        mLl_ng_1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        mLl_ng_2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        mLl_ng_3.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        mLl_ng_4.setVisibility(step == 4 ? View.VISIBLE : View.GONE);
        mLl_ng_5.setVisibility(step == 5 ? View.VISIBLE : View.GONE);
    }

    // 进行二维码识别
    private void goToScan() {
        Intent intent = new Intent(getActivity(), QrCodeScanActivity.class);
        // The scan result comes back in onActivityResult under the same QR_CODE request code.
        startActivityForResult(intent, WzhCommonUtil.QR_CODE);
    }

    private void goToMap() {
        WzhUIUtil.startActivity(NearbyMapActivity.class);
    }

    private void goToNearbyPianoRoom() {
        // At least one seller is needed. The list is attached to the user model so the opened
        // screen receives both together.
        if (mSellerModels != null && mSellerModels.size() > 0) {
            mUserModel.setNearbySellers(mSellerModels);
            goToActivityWithUserModel(NearbyPianoRoomActivity.class);
        } else {
            WzhUIUtil.showSafeToast("附近没有琴行");
        }
    }

    private void goToPractice() {
        WzhUIUtil.startActivity(PracticeActivity.class);
    }

    // 跳转到练琴时间
    private void goToPracticeTime() {
        goToActivityWithUserModel(PracticeTimeActivity.class);
    }

    // 跳转到国际琴盖集章
    private void goToStamp() {
        goToActivityWithUserModel(StampActivity.class);
    }

    // 跳转到成就徽章
    private void goToBadge() {
        goToActivityWithUserModel(BadgeActivity.class);
    }

    private void goToActivityWithUserModel(Class clazz) {
        // Passes the current mUserModel, so the opened screen sees the latest server or EventBus
        // update.
        WzhCommonUtil.goToActivityWithUserModel(clazz, mUserModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mvFeMap != null) {
            // Forwards the lifecycle to the MapView; the null check covers calls made before the
            // view is bound.
            mvFeMap.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mvFeMap != null) {
            mvFeMap.onPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible after a failed user refresh. The flag is
        // cleared first, so each showing triggers at most one retry, and the location is fetched
        // again at the same time.
        if (!hidden && isNeedLoadUserDesc) {
            isNeedLoadUserDesc = false;
            loadUserDesc();
            requestLocation();
        }
    }

    /**
     * 定位成功后回调
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        WzhWaitDialog.hideDialog();
        // Stopping after the first fix makes each request a one-shot location.
        mWzhBaiduLocation.stopLocation();
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        mMyLatLng = latLng;
        mWzhBaiduLocation.moveMyLocation(mBaiduMap, latLng);
        // If either coordinate equals Double.MIN_VALUE the fix is treated as having no position,
        // and no sellers are requested.
        if (latLng.latitude != Double.MIN_VALUE && latLng.longitude != Double.MIN_VALUE) {
            getNearbyPianoSeller(latLng);
        }
    }

    //获取附近钢琴行
    private void getNearbyPianoSeller(LatLng latLng) {
        mWzhBaiduLocation.stopLocation();
        Map<String, String> map = new HashMap<>();
        // The request body is the user id and token plus the longitude and latitude as strings.
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("lng", String.valueOf(latLng.longitude));
        map.put("lat", String.valueOf(latLng.latitude));
        WzhOkHttpManager.wzhPost(HttpUrl.FIND_SELLER_LIST, map,
                new WzhRequestCallback<List<SellerModel>>() {
            @Override
            public void onResponse(List<SellerModel> sellerModels) {
                mSellerModels = sellerModels;
                // Removes every overlay before adding one orange marker per seller. An empty list
                // leaves no markers and shows a count of 0.
                mBaiduMap.clear(); // 清除所有已添加的图层
                for (SellerModel sellerModel : sellerModels) {
                    mWzhBaiduLocation.addMarker(mBaiduMap, sellerModel.getLatLng(), R.mipmap.icon_piano_orange);
                }
                tvFeNearbyNum.setText("附近琴房:" + mSellerModels.size());
            }

            // On failure the previous seller list, markers and count are left as they were.
            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results that carry data for the scan request; the text under "qrContent" is
        // handed to QrScan.
        if (data != null && requestCode == WzhCommonUtil.QR_CODE) {
            String qrResult = data.getStringExtra("qrContent");
            QrScan qrScan = new QrScan();
            qrScan.handleQr(getActivity(), qrResult);
        }
    }
}
