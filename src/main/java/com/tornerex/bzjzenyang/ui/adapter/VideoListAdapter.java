/*
 * Shows news items as hot-video rows and leaves binding and click dispatch to the base adapter.
 * Each holder sends its internal clicks back through this adapter, which hands them on to the
 * listener registered with setItemInternalClick.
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
import com.tornerex.bzjzenyang.ui.adapter.holder.VideoListHolder;

import java.util.List;

public class VideoListAdapter extends BaseHolderAbsAdapter<NewsItem, VideoListHolder> {

	public VideoListAdapter(Context context, List<NewsItem> data) {
		super(context, data);
	}

	@Override
	public VideoListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.item_hot_video_list, parent, false);
		VideoListHolder holder = new VideoListHolder(context, itemView);
		holder.setInternalClick(this);
		return holder;
	}

	/**
	 * Returns this adapter so registration can be chained onto construction.
	 */
	@Override
	public VideoListAdapter setItemInternalClick(
			OnItemInternalClick itemInternalClick) {
		super.setItemInternalClick(itemInternalClick);
		return this;
	}
}
