/*
 * Builds a mixed feed in which each item's own getDataViewType picks its row: type 1 is a topic
 * row, type 2 an image row, and any other value a share row. The adapter installs itself as the
 * internal-click target of every holder and forwards each click to the single listener set through
 * setItemInternalClick. A topic-selection listener is passed into topic rows at construction. A
 * reward flag is copied into each share row when that row is created.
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
import com.tornerex.bzjzenyang.ui.adapter.holder.ImgHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.ShareHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.TopicHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class ShareAdapter extends BaseHolderAbsAdapter<IListShowData, BaseRebllionHolder> implements OnItemInternalClick {
    private OnItemInternalClick onItemInternalClick;
    private TopicHolder.OnTopicSelectListener listener;
    /**
     * Read only in onCreateViewHolder, so a new value reaches share rows created afterwards, not
     * rows already built and recycled.
     */
    private int reward;

    public int isReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public ShareAdapter(Context context, List<IListShowData> list, TopicHolder.OnTopicSelectListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public BaseRebllionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        BaseRebllionHolder holder;
        // The viewType comes from getItemViewType below. For example, an item reporting 2 gets
        // item_img, while one reporting 0 or 5 falls to the share layout.
        if (viewType == 1) {
            holder = new TopicHolder(context, inflater.inflate(R.layout.item_topic, parent, false), listener);
            holder.setInternalClick(this);
        } else if (viewType == 2) {
            holder = new ImgHolder(context, inflater.inflate(R.layout.item_img, parent, false));
            holder.setInternalClick(this);
        } else {
            holder = new ShareHolder(context, inflater.inflate(R.layout.item_share_plate, parent, false));
            holder.setInternalClick(this);
            ((ShareHolder) holder).setReward(reward);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        IListShowData data = this.data.get(position);
        int viewType = data.getDataViewType();
        return viewType;
    }

    @Override
    public void onItemInternalClick(View baseView, View itemView, int position) {
        if (onItemInternalClick != null) {
            onItemInternalClick.onItemInternalClick(baseView, itemView, position);
        }
    }

    @Override
    public ShareAdapter setItemInternalClick(OnItemInternalClick onItemInternalClick) {
        // Overrides the base setter to keep the listener in this class's own field, which is the
        // one onItemInternalClick reads, and returns this for chaining.
        this.onItemInternalClick = onItemInternalClick;
        return this;
    }

    private OnVideoClickListener mListener;

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        mListener = listener;
    }

    public interface OnVideoClickListener {
        /**
         * 视屏点击监听
         */
        void onVideoClick(View baseView, View view, FRebellion frgNewsln);
    }
}
