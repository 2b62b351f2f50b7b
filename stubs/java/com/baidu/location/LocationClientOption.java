// Stand-in for the Baidu location SDK's LocationClientOption (not served by any registry). The stand-in client
// always gives the device's last known fix (as the device gives it, WGS84) with province and city, once per start.
package com.baidu.location;

public class LocationClientOption {

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
