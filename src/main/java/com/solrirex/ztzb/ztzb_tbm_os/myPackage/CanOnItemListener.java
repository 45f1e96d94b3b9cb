package com.solrirex.ztzb.ztzb_tbm_os.myPackage;

import android.view.View;

/**
 * 列表行内子控件的点击回调，由 CanAdapter 的各行调用；按需覆写
 */
public class CanOnItemListener {

    /** view 是被点击的子控件，position 是它所在行的位置 */
    public void onItemChildClick(View view, int position) {
    }
}
