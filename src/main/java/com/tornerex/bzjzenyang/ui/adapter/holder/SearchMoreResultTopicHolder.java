/*
 * Renders one topic search result with a title, time, image and fixed type label, and opens
 * TopicDetailActivity with the topic's URL when tapped. setData first passes the item to the base
 * class and then keeps it for the click handler, which the holder implements itself.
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
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.TopicItem;
import com.tornerex.bzjzenyang.ui.activities.TopicDetailActivity;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class SearchMoreResultTopicHolder extends BaseSearchReultHolder<TopicItem> implements View.OnClickListener {

    @BindView(R.id.item_top_detail_sub_img)
    protected CustomEXImageView img;

    @BindView(R.id.item_top_detail_sub_title)
    protected CustomFontTextView title;

    @BindView(R.id.item_top_detail_sub_time)
    protected CustomFontTextView time;

    @BindView(R.id.item_top_detail_sub_type)
    protected CustomFontTextView type;

    private TopicItem topicItem;

    public SearchMoreResultTopicHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(TopicItem data) {
        super.setData(data);
        this.topicItem = data;

        // The type label is the same for every row of this holder.
        type.setText("专题");

        //标题
        if (!TextUtils.isEmpty(data.getNewsTitle())) {
            title.setText(data.getNewsTitle());
        } else {
            title.setText("");
        }

        //时间
        if (!TextUtils.isEmpty(data.getPubTime())) {
            time.setText(DateUtils.formatDate(DateUtils.getDataDate(data), ""));
        } else {
            time.setText("");
        }

        //图片
        if (!TextUtils.isEmpty(data.getNewsImage())) {
            GlideUtil.getGlideWithLarge169Def(context, data.getNewsImage()).into(img);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // Only the news URL is passed, under the key ex_url.
        intent.putExtra("ex_url", topicItem.getNewsUrl());

        context.startActivity(intent);
    }
}
