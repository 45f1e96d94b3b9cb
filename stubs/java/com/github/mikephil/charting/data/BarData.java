// Stand-in for the chart library's bar chart data, written for this build.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The x labels and bar data sets of a bar chart.
 */
public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
