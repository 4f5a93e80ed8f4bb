/*
 * Recycler holder for any IListShowData item whose setData leaves the views untouched.
 * setOnItemInternalClick keeps the callback in a private field and returns the holder, so the call
 * can be chained.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

public class BaseRebllionHolder extends BaseRecylerHolder<IListShowData> {
    private OnItemInternalClick onItemInternalClick;
    public BaseRebllionHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(IListShowData data) {

    }
    public BaseRebllionHolder setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.onItemInternalClick = onItemInternalClick;
        return this;
    }
}
