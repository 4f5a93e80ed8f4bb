/*
 * Holds a grid of chosen LocalMedia followed by one add-footer cell, which sits at index
 * data.size(). Outside edit mode, taps are recorded in clickedPos and passed to the base adapter's
 * listener. In edit mode, tapping a media cell removes it from data into selectors, reports the
 * shrunk list through RemainListSize and animates the removal. The footer tap is always forwarded.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.adapter.BaseEditHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.adapter.holder.RebllionCommitFootHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.RebllionCommitHolder;

import java.util.ArrayList;
import java.util.List;

public class RebllionCommitAdapter extends BaseEditHolderAbsAdapter<LocalMedia, RebllionCommitHolder> {
    /**
     * The last forwarded tap, whether on the footer or on a media cell. Removals in edit mode do
     * not change it.
     */
    private int clickedPos;
    private OnItemInternalClick onLongItemClick;
    /**
     * Points at the same list object as data, not a copy.
     */
    private List<LocalMedia> list = null;
    /**
     * Collects the items removed during the current edit session. It is cleared when edit mode
     * starts.
     */
    private List<LocalMedia> selectors;
    private RemainListSize remainListSize;

    public RemainListSize getRemainListSize() {
        return remainListSize;
    }

    public RebllionCommitAdapter setRemainListSize(RemainListSize remainListSize) {
        this.remainListSize = remainListSize;
        return this;
    }

    public OnItemInternalClick getOnLongItemClick() {
        return onLongItemClick;
    }

    public RebllionCommitAdapter setOnLongItemClick(OnItemInternalClick onLongItemClick) {
        this.onLongItemClick = onLongItemClick;
        return this;
    }

    public RebllionCommitAdapter(Context context, List<LocalMedia> data) {
        super(context, data);
        this.list = data;
        selectors = new ArrayList<>();
    }

    @Override
    public void onItemInternalClick(View view, View innerView, int clickedPos) {
        // The footer's index equals data.size(), so a footer tap is forwarded even while editing.
        if (clickedPos == data.size()) {
            this.clickedPos = clickedPos;
            super.onItemInternalClick(view, innerView, clickedPos);
        } else if (isEdting) {
            // For example, with 3 items, tapping index 1 while editing leaves 2 items. The removed
            // item goes into selectors, and the footer moves to index 2.
            selectors.add(data.remove(clickedPos));
            if (remainListSize != null)
                remainListSize.getRemainListSize(data);
            notifyItemRemoved(clickedPos);
        } else {
            this.clickedPos = clickedPos;
            super.onItemInternalClick(view, innerView, this.clickedPos);
        }
    }

    @Override
    public synchronized void setEdting(boolean editing) {
        super.setEdting(editing);
        // It is cleared only when entering edit mode, so after editing ends getSelectList still
        // returns what was removed.
        if (editing)
            selectors.clear();
    }

    @Override
    public int getSelectorCount() {
        return selectors.size();
    }

    @Override
    public List<LocalMedia> getSelectList() {
        return selectors;
    }

    @Override
    public RebllionCommitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_rebllion_com_pic, parent, false);
            RebllionCommitHolder holder = new RebllionCommitHolder(context, itemView);
            holder.setInternalClick(this);
            // The long-click listener goes only to picture holders, so set it before the list
            // creates rows.
            holder.setOnItemInternalClick(onLongItemClick);
            return holder;
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_rebllion_com_foot, parent, false);
            RebllionCommitFootHolder holder = new RebllionCommitFootHolder(context, itemView);
            holder.setInternalClick(this);
            return holder;
        }
    }

    @Override
    public int getItemCount() {
        // The count is the media plus one footer. Null or empty data gives 1, which is the footer
        // alone.
        if (data != null) {
            int size = data.size();
            if (size > 0) {
                return size + 1;
            }
        }
        return 1;
    }

    @Override
    public LocalMedia getItem(int position) {
        // The footer position gets a new placeholder LocalMedia(true) rather than a data entry.
        return position == getDataSize() ? new LocalMedia(true) : super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the footer layout in onCreateViewHolder. Every other position must report
        // 0 to get a picture cell.
        return position == getDataSize() ? 1 : super.getItemViewType(position);
    }

    @Override
    public RebllionCommitAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    public List<LocalMedia> getEqualDatas() {
        // Returns the live data list, so changes to it show up in the grid.
        return data;
    }

    public interface RemainListSize {
        void getRemainListSize(List<LocalMedia> list);
    }
}
