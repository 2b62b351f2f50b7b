/*
 * Mutable latitude, longitude and title plus a showNavigation flag. Unset coordinates read as 0.0
 * and the flag as false. It is Serializable and holds only primitives and a String, so all fields
 * go through Java serialization.
 */
package com.galdedex.pianoscene.domain;

import java.io.Serializable;

//地图页面展示的位置
public class LocationModel implements Serializable {
    private double lat;
    private double lng;
    private String title;
    private boolean showNavigation; //是否显示导航

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowNavigation() {
        return showNavigation;
    }

    public void setShowNavigation(boolean showNavigation) {
        this.showNavigation = showNavigation;
    }
}
