/*
 * Lists Branch items, each shown by a DepartHolder inflated from item_depart. The adapter sets
 * itself as every holder's internal click handler. It passes each click, with its two views and
 * position, to the callback given through setItemInternalClick, and does nothing when no callback
 * is set.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.Branch;
import com.tornerex.bzjzenyang.beans.FRebellion;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseBranchHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.DepartHolder;

import java.util.List;

public class DepartAdapter extends BaseHolderAbsAdapter<Branch, BaseBranchHolder> implements OnItemInternalClick{
    /**
     * Set only by setItemInternalClick, which keeps the callback here and does not pass it to the
     * base adapter.
     */
    private OnItemInternalClick onItemInternalClick;
    private OnVideoClickListener mListener;
    public DepartAdapter(Context context, List<Branch> datas) {
        super(context, datas);
    }

    @Override
    public BaseBranchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(context);
        BaseBranchHolder holder= new DepartHolder(context,inflater.inflate(R.layout.item_depart,parent,false));
        // Routes holder clicks through onItemInternalClick below, so a callback set after holders
        // exist still receives their clicks.
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public void onItemInternalClick(View eventView, View targetView, int position) {
        if(onItemInternalClick!=null)
            onItemInternalClick.onItemInternalClick(eventView,targetView,position);
    }


    @Override
    public DepartAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        this.onItemInternalClick=itemInternalClick;
        return this;
    }

    public void setOnVideoClickListener(OnVideoClickListener listener){
        this.mListener = listener;
    }

    /**
     * Callback type for video clicks that carries the FRebellion involved; setOnVideoClickListener
     * stores one.
     */
    public interface OnVideoClickListener{
        void onVideoClick(View eventView, View targetView, FRebellion fRebellion);
    }
}
