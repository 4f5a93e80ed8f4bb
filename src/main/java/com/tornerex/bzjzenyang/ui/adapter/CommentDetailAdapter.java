/*
 * Mixes two row kinds in one list of IListShowData: items whose getDataViewType returns TYPE_TOP
 * are drawn with AnchorCommentDynamicsHolder, and every other type with CommentHolder. Play taps
 * from the top rows go through internalPlayClick to whatever playClick is set at the moment of the
 * tap, while comment rows send their internal clicks to the adapter and get anchorId when built.
 * The addData overrides append or insert single items and return the index used.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorCommentDynamicsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.CommentHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailAdapter extends BaseHolderAbsAdapter<IListShowData, BaseAbsHolder<IListShowData>> {
    public static final int TYPE_TOP = 301;
    /**
     * Copied into each CommentHolder at creation, so it must be set before the comment rows are
     * built.
     */
    private String anchorId;
    private OnItemInternalClick playClick;
    /**
     * Forwards to playClick at click time, so setPlayClick works even after holders exist; a null
     * playClick makes the tap do nothing.
     */
    private OnItemInternalClick internalPlayClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View v, View triggerView, int position) {
            if(playClick!=null){
                playClick.onItemInternalClick(v,triggerView,position);
            }
        }
    };

    public CommentDetailAdapter(Context context, List<IListShowData> list) {
        super(context, list);
    }

    public OnItemInternalClick getPlayClick() {
        return playClick;
    }

    public void setPlayClick(OnItemInternalClick playClick) {
        this.playClick = playClick;
    }

    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType==TYPE_TOP){
            View view = LayoutInflater.from(context).inflate(R.layout.item_anchor_comment_dynamics, null);
            AnchorCommentDynamicsHolder holder = new AnchorCommentDynamicsHolder(context, view, null);
            holder.setInternalClick(internalPlayClick);
            // The raw cast lets the holder be returned under the adapter's declared holder type.
            return (BaseAbsHolder) holder;
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_detail_comment, null);
            CommentHolder holder = new CommentHolder(context, view, null);
            holder.setAnchorId(anchorId);
            holder.setInternalClick(this);
            return (BaseAbsHolder) holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        IListShowData bean = getItem(position);
        // A null item falls back to the base adapter's view type, which then builds a comment row
        // unless it equals TYPE_TOP.
        if(bean!=null){
            return bean.getDataViewType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public CommentDetailAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public int addData(IListShowData cDy) {
        if (cDy != null) {
            if (data == null) {
                data = new ArrayList<IListShowData>();
            }
            int position = data.size();
            data.add(cDy);
            notifyItemInserted(position);
            notifyDataSetChanged();
            return position;
        }
        return -1;
    }

    @Override
    public int addData(IListShowData cDy, int position) {
        if (cDy == null) {
            return -1;
        }
        if (data == null) {
            data = new ArrayList<IListShowData>();
        }
        int nowPos = data.size();

        // Positions outside 0 to size-1 append; for example, with 4 items a position of -1 appends
        // at index 4 and returns 4.
        if (position >= 0 && position < nowPos) {
            data.add(position, cDy);

        } else {
            data.add(cDy);
            position = nowPos;
        }
        notifyItemInserted(position);
        notifyDataSetChanged();
        return position;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
