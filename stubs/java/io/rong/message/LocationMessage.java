// Stands in for the RongCloud IM SDK: a location message body (point, place name, map image).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {
    private double mLat;
    private double mLng;
    private String mPoi;
    private Uri mImgUri;

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage message = new LocationMessage();
        message.mLat = lat;
        message.mLng = lng;
        message.mPoi = poi;
        message.mImgUri = imgUri;
        return message;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public String getPoi() {
        return mPoi;
    }

    public Uri getImgUri() {
        return mImgUri;
    }
}
