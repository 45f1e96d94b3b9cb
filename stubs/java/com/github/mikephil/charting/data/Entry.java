// Stand-in for the chart library's data entry, written for this build.
package com.github.mikephil.charting.data;

/**
 * One value of a chart, at the x label with the given index.
 */
public class Entry {

    private final float mVal;
    private final int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
