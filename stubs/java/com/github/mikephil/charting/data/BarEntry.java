// Stand-in for the chart library's bar entry, written for this build.
package com.github.mikephil.charting.data;

/**
 * One bar of a bar chart, at the x label with the given index.
 */
public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
