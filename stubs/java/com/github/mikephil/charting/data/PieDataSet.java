// Stand-in for the chart library's pie data set, written for this build.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Entries drawn as the wedges of a pie, one colour per wedge (repeating).
 */
public class PieDataSet extends DataSet<Entry> {

    private float mSliceSpace;
    private float mSelectionShift;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setSliceSpace(float degrees) {
        mSliceSpace = degrees;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public void setSelectionShift(float shift) {
        mSelectionShift = shift;
    }
}
