/*
 * Shows the user's subscriptions using MySubscribeHolder, and the base adapter does the binding.
 * Holders send internal clicks to this adapter, and remove deletes a row by index and redraws the
 * whole list.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FSubscribe;
import com.tornerex.bzjzenyang.ui.adapter.holder.MySubscribeHolder;

import java.util.List;

public class MySubscribeAdapter extends BaseHolderAbsAdapter<FSubscribe, MySubscribeHolder> {

    public MySubscribeAdapter(Context context, List<FSubscribe> data) {
        super(context, data);
    }

    /**
     * The index must lie within the list, or List.remove throws. The full refresh also rebinds the
     * rows after the removed one, so their positions are updated.
     */
    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public MySubscribeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_subscribe, parent, false);
        MySubscribeHolder holder = new MySubscribeHolder(context, view);
        // The adapter itself, not the outside listener, is the target that receives this holder's
        // internal clicks.
        holder.setOnItemInternalClick(this);
        return holder;
    }

    /**
     * The return type is narrowed to this class so that calls chained after it keep this adapter's
     * type.
     */
    @Override
    public MySubscribeAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
