/*
 * Lists FChannel rows with single selection. The selected row is tracked only by position, and the
 * base adapter's selection support checks it through isSelected. Inner clicks route through this
 * adapter to its listener.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FChannel;
import com.tornerex.bzjzenyang.ui.adapter.holder.RadioLivingHolder;

import java.util.List;

public class RadioLivingAdapter extends BaseHolderAbsAdapter<FChannel,RadioLivingHolder> {

    /**
     * -1 means nothing is selected, because no row has that position.
     */
    private int selectPos = -1;
    public RadioLivingAdapter(Context context, List<FChannel> data) {
        super(context, data);
        // Turns on the base adapter's selection handling, which is what calls isSelected.
        canSelector = true;
    }

    @Override
    public RadioLivingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_radio_living, parent, false);
        RadioLivingHolder holder = new RadioLivingHolder(context,itemView);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public RadioLivingAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    protected boolean isSelected(FChannel mData, int position) {
        // The check ignores the channel data. For example, with selectPos 2 the third row is
        // marked selected whatever channel it holds.
        return position == selectPos;
    }

    public void setSelectPos(int selectPos) {
        // This does not refresh the list, so the caller has to notify the adapter so rows rebind.
        this.selectPos = selectPos;
    }

    public int getSelectPos() {
        return selectPos;
    }
}
