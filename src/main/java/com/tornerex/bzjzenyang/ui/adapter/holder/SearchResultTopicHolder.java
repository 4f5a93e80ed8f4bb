/*
 * Shows a topic search result with a fixed label, title, date and image. It reuses the
 * article-content row ids that SearchResultArticleconHolder uses. It keeps the TopicItem so a row
 * click can open TopicDetailActivity with the item's news url. A "more" view appears only on the
 * item flagged as last, and sends its clicks to the base class's internalClick listener with the
 * row position.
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

public class SearchResultTopicHolder extends BaseSearchReultHolder<TopicItem> implements View.OnClickListener {
    @BindView(R.id.item_search_result_article_content_img)
    protected CustomEXImageView img;
    /**
     * The type text field is bound to the label id, and setData gives it a constant label.
     */
    @BindView(R.id.item_search_result_article_content_lable
    )
    protected CustomFontTextView type;
    @BindView(R.id.item_search_result_article_content_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_search_result_article_content_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_search_result_article_content_views)
    protected CustomFontTextView views;
    @BindView(R.id.rl_more)
    protected View vMore;

    private TopicItem topicItem;

    public SearchResultTopicHolder(Context context, View view) {
        super(context, view);
        view.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final TopicItem data) {
        super.setData(data);
        this.topicItem = data;
        type.setText("专题");
        // Title and date each fall back to an empty string, so a rebound row drops the previous
        // item's text. The date uses DateUtils with an empty pattern.
        if (!TextUtils.isEmpty(data.getNewsTitle())) {
            title.setText(data.getNewsTitle());
        } else {
            title.setText("");
        }
        if (!TextUtils.isEmpty(data.getPubTime())) {
            time.setText(DateUtils.formatDate(DateUtils.getDataDate(data), ""));
        } else {
            time.setText("");
        }
        // Without an image url, the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(data.getNewsImage())) {
            GlideUtil.getGlideWithSmall169DefCenterCrop(context, data.getNewsImage()).into(img);
        }

        // Visibility depends on isLastItem, not on a has-more flag as in the anchor and live rows.
        if (data.isLastItem()) {
            vMore.setVisibility(View.VISIBLE);
        } else {
            vMore.setVisibility(View.GONE);
        }

        vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }
            }
        });
    }



    @Override
    public void onClick(View v) {

        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("ex_url",topicItem.getNewsUrl());
        context.startActivity(intent);
    }
}
