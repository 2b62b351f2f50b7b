// Stand-in for the Baidu location SDK's LocationClient (not served by any registry): hands on to Android's
// LocationManager (last known GPS, else network, fix) and SDKInitializer's android.location.Geocoder (province,
// city), and delivers one BDLocation per start() to the registered listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context mContext;
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        mStarted = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mStarted) {
                    locate();
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }

    private void locate() {
        BDLocation bdLocation = new BDLocation();
        try {
            LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                bdLocation.mLatitude = location.getLatitude();
                bdLocation.mLongitude = location.getLongitude();
                List<Address> list = SDKInitializer.getGeocoder()
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    bdLocation.mProvince = list.get(0).getAdminArea();
                    bdLocation.mCity = list.get(0).getLocality();
                }
            }
        } catch (SecurityException | IllegalArgumentException | IOException e) {
            // no fix or no address: the BDLocation says so
        }
        for (BDLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }
}
