/*
 * Binds one sub-topic row from a NewsItem: a fixed type label, the title, the publish time cut
 * down to the day and, when present, an image. The row is its own click listener and opens
 * TopicDetailActivity for the item's URL, so setData must have run before any click.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.activities.TopicDetailActivity;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TopicDetailSubHolder extends BaseAbsHolder<NewsItem> implements View.OnClickListener {
    @BindView(R.id.item_top_detail_sub_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_top_detail_sub_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_top_detail_sub_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_top_detail_sub_type)
    protected CustomFontTextView type;

    public TopicDetailSubHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * The item from the last setData, read by onClick.
     */
    private NewsItem newsItem;

    @Override
    public void setData(NewsItem item) {
        newsItem = item;
        type.setText("子专题");
        // Title and time are cleared when missing, so a recycled row doesn't keep the previous
        // item's text.
        if (!TextUtils.isEmpty(newsItem.getNewsTitle())) {
            title.setText(newsItem.getNewsTitle());
        } else {
            title.setText("");
        }
        if (!TextUtils.isEmpty(newsItem.getPubTime())) {
            // The value is parsed with the full timestamp pattern and written back with only year,
            // month and day, dropping the clock part. A value that doesn't match throws
            // ParseException and leaves the field empty.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            Date date;
            try {
                date = dateFormat.parse(newsItem.getPubTime());
                time.setText(dateFormat1.format(date));
            } catch (ParseException e) {
                time.setText("");
                e.printStackTrace();
            }
        } else {
            time.setText("");
        }
        // The image loads only for a non-empty address; otherwise the view is left unchanged.
        if (!TextUtils.isEmpty(newsItem.getNewsImage())) {
            GlideUtil.getGlideWithLarge169Def(context, newsItem.getNewsImage()).into(img);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // The URL is passed under the "ex_url" extra, so the opened activity must read that same
        // key.
        intent.putExtra("ex_url", newsItem.getNewsUrl());
        context.startActivity(intent);
    }
}
