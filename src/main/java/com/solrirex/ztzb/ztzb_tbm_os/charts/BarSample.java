package com.solrirex.ztzb.ztzb_tbm_os.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChartDataSimple;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain bar chart view: one bar per ChartDataSimple, labelled below with its x value.
 */
public class BarSample extends View {

    private final BarChart chart = new BarChart();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ChartDataSimple> datas = new ArrayList<ChartDataSimple>();

    public BarSample(Context context) {
        super(context);
        // Text size is 10 dp, and every margin in onDraw is a multiple of it.
        paint.setTextSize(getResources().getDisplayMetrics().density * 10);
    }

    public BarChart getchart() {
        return chart;
    }

    /** Keeps a copy, since callers reuse and clear their list for the next chart. */
    public void Update(List<ChartDataSimple> list) {
        datas = new ArrayList<ChartDataSimple>(list);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float text = paint.getTextSize();
        // Plot area margins: 4 text sizes on the left for value labels, 2 on top for the title, 2
        // at the bottom for x labels, 1 on the right. With text 20 px on a 400×300 view: left 80,
        // top 40, bottom 260, right 380.
        float left = text * 4, top = text * 2, bottom = getHeight() - text * 2, right = getWidth() - text;
        double max = chart.dataAxis.max;
        // An axis max of 0 or less means scale from the data: the largest y plus 10%, so 50 gives
        // 55. When all values are 0 or less it is 1, so max is never zero in the divisions below.
        if (max <= 0) {
            for (ChartDataSimple d : datas) {
                max = Math.max(max, d.getyValue());
            }
            max = max > 0 ? max * 1.1 : 1;
        }
        paint.setColor(getResources().getColor(R.color.darkgray));
        canvas.drawText(chart.axisTitle.left, 0, text, paint);
        // Grid lines are drawn only when a step is set; a step of 0 would never advance the loop.
        // With step 10 and max 55, lines are at 0, 10, …, 50.
        if (chart.dataAxis.steps > 0) {
            for (double v = 0; v <= max; v += chart.dataAxis.steps) {
                float y = (float) (bottom - (bottom - top) * v / max);
                canvas.drawLine(left, y, right, y, paint);
                // Grid labels are cut to whole numbers.
                canvas.drawText(String.valueOf((long) v), 0, y, paint);
            }
        }
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        if (datas.isEmpty()) {
            return;
        }
        // Each bar gets an equal slot and fills 20% to 80% of it, leaving a gap on both sides.
        float slot = (right - left) / datas.size();
        for (int i = 0; i < datas.size(); i++) {
            ChartDataSimple d = datas.get(i);
            float x = left + slot * i;
            // Values above max are clamped to the top of the plot area.
            float y = (float) (bottom - (bottom - top) * Math.min(d.getyValue(), max) / max);
            paint.setColor(getResources().getColor(R.color.blueText));
            canvas.drawRect(x + slot * 0.2f, y, x + slot * 0.8f, bottom, paint);
            paint.setColor(getResources().getColor(R.color.black2));
            // Whole values drop the ".0": 12.0 shows as "12", while 12.5 stays.
            String value = d.getyValue() == Math.floor(d.getyValue()) ? String.valueOf(d.getyValue().longValue()) : String.valueOf(d.getyValue());
            // Centred in the slot, 2 px above the bar top.
            canvas.drawText(value, x + (slot - paint.measureText(value)) / 2, y - 2, paint);
            canvas.drawText(d.getxValue(), x + (slot - paint.measureText(d.getxValue())) / 2, bottom + text * 1.5f, paint);
        }
    }

    /** The chart's settings: its data axis and its axis titles. */
    public static class BarChart {
        private final DataAxis dataAxis = new DataAxis();
        private final AxisTitle axisTitle = new AxisTitle();

        public DataAxis getDataAxis() {
            return dataAxis;
        }

        public AxisTitle getAxisTitle() {
            return axisTitle;
        }
    }

    /** Step between grid lines and top of the value axis (0: from the data). */
    public static class DataAxis {
        private double steps;
        private double max;

        public void setAxisSteps(double steps) {
            this.steps = steps;
        }

        public void setAxisMax(double max) {
            this.max = max;
        }
    }

    public static class AxisTitle {
        private String left = "";

        public void setLeftTitle(String title) {
            left = title;
        }
    }
}
