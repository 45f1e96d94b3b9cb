// Stand-in for the chart library's line chart, written for this build: it draws each data set as a
// plain polyline.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Line chart view: each LineDataSet of its LineData is a polyline through its entries, with
 * optional fill below, circles on the points and value texts.
 */
public class LineChart extends BarLineChartBase<LineData> {

    /**
     * Draws each data set as a straight polyline through its entries in list order, skipping empty
     * sets, under it an optional fill at the set's fill alpha down to the plot's bottom edge, then
     * a circle on each entry and optional black value texts above them.
     */
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getYVals();
            if (entries.isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                if (i == 0) {
                    path.moveTo(xPos(e.getXIndex()), yPos(e.getVal()));
                } else {
                    path.lineTo(xPos(e.getXIndex()), yPos(e.getVal()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(xPos(entries.get(entries.size() - 1).getXIndex()), mContent.bottom);
                fill.lineTo(xPos(entries.get(0).getXIndex()), mContent.bottom);
                fill.close();
                resetPaint(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            resetPaint(set.getColor(0));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setPathEffect(dash(set.getDashedLine()));
            canvas.drawPath(path, mPaint);
            for (Entry e : entries) {
                float x = xPos(e.getXIndex());
                float y = yPos(e.getVal());
                resetPaint(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleSize()), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(set.getCircleSize()) / 2, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    resetPaint(Color.BLACK);
                    mPaint.setTextSize(dp(set.getValueTextSize()));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(format(e.getVal()), x, y - dp(set.getCircleSize()) - dp(2), mPaint);
                }
            }
        }
    }
}
