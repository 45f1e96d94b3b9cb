// Stand-in for the chart library's bar chart, written for this build: it draws plain bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Bar chart view: each entry of its BarData is a bar over its x label, in the colour of its
 * position in the set; several sets stand side by side in a slot. Values are written on top.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<BarDataSet> sets = mData.getDataSets();
        float slot = mContent.width() / xCount();
        float barWidth = slot * 0.8f / Math.max(1, sets.size());
        float base = yPos(Math.max(mYMin, Math.min(mYMax, 0)));
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            for (int i = 0; i < set.getYVals().size(); i++) {
                BarEntry e = set.getYVals().get(i);
                float left = xPos(e.getXIndex()) - slot * 0.4f + s * barWidth;
                float top = yPos(e.getVal());
                resetPaint(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), left + barWidth, Math.max(top, base), mPaint);
                if (set.isDrawValuesEnabled()) {
                    resetPaint(Color.BLACK);
                    mPaint.setTextSize(dp(set.getValueTextSize()));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(format(e.getVal()), left + barWidth / 2, Math.min(top, base) - dp(2), mPaint);
                }
            }
        }
    }
}
