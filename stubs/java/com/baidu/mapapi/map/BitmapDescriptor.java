// Stand-in for the map library's marker image, written for this build.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * The image a marker is drawn with.
 */
public class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
