// Stand-in for the map library's map status, written for this build.
package com.baidu.mapapi.map;

/**
 * The view settings of a map; only the zoom level is used by the app.
 */
public class MapStatus {

    final float zoom;

    private MapStatus(float zoom) {
        this.zoom = zoom;
    }

    public static class Builder {

        private float mZoom = 12f;

        public Builder zoom(float zoom) {
            mZoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(mZoom);
        }
    }
}
