// Stand-in for the chart library's limit line, written for this build.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * A labelled horizontal line at a value of the y axis.
 */
public class LimitLine {

    private final float mLimit;
    private final String mLabel;
    private int mLineColor = Color.RED;
    private int mTextColor = Color.BLACK;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
