/*
 * Declares one method that returns a View for a position, given a convertView and a parent
 * ViewGroup.
 */
package com.solrirex.ztzb.ztzb_tbm_os.interfaces;

import android.view.View;
import android.view.ViewGroup;

/**
 * Callback
 * 产生自定义的界面
 */
public interface Callback {
    View getView(int position, View convertView, ViewGroup parent);
}
