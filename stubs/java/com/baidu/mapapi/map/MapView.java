// Stand-in for the Baidu map SDK's MapView (not served by any registry): a plain View holding one BaiduMap.
// No map is drawn; a tap on the view is a tap on the map at its centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap mMap = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        mMap.clickMap(mMap.getMapStatus().target);
        return true;
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
