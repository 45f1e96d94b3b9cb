/*
 * Draws the progress as a whole percentage in black text, centred over a horizontal progress bar.
 */
package com.solrirex.ztzb.ztzb_tbm_os.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal ProgressBar with its progress ("25%") written in its middle.
 */
public class TextProgressBar extends ProgressBar {

    private Paint paint;

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // Text size is in pixels, so density times 10 gives the same physical size on any screen,
        // e.g. 20 px at density 2.
        paint.setTextSize(getResources().getDisplayMetrics().density * 10);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer arithmetic truncates: progress 33 of max 200 gives 3300 / 200 = 16%.
        String text = getProgress() * 100 / getMax() + "%";
        // Half the height minus ascent plus descent puts the middle of the glyphs at the view's
        // vertical middle.
        canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2,
                (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
