/*
 * Lists related NewsItem entries with one row layout. Each holder reports its inner clicks back to
 * this adapter so they reach the base adapter's listener.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.adapter.holder.RelateHolder;

import java.util.List;

public class RelateAdapter extends BaseHolderAbsAdapter<NewsItem,RelateHolder> {

    public RelateAdapter(Context context, List<NewsItem> data) {
        super(context, data);
    }

    @Override
    public int getItemCount() {
        // A null data list counts as zero rows instead of throwing.
        if (data != null)
            return data.size();
        else
            return 0;
    }

    @Override
    public RelateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_relate, parent, false);
        RelateHolder holder = new RelateHolder(context,itemView);
        // Without this, taps inside a row would not reach the adapter's click listener.
        holder.setInternalClick(this);
        return holder;
    }
}
