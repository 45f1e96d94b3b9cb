// Stand-in for the chart library's chart data base, written for this build.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The x labels of a chart and its data sets, whose entries index into those labels.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<String> mXVals;
    private final List<T> mDataSets;
    private ValueFormatter mValueFormatter;

    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The formatter given, or null for plain numbers. */
    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getYVals().size();
        }
        return count;
    }

    /** Number of x positions: the labels, or more when an entry's index lies past them. */
    public int getXValCount() {
        // The library counts only the labels; this stub also counts entry indexes that lie past
        // them.
        int count = mXVals.size();
        for (T set : mDataSets) {
            for (Entry e : set.getYVals()) {
                count = Math.max(count, e.getXIndex() + 1);
            }
        }
        return count;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
            }
        }
        return min == Float.MAX_VALUE ? 0 : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            for (Entry e : set.getYVals()) {
                max = Math.max(max, e.getVal());
            }
        }
        return max == -Float.MAX_VALUE ? 0 : max;
    }
}
