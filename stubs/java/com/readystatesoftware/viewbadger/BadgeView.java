// Stand-in for the badge library's BadgeView, written for this build: a small working replacement
// with only what the app calls.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small round-cornered TextView laid over a corner (or the centre) of a target view. The target
 * is wrapped in place in a FrameLayout that the badge joins; later badges on the same target join
 * the same frame. A badge starts hidden: show() and hide() switch it.
 */
public class BadgeView extends TextView {

    private static final int POSITION_TOP_LEFT = 1;
    private static final int POSITION_TOP_RIGHT = 2;
    private static final int POSITION_BOTTOM_LEFT = 3;
    private static final int POSITION_BOTTOM_RIGHT = 4;
    private static final int POSITION_CENTER = 5;

    private final View mTarget;
    private final GradientDrawable mBackground = new GradientDrawable();
    private int mPosition = POSITION_TOP_RIGHT;
    private int mMargin;
    private boolean mShown;

    public BadgeView(Context context, View target) {
        super(context);
        mTarget = target;
        float density = context.getResources().getDisplayMetrics().density;
        mMargin = (int) (5 * density);
        mBackground.setCornerRadius(8 * density);
        // The library's default badge colour is a translucent red; this stub uses opaque red.
        mBackground.setColor(Color.RED);
        setBackground(mBackground);
        setTextColor(Color.WHITE);
        setTextSize(12);
        setGravity(Gravity.CENTER);
        setPadding((int) (5 * density), 0, (int) (5 * density), 0);
        setVisibility(GONE);
        attach();
    }

    /** 1 top left, 2 top right (the default), 3 bottom left, 4 bottom right, 5 centre. */
    public void setBadgePosition(int position) {
        mPosition = position;
        applyLayout();
    }

    /** Distance in pixels from the target's edges. */
    public void setBadgeMargin(int margin) {
        mMargin = margin;
        applyLayout();
    }

    public void setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
        invalidate();
    }

    public void show() {
        mShown = true;
        setVisibility(VISIBLE);
    }

    public void hide() {
        mShown = false;
        setVisibility(GONE);
    }

    /** Whether show() was called last, whether or not the target is on screen. */
    @Override
    public boolean isShown() {
        return mShown;
    }

    private void attach() {
        // The badge stays detached without a ViewGroup parent; the library assumes one.
        if (mTarget == null || !(mTarget.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) mTarget.getParent();
        // The library wraps the target in a new frame for each badge; this stub reuses it.
        if (!(parent instanceof Frame)) {
            int index = parent.indexOfChild(mTarget);
            ViewGroup.LayoutParams params = mTarget.getLayoutParams();
            parent.removeView(mTarget);
            Frame frame = new Frame(getContext());
            parent.addView(frame, index, params);
            frame.addView(mTarget, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent = frame;
        }
        parent.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyLayout();
    }

    private void applyLayout() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        switch (mPosition) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                params.gravity = Gravity.CENTER;
                break;
            default:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        params.setMargins(mMargin, mMargin, mMargin, mMargin);
        setLayoutParams(params);
    }

    /** The frame a target is wrapped in, so a second badge finds it. */
    private static class Frame extends FrameLayout {
        Frame(Context context) {
            super(context);
        }
    }
}
