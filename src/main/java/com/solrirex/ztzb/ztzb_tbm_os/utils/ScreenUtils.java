/*
 * Copies the activity's display width and height in pixels and its density into static fields. The
 * fields stay zero until initScreen runs, and after that they hold the values from the most recent
 * call.
 */
package com.solrirex.ztzb.ztzb_tbm_os.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸: initScreen 记下当前屏幕的宽、高(像素)与密度
 */
public class ScreenUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void initScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }
}
