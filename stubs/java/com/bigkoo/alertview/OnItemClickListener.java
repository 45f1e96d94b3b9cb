// Stand-in for the alert library's item click listener, written for this build.
package com.bigkoo.alertview;

/**
 * Told which button of an AlertView was tapped: its index, or AlertView.CANCELPOSITION.
 */
public interface OnItemClickListener {

    void onItemClick(Object o, int position);
}
