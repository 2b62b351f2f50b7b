// Stand-in for the Baidu map SDK's SDKInitializer (not served by any registry): loads nothing; it makes the one
// android.location.Geocoder that the LocationClient and GeoCoder stand-ins hand on to (under Robolectric, set its
// answers with shadowOf(SDKInitializer.getGeocoder()).setFromLocation(addresses)).
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

import java.util.Locale;

public class SDKInitializer {
    private static Geocoder sGeocoder;

    public static void initialize(Context context) {
        sGeocoder = new Geocoder(context.getApplicationContext(), Locale.CHINA);
    }

    /** The Geocoder made by initialize (stand-in only). */
    public static Geocoder getGeocoder() {
        return sGeocoder;
    }
}
