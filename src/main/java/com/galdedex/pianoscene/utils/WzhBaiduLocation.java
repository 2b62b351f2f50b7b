/*
 * Wraps a Baidu LocationClient and map. The constructor sets the client to report bd09ll
 * coordinates with address details, and start and stop drive it. Results reach whatever listener
 * the caller registered on the client. Map helpers recenter on a point or add a marker. Two static
 * helpers open an external app for driving directions, converting the coordinates first when the
 * target app expects GCJ-02.
 */
package com.galdedex.pianoscene.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 百度定位与地图工具类；定位结果由调用者注册在LocationClient上的监听接收
 */
public class WzhBaiduLocation {

    private LocationClient mLocationClient;

    public WzhBaiduLocation(LocationClient locationClient) {
        mLocationClient = locationClient;
        // The options are applied once here, so later startLocation calls use bd09ll coordinates
        // and address lookup.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");//百度坐标
        option.setIsNeedAddress(true);//需要省市
        mLocationClient.setLocOption(option);
    }

    /**开始定位*/
    public void startLocation() {
        mLocationClient.start();
    }

    /**停止定位*/
    public void stopLocation() {
        mLocationClient.stop();
    }

    /**地图移动到指定的点*/
    public void movePointLocation(BaiduMap baiduMap, LatLng latLng) {
        // A chosen point is shown closer, at zoom 17, than the user's own position, which uses
        // zoom 15.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17));
    }

    /**地图移动到我的位置(定位失败时不动)*/
    public void moveMyLocation(BaiduMap baiduMap, LatLng latLng) {
        // Skips moving when either coordinate equals Double.MIN_VALUE.
        if (latLng.latitude != Double.MIN_VALUE && latLng.longitude != Double.MIN_VALUE) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }

    /**添加标注物*/
    public void addMarker(BaiduMap baiduMap, LatLng latLng, int iconRes) {
        baiduMap.addOverlay(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(iconRes)));
    }

    /**百度地图导航(百度坐标)*/
    public static void goToBaiduNavi(Activity activity, LatLng start, LatLng end) {
        // No conversion is needed here, because the URI declares coord_type=bd09ll.
        startNavi(activity, "baidumap://map/direction?origin=" + start.latitude + "," + start.longitude
                + "&destination=" + end.latitude + "," + end.longitude
                + "&coord_type=bd09ll&mode=driving&src=" + activity.getPackageName(), "未安装百度地图");
    }

    /**高德地图导航(百度坐标转成高德坐标)*/
    public static void goToAmapNavi(Activity activity, LatLng start, LatLng end) {
        // Both points are converted first because the Amap URI takes GCJ-02 values. Index 0 is
        // latitude and index 1 is longitude, matching slat and slon.
        double[] s = bd2gcj(start);
        double[] e = bd2gcj(end);
        startNavi(activity, "amapuri://route/plan/?sourceApplication=" + activity.getPackageName()
                + "&slat=" + s[0] + "&slon=" + s[1] + "&sname=我的位置"
                + "&dlat=" + e[0] + "&dlon=" + e[1] + "&dname=目的地&dev=0&t=0", "未安装高德地图");
    }

    private static void startNavi(Activity activity, String uri, String notInstalled) {
        // If no app handles the URI, ActivityNotFoundException is caught and the given message is
        // shown as a toast instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            WzhUIUtil.showSafeToast(notInstalled);
        }
    }

    /**百度坐标(BD-09)转火星坐标(GCJ-02)，返回{纬度,经度}*/
    private static double[] bd2gcj(LatLng latLng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        // Shifts the point by fixed offsets, converts it to polar form with small sine and cosine
        // corrections, and then converts back.
        double x = latLng.longitude - 0.0065;
        double y = latLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // Latitude comes from the sine term and longitude from the cosine term, in that order.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
