package com.solrirex.ztzb.ztzb_tbm_os.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms its picture with two fingers (1 to 4 times); a plain tap stays a click.
 */
public class ZoomImageView extends ImageView {

    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamped to 1–4: at 3.5 a factor of 1.5 gives 5.25, held at 4. Pinching in never
                // goes below 1.
                scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                // Scales the whole view around its pivot, the centre by default.
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so it tracks each finger going down and up.
        detector.onTouchEvent(event);
        if (detector.isInProgress() || event.getPointerCount() > 1) {
            // a pinch is no tap: cancel the press so lifting the last finger does not click
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        // Single-finger events keep the normal press and click handling.
        return super.onTouchEvent(event);
    }
}
