// Stand-in for the map library's map view, written for this build: it draws no map tiles, only
// the markers, placed by their coordinates.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Map view holding its map controller (getMap()). The markers are fitted into the view (same
 * scale both ways, north up, their middle at the view's centre; a single marker sits at the
 * centre), each image standing with its bottom middle on its point. A tap on a marker's image goes to the map's marker click
 * listener (the last drawn marker first).
 */
public class MapView extends View {

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** Nothing runs in the background, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing runs in the background, so there is nothing to pause. */
    public void onPause() {
    }

    public void onDestroy() {
        mMap.markers.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(234, 238, 226));
        for (Marker marker : mMap.markers) {
            RectF bounds = bounds(marker);
            if (marker.icon != null) {
                canvas.drawBitmap(marker.icon.bitmap, null, bounds, mPaint);
            } else {
                mPaint.setColor(Color.RED);
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lifted on a marker counts; no drag or pinch pans or zooms the map, as it
        // does on the Baidu map.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = mMap.markers.size() - 1; i >= 0; i--) {
                Marker marker = mMap.markers.get(i);
                if (bounds(marker).contains(event.getX(), event.getY())) {
                    mMap.onMarkerTapped(marker);
                    break;
                }
            }
            performClick();
        }
        return true;
    }

    /** Where the marker's image is drawn. */
    private RectF bounds(Marker marker) {
        float size = 20 * getResources().getDisplayMetrics().density;
        float w = marker.icon != null ? marker.icon.bitmap.getWidth() : size;
        float h = marker.icon != null ? marker.icon.bitmap.getHeight() : size;
        float[] p = point(marker.position);
        return new RectF(p[0] - w / 2, p[1] - h, p[0] + w / 2, p[1]);
    }

    /** The view point of a coordinate, fitted with all markers' coordinates. */
    private float[] point(LatLng position) {
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (Marker marker : mMap.markers) {
            if (marker.position != null) {
                minLat = Math.min(minLat, marker.position.latitude);
                maxLat = Math.max(maxLat, marker.position.latitude);
                minLng = Math.min(minLng, marker.position.longitude);
                maxLng = Math.max(maxLng, marker.position.longitude);
            }
        }
        if (position == null || minLat > maxLat) {
            return new float[]{getWidth() / 2f, getHeight() / 2f};
        }
        float pad = 40 * getResources().getDisplayMetrics().density;
        double usableW = Math.max(0, getWidth() - 2 * pad);
        double usableH = Math.max(0, getHeight() - 2 * pad);
        double scale = Double.MAX_VALUE;
        if (maxLng > minLng) {
            scale = Math.min(scale, usableW / (maxLng - minLng));
        }
        if (maxLat > minLat) {
            scale = Math.min(scale, usableH / (maxLat - minLat));
        }
        if (scale == Double.MAX_VALUE) {
            scale = 0;
        }
        // Coordinates are scaled to fit the markers rather than projected by the map's centre and
        // zoom as the Baidu map does, so adding a marker moves the others.
        float x = (float) (getWidth() / 2.0 + (position.longitude - (minLng + maxLng) / 2) * scale);
        float y = (float) (getHeight() / 2.0 - (position.latitude - (minLat + maxLat) / 2) * scale);
        return new float[]{x, y};
    }
}
