// Stands in for CanRecyclerView's CanRecyclerViewHeaderFooter (not served): a footer view that loads more at the end of a RecyclerView.
package com.canyinghao.canrefresh.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Placed in the layout beside a RecyclerView; once attached it calls its listener whenever the list is scrolled to
 * its end (header == false) or its start (header == true), until loadMoreComplete().
 */
public class CanRecyclerViewHeaderFooter extends FrameLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();

        void onChildAttached(View view);
    }

    private RecyclerView mRecyclerView;
    private boolean mIsHeader;
    private boolean mLoadEnable = true;
    private boolean mLoading;
    private OnLoadMoreListener mLoadMoreListener;

    public CanRecyclerViewHeaderFooter(Context context) {
        super(context);
    }

    public CanRecyclerViewHeaderFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(RecyclerView recyclerView, boolean isHeader) {
        mRecyclerView = recyclerView;
        mIsHeader = isHeader;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (mLoadMoreListener != null) mLoadMoreListener.onChildAttached(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                boolean atEdge = mIsHeader ? !rv.canScrollVertically(-1) : !rv.canScrollVertically(1);
                if (atEdge && (mIsHeader ? dy < 0 : dy > 0)) {
                    loadMore();
                }
            }
        });
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadEnable(boolean enable) {
        mLoadEnable = enable;
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    private void loadMore() {
        if (!mLoadEnable || mLoading || mLoadMoreListener == null || mRecyclerView == null) {
            return;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore();
    }
}
