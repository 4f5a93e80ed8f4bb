/*
 * Builds the rows of a mixed list whose items each name their own view type: type 1 rows get a
 * topic holder wired to the topic select listener passed to the constructor, and all others get a
 * report holder. Every holder sends its inner clicks back to this adapter. The adapter forwards
 * them to whichever OnItemInternalClick was last set through setItemInternalClick, and drops them
 * while none is set.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FRebellion;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseRebllionHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.ReportHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.TopicHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class ReportAdapter extends BaseHolderAbsAdapter<IListShowData, BaseRebllionHolder>
        implements OnItemInternalClick {
    private OnVideoClickListener mListener;

    /**
     * Callback type carrying the clicked view, the row view and the FRebellion item;
     * setOnVideoClickListener stores one in mListener.
     */
    public interface OnVideoClickListener {
        void onVideoClick(View v, View itemView, FRebellion frebellion);
    }

    private OnItemInternalClick onItemInternalClick;
    private TopicHolder.OnTopicSelectListener listener;

    public ReportAdapter(Context context, List<IListShowData> data, TopicHolder.OnTopicSelectListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public BaseRebllionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRebllionHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);

        // view type 1 is a topic, everything else is a report
        switch (viewType){
            case 1:
                holder = new TopicHolder(context, inflater.inflate(R.layout.item_topic, parent,
                        false), listener);
                holder.setInternalClick(this);
                break;

            default:
                holder = new ReportHolder(context, inflater.inflate(R.layout.item_apply, parent,
                        false));
                holder.setInternalClick(this);
                break;
        }



        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The data item decides its own view type, so an item returning 1 gets the topic layout
        // and any other value, 0 included, falls to the report layout.
        return data.get(position).getDataViewType();
    }

    @Override
    public void onItemInternalClick(View v, View cell, int pos) {
        if(onItemInternalClick != null){
            onItemInternalClick.onItemInternalClick(v, cell, pos);
        }
    }

    @Override
    public ReportAdapter setItemInternalClick(OnItemInternalClick itemInternalClick){
        this.onItemInternalClick = itemInternalClick;
        return this;
    }


    public void setOnVideoClickListener(OnVideoClickListener l){
        mListener = l;
    }
}
