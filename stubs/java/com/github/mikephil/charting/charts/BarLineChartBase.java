// Stand-in for the chart library's bar/line chart base, written for this build: it draws a plain
// plot with axes, grid, x labels and limit lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A chart with an x axis of labels and a left value axis: entry i of a data set sits over x label
 * i, and values map between the axis bottom and top. Zoom and drag settings are only kept.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground = true;
    private boolean mPinchZoom;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private final DecimalFormat mAxisFormat = new DecimalFormat("0.#");
    protected final RectF mContent = new RectF();
    protected float mYMin;
    protected float mYMax;
    private int mXCount;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mYMin = mData.getYMin();
        mYMax = mData.getYMax();
        if (mAxisLeft.isStartAtZeroEnabled()) {
            mYMin = Math.min(0, mYMin);
            mYMax = Math.max(0, mYMax);
        }
        if (!Float.isNaN(mAxisLeft.getAxisMaxValue())) {
            mYMax = mAxisLeft.getAxisMaxValue();
        }
        if (!(mYMax > mYMin)) {
            mYMax = mYMin + 1;
        }
        mXCount = Math.max(1, mData.getXValCount());
        resetPaint(Color.BLACK);
        float text = dp(10);
        float labelWidth = Math.max(mPaint.measureText(mAxisFormat.format(mYMin)), mPaint.measureText(mAxisFormat.format(mYMax)));
        float side = mAxisLeft.isEnabled() ? labelWidth + dp(6) : dp(8);
        mContent.set(side, text, getWidth() - (mAxisRight.isEnabled() ? side : dp(8)),
                getHeight() - text * 2 - legendHeight() - dp(4));

        if (mDrawGridBackground) {
            resetPaint(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        // Always five value labels and grid lines, at quarter steps of the range, in this stub;
        // MPAndroidChart instead spaces them at rounded intervals taken from the axis's label
        // count.
        for (int i = 0; i <= 4; i++) {
            float value = mYMin + (mYMax - mYMin) * i / 4;
            float y = yPos(value);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                gridPaint(mAxisLeft);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (mAxisLeft.isEnabled()) {
                resetPaint(Color.BLACK);
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(mAxisFormat.format(value), mContent.left - dp(3), y + text / 3, mPaint);
            }
            // The right axis only repeats the left axis's values and draws no grid lines in this
            // stub, whereas in MPAndroidChart the right axis keeps its own range and its own grid
            // and label settings.
            if (mAxisRight.isEnabled()) {
                resetPaint(Color.BLACK);
                canvas.drawText(mAxisFormat.format(value), mContent.right + dp(3), y + text / 3, mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            gridPaint(mXAxis);
            for (int i = 0; i < mXCount; i++) {
                canvas.drawLine(xPos(i), mContent.top, xPos(i), mContent.bottom, mPaint);
            }
        }
        resetPaint(Color.DKGRAY);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        }
        if (mXAxis.isEnabled()) {
            drawXLabels(canvas, mData.getXVals(), text);
        }

        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }
        canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restore();
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }

        List<String> labels = new ArrayList<String>();
        List<Integer> colors = new ArrayList<Integer>();
        for (DataSet<?> set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
        drawLegend(canvas, labels, colors);
    }

    /** Draws the data sets inside mContent. */
    protected abstract void drawData(Canvas canvas);

    /** Number of x positions: one slot per label, across the plot width. */
    protected int xCount() {
        return mXCount;
    }

    /** Centre of the slot of x position i. */
    protected float xPos(int xIndex) {
        return mContent.left + (xIndex + 0.5f) * mContent.width() / mXCount;
    }

    protected float yPos(float value) {
        return mContent.bottom - (value - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    /** Line and dash effect (from dp) for dashed lines such as grids. */
    protected DashPathEffect dash(float[] dashedLine) {
        return dashedLine == null ? null
                : new DashPathEffect(new float[]{dp(dashedLine[0]), dp(dashedLine[1])}, dp(dashedLine[2]));
    }

    private void gridPaint(AxisBase axis) {
        resetPaint(Color.LTGRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
        mPaint.setPathEffect(dash(axis.getGridDashedLine()));
    }

    /** Labels under their slots, skipping labels that would come closer than the set space. */
    private void drawXLabels(Canvas canvas, List<String> xVals, float text) {
        resetPaint(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float widest = 0;
        for (String label : xVals) {
            widest = Math.max(widest, label == null ? 0 : mPaint.measureText(label));
        }
        float needed = widest + mXAxis.getSpaceBetweenLabels() * mPaint.measureText("a");
        int step = Math.max(1, (int) Math.ceil(needed / (mContent.width() / mXCount)));
        for (int i = 0; i < xVals.size(); i += step) {
            String label = xVals.get(i) == null ? "" : xVals.get(i);
            float x = xPos(i);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mPaint.measureText(label) / 2;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            canvas.drawText(label, x, mContent.bottom + text * 1.3f, mPaint);
        }
    }

    private void drawLimitLines(Canvas canvas) {
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            float y = yPos(line.getLimit());
            resetPaint(line.getLineColor());
            mPaint.setStrokeWidth(dp(1));
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            if (line.getLabel() != null) {
                resetPaint(line.getTextColor());
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), mContent.right - dp(2), y - dp(3), mPaint);
            }
        }
    }
}
