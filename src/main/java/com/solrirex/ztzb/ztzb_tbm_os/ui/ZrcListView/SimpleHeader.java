/*
 * The header's own measured height is topOffset plus visibleHeight, while its content row of
 * circle and text keeps a fixed 56dp height pinned to the bottom, so the content slides into view
 * from above as the height grows. setState picks the text and circle visibility for each of five
 * states and also sets the height: REST collapses it to 0 and hides the content, while REFRESHING,
 * DONE and any unknown state open it to the full content height. PULL and RELEASE leave the height
 * to whoever calls setVisibleHeight.
 */
package com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh header of ZrcListView: a loading circle and a line of text showing the refresh state.
 */
public class SimpleHeader extends FrameLayout {

    public static final int STATE_REST = 0;
    public static final int STATE_PULL = 1;
    public static final int STATE_RELEASE = 2;
    public static final int STATE_REFRESHING = 3;
    public static final int STATE_DONE = 4;

    private final LinearLayout content;
    private final ProgressBar circle;
    private final TextView text;
    /**
     * Fixed 56dp in pixels; it is both the content's height and the value getRefreshHeight
     * returns.
     */
    private final int contentHeight;
    /**
     * Space above the content; it stays even when the header is collapsed, so getTotalHeight never
     * drops below it.
     */
    private int topOffset = 0;
    private int visibleHeight = 0;
    private int state = STATE_REST;

    public SimpleHeader(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        contentHeight = (int) (56 * density);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        circle = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        content.addView(circle);
        text = new TextView(context);
        text.setPadding((int) (10 * density), 0, 0, 0);
        content.addView(text);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight, Gravity.BOTTOM));
        setState(STATE_REST, null);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    public void setCircleColor(int color) {
        circle.getIndeterminateDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public CharSequence getText() {
        return text.getText();
    }

    public int getState() {
        return state;
    }

    /** 下拉超过此高度松开即刷新 */
    public int getRefreshHeight() {
        return contentHeight;
    }

    int getTotalHeight() {
        return topOffset + visibleHeight;
    }

    void setTopOffset(int offset) {
        // Negative values are clamped to 0, and requestLayout is needed because onMeasure reads
        // these fields.
        topOffset = Math.max(0, offset);
        requestLayout();
    }

    void setVisibleHeight(int height) {
        visibleHeight = Math.max(0, height);
        requestLayout();
    }

    void setState(int newState, CharSequence message) {
        state = newState;
        // INVISIBLE rather than GONE keeps the content measured at its fixed size while it is
        // hidden.
        content.setVisibility(newState == STATE_REST ? INVISIBLE : VISIBLE);
        circle.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
        if (newState == STATE_REST) {
            text.setText("");
            setVisibleHeight(0);
        } else if (newState == STATE_PULL) {
            text.setText("下拉刷新");
        } else if (newState == STATE_RELEASE) {
            text.setText("松开刷新");
        } else {
            // Covers REFRESHING, DONE and any unknown state; for anything but REFRESHING the
            // caller's message is shown, and a null message gives empty text.
            text.setText(newState == STATE_REFRESHING ? "正在刷新..." : message);
            setVisibleHeight(contentHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 内容固定高度并贴底，自身高度 = 顶部偏移 + 已拉出的高度
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        // Example: at 3x density the content is 168px; with topOffset 0 and 60px pulled out the
        // header is 60px tall, and only the lowest 60px of the content show.
        setMeasuredDimension(getMeasuredWidth(), topOffset + visibleHeight);
    }
}
