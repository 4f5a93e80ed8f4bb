/*
 * Lists FCityState items in a RecyclerView, each row inflated from item_city_state_channel into a
 * CityStaChannelHolder. Every holder gets the adapter itself as its internal click handler and,
 * separately, the subscribe callback.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FCityState;
import com.tornerex.bzjzenyang.ui.adapter.holder.CityStaChannelHolder;

import java.util.List;

public class CityStaChannelAdapter extends BaseHolderAbsAdapter<FCityState,CityStaChannelHolder> {
    /**
     * Copied into each holder when it is created, so it must be set before rows are built; holders
     * made earlier keep the value they were given.
     */
    private OnItemInternalClick onSubscribeClick;

    public OnItemInternalClick getOnSubscribeClick() {
        return onSubscribeClick;
    }

    public void setOnSubscribeClick(OnItemInternalClick mOnSubscribeClick) {
        this.onSubscribeClick = mOnSubscribeClick;
    }

    public CityStaChannelAdapter(Context context, List<FCityState> list) {
        super(context, list);
    }

    @Override
    public CityStaChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_city_state_channel, parent,false);

        CityStaChannelHolder holder = new CityStaChannelHolder(context,view);

        holder.setInternalClick(this);

        holder.setOnItemInternalClick(onSubscribeClick);
        return holder;
    }


    @Override
    public CityStaChannelAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return  this;
    }


}
