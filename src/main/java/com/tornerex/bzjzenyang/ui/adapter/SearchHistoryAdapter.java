/*
 * Lists saved search keywords and, whenever at least one exists, appends one footer row after
 * them. The footer exists only as a position: getItemCount, getItem and getItemViewType all treat
 * the index equal to getDataSize as the footer. onCreateViewHolder then picks the footer layout
 * from view type 1.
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
import com.tornerex.bzjzenyang.ui.adapter.holder.SearchHistoryFootHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.SearchHistoryHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseHolderAbsAdapter<SearchKeyWords, SearchHistoryHolder> {
    public SearchHistoryAdapter(Context context, List<SearchKeyWords> data) {
        super(context, data);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows, so a footer never shows on its own; with 3 keywords
        // the count is 4 and position 3 is the footer.
        if(data != null){
            int size = data.size();
            if(size > 0){
                // one extra item for the footer
                return size+1;
            }else {
                return 0;
            }
        }else{
            return 0;
        }

    }

    @Override
    public SearchKeyWords getItem(int position) {
        // The footer has no stored entry, so a fresh SearchKeyWords built with true is returned
        // for it on each call.
        if(position == getDataSize()) return new SearchKeyWords(true);
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        if(position == getDataSize()) return 1;
        return super.getItemViewType(position);
    }

    @Override
    public SearchHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchHistoryHolder holder;
        View view;
        // Only view type 0 gets the history row; any other type, in practice the footer's 1, gets
        // the foot holder, which has to be a SearchHistoryHolder subtype to fit the declared
        // holder type.
        if(viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
            holder = new SearchHistoryHolder(context, view);
            holder.setInternalClick(this);
        } else{
            view = LayoutInflater.from(context).inflate(R.layout.item_search_history_foot, parent, false);
            holder = new SearchHistoryFootHolder(context, view);
            holder.setInternalClick(this);
        }

        return holder;
    }

    @Override
    public SearchHistoryAdapter setItemInternalClick(OnItemInternalClick itemInternalClick){
        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
