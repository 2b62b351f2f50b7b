// Stand-in for the Baidu map SDK's MarkerOptions (not served by any registry): where a marker goes. No map is
// drawn, so the icon is not kept.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng mPosition;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    @Override
    Marker newMarker() {
        return new Marker(mPosition);
    }
}
