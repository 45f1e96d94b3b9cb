/*
 * Extends ListView with a pull-to-refresh header and a load-more footer, both driven by touch and
 * scroll events. dispatchTouchEvent watches for a downward drag at the top, grows the header to
 * half the drag, and on release past the header's refresh height calls startRefresh, which
 * notifies the refresh listener. The caller ends a refresh with setRefreshSuccess or
 * setRefreshFail, after which the result shows for a second before the header collapses. The
 * internal scroll listener, which forwards to any listener given through setOnScrollListener,
 * calls checkLoadMore when the last data row comes into view. Load more must first be turned on
 * with startLoadMore, and each load must be closed with setLoadMoreSuccess or stopLoadMore,
 * because loadingMore blocks further calls until then.
 */
package com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView with a pull-to-refresh header (SimpleHeader) and an automatic load-more footer (SimpleFooter).
 */
public class ZrcListView extends ListView {

    public interface OnStartListener {
        void onStart();
    }

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    private SimpleHeader header;
    private SimpleFooter footer;
    private OnStartListener refreshListener;
    private OnStartListener loadMoreListener;
    private OnItemClickListener itemClickListener;
    /**
     * Holds the caller's listener; the superclass keeps the internal listener set in the
     * constructor, which forwards to this one.
     */
    private OnScrollListener userScrollListener;
    private int topAnimRes;
    private int bottomAnimRes;
    /**
     * Kept so that a header set later gets the same offset.
     */
    private int firstTopOffset;
    private boolean refreshing;
    private boolean loadMoreEnabled;
    private boolean loadingMore;
    /**
     * True from the moment a drag at the top passes touchSlop until UP or CANCEL; while it is true
     * the list itself receives no touch events.
     */
    private boolean pulling;
    private float downY;
    private int touchSlop;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * First and last visible positions from the previous onScroll, -1 until the first call; they
     * are used to tell which rows are new.
     */
    private int lastFirst = -1;
    private int lastLast = -1;

    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            // Skips the collapse if a new refresh or pull has started during the delay.
            if (header != null && !refreshing && !pulling) {
                setHeader(SimpleHeader.STATE_REST, null, -1);
            }
        }
    };

    private final Runnable callLoadMore = new Runnable() {
        @Override
        public void run() {
            // Checks loadingMore again because stopLoadMore or setLoadMoreSuccess may have run
            // before this post was handled.
            if (loadingMore && loadMoreListener != null) {
                loadMoreListener.onStart();
            }
        }
    };

    public ZrcListView(Context context) {
        this(context, null);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Calls the superclass directly, because this class overrides setOnScrollListener to store
        // the caller's listener instead.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, state);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                // first + visibleCount - 1 is the last visible position, counting header and
                // footer rows.
                animateNewItems(first, first + visibleCount - 1);
                checkLoadMore(first + visibleCount - 1);
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, first, visibleCount, totalCount);
                }
            }
        });
    }

    public void setHeadable(SimpleHeader newHeader) {
        if (header != null) {
            removeHeaderView(header);
        }
        header = newHeader;
        if (header != null) {
            header.setTopOffset(firstTopOffset);
            // Added as a non-selectable header, so it takes no item clicks and is counted by
            // getHeaderViewsCount.
            addHeaderView(header, null, false);
        }
    }

    public void setFootable(SimpleFooter newFooter) {
        if (footer != null) {
            removeFooterView(footer);
        }
        footer = newFooter;
        if (footer != null) {
            updateFooter();
            addFooterView(footer, null, false);
        }
    }

    /** 列表顶部留出的偏移（如被标题栏遮住的高度） */
    public void setFirstTopOffset(int offset) {
        firstTopOffset = offset;
        if (header != null) {
            header.setTopOffset(offset);
        }
    }

    public void setItemAnimForTopIn(int animRes) {
        topAnimRes = animRes;
    }

    public void setItemAnimForBottomIn(int animRes) {
        bottomAnimRes = animRes;
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        loadMoreListener = listener;
    }

    /** position 为数据位置（不含头部） */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        userScrollListener = listener;
    }

    /** 主动刷新：头部显示刷新中，并立即调用刷新监听 */
    public void refresh() {
        if (!refreshing) {
            startRefresh();
        }
    }

    private void startRefresh() {
        refreshing = true;
        removeCallbacks(hideHeader);
        if (header != null) {
            setHeader(SimpleHeader.STATE_REFRESHING, null, -1);
        }
        if (refreshListener != null) {
            refreshListener.onStart();
        }
    }

    public void setRefreshSuccess() {
        setRefreshSuccess("刷新成功");
    }

    public void setRefreshSuccess(String message) {
        // Success and failure differ only in the message they pass on.
        finishRefresh(message);
    }

    public void setRefreshFail() {
        setRefreshFail("刷新失败");
    }

    public void setRefreshFail(String message) {
        finishRefresh(message);
    }

    /** 在头部短暂显示结果后收起 */
    private void finishRefresh(String message) {
        // refreshing is cleared even when there is no header or a pull is in progress; in those
        // cases no result is shown and the pull's own end decides the header.
        refreshing = false;
        removeCallbacks(hideHeader);
        if (header != null && !pulling) {
            setHeader(SimpleHeader.STATE_DONE, message, -1);
            postDelayed(hideHeader, 1000);
        }
    }

    /** 开启加载更多：滚到最后一项时调用一次加载监听 */
    public void startLoadMore() {
        loadMoreEnabled = true;
        // Also clears a leftover loading flag, so an unfinished earlier load does not block the
        // next check.
        loadingMore = false;
        updateFooter();
    }

    /** 本次加载完成，还可以继续加载 */
    public void setLoadMoreSuccess() {
        loadingMore = false;
        updateFooter();
    }

    /** 没有更多了，关闭加载更多并隐藏尾部 */
    public void stopLoadMore() {
        loadMoreEnabled = false;
        loadingMore = false;
        updateFooter();
    }

    private void updateFooter() {
        if (footer != null) {
            // When load more is off the footer is hidden whatever loadingMore says; otherwise it
            // shows loading or idle.
            footer.setState(!loadMoreEnabled ? SimpleFooter.STATE_HIDDEN
                    : loadingMore ? SimpleFooter.STATE_LOADING : SimpleFooter.STATE_IDLE);
        }
    }

    private int getDataCount() {
        ListAdapter adapter = getAdapter();
        // Example: with one header, one footer and 10 data rows the adapter reports 12, which
        // gives 10; the result is never negative.
        return adapter == null ? 0
                : Math.max(0, adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount());
    }

    private void checkLoadMore(int lastVisible) {
        int dataCount = getDataCount();
        // Fires only once the last visible position reaches the last data row: with 1 header and
        // 10 rows lastVisible must be at least 1 + 10 - 1 = 10. An empty list never triggers, and
        // a running refresh blocks loading.
        if (loadMoreEnabled && !loadingMore && !refreshing && dataCount > 0
                && lastVisible >= getHeaderViewsCount() + dataCount - 1) {
            // Set before posting, so the onScroll calls that follow do not post again.
            loadingMore = true;
            updateFooter();
            // 不在布局过程中直接改动数据，放到下一轮消息里
            post(callLoadMore);
        }
    }

    /** 滚动中新露出的项：上方的用 topIn 动画，下方的用 bottomIn 动画 */
    private void animateNewItems(int first, int last) {
        // Animates only while a touch scroll or fling is under way, and never on the first call,
        // when there is no earlier range to compare.
        if (scrollState != OnScrollListener.SCROLL_STATE_IDLE && lastFirst >= 0) {
            for (int p = first; p <= last; p++) {
                // Example: old range 5..9 and new range 3..7 give rows 3 and 4 topAnimRes, while 5
                // to 7 were already visible and get none; 0 means no animation.
                int anim = p < lastFirst ? topAnimRes : p > lastLast ? bottomAnimRes : 0;
                int dataPosition = p - getHeaderViewsCount();
                // Child indexes are counted from the first visible position.
                View child = getChildAt(p - first);
                // Header and footer rows, and a missing animation resource, are skipped.
                if (anim != 0 && child != null && dataPosition >= 0 && dataPosition < getDataCount()) {
                    try {
                        child.startAnimation(AnimationUtils.loadAnimation(getContext(), anim));
                    } catch (Resources.NotFoundException e) {
                        // 动画资源缺失时不做动画
                    }
                }
            }
        }
        lastFirst = first;
        lastLast = last;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        // The superclass dispatch still runs first, so an AdapterView.OnItemClickListener set on
        // this list receives positions that include headers.
        boolean handled = super.performItemClick(view, position, id);
        int dataPosition = position - getHeaderViewsCount();
        // Header and footer clicks are not passed on; with one header, position 3 is reported as
        // data position 2.
        if (itemClickListener != null && dataPosition >= 0 && dataPosition < getDataCount()) {
            itemClickListener.onItemClick(this, view, dataPosition, id);
            handled = true;
        }
        return handled;
    }

    /** 列表停在顶部：头部可见，或头部收起时第一项紧贴顶部 */
    private boolean isAtTop() {
        View first = getChildAt(0);
        // top is the first child's offset below the list's top padding.
        int top = first == null ? 0 : first.getTop() - getListPaddingTop();
        return first == null || (getFirstVisiblePosition() == 0 && top >= 0)
                || (getFirstVisiblePosition() == 1 && header != null && top >= header.getTotalHeight());
    }

    /** 改变头部状态与高度；原本在顶部时让头部之后的第一项紧贴头部，头部保持可见 */
    private void setHeader(int state, CharSequence message, int pullHeight) {
        // Checked before the header changes, because resizing it moves the rows and would change
        // the answer.
        boolean atTop = isAtTop();
        header.setState(state, message);
        // -1 keeps the height that setState chose.
        if (pullHeight >= 0) {
            header.setVisibleHeight(pullHeight);
        }
        if (atTop) {
            // Pins row 1 just below the header's new height, so the rows follow the header as it
            // grows or shrinks; a 60px pull with topOffset 0 puts row 1 at 60px.
            setSelectionFromTop(1, header.getTotalHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Each gesture starts unpulled; a pull can only begin later in that gesture.
            pulling = false;
        } else if (action == MotionEvent.ACTION_MOVE && !pulling && header != null && !refreshing
                && ev.getY() - downY > touchSlop && isAtTop()) {
            // 在顶部向下拖动：开始下拉，并取消子项和列表自身的触摸处理
            pulling = true;
            // Reset so the pull is measured from where the slop was passed, not from the first
            // touch.
            downY = ev.getY();
            removeCallbacks(hideHeader);
            // The cancel copy stops a pressed row and the list's own scroll tracking from acting
            // on the rest of the gesture.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        if (!pulling) {
            return super.dispatchTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // Half the finger distance, so a 56dp refresh height needs 112dp of drag after the
            // slop point.
            int height = (int) ((ev.getY() - downY) / 2);
            setHeader(height >= header.getRefreshHeight()
                    ? SimpleHeader.STATE_RELEASE : SimpleHeader.STATE_PULL, null, height);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            // Only a real lift in RELEASE starts a refresh; a cancel, or a lift short of the
            // threshold, collapses the header.
            if (action == MotionEvent.ACTION_UP && header.getState() == SimpleHeader.STATE_RELEASE) {
                startRefresh();
            } else {
                setHeader(SimpleHeader.STATE_REST, null, -1);
            }
        }
        // Every event of a pull is consumed here, so none reaches the list.
        return true;
    }
}
