// Stand-in for the map library's map controller, written for this build: it keeps the markers it
// is given and hands marker taps to the listener.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * The markers and status of a MapView; the view draws the markers and reports taps on them here.
 */
public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mView;
    final List<Marker> markers = new ArrayList<Marker>();
    private MapStatus mStatus = new MapStatus.Builder().build();
    private OnMarkerClickListener mListener;

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        // The status is only kept and its zoom is never read, whereas the Baidu map zooms to it.
        mStatus = update.status;
        mView.invalidate();
    }

    /** Removes all markers. */
    public void clear() {
        markers.clear();
        mView.invalidate();
    }

    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions option : options) {
            markers.add(option.createOverlay());
        }
        mView.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mListener = listener;
    }

    void onMarkerTapped(Marker marker) {
        if (mListener != null) {
            mListener.onMarkerClick(marker);
        }
    }
}
