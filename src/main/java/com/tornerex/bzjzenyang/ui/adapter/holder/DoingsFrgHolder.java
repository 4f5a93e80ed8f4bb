/*
 * Renders one activity news item as a card with title, time range and a 16:9 cover image. The
 * whole item view is its own click listener. On a tap it stores the bound NewsItem as a tag on the
 * item view and forwards the click to the adapter's internalClick callback. setData must run
 * before a tap, since the tag is the item it last stored.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;

public class DoingsFrgHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener{

    @BindView(R.id.normal_layout)
    protected RelativeLayout normalLayout;
    @BindView(R.id.item_common_frg_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_common_frg_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_common_frg_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_common_frg_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_common_frg_play_length)
    protected CustomFontTextView play_length;
    @BindView(R.id.newes_detail_click_count)
    protected CustomFontTextView clickcount;

    private NewsItem mNewsItem;

    /**
     * Listens on the whole item view, so v in onClick is the item view itself.
     */
    public DoingsFrgHolder(Context context, View view) {
        super(context, view);
        view.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem newsItem) {
        mNewsItem = newsItem;
        // A null or empty title becomes an empty string, so a recycled row never keeps the
        // previous item's text.
        title.setText(TextUtils.isEmpty(newsItem.getNewsTitle())?"":newsItem.getNewsTitle());
        // The read count is formatted and set but kept hidden.
        clickcount.setVisibility(View.GONE);
        clickcount.setText(UIUtils.getReadingNumber(newsItem.getReadCount()));
        // With no start and no end date, the label shows the publish time. It tests getPubTime for
        // emptiness but formats DateUtils.getDataDate(newsItem). If either date is present, both
        // are parsed with "yyyy-MM-dd HH:mm" and put into the doings_time format string.
        if (TextUtils.isEmpty(newsItem.getStartDate()) && TextUtils.isEmpty(newsItem.getEndDate())) {
            time.setText("时间："+(TextUtils.isEmpty(newsItem.getPubTime())?"":DateUtils.formatDateWithMinute(DateUtils.getDataDate(newsItem),"")));
        } else {
            time.setText(String.format(context.getResources().getString(R.string.doings_time), DateUtils.paserDate(newsItem.getStartDate(), "yyyy-MM-dd HH:mm"), DateUtils.paserDate(newsItem.getEndDate(), "yyyy-MM-dd HH:mm")));
        }
        GlideUtil.loadImgLarge169Def(context, newsItem.getNewsImage(), img);

    }

    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            // The tag is set just before the callback and only when a callback exists, so the
            // receiver can read the item with getTag(R.id.adapter_item_data_key).
            itemView.setTag(R.id.adapter_item_data_key, mNewsItem);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
