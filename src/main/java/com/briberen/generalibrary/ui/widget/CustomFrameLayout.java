/*
 * Frame layout that reports its scroll changes to a single listener. It answers the refresh
 * layout's canScrollUp and canScrollDown questions by delegating to another IScrollView given
 * through setiScrollView. With no delegate, both answers are false.
 */
package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;

public class CustomFrameLayout extends FrameLayout implements CanRefreshLayout.IScrollView, NestedScrollingChild {
    private OnScrollChangedListener scrollChangedListener;
    private CanRefreshLayout.IScrollView iScrollView;

    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // Passes this view along with the new and previous scroll offsets.
        if (this.scrollChangedListener != null) {
            this.scrollChangedListener.onScrollChangedD(this, left, top, oldLeft, oldTop);
        }
    }

    public void setOnScrolledChangeListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    /**
     * Returns this so the call can be chained; passing null brings back the false answers.
     */
    public CustomFrameLayout setiScrollView(CanRefreshLayout.IScrollView iScrollView) {
        this.iScrollView = iScrollView;
        return this;
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        if (this.iScrollView != null) {
            return this.iScrollView.canScrollUp(ev);
        }
        return false;
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        if (this.iScrollView != null) {
            return this.iScrollView.canScrollDown(ev);
        }
        return false;
    }
}
