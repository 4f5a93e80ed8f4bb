/*
 * StellarMap subclass with only two constructors, each passing arguments through, so all layout
 * behaviour comes from StellarMap.
 */
package com.tornerex.bzjzenyang.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shitou.googleplay.lib.randomlayout.StellarMap;

/**
 * 搜索页热词的随机分布布局
 */
public class MyStellarMap extends StellarMap {

    public MyStellarMap(Context context) {
        super(context);
    }

    public MyStellarMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
