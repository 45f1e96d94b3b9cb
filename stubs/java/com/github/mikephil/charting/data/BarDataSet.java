// Stand-in for the chart library's bar data set, written for this build.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Entries drawn as bars, one colour per bar (repeating).
 */
public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
