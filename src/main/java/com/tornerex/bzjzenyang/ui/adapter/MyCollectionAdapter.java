/*
 * Shows the user's saved items with a single layout and MyCollectionHolder, and the base adapter
 * does the binding. Each holder reports internal clicks to this adapter, and the outside listener
 * is registered through setItemInternalClick.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FCollect;
import com.tornerex.bzjzenyang.ui.adapter.holder.MyCollectionHolder;

import java.util.List;

public class MyCollectionAdapter extends BaseHolderAbsAdapter<FCollect, MyCollectionHolder> {

    public MyCollectionAdapter(Context context, List<FCollect> data) {
        super(context, data);
    }

    @Override
    public MyCollectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false);
        MyCollectionHolder holder = new MyCollectionHolder(context, view);
        // The holder is given this adapter as its click target, not the outside listener directly.
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item, but every type inflates the same layout, so it only
        // separates recycling pools.
        return data.get(position).getDataViewType();
    }

    /**
     * The override returns the adapter as its own type, so chained calls can still use methods of
     * this class.
     */
    @Override
    public MyCollectionAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
