/*
 * A RecyclerView adapter base that adds the editable (edit-mode) variant on top of the holder
 * adapter, passing context and data straight through.
 */
package com.briberen.generalibrary.ui.adapter;

import android.content.Context;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;

import java.util.List;

/**
 * 类描述：可编辑且有 ViewHolder的适配器
 */
public abstract class BaseEditHolderAbsAdapter<T, VH extends BaseRecylerHolder<T>> extends BaseHolderAbsAdapter<T, VH> {
    public BaseEditHolderAbsAdapter(Context context, List<T> data) {
        super(context, data);
    }

}
