/*
 * Binds one related-news row: title, formatted date, label, thumbnail, optional media length and a
 * media type icon. setData stores the news item, and a tap anywhere on the row opens it through
 * SkipUtil. On the row flagged last, a "more" view is shown, and tapping it forwards to the
 * inherited internalClick listener with the adapter position.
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

public class AnchorRelateNewsHolder extends BaseAnchorHolder<NewsItem> implements View.OnClickListener {

    @BindView(R.id.item_relate_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_relate_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_relate_date)
    protected CustomFontTextView date;
    @BindView(R.id.item_relate_time)
    protected CustomFontTextView play_length;
    @BindView(R.id.item_reate_img_media)
    protected ImageView news_type;
    @BindView(R.id.item_relate_label)
    protected CustomFontTextView lable;

    @BindView(R.id.tv_anchor_news_more)
    protected CustomFontTextView vMore;

    /**
     * The item from the latest setData call, which onClick reads.
     */
    private NewsItem newsItem;


    public AnchorRelateNewsHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole row opens the news item, while the "more" view gets its own listener in
        // setData.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final NewsItem newsItem) {
        this.newsItem = newsItem;

        title.setText(newsItem.getNewsTitle());
        // Shows the item's date as month-day and hour:minute, with two spaces between them.
        date.setText(DateUtils.formatDate(DateUtils.getDataDate(newsItem), "MM-dd  HH:mm"));
        lable.setText(newsItem.getLable());
        GlideUtil.loadImgSmall169Def(context, newsItem.getNewsImage(), img);
        // Media length is shown only when present; otherwise the view is hidden, not just cleared.
        if (!TextUtils.isEmpty(newsItem.getNewsMediaLength())) {
            play_length.setVisibility(View.VISIBLE);
            play_length.setText(newsItem.getNewsMediaLength());
        } else {
            play_length.setVisibility(View.GONE);
        }

        // Type 2 shows the voice icon and type 3 the play icon, and every other type hides the
        // icon.
        if (newsItem.getNewsType() == 2) {
            //音频
            news_type.setImageResource(R.mipmap.icon_home_voice);
            news_type.setVisibility(View.VISIBLE);
        } else if (newsItem.getNewsType() == 3) {
            //视频
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        } else {
            news_type.setVisibility(View.GONE);
        }

        if (newsItem.isLastItem()) {
            vMore.setVisibility(View.VISIBLE);
        } else {
            vMore.setVisibility(View.GONE);
        }

        // A new listener is set on each bind. It asks for the adapter position at click time, so
        // it reports the row's current place. Without an internalClick listener, the tap does
        // nothing.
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
        // Ignores taps that arrive before any item has been bound. Navigation passes an empty
        // params map.
        if (null == newsItem) {
            return;
        }
        SkipUtil.skipWithNewsItem(context, newsItem, new HashMap<>());
    }
}
