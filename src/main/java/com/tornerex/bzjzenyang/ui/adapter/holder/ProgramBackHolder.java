/*
 * Recycler holder for any IListShowData item; its setData override reads nothing from the item.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

public class ProgramBackHolder<T extends IListShowData> extends BaseRecylerHolder<T> {


    public ProgramBackHolder(Context context, View v) {
        super(context, v);
    }

    @Override
    public void setData(T data) {

    }

}
