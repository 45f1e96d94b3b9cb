// Stand-in for the chart library's line chart data, written for this build.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The x labels and line data sets of a line chart.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData() {
        super(null, null);
    }

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
