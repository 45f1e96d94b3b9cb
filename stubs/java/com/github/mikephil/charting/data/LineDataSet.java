// Stand-in for the chart library's line data set, written for this build.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Entries drawn as one polyline, with its line, circle and fill settings (sizes in dp).
 */
public class LineDataSet extends DataSet<Entry> {

    private float[] mDashedLine;
    private int mCircleColor;
    private float mLineWidth = 1f;
    private float mCircleSize = 3f;
    private boolean mDrawCircleHole = true;
    private int mFillAlpha = 85;
    private int mFillColor;
    private boolean mDrawFilled;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
        mCircleColor = getColor(0);
        mFillColor = getColor(0);
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashedLine = new float[]{lineLength, spaceLength, phase};
    }

    /** Dash length, gap length and phase, or null for a solid line. */
    public float[] getDashedLine() {
        return mDashedLine;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    /**
     * The library bounds the width and converts it to pixels; this stub keeps the value given.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleSize(float size) {
        mCircleSize = size;
    }

    public float getCircleSize() {
        return mCircleSize;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }
}
