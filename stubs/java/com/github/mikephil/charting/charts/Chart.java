// Stand-in for the chart library's chart view base, written for this build: it keeps the data and
// settings it is given and draws them plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Base of the chart views: holds the data, description, legend and the touch and animation
 * settings; subclasses draw the data. Without data (or after clear()) the no-data text shows.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    private String mDescription = "";
    private String mNoDataTextDescription = "";
    private boolean mHighlightEnabled = true;
    private boolean mTouchEnabled = true;
    private final Legend mLegend = new Legend();
    private int mAnimationMillisX;
    private int mAnimationMillisY;
    private Easing.EasingOption mEasingOption;
    protected final Paint mPaint = new Paint();
    private final DecimalFormat mFormat = new DecimalFormat("0.#");

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public void setDescription(String description) {
        mDescription = description;
        invalidate();
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    /**
     * This and setTouchEnabled are only stored: the view handles no touch and highlights nothing,
     * unlike the library's charts.
     */
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void animateX(int durationMillis) {
        animateX(durationMillis, null);
    }

    /**
     * Only stores the duration and easing and redraws at once, so nothing animates, unlike the
     * library, which reveals the data over the duration.
     */
    public void animateX(int durationMillis, Easing.EasingOption option) {
        mAnimationMillisX = durationMillis;
        mEasingOption = option;
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimationMillisX = durationMillisX;
        mAnimationMillisY = durationMillisY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        resetPaint(Color.GRAY);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        drawChart(canvas);
        resetPaint(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription, getWidth() - dp(4), getHeight() - dp(4), mPaint);
    }

    /** Draws the data, axes and legend; mData holds at least one entry. */
    protected abstract void drawChart(Canvas canvas);

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Plain anti-aliased fill paint with 10dp text in the given colour. */
    protected void resetPaint(int color) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(dp(10));
        mPaint.setColor(color);
    }

    /** The value's text through the data's formatter, or as a plain number without one. */
    protected String format(float value) {
        ValueFormatter formatter = mData == null ? null : mData.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value) : mFormat.format(value);
    }

    /** Height the legend takes under the chart; 0 when it is off or to the right. */
    protected float legendHeight() {
        return mLegend.isEnabled() && mLegend.getPosition() == Legend.LegendPosition.BELOW_CHART_LEFT ? dp(22) : 0;
    }

    /** Width the legend takes right of the chart; 0 when it is off or below. */
    protected float legendWidth(List<String> labels) {
        if (!mLegend.isEnabled() || mLegend.getPosition() != Legend.LegendPosition.RIGHT_OF_CHART) {
            return 0;
        }
        resetPaint(Color.BLACK);
        float widest = 0;
        for (String label : labels) {
            widest = Math.max(widest, label == null ? 0 : mPaint.measureText(label));
        }
        return dp(8) + dp(3) + widest + dp(mLegend.getXEntrySpace()) + dp(4);
    }

    /** Lists each non-empty label after a mark in its colour, in a row below or a column right. */
    protected void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        if (!mLegend.isEnabled() || colors.isEmpty()) {
            return;
        }
        boolean right = mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART;
        float text = dp(10);
        float form = dp(8);
        float x = right ? getWidth() - legendWidth(labels) + dp(mLegend.getXEntrySpace()) : dp(4);
        float y = right ? getHeight() / 2f - labels.size() * (text + dp(mLegend.getYEntrySpace())) / 2 + text
                : getHeight() - dp(6);
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            if (label == null || label.length() == 0) {
                continue;
            }
            resetPaint(colors.get(i % colors.size()));
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStrokeWidth(dp(2));
                canvas.drawLine(x, y - text / 3, x + form, y - text / 3, mPaint);
            } else {
                canvas.drawRect(x, y - form, x + form, y, mPaint);
            }
            mPaint.setColor(Color.BLACK);
            canvas.drawText(label, x + form + dp(3), y, mPaint);
            if (right) {
                y += text + dp(mLegend.getYEntrySpace());
            } else {
                x += form + dp(3) + mPaint.measureText(label) + dp(mLegend.getXEntrySpace());
            }
        }
    }
}
