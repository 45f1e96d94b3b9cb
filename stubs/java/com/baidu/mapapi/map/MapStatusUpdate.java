// Stand-in for the map library's map status change, written for this build.
package com.baidu.mapapi.map;

/**
 * A change of the map's status, to be given to the map controller.
 */
public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
