/*
 * Shows hot search keywords in one row layout with no view-type branching. Each holder reports its
 * inner clicks to this adapter, and setItemInternalClick hands the listener to the base class
 * while returning the subclass type for chaining.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.SearchKeyWords;
import com.tornerex.bzjzenyang.ui.adapter.holder.SearchHotHolder;

import java.util.List;

public class SearchHotAdapter extends BaseHolderAbsAdapter<SearchKeyWords, SearchHotHolder> {
    public SearchHotAdapter(Context context, List<SearchKeyWords> data) {
        super(context, data);
    }

    @Override
    public SearchHotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_order, parent, false);
        SearchHotHolder holder = new SearchHotHolder(context, view);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public SearchHotAdapter setItemInternalClick(OnItemInternalClick itemInternalClick){
        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
