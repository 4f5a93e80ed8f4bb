/*
 * Generic holder for search result items, with item mode constants matching those of
 * BaseAbsHolder. Both setData and setItemMode are empty, so binding changes nothing unless a
 * subclass overrides them.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

public class BaseSearchReultHolder<T extends IListShowData> extends BaseRecylerHolder<T> {
    public static final int ITEMMODE_FIRST = -10;
    public static final int ITEMMODE_LAST = -11;
    public static final int ITEMMODE_NORMAL = 0;

    public BaseSearchReultHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(T data) {

    }

    public void setItemMode(int mode) {

    }
}
