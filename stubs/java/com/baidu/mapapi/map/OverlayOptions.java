// Stand-in for the map library's overlay options base, written for this build.
package com.baidu.mapapi.map;

/**
 * What to add to a map; the map controller's addOverlays turns each into the overlay it describes.
 */
public abstract class OverlayOptions {

    abstract Marker createOverlay();
}
