// Stand-in for the map library's marker, written for this build.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * A marker on the map, made from MarkerOptions; it carries the options' extra info.
 */
public class Marker {

    final LatLng position;
    final BitmapDescriptor icon;
    private final Bundle mExtraInfo;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        mExtraInfo = options.extraInfo;
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }
}
