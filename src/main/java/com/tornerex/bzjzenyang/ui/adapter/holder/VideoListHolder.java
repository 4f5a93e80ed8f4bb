/*
 * Hot-video list row that shows a NewsItem's title and image and forwards taps to the adapter
 * through doInternalClick.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

/**
 * 热门视频列表项
 */
public class VideoListHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {

    protected ImageView img;
    protected TextView title;

    public VideoListHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        img = (ImageView) itemView.findViewById(R.id.item_hot_video_img);
        title = (TextView) itemView.findViewById(R.id.item_hot_video_title);
    }

    @Override
    public void setData(NewsItem data) {
        // The item is stored on the row view under adapter_item_data_key, so a click handler
        // holding only the view can read it back.
        itemView.setTag(R.id.adapter_item_data_key, data);
        // A null or empty title shows as blank text.
        title.setText(TextUtils.isEmpty(data.getNewsTitle()) ? "" : data.getNewsTitle());
        GlideUtil.getGlideWithLarge169Def(context, data.getNewsImage()).into(img);
    }

    @Override
    public void onClick(View v) {
        doInternalClick(v);
    }
}
