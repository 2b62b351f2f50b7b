/*
 * Shows a given location on a Baidu map and offers navigation to it. The LocationModel comes in as
 * the locationModel intent extra in initTitleBar, and its absence makes loadHttpDataResult report
 * ERROR. initData requests location and storage permissions under request code 100; when they are
 * granted, a single location fix is started. onReceiveLocation records the user's position,
 * centres the map on the target with a marker, and shows the navigation button if the model allows
 * it. MapView lifecycle calls are forwarded from the activity's own.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.Manifest;
import android.view.View;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.LocationModel;
import com.galdedex.pianoscene.utils.WzhBaiduLocation;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.WzhLoadPagerView;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 钢琴位置界面
 */
public class PianoLocationActivity extends WzhBaseActivity implements BDLocationListener {

    @BindView(R.id.mv_pl_map)
    MapView mvPlMap;

    //地图控制器
    private BaiduMap mBaiduMap;
    //Model
    private LocationModel mLocationModel;
    //百度定位工具类
    private WzhBaiduLocation mWzhBaiduLocation;
    //我的位置
    private LatLng mMyLatLng;

    @Override
    protected void initTitleBar() {
        //获取位置Model
        mLocationModel = (LocationModel) getIntent().getSerializableExtra("locationModel");
        if (mLocationModel != null) {
            //设置标题
            tv_base_center_title.setText(mLocationModel.getTitle());
            // The right title text acts as the navigation button; its visibility is set later, in
            // onReceiveLocation.
            tv_base_right.setText("导航");
        }
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        //如果数据发生错误，则展示错误界面
        return mLocationModel == null ? WzhLoadPagerView.LoadTaskResult.ERROR : WzhLoadPagerView.LoadTaskResult.SUCCESS;
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_piano_location;
    }

    @Override
    protected void initData() {
        //获取百度地图的控制器
        mBaiduMap = mvPlMap.getMap();
        //隐藏缩放控制器
        mvPlMap.showZoomControls(false);
        requestLocation();
    }

    /******************************************************获取位置信息******************************************************/

    private void requestLocation() {
        // Request code 100 must match the @PermissionSuccess and @PermissionFail methods below for
        // the result to reach them.
        PermissionGen.needPermission(this, 100, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
    }

    @PermissionSuccess(requestCode = 100)
    public void locationSuccess() {
        //开始定位
        LocationClient locationClient = new LocationClient(this);
        // The wrapper is created only here, after permission is granted, so onReceiveLocation and
        // onDestroy depend on this method having run.
        mWzhBaiduLocation = new WzhBaiduLocation(locationClient);
        //添加监听器
        locationClient.registerLocationListener(this);
        //开始定位
        mWzhBaiduLocation.startLocation();
    }

    @PermissionFail(requestCode = 100)
    public void locationFail() {
        WzhUIUtil.showSafeToast("定位权限已被禁止");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //显示导航对话框
            case R.id.tv_base_right:
                showNavigationDialog();
                break;
        }
    }

    /**
     * 显示导航对话框
     */
    private void showNavigationDialog() {
        // A latitude or longitude of exactly 0 counts as missing. mMyLatLng stays null until the
        // first fix arrives and is passed on as it is.
        if (mLocationModel == null || mLocationModel.getLat() == 0 || mLocationModel.getLng() == 0) {
            WzhUIUtil.showSafeToast("无法进行导航");
        } else {
            //给的位置
            LatLng latLng = new LatLng(mLocationModel.getLat(), mLocationModel.getLng());
            //展示导航对话框
            WzhUIUtil.showNavigationDialog(this, mMyLatLng, latLng);
        }
    }


    @Override
    public void onReceiveLocation(BDLocation location) {
        //停止定位
        mWzhBaiduLocation.stopLocation();
        //获取定位到的信息
        mMyLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The same zero checks as in showNavigationDialog apply; with no usable target, the map is
        // not moved and the navigation button's visibility is not set.
        if (mLocationModel == null || mLocationModel.getLat() == 0 || mLocationModel.getLng() == 0) {
            WzhUIUtil.showSafeToast("无法获取位置");
        } else {
            //给的位置
            LatLng latLng = new LatLng(mLocationModel.getLat(), mLocationModel.getLng());
            //传递经纬度，在地图上跳转到指定位置
            mWzhBaiduLocation.movePointLocation(mBaiduMap, latLng);
            //传递经纬度，在地图上添加指定位置
            mWzhBaiduLocation.addMarker(mBaiduMap, latLng, R.mipmap.icon_location_big);
            //显示导航
            tv_base_right.setVisibility(mLocationModel != null && mLocationModel.isShowNavigation() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // activity 恢复时同时恢复地图控件
        mvPlMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // activity 暂停时同时暂停地图控件
        mvPlMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁地图
        mvPlMap.onDestroy();
        // The wrapper exists only if permission was granted, hence the null check before stopping.
        if (mWzhBaiduLocation != null) {
            mWzhBaiduLocation.stopLocation();
        }
    }

}
