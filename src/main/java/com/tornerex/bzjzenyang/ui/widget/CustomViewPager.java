/*
 * ViewPager that, at the start of every gesture, asks its parent not to intercept touches so
 * swipes reach the pager first.
 */
package com.tornerex.bzjzenyang.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        /*
         * 防止嵌套滑动冲突：按下时禁止父控件拦截触摸事件
         * */
        switch (event.getAction()){
            // Set on each ACTION_DOWN because a ViewGroup clears the disallow flag when a new
            // gesture starts. getAction is unmasked, so later finger downs do not match.
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

                default:
                    break;
        }


        // Paging itself is left to the stock dispatch.
        return super.dispatchTouchEvent(event);
    }


}
