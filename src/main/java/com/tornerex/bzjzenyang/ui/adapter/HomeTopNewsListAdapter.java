/*
 * Binds NewsItem entries to News24Holder rows inflated from item_news_24_cl. Each holder is given
 * the adapter itself as its internal click handler, and setItemInternalClick registers the outside
 * listener while returning the adapter so the call can be chained.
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
import com.tornerex.bzjzenyang.ui.adapter.holder.News24Holder;

import java.util.List;

public class HomeTopNewsListAdapter extends BaseHolderAbsAdapter<NewsItem, News24Holder> {
    public HomeTopNewsListAdapter(Context context, List<NewsItem> datas) {
        super(context, datas);
    }

    @Override
    public News24Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout parameters only; attachToRoot is false because the list
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_24_cl, parent, false);
        News24Holder holder = new News24Holder(context, view);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public HomeTopNewsListAdapter setItemInternalClick(OnItemInternalClick itemClick) {
        super.setItemInternalClick(itemClick);
        return this;
    }

    @Override
    public void onBindViewHolder(News24Holder holder, int position) {
        // Binding is left entirely to the base adapter.
        super.onBindViewHolder(holder, position);
    }
}
