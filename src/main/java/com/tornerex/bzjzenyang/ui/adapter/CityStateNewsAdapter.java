/*
 * Shows NewsItem rows, each inflated from item_city_state_news into a CityStaNewsHolder whose
 * internal clicks are routed back to this adapter.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.adapter.holder.CityStaNewsHolder;

import java.util.List;

public class CityStateNewsAdapter extends BaseHolderAbsAdapter<NewsItem,CityStaNewsHolder> {

    public CityStateNewsAdapter(Context context, List<NewsItem> list) {
        super(context, list);
    }

    @Override
    public CityStaNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_city_state_news, parent,false);

        CityStaNewsHolder holder = new CityStaNewsHolder(context,view);

        // The adapter itself receives the holder's internal clicks.
        holder.setInternalClick(this);

        return holder;
    }

    @Override
    public CityStateNewsAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }


}
