/*
 * Binds a news search result into a row with a title, date, label, media length, media-type icon
 * and image. It keeps the NewsItem so a row click can hand it to SkipUtil.skipWithNewsItem. Each
 * optional field has an explicit empty branch that hides the view or writes an empty value or
 * placeholder. This matters because the same holder is rebound with different items as the list
 * scrolls.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.HashMap;

public class SearchResultArticleconHolder extends BaseSearchReultHolder<NewsItem> implements View.OnClickListener {

    @BindView(R.id.item_search_result_article_content_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_search_result_article_content_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_search_result_article_content_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_search_result_article_content_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_search_result_article_content_type)
    protected ImageView type;
    @BindView(R.id.item_search_result_article_content_length)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_search_result_article_content_views)
    protected CustomFontTextView views;

    /**
     * Set on each bind and read by onClick, so a click always refers to the item currently shown.
     */
    private NewsItem newsItem;

    public SearchResultArticleconHolder(Context context, View view) {
        super(context, view);
        view.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem data) {
        super.setData(data);
        this.newsItem = data;
        title.setText(!TextUtils.isEmpty(data.getNewsTitle()) ? data.getNewsTitle() : "" );
        // The date is shown as month-day, so a date of 7 March becomes "03-07". An empty pubTime
        // skips the date lookup entirely and leaves the text empty.
        time.setText(!TextUtils.isEmpty(data.getPubTime()) ? DateUtils.formatDate(DateUtils.getDataDate(data),"MM-dd") : "" );
        lable.setText(!TextUtils.isEmpty(data.getLable()) ? data.getLable() : "" );

        // A null or empty length hides the duration view, so a value from a previously bound item
        // does not stay visible.
        if(!TextUtils.isEmpty(data.getNewsMediaLength())){
            playTime.setVisibility(View.VISIBLE);
            playTime.setText(data.getNewsMediaLength());
        }else {
            playTime.setVisibility(View.GONE);
        }

        // 2: audio news, 3: video news
        if (data.getNewsType() == 2) {
            type.setImageResource(R.mipmap.icon_home_voice);
            type.setVisibility(View.VISIBLE);
        } else if (data.getNewsType() == 3) {
            type.setImageResource(R.mipmap.icon_home_play);
            type.setVisibility(View.VISIBLE);
        }else {
            // Any type other than 2 or 3 hides the icon. For example, type 1 shows no icon even if
            // this recycled row showed one before.
            type.setVisibility(View.GONE);
        }

        // Without an image url, the placeholder is set directly instead of loading through Glide.
        if(!TextUtils.isEmpty(data.getNewsImage())){
            GlideUtil.getGlideWithSmall169DefCenterCrop(context,data.getNewsImage()).into(img);
        }else {
            img.setImageResource(R.mipmap.icon_def_16_9_s);
        }

    }

    @Override
    public void onClick(View v) {

        // Uses the item from the latest bind and passes a new, empty map on each click.
        SkipUtil.skipWithNewsItem(context, newsItem,new HashMap<>());
    }

}
