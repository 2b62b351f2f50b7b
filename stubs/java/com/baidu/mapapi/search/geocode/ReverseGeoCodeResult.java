// Stand-in for the Baidu search SDK's ReverseGeoCodeResult (not served by any registry): the address found.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    String mAddress;

    public String getAddress() {
        return mAddress;
    }
}
