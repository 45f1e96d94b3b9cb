// A small working replacement for the pull-to-refresh library's classic header/footer view,
// written for this build; it is not the library's code.
package com.canyinghao.canrefresh.classic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header or footer of a CanRefreshLayout: one line of text that follows the pull state.
 */
public class ClassicRefreshView extends LinearLayout {

    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_COMPLETE = 3;

    private final TextView textView;
    private final CharSequence[] texts = {"下拉刷新", "松开刷新", "正在刷新", "刷新完成"};
    private int state = STATE_PULL;

    public ClassicRefreshView(Context context) {
        this(context, null);
    }

    public ClassicRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, padding, 0, padding);
        textView.setText(texts[state]);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullStr(CharSequence text) {
        setStr(STATE_PULL, text);
    }

    public void setReleaseStr(CharSequence text) {
        setStr(STATE_RELEASE, text);
    }

    public void setRefreshingStr(CharSequence text) {
        setStr(STATE_REFRESHING, text);
    }

    public void setCompleteStr(CharSequence text) {
        setStr(STATE_COMPLETE, text);
    }

    /** Called by CanRefreshLayout with one of the STATE_ values. */
    public void showState(int state) {
        this.state = state;
        textView.setText(texts[state]);
    }

    private void setStr(int which, CharSequence text) {
        texts[which] = text;
        if (state == which) {
            textView.setText(text);
        }
    }
}
