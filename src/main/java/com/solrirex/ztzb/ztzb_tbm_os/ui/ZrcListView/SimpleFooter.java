/*
 * Centred row of a small ProgressBar and a grey TextView whose visibility and text follow one of
 * three states. setState is package-private, so only code in this package moves the footer between
 * states, and it starts hidden.
 */
package com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Load-more footer of ZrcListView: hidden, waiting for the end of the list, or loading.
 */
public class SimpleFooter extends LinearLayout {

    public static final int STATE_HIDDEN = 0;
    public static final int STATE_IDLE = 1;
    public static final int STATE_LOADING = 2;

    private final ProgressBar circle;
    private final TextView text;
    private int state;

    public SimpleFooter(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        circle = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(circle);
        text = new TextView(context);
        text.setTextColor(0xff888888);
        text.setPadding((int) (10 * density), (int) (14 * density), 0, (int) (14 * density));
        addView(text);
        setState(STATE_HIDDEN);
    }

    public void setCircleColor(int color) {
        // mutate gives this bar its own drawable state, so the tint does not spread to other bars
        // that share the same drawable.
        circle.getIndeterminateDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public CharSequence getText() {
        return text.getText();
    }

    public int getState() {
        return state;
    }

    void setState(int newState) {
        state = newState;
        // 隐藏时子控件 GONE，整行高度为 0
        circle.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        text.setVisibility(newState == STATE_HIDDEN ? GONE : VISIBLE);
        // A value other than the three constants hides the circle but shows the text view with
        // empty text.
        text.setText(newState == STATE_LOADING ? "正在加载..." : newState == STATE_IDLE ? "加载更多" : "");
    }
}
