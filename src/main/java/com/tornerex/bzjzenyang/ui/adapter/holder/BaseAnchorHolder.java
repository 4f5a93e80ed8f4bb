/*
 * Base for anchor row holders. It redeclares three item mode constants with the same values,
 * hiding those in BaseAbsHolder, while ITEMMODE_SINGLE is still inherited.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.tornerex.bzjzenyang.ui.util.IListShowData;

public abstract  class BaseAnchorHolder<T extends IListShowData> extends BaseAbsHolder<T> {
    public static final int ITEMMODE_FIRST = -10;
    public static final int ITEMMODE_LAST = -11;
    public static final int ITEMMODE_NORMAL = 0;


    public BaseAnchorHolder(Context context, View itemView) {
        super(context, itemView);
    }
}
