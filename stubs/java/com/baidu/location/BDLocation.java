// Stand-in for the Baidu location SDK's BDLocation (not served by any registry): a fix with its province and
// city. Without a fix latitude and longitude are Double.MIN_VALUE.
package com.baidu.location;

public class BDLocation {
    double mLatitude = Double.MIN_VALUE;
    double mLongitude = Double.MIN_VALUE;
    String mProvince;
    String mCity;

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }
}
