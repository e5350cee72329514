// Stand-in for the pull-to-refresh library's base view (com.yike.pulltorefresh), which no registry
// serves. Written from the app's calls only: a FrameLayout that wraps one list and turns a pull
// down at the top, a pull up at the end, or (with scroll load on) scrolling to the end into calls
// of its OnRefreshListener. It adds no header or footer rows to the wrapped list.
package com.yike.pulltorefresh.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * A refreshable list: the wrapped {@link AbsListView} fills this view, and a vertical drag that
 * the list itself cannot scroll any further is taken over here. Releasing the drag after
 * {@link #PULL_DISTANCE_DP} dp starts a refresh; the refreshing state lasts until
 * {@link #onRefreshComplete()}, and no other refresh starts meanwhile.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends FrameLayout {

    /** Told when the user asks for fresh data (pull down) or for more data (pull up). */
    public interface OnRefreshListener {
        void onPullDownToRefresh(PullToRefreshBase<?> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<?> refreshView);
    }

    /** How far, in dp, a drag must go before its release counts as a pull. */
    private static final int PULL_DISTANCE_DP = 60;

    private final T mRefreshableView;
    private final int mTouchSlop;
    private final int mPullDistance;

    private OnRefreshListener mListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mScrollLoadEnabled = false;
    private boolean mRefreshing = false;

    private float mDownY;
    private boolean mDragging = false;

    protected PullToRefreshBase(Context context, AttributeSet attrs, T refreshableView) {
        super(context, attrs);
        mRefreshableView = refreshableView;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scroll load: the user's scroll came to rest with the last row in view.
                if (scrollState == SCROLL_STATE_IDLE && mScrollLoadEnabled && isReadyForPullUp()) {
                    startRefreshing(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /** The wrapped list; the app sets columns, dividers, headers and footers on it directly. */
    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    /** The wrapped list shows this view instead of itself while its adapter is empty. */
    public void setEmptyView(View emptyView) {
        mRefreshableView.setEmptyView(emptyView);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        mRefreshableView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }

    /** Whether pulling down at the top refreshes (on by default). */
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    /** Whether pulling up at the end loads more (off by default). */
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    /** Whether scrolling to the end loads more by itself (off by default). */
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Ends the refreshing state, so the next pull is taken again. */
    public void onRefreshComplete() {
        mRefreshing = false;
    }

    /** A pull down was made: refreshes, when pull refresh is on and no refresh is running. */
    public void doPullRefreshing() {
        if (mPullRefreshEnabled) {
            startRefreshing(true);
        }
    }

    /** A pull up was made: loads more, when pull load is on and no refresh is running. */
    public void doPullLoadMore() {
        if (mPullLoadEnabled) {
            startRefreshing(false);
        }
    }

    private void startRefreshing(boolean pullDown) {
        if (mRefreshing || mListener == null) {
            return;
        }
        mRefreshing = true;
        if (pullDown) {
            mListener.onPullDownToRefresh(this);
        } else {
            mListener.onPullUpToRefresh(this);
        }
    }

    /** True when the list shows its first row from the top (or shows no row). */
    private boolean isReadyForPullDown() {
        if (mRefreshableView.getChildCount() == 0) {
            return true;
        }
        return mRefreshableView.getFirstVisiblePosition() == 0
                && mRefreshableView.getChildAt(0).getTop() >= mRefreshableView.getPaddingTop();
    }

    /** True when the list shows its last row down to its bottom (or shows no row). */
    private boolean isReadyForPullUp() {
        int childCount = mRefreshableView.getChildCount();
        if (childCount == 0) {
            return true;
        }
        return mRefreshableView.getLastVisiblePosition() == mRefreshableView.getCount() - 1
                && mRefreshableView.getChildAt(childCount - 1).getBottom()
                <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
    }

    /** Whether a drag of dy pixels from the touch-down point is a pull this view should take. */
    private boolean isPull(float dy) {
        if (mRefreshing) {
            return false;
        }
        return (dy > mTouchSlop && mPullRefreshEnabled && isReadyForPullDown())
                || (dy < -mTouchSlop && mPullLoadEnabled && isReadyForPullUp());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = isPull(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also reached with no intercept when nothing below takes the touch (an empty list).
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = isPull(dy);
                }
                if (mDragging) {
                    // The list follows the finger at half speed while pulled.
                    mRefreshableView.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    endDrag();
                    if (dy >= mPullDistance) {
                        doPullRefreshing();
                    } else if (dy <= -mPullDistance) {
                        doPullLoadMore();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void endDrag() {
        mDragging = false;
        mRefreshableView.setTranslationY(0);
    }
}
