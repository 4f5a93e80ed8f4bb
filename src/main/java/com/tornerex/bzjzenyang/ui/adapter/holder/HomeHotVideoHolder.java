/*
 * Home-page block for hot videos. Binding a HomeListItem fills a horizontal RecyclerView with its
 * news items. A tap on a video opens it through SkipUtil with page, column and position labels.
 * The "more" label either notifies the supplied listener or opens VideoActivity with the item's
 * sub URL. The constructor already uses more, so that view must have been looked up (by
 * initInject) by the time the super constructor returns.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.HomeListItem;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.activities.VideoActivity;
import com.tornerex.bzjzenyang.ui.adapter.HomeHotVideoContentAdapter;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.HashMap;

/**
 * 首页热门视频: 横向视频列表, “更多”进入热门视频列表页
 */
public class HomeHotVideoHolder extends BaseAbsHolder<HomeListItem> {

    protected CustomFontTextView title;
    protected CustomFontTextView more;
    protected RecyclerView videoList;

    /**
     * Created on the first bind and reused afterwards, so later binds only swap its data.
     */
    private HomeHotVideoContentAdapter hotVideoAdapter;
    private HomeListItem homeListItem;
    private OnHotVideoSelectListener listener;

    private OnItemInternalClick onHotVideoClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View view, int position) {
            // These labels travel with the click to SkipUtil; the keys stand for page, column and
            // position, and the tapped item comes from the inner adapter by its position.
            HashMap<String, String> skipMap = new HashMap<>();
            skipMap.put("页面", "首页");
            skipMap.put("栏目", "精选");
            skipMap.put("位置", "热门视频");
            SkipUtil.skipWithNewsItem(context, hotVideoAdapter.getItem(position), skipMap);
        }
    };

    public HomeHotVideoHolder(Context context, View view, OnHotVideoSelectListener listener) {
        super(context, view);
        this.listener = listener;
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreClick();
            }
        });
    }

    @Override
    protected void initInject() {
        title = (CustomFontTextView) itemView.findViewById(R.id.home_item_title_title);
        more = (CustomFontTextView) itemView.findViewById(R.id.home_item_title_more);
        videoList = (RecyclerView) itemView.findViewById(R.id.item_home_hot_video_list);
    }

    @Override
    public void setData(HomeListItem data) {
        this.homeListItem = data;
        title.setText("热门视频");
        // The layout manager, animator and adapter are set up only once, so a rebind does not
        // replace the adapter.
        if (hotVideoAdapter == null) {
            videoList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            videoList.setItemAnimator(new DefaultItemAnimator());
            hotVideoAdapter = new HomeHotVideoContentAdapter(context, data.getNewsItemList()).setItemInternalClick(onHotVideoClick);
            videoList.setAdapter(hotVideoAdapter);
        } else {
            hotVideoAdapter.setData(data.getNewsItemList());
        }
    }

    private void moreClick() {
        // A listener, when given, takes over completely and the built-in navigation is skipped.
        if (listener != null) {
            listener.OnHotVideoSelectMore();
            return;
        }
        // Before the first setData there is no item to read the URL from, so the tap is ignored.
        if (homeListItem == null) return;
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("ex_html", homeListItem.getSubUrl());
        context.startActivity(intent);
    }

    public interface OnHotVideoSelectListener {
        void OnHotVideoSelectMore();
    }
}
