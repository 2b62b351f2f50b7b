/*
 * Map screen of nearby piano rooms. initData gets the map, sets the marker click handler and asks
 * for permissions; a reported grant to request 100 starts location. The first fix stops location,
 * stores the user's position, centers the map and posts the coordinates to the seller list
 * endpoint. The response replaces mSellerModels and redraws one marker per seller. Tapping a
 * marker finds the seller with the same coordinates and opens the booking dialog with the list,
 * that seller's index and the user's position. The refresh buttons re-request permissions, which
 * starts a new location cycle, and the MapView follows the activity lifecycle.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.other.BookingPianoDialog;
import com.galdedex.pianoscene.utils.WzhBaiduLocation;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 功能:附近琴房地图界面
 *
 */

public class NearbyMapActivity extends WzhBaseActivity
        implements BDLocationListener {

    @BindView(R.id.mv_nm_map)
    MapView mvNmMap;
    @BindView(R.id.iv_nm_seller)
    ImageView ivNmSeller;
    @BindView(R.id.iv_nm_location)
    ImageView ivNmLocation;
    //百度的map对象操作
    private BaiduMap mBaiduMap;

    //琴房的数据
    private List<SellerModel> mSellerModels = new ArrayList<>();
    /**
     * A new LocationClient and wrapper are made each time locationSuccess runs, so each refresh
     * replaces this instance.
     */
    private WzhBaiduLocation mWzhBaiduLocation;
    /**
     * Set on each location fix before the seller request is sent, so it is already filled in when
     * markers from that request can be tapped.
     */
    private LatLng mMyLatLng;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("附近琴房");
        iv_base_right.setVisibility(View.VISIBLE);
        iv_base_right.setImageResource(R.mipmap.refresh_map);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_nearby_map;
    }

    @Override
    protected void initData() {
        //获取地图对象
        mBaiduMap = mvNmMap.getMap();
        //隐藏加减号
        mvNmMap.showZoomControls(false);

        //请求定位权限
        requestLocation();

        //设置标注物的点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //判断点击的是哪一个位置
                LatLng markerPosition = marker.getPosition();
                // Exact double comparison works because each marker was placed from the same
                // sellerModel.getLatLng() value held in mSellerModels.
                for (int i = 0; i < mSellerModels.size(); i++) {
                    SellerModel sellerModel = mSellerModels.get(i);
                    LatLng sellerLatLng = sellerModel.getLatLng();
                    //判断找到了那个点 弹出对应的dialog
                    if (markerPosition.latitude == sellerLatLng.latitude &&
                            markerPosition.longitude == sellerLatLng.longitude) {
                        //弹出dialog
                        BookingPianoDialog mBookingPianoDialog = new BookingPianoDialog();
                        mBookingPianoDialog.
                                showBookingPianoDialog(NearbyMapActivity.this,
                                        mSellerModels, i, mMyLatLng);
                    }
                }
                // Returns false, so the click is not reported as consumed.
                return false;
            }
        });
    }

    /**
     * 请求权限 定位
     */
    private void requestLocation() {
        // Request code 100 links this call to the @PermissionSuccess and @PermissionFail methods
        // below, which must use the same code.
        PermissionGen.needPermission(this, 100,
                new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE

                }
        );
    }

    /**
     * 权限获取成功 开始定位
     */
    @PermissionSuccess(requestCode = 100)
    public void locationSuccess() {
        //定位类初始化
        LocationClient client = new LocationClient(this);
        // The listener is registered on the client before startLocation, so the first fix reaches
        // onReceiveLocation.
        mWzhBaiduLocation = new WzhBaiduLocation(client);
        //定位监听设置
        client.registerLocationListener(this);
        //开始定位
        mWzhBaiduLocation.startLocation();
    }

    /**
     * 权限被拒绝
     */
    @PermissionFail(requestCode = 100)
    public void locationFail() {
        // Nothing is located or loaded after a denial, so the map stays on its default view.
        WzhUIUtil.showSafeToast("定位权限已被禁止");
    }

    @Override
    @OnClick({R.id.iv_nm_seller, R.id.iv_nm_location})
    public void onClick(View view) {
        // All three ids do the same thing: show the wait dialog and go back through permissions,
        // location and the seller request.
        switch (view.getId()) {
            case R.id.iv_nm_seller:
            case R.id.iv_nm_location:
            case R.id.iv_base_right:
                WzhWaitDialog.showDialog(this);
                requestLocation();
                break;
            default:
                break;
        }
    }

    /**
     * 定位成功 获取数据
     *
     * @param location 回调的定位信息
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopping on the first fix means each request cycle gives one location and one seller
        // request.
        mWzhBaiduLocation.stopLocation();

        LatLng locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        //记录我的位置
        mMyLatLng = locationLatLng;

        //移动地图到我的位置
        mWzhBaiduLocation.moveMyLocation(mBaiduMap, locationLatLng);

        // The seller search is centered on this fix, the same point stored in mMyLatLng.
        getNearbyPianoSeller(locationLatLng);
    }

    /**
     * 获取附近的琴行
     */
    private void getNearbyPianoSeller(LatLng locationLatLng) {
        mWzhBaiduLocation.stopLocation();
        Map<String, String> params = new HashMap<>();
        // User id and token are added before the coordinates, in the same params map.
        WzhCommonUtil.putUserIdAndToken(params);

        // String.valueOf gives the plain decimal form; for example, longitude 121.47 is sent as
        // lng=121.47.
        params.put("lng", String.valueOf(locationLatLng.longitude));
        params.put("lat", String.valueOf(locationLatLng.latitude));

        WzhOkHttpManager.wzhPost(HttpUrl.FIND_SELLER_LIST, params,
                new WzhRequestCallback<List<SellerModel>>() {
                    @Override
                    public void onResponse(List<SellerModel> list) {
                        // The list is replaced as a whole, so the indices the marker handler
                        // passes to the dialog match this response.
                        mSellerModels = list;
                        // Old markers are cleared first so a refresh does not draw new markers on
                        // top of old ones.
                        mBaiduMap.clear();
                        //生成标注物
                        for (SellerModel sellerModel : list) {
                            mWzhBaiduLocation.addMarker(mBaiduMap,
                                    sellerModel.getLatLng(), R.mipmap.icon_piano_orange);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /*
     以下是MapView需要跟随activity生命周期调用的代码
     */
    @Override
    public void onResume() {
        // MapView needs each lifecycle call passed on so it can resume and pause its rendering.
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mvNmMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mvNmMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mvNmMap.onDestroy();
        // The wrapper is null if permission was never granted, so location is stopped only when it
        // exists.
        if (mWzhBaiduLocation != null) {
            mWzhBaiduLocation.stopLocation();
        }
    }
}
