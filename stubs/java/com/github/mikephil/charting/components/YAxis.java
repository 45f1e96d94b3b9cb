// Stand-in for the chart library's y axis, written for this build.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * A value axis of a bar or line chart: its range settings and limit lines.
 */
public class YAxis extends AxisBase {

    private boolean mStartAtZero = true;
    private float mAxisMaxValue = Float.NaN;
    private final List<LimitLine> mLimitLines = new ArrayList<LimitLine>();
    private boolean mDrawLimitLinesBehindData;

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return mStartAtZero;
    }

    public void setAxisMaxValue(float max) {
        mAxisMaxValue = max;
    }

    /** The top of the axis given, or NaN when it follows the data. */
    public float getAxisMaxValue() {
        return mAxisMaxValue;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLinesBehindData;
    }
}
