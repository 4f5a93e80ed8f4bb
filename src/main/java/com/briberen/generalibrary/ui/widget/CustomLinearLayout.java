/*
 * LinearLayoutCompat that forwards each scroll change to one OnScrollChangedListener and lets the
 * refresh layout ask whether it can scroll up or down. Both questions go to the IScrollView set
 * through setiScrollView, and the answer is false while none is set.
 */
package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.canyinghao.canrefresh.CanRefreshLayout;

public class CustomLinearLayout extends LinearLayoutCompat implements CanRefreshLayout.IScrollView {
    private OnScrollChangedListener scrollChangedListener;
    private CanRefreshLayout.IScrollView iScrollView;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollChangedListener != null) {
            this.scrollChangedListener.onScrollChangedD(this, l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener; null stops the forwarding.
     */
    public void setOnScrolledChangeListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    /**
     * Returns this so the call can be chained; null brings back the false answers.
     */
    public CustomLinearLayout setiScrollView(CanRefreshLayout.IScrollView iScrollView) {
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
