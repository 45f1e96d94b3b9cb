// Stand-in for xUtils' BitmapUtils, which is not available: a small working replacement with only
// what the app calls, loading through Universal Image Loader.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows images from URLs in ImageViews, set up from the given context on first use.
 */
public class BitmapUtils {

    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    /**
     * A null or empty url clears the view instead of loading anything.
     */
    public void display(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        ImageLoader loader = ImageLoader.getInstance();
        synchronized (loader) {
            if (!loader.isInited()) {
                Context c = context != null ? context : imageView.getContext();
                loader.init(ImageLoaderConfiguration.createDefault(c.getApplicationContext()));
            }
        }
        // Unlike xUtils, this stub trims the url before loading it.
        loader.displayImage(url == null ? null : url.trim(), imageView, OPTIONS);
    }
}
