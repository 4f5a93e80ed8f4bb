/*
 * Provides a LinearLayoutManager for RecyclerViews that only display items. It reports that
 * vertical scrolling is impossible, so the list cannot be scrolled vertically. Its constructors
 * and all other layout behaviour pass to the parent unchanged.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * 只展示，不用滑动的recyclerview
 *
 */

public class USLinearLayoutManager extends LinearLayoutManager {

    public USLinearLayoutManager(Context context) {
        super(context);
    }

    public USLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public USLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
