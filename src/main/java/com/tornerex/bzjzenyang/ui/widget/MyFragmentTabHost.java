/*
 * Adds nothing to FragmentTabHost: both constructors pass their arguments straight through, so it
 * behaves exactly like the base class.
 */
package com.tornerex.bzjzenyang.ui.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 顶部标签页的 FragmentTabHost
 */
public class MyFragmentTabHost extends FragmentTabHost {

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
