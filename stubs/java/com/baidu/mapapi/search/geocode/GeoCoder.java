// Stand-in for the Baidu search SDK's GeoCoder (not served by any registry): reverse geocoding hands on to
// SDKInitializer's android.location.Geocoder; the result arrives on the main thread.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /**
     * Only the address and the error are filled in here; the kit's result also carries the
     * location, business circle and nearby places, which this result lacks.
     */
    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                try {
                    List<Address> list = option.mLocation == null ? null
                            : SDKInitializer.getGeocoder().getFromLocation(
                            option.mLocation.latitude, option.mLocation.longitude, 1);
                    if (list != null && !list.isEmpty() && list.get(0).getAddressLine(0) != null) {
                        result.mAddress = list.get(0).getAddressLine(0);
                        result.error = SearchResult.ERRORNO.NO_ERROR;
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // not found
                }
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
