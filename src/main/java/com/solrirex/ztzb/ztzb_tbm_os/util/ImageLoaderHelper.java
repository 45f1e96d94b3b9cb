package com.solrirex.ztzb.ztzb_tbm_os.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads images from URLs into ImageViews through Universal Image Loader, set up on first use.
 */
public class ImageLoaderHelper {

    private static ImageLoaderHelper instance;

    /**
     * Options shared by every load: images are kept in memory and on disk.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private ImageLoaderHelper() {
    }

    /**
     * synchronized so concurrent first calls still share one instance.
     */
    public static synchronized ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }
        return instance;
    }

    /**
     * A null or empty url clears the view instead of loading anything.
     */
    public void loadImage(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        ImageLoader loader = ImageLoader.getInstance();
        // Checking and initializing under one lock means only one caller runs init. The
        // application context keeps the loader from holding a view's activity.
        synchronized (loader) {
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(
                        imageView.getContext().getApplicationContext()));
            }
        }
        // Surrounding spaces are trimmed, and a null url passes on as null.
        loader.displayImage(url == null ? null : url.trim(), imageView, options);
    }
}
