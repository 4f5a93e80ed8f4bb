/*
 * Lists an anchor's dynamic posts, with one holder per post whose internal clicks come back to
 * this adapter. Taps on a post's video play button are routed to a separate play listener when one
 * is set, and any other tap goes through the base adapter. Deleting is enabled on each holder as
 * it is created, according to the canDelete flag.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ADynamicsItem;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorCircleHolder;

import java.util.List;

public class AnchorCircleAdapter extends BaseHolderAbsAdapter<ADynamicsItem, AnchorCircleHolder> {
    /**
     * Gets only clicks on the video play view; other internal clicks take the base route.
     */
    private OnItemInternalClick playClick;

    private boolean canDelete;

    public OnItemInternalClick getPlayClick() {
        return playClick;
    }

    public void setPlayClick(OnItemInternalClick playClick) {
        this.playClick = playClick;
    }

    public AnchorCircleAdapter(Context context, List<ADynamicsItem> data) {
        super(context, data);
    }

    @Override
    public AnchorCircleHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_anchor_home_dynamics, viewGroup, false);
        AnchorCircleHolder holder = new AnchorCircleHolder(context, convertView);
        holder.setInternalClick(this);
        // The flag is read only when a holder is created, so setCanDelete must come before the
        // list builds its rows; holders that already exist keep their state.
        if(canDelete){
            holder.enableDelete();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(AnchorCircleHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);

    }

    @Override
    public void onItemInternalClick(View parentView, View internalView, int position) {
        // Other clicks, and play clicks when no play listener is set, take the base adapter's
        // handling.
        if(playClick!= null&& internalView!= null&&internalView.getId()== R.id.item_anchor_home_dynamics_video_play){
            playClick.onItemInternalClick(parentView, internalView, position);
        }else{
            super.onItemInternalClick(parentView, internalView, position);
        }

    }

    @Override
    public void onDestory() {
        // The inherited click listener is cleared before the base teardown runs.
        this.itemInternalClick = null;
        super.onDestory();
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }
}
