// Stand-in for the chart library's pie chart, written for this build: it draws plain wedges.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Pie chart view: each entry of the PieData's set is a wedge sized by its share of the total,
 * starting at the rotation angle, labelled with its value (or percentage) and listed in the legend
 * under its x label. With the hole on, the wedges form a ring around the centre text.
 */
public class PieChart extends Chart<PieData> {

    private boolean mHoleColorTransparent;
    private float mHoleRadius = 50f;
    private boolean mDrawCenterText = true;
    private boolean mDrawHoleEnabled = true;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues;
    private String mCenterText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With a transparent hole the background shows in the middle; otherwise it is white. */
    public void setHoleColorTransparent(boolean transparent) {
        mHoleColorTransparent = transparent;
        invalidate();
    }

    /** Radius of the hole in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHoleEnabled = enabled;
        invalidate();
    }

    /** Angle in degrees, clockwise from 3 o'clock, at which the first wedge starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    /**
     * Only stored: the pie cannot be turned by dragging here, unlike the library's, which rotates
     * by touch while this is on.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public void setCenterText(String text) {
        mCenterText = text;
        invalidate();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        List<Entry> entries = set.getYVals();
        float width = getWidth() - legendWidth(mData.getXVals());
        float height = getHeight() - legendHeight() - dp(14);
        float radius = Math.max(0, Math.min(width, height) / 2 - dp(4));
        float cx = width / 2;
        float cy = height / 2 + dp(2);
        float hole = mDrawHoleEnabled ? radius * mHoleRadius / 100f : 0;
        float total = 0;
        for (Entry e : entries) {
            total += e.getVal();
        }
        // Without a positive total (e.g. all counts 0, whose shares are NaN) no wedge is drawn.
        if (total > 0) {
            float ring = radius - hole;
            float mid = hole + ring / 2;
            RectF oval = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
            float angle = mRotationAngle;
            for (int i = 0; i < entries.size(); i++) {
                float sweep = entries.get(i).getVal() / total * 360f;
                resetPaint(set.getColor(i));
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(ring);
                canvas.drawArc(oval, angle, Math.max(0, sweep - set.getSliceSpace()), false, mPaint);
                if (set.isDrawValuesEnabled() && sweep > 0) {
                    double a = Math.toRadians(angle + sweep / 2);
                    float value = mUsePercentValues ? entries.get(i).getVal() / total * 100f : entries.get(i).getVal();
                    resetPaint(Color.BLACK);
                    mPaint.setTextSize(dp(set.getValueTextSize()));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(format(value) + (mUsePercentValues ? " %" : ""),
                            cx + (float) Math.cos(a) * mid, cy + (float) Math.sin(a) * mid, mPaint);
                }
                angle += sweep;
            }
        }
        if (mDrawHoleEnabled && !mHoleColorTransparent) {
            resetPaint(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, mPaint);
        }
        if (mDrawCenterText && mCenterText != null) {
            resetPaint(Color.BLACK);
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mCenterText, cx, cy + dp(4), mPaint);
        }
        drawLegend(canvas, mData.getXVals(), set.getColors());
    }
}
