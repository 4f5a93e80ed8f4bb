// Stands in for CanRefresh's CanRefreshLayout (com.canyinghao:canrefresh, not served): pull-down refresh / pull-up load more.
package com.canyinghao.canrefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a header (R.id.can_refresh_header, shown at the top while refreshing), the content (R.id.can_content_view)
 * and a footer (R.id.can_refresh_footer, shown at the bottom while loading). Pulling the content down past the header
 * height (or a default distance) refreshes, pulling it up loads more.
 */
public class CanRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Content that decides by itself whether it can still scroll. */
    public interface IScrollView {
        boolean canScrollUp(MotionEvent ev);

        boolean canScrollDown(MotionEvent ev);

        interface OnScrollChangedListener {
            void onScrollChangedD(View view, int l, int t, int oldl, int oldt);
        }
    }

    private View mHeaderView, mContentView, mFooterView;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mRefreshEnabled = true, mLoadMoreEnabled = true;
    private boolean mRefreshing, mLoading;
    private int mAppbarOffset;
    private boolean mSkipAppbar;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private MotionEvent mDownEvent;
    private int mPull; // 1 pulling down, -1 pulling up

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findChild("can_refresh_header");
        mContentView = findChild("can_content_view");
        mFooterView = findChild("can_refresh_footer");
        if (mHeaderView != null) ((LayoutParams) mHeaderView.getLayoutParams()).gravity = Gravity.TOP;
        if (mFooterView != null) ((LayoutParams) mFooterView.getLayoutParams()).gravity = Gravity.BOTTOM;
        showHeader(false);
        showFooter(false);
    }

    /** The direct child with the app's id of that name. */
    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        for (int i = 0; id != 0 && i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) return getChildAt(i);
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /** Offset of the AppBarLayout above the content: only refresh when it is fully expanded. */
    public void setAppbarOffset(int offset) {
        mAppbarOffset = offset;
    }

    public void setSkipAppbar(boolean skip) {
        mSkipAppbar = skip;
    }

    /** Pulling up never moves the AppBarLayout here, so it always stays as it is. */
    public void setAppbarUpAlwaysExpended(boolean always) {
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** Shows the header and calls the refresh listener once the caller's current work is done. */
    public void autoRefresh() {
        if (mRefreshEnabled && !mRefreshing && !mLoading) {
            mRefreshing = true;
            showHeader(true);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mRefreshing && mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh();
                    }
                }
            });
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
        showHeader(false);
    }

    public void loadMoreComplete() {
        mLoading = false;
        showFooter(false);
    }

    private void startRefresh() {
        mRefreshing = true;
        showHeader(true);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mLoading = true;
        showFooter(true);
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Pulling only switches the header or footer between VISIBLE and GONE, and the content never
     * follows the finger in this stub, unlike CanRefresh, whose layout drags the header and
     * content along during the pull and moves them back when released.
     */
    private void showHeader(boolean show) {
        if (mHeaderView != null) mHeaderView.setVisibility(show ? VISIBLE : GONE);
    }

    private void showFooter(boolean show) {
        if (mFooterView != null) mFooterView.setVisibility(show ? VISIBLE : GONE);
    }

    private boolean canContentScrollUp() {
        if (mContentView instanceof IScrollView) return ((IScrollView) mContentView).canScrollUp(mDownEvent);
        return mContentView != null && ViewCompat.canScrollVertically(mContentView, -1);
    }

    private boolean canContentScrollDown() {
        if (mContentView instanceof IScrollView) return ((IScrollView) mContentView).canScrollDown(mDownEvent);
        return mContentView != null && ViewCompat.canScrollVertically(mContentView, 1);
    }

    private boolean canPullDown() {
        return mRefreshEnabled && mOnRefreshListener != null && !mRefreshing && !mLoading && (mSkipAppbar || mAppbarOffset == 0) && !canContentScrollUp();
    }

    private boolean canPullUp() {
        return mLoadMoreEnabled && mOnLoadMoreListener != null && !mRefreshing && !mLoading && !canContentScrollDown();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownEvent = MotionEvent.obtain(ev);
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return decidePull(ev);
        }
        return false;
    }

    /** Whether the move so far is a pull down (refresh) or up (load more). */
    private boolean decidePull(MotionEvent ev) {
        if (mPull == 0) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && canPullDown()) {
                mPull = 1;
            } else if (dy < -mTouchSlop && canPullUp()) {
                mPull = -1;
            }
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                decidePull(ev);
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                int pull = mPull;
                mPull = 0;
                if (pull > 0 && dy >= pullDistance(mHeaderView)) {
                    startRefresh();
                } else if (pull < 0 && -dy >= pullDistance(mFooterView)) {
                    startLoadMore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPull = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private int pullDistance(View edge) {
        return edge != null && edge.getHeight() > 0 ? edge.getHeight() : mTriggerDistance;
    }
}
