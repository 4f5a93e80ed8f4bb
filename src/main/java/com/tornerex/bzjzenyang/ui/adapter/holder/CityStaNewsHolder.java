/*
 * Displays a city station news entry with image, title, label and month-day time, and hides each
 * text view whose value is empty. A tap on the row tags the row view with the bound NewsItem and
 * forwards it, with the adapter position, to the inherited internalClick.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class CityStaNewsHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {

    @BindView(R.id.item_city_state_news_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_city_state_news_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_city_state_news_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_city_state_news_time)
    protected CustomFontTextView time;

    /**
     * The last item given to setData; onClick reads it for the tag.
     */
    private NewsItem newsItem;

    public CityStaNewsHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem data) {
        this.newsItem = data;
        // Glide is asked to load only when a URL is present; this holder sets no fallback image
        // for an empty URL.
        if (!TextUtils.isEmpty(data.getNewsImage())) {
            GlideUtil.getGlideWithSmall169Def(context, data.getNewsImage())
                    .into(img);
        }
        // Title, label and time each use GONE rather than INVISIBLE, so an empty field gives up
        // its space in the row.
        if (!TextUtils.isEmpty(data.getNewsTitle())) {
            title.setVisibility(View.VISIBLE);
            title.setText(data.getNewsTitle());
        } else {
            title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getLable())) {
            lable.setVisibility(View.VISIBLE);
            lable.setText(data.getLable());
        } else {
            lable.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getPubTime())) {
            time.setVisibility(View.VISIBLE);
            // DateUtils takes the date from the whole item. The pubTime string only decides
            // whether the time is shown at all.
            time.setText(DateUtils.formatDateNoYear(DateUtils.getDataDate(data), ""));
        } else {
            time.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // If no internalClick has been set on the holder, a tap does nothing.
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, newsItem);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
