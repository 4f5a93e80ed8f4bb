/*
 * Shows a mixed list of topic rows and request rows, choosing the holder from each item's
 * getDataViewType. Both holder kinds report inner-view clicks to this adapter, which forwards them
 * to the listener given through setItemInternalClick. The my flag and the topic select listener
 * are passed to holders at creation time, so they must be set before rows are built.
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
import com.tornerex.bzjzenyang.ui.adapter.holder.ApplyHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseRebllionHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.TopicHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class ApplyAdapter extends BaseHolderAbsAdapter<IListShowData,BaseRebllionHolder> implements OnItemInternalClick {

    /**
     * Value of my that newly created request holders receive.
     */
    public boolean isMy() {
        return my;
    }

    public void setMy(boolean my) {
        this.my = my;
    }

    //是否是我的我的请求留言
    private boolean my;

    /**
     * Kept here rather than in the base class, because setItemInternalClick below stores it
     * directly.
     */
    private OnItemInternalClick onItemInternalClick;
    private OnVideoClickListener mListener;
    private TopicHolder.OnTopicSelectListener listener;
    public ApplyAdapter(Context context, List<IListShowData> data,TopicHolder.OnTopicSelectListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public BaseRebllionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRebllionHolder holder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // view type 1 is a topic item
        if(viewType == 1){
            view = inflater.inflate(R.layout.item_topic,parent,false);
            holder = new TopicHolder(context,view,listener);
            holder.setInternalClick(this);
        }else{
            // Any view type other than 1 gets a request row; my is read now, so changing it later
            // affects only holders created afterwards.
            view = inflater.inflate(R.layout.item_apply, parent, false);
            holder = new ApplyHolder(context, view);
            holder.setInternalClick(this);
            ((ApplyHolder)holder).setMy(my);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        IListShowData viewType = data.get(position);
        return viewType.getDataViewType();
    }


    //内布控件点击
    @Override
    public void onItemInternalClick(View parentView, View childView, int position) {
        // The null check lets clicks arrive before any listener is set; such clicks are dropped.
        if(onItemInternalClick!=null){
            onItemInternalClick.onItemInternalClick(parentView, childView, position);
        }
    }

    @Override
    public ApplyAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        // Does not call the base setter, so the listener is reached only through
        // onItemInternalClick of this class.
        this.onItemInternalClick = itemInternalClick;
        return this;
    }

    public void setOnVideoClickListener(OnVideoClickListener listener){
        this.mListener = listener;
    }

    /**
     * Callback for video clicks, carrying two views and the FRebellion of the row.
     */
    public interface OnVideoClickListener{
        void onVideoClick(View view, View lastPointView, FRebellion data);
    }

}
