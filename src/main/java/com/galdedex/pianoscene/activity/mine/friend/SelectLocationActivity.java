/*
 * Lets the user pick a point on a Baidu map and returns its coordinates, address and a static map
 * image URL to the calling screen. Location permission is requested first. Only when it is granted
 * are the location client, the map listeners and the GeoCoder set up, so before that the map does
 * not react to pans or taps. Every map pan that finishes, and every tap, passes through
 * reverseGeoLocation. That method stores the point and asks for its address. The result callback
 * stores the address and reveals the send button. sendLocation needs both of these stored values
 * before it returns a result.
 */
package com.galdedex.pianoscene.activity.mine.friend;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.utils.WzhBaiduLocation;
import com.galdedex.pianoscene.utils.WzhUIUtil;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 描    述：选择位置
 */
public class SelectLocationActivity extends WzhBaseActivity implements BDLocationListener,
        OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapClickListener {
    @BindView(R.id.mv_sl_map)
    MapView mvSlMap;
    @BindView(R.id.tv_sl_location)
    TextView tvSlLocation;
    /**
     * 定位
     */
    private WzhBaiduLocation mWzhBaiduLocation;
    /**
     * 百度地图
     */
    private BaiduMap mBaiduMap;
    /**
     * 地址解析
     */
    private GeoCoder mGeoCoder;
    /**
     * 当前地址
     */
    private String mCurrentAddress;
    /**
     * 当前经纬度
     */
    private LatLng mCurrentLatLng;
    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("选取位置");
        tv_base_right.setText("发送");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_select_location;
    }

    @Override
    protected void initData() {
        mvSlMap.showZoomControls(false);
        mBaiduMap = mvSlMap.getMap();
        //请求定位
        requestLocation();
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        // Request code 100 must match the @PermissionSuccess and @PermissionFail annotations
        // below, because PermissionGen uses it to pick which method to call.
        PermissionGen.needPermission(SelectLocationActivity.this, 100, new String[]{
                Manifest.permission.READ_PHONE_STATE,

                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,

                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,

        });
    }

    @PermissionSuccess(requestCode = 100)
    public void locationSuccess() {
        LocationClient client = new LocationClient(this);
        mWzhBaiduLocation = new WzhBaiduLocation(client);
        // The client reports fixes to onReceiveLocation on this activity.
        client.registerLocationListener(this);
        mWzhBaiduLocation.startLocation();
        // The map listeners are registered only on this granted path, so without permission no
        // point is ever geocoded and sending is refused.
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMapClickListener(this);

        //初始化地址解析
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
    }

    @PermissionFail(requestCode = 100)
    public void locationFail() {
        WzhUIUtil.showSafeToast("定位权限已被禁止");
    }

    @Override
    public void onClick(View v) {
        // Keeps the base class's click handling, then adds the send button.
        super.onClick(v);
        switch (v.getId()) {
            //发送
            case R.id.tv_base_right:
                sendLocation();
                break;
        }
    }

    /**
     * 发送位置
     */
    private void sendLocation() {
        // Both the address and the point are required. A point still waiting for its address, or
        // one that came back with an empty address, is refused.
        if (TextUtils.isEmpty(mCurrentAddress) || mCurrentLatLng == null) {
            WzhUIUtil.showSafeToast("无法获取位置");
            return;
        }
        double longitude = mCurrentLatLng.longitude;
        double latitude = mCurrentLatLng.latitude;
        // The static image URL puts longitude before latitude in both center and markers. For
        // example, lng 116.4 and lat 39.91 gives center=116.4,39.91.
        Uri uri = Uri.parse("http://api.map.baidu.com/staticimage?width=300&height=200&center="
                + longitude + "," + latitude + "&zoom=17&markers=" + longitude + "," + latitude + "&markerStyles=m,A");
        Intent intent = new Intent();
        intent.putExtra("latitude", latitude);// 纬度
        intent.putExtra("longitude", longitude);// 经度
        intent.putExtra("address", mCurrentAddress);// 坐标地址
        intent.putExtra("locuri",uri.toString());

        // Returns result code 6 with the extras above, then closes the picker.
        setResult(6, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView is given the activity's resume, pause and destroy calls so the map's own
        // lifecycle follows the screen.
        mvSlMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mvSlMap.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvSlMap.onDestroy();
        // Both objects exist only after permission was granted, hence the null checks.
        if (mWzhBaiduLocation != null) {
            mWzhBaiduLocation.stopLocation();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Locating stops at the first fix, so only one position is used to place the map.
        mWzhBaiduLocation.stopLocation();
        LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        mWzhBaiduLocation.movePointLocation(mBaiduMap, myLatLng);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * 经纬度搜索地址
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // On a missing or failed result the previous address and send-button state are kept and
        // only a toast is shown.
        if (reverseGeoCodeResult == null
                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            WzhUIUtil.showSafeToast("没有检索到结果");
            return;
        }
        mCurrentAddress = reverseGeoCodeResult.getAddress();
        // An empty address shows a blank label, and sendLocation will still refuse to send it.
        tvSlLocation.setText(TextUtils.isEmpty(mCurrentAddress) ? "" : mCurrentAddress);
        tv_base_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // target is the map center after the pan or zoom ends, so the address follows whatever
        // sits in the middle of the screen.
        LatLng targetLatLng = mapStatus.target;
        reverseGeoLocation(targetLatLng);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The location helper is passed the map and the tapped point.
        if (mWzhBaiduLocation != null) {
            mWzhBaiduLocation.movePointLocation(mBaiduMap, latLng);
        }
        reverseGeoLocation(latLng);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    /**
     * 经纬度解析地址
     */
    private void reverseGeoLocation(LatLng targetLatLng) {
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(targetLatLng);
        // The point is stored when the request is sent, not when its answer arrives. The address
        // itself comes back asynchronously in onGetReverseGeoCodeResult.
        mCurrentLatLng = targetLatLng;
        mGeoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

}
