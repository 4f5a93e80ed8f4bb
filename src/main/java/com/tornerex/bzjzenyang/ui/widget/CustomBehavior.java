/*
 * App-bar scroll behaviour whose touch handling can be switched off. While isSkipTouch is true,
 * both interception and touch handling return false, so the app bar neither takes nor reacts to
 * touches on itself. Otherwise the stock AppBarLayout behaviour applies.
 */
package com.tornerex.bzjzenyang.ui.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomBehavior extends AppBarLayout.Behavior {
    private boolean  isSkipTouch;
    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBehavior() {
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (isSkipTouch){
            return false;
        }

        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (isSkipTouch){
            return false;
        }

        return super.onTouchEvent(parent, child, ev);
    }

    /**
     * Takes effect from the next event, so setting it during a drag cuts the behaviour off from
     * the rest of that gesture.
     */
    public void setSkipTouch(boolean touch){
        this.isSkipTouch =touch;
    }
}
