// A small working replacement for the pull-to-refresh library's layout, written for this build;
// it is not the library's code.
package com.canyinghao.canrefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.canyinghao.canrefresh.classic.ClassicRefreshView;

/**
 * Pull-to-refresh layout: the child with id can_refresh_header sits above the top edge and the
 * one with id can_refresh_footer below the bottom edge; the others (can_content_view) fill it.
 * Dragging down while the content is at its top and releasing once the header has been pulled
 * fully into view calls OnRefreshListener.onRefresh(); dragging up at the content's end calls
 * OnLoadMoreListener.onLoadMore() the same way. The header or footer stays shown until
 * refreshComplete() or loadMoreComplete().
 */
public class CanRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final int touchSlop;
    private final int minTrigger;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private View header;
    private View footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /** The header or footer left showing by a started refresh or load-more, until complete. */
    private View active;

    private int drag = NONE;
    private float downY;
    private float startY;
    private int startOffset;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minTrigger = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Shows the header and calls onRefresh(), as a pull would; runs on the next main-loop turn. */
    public void autoRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    /** Hides the header or footer, whichever is showing: callers end a load-more with this too. */
    public void refreshComplete() {
        if (drag == NONE) {
            scrollTo(0, 0);
        }
        if (active != null) {
            showState(active, ClassicRefreshView.STATE_COMPLETE);
            active = null;
        }
    }

    public void loadMoreComplete() {
        refreshComplete();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    private void findParts() {
        if (header == null) {
            header = directChild("can_refresh_header");
        }
        if (footer == null) {
            footer = directChild("can_refresh_footer");
        }
        if (content == null) {
            int id = getResources().getIdentifier("can_content_view", "id", getContext().getPackageName());
            content = id == 0 ? null : findViewById(id);
        }
        if (content == null) {
            for (int i = 0; i < getChildCount() && content == null; i++) {
                View child = getChildAt(i);
                if (child != header && child != footer) {
                    content = child;
                }
            }
        }
    }

    private View directChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        for (int i = 0; id != 0 && i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findParts();
        int width = 0;
        int height = 0;
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == header || child == footer) {
                int childWidth = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                        child.getLayoutParams().width);
                child.measure(childWidth, child.getLayoutParams().height > 0
                        ? MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY)
                        : unbounded);
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(
                resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                        widthMeasureSpec),
                resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()),
                        heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == header) {
                child.layout(left, top - h, left + w, top);
            } else if (child == footer) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag = NONE;
                downY = ev.getY();
                super.dispatchTouchEvent(ev);
                // Claims the gesture even when no child takes it, so the moves still arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == NONE) {
                    startDragIfPulled(ev);
                }
                if (drag != NONE) {
                    View part = drag == PULL_DOWN ? header : footer;
                    float moved = ev.getY() - startY;
                    int offset = startOffset + (int) (drag == PULL_DOWN ? moved : -moved);
                    offset = Math.max(0, Math.min(offset, 2 * trigger(part)));
                    scrollTo(0, drag == PULL_DOWN ? -offset : offset);
                    showState(part, offset >= trigger(part)
                            ? ClassicRefreshView.STATE_RELEASE : ClassicRefreshView.STATE_PULL);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drag != NONE) {
                    int which = drag;
                    drag = NONE;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (which == PULL_DOWN) {
                        if (released && -getScrollY() >= trigger(header)) {
                            startRefresh();
                        } else {
                            cancelPull(header);
                        }
                    } else {
                        if (released && getScrollY() >= trigger(footer)) {
                            startLoadMore();
                        } else {
                            cancelPull(footer);
                        }
                    }
                    return true;
                }
                break;
            default:
                if (drag != NONE) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dy > touchSlop && refreshListener != null && !canContentScroll(-1)) {
            drag = PULL_DOWN;
            startOffset = Math.max(0, -getScrollY());
        } else if (dy < -touchSlop && loadMoreListener != null && !canContentScroll(1)) {
            drag = PULL_UP;
            startOffset = Math.max(0, getScrollY());
        } else {
            return;
        }
        startY = ev.getY();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The children lose the gesture: a list stops scrolling and no row is clicked.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private boolean canContentScroll(int direction) {
        if (content == null) {
            return false;
        }
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            int count = list.getChildCount();
            if (count == 0) {
                return false;
            }
            if (direction < 0) {
                return list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < list.getPaddingTop();
            }
            return list.getLastVisiblePosition() < list.getCount() - 1
                    || list.getChildAt(count - 1).getBottom() > list.getHeight() - list.getPaddingBottom();
        }
        return content.canScrollVertically(direction);
    }

    private int trigger(View part) {
        return Math.max(minTrigger, part == null ? 0 : part.getMeasuredHeight());
    }

    private void startRefresh() {
        scrollTo(0, -(header == null ? 0 : header.getMeasuredHeight()));
        active = header;
        showState(header, ClassicRefreshView.STATE_REFRESHING);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        scrollTo(0, footer == null ? 0 : footer.getMeasuredHeight());
        active = footer;
        showState(footer, ClassicRefreshView.STATE_REFRESHING);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /** A pull let go too early, or taken over by a parent: back to rest, no listener called. */
    private void cancelPull(View part) {
        scrollTo(0, 0);
        active = null;
        showState(part, ClassicRefreshView.STATE_PULL);
    }

    private static void showState(View part, int state) {
        if (part instanceof ClassicRefreshView) {
            ((ClassicRefreshView) part).showState(state);
        }
    }
}
