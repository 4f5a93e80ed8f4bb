/*
 * Adapts any list of IColumnData items to rows for adding columns. Each holder is wired back to
 * this adapter for internal clicks and check changes, so the base adapter's handling passes those
 * events on to whichever listeners the caller registers.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalCheckChangedListener;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.adapter.holder.AddColumnHolder;
import com.tornerex.bzjzenyang.ui.datainf.IColumnData;

import java.util.List;

/**
 * 添加栏目的adapter
 */

public class AddCollumnAdapter<T extends IColumnData> extends BaseHolderAbsAdapter<T, AddColumnHolder<T>> {

    public AddCollumnAdapter(Context context, List<T> data) {
        super(context, data);
    }

    /**
     * Delegates to the base class unchanged.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public AddColumnHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_add_column, parent, false);
        AddColumnHolder holder = new AddColumnHolder(context, convertView);
        // The adapter itself is the holder's click and check-change target, so row events pass
        // through it before reaching any registered listener.
        holder.setInternalClick(this);
        holder.setInternalCheckChangedListener(this);
        return holder;
    }


    /**
     * Returns this adapter so the two setter calls can be chained.
     */
    @Override
    public AddCollumnAdapter setItemInternalClick(OnItemInternalClick listener) {
        super.setItemInternalClick(listener);
        return this;
    }

    /**
     * Same as setItemInternalClick but for check changes, also returning this for chaining.
     */
    @Override
    public AddCollumnAdapter setItemInternalCheckChangedListener(OnItemInternalCheckChangedListener listener) {
        super.setItemInternalCheckChangedListener(listener);
        return this;
    }
}
