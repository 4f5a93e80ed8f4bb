/*
 * Binds NewsItem entries to HomeHotVideoContentHolder rows inflated from
 * item_home_hot_video_content. Each holder is given the adapter itself as its internal click
 * handler, and setItemInternalClick registers the outside listener while returning the adapter.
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
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeHotVideoContentHolder;

import java.util.List;

public class HomeHotVideoContentAdapter extends BaseHolderAbsAdapter<NewsItem, HomeHotVideoContentHolder> {
    public HomeHotVideoContentAdapter(Context context, List<NewsItem> datas) {
        super(context, datas);
    }

    @Override
    public HomeHotVideoContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so the row gets its layout parameters; attachToRoot is false
        // because the list attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_hot_video_content, parent, false);
        HomeHotVideoContentHolder holder = new HomeHotVideoContentHolder(context, view);
        holder.setInternalClick(this);
        return holder;
    }

    /**
     * Returning this lets the listener be set in the same expression as the constructor, e.g. new
     * HomeHotVideoContentAdapter(ctx, items).setItemInternalClick(listener).
     */
    @Override
    public HomeHotVideoContentAdapter setItemInternalClick(OnItemInternalClick itemClick) {
        super.setItemInternalClick(itemClick);
        return this;
    }

    @Override
    public void onBindViewHolder(HomeHotVideoContentHolder holder, int position) {
        // Binding is left entirely to the base adapter.
        super.onBindViewHolder(holder, position);
    }
}
