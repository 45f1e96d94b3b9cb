/*
 * Shows a short toast with the given message in the given context.
 */
package com.solrirex.ztzb.ztzb_tbm_os.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 常用小工具
 */
public class Utility {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
