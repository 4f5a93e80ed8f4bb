/*
 * Fills a RecyclerView with high-rise news rows from a list of HighRiseNewsInfo. Every row
 * inflates the same item layout, and the entry's own type field decides whether its news block or
 * its load-more block shows. For news rows, the wrapped item is checked against NewsItem, LiveItem
 * and TopicItem to pick the title, time, image and badge, and a tap opens the matching detail
 * screen with the item's URL. Load-more rows open HighRiseMoreActivity with the entry's more URL.
 * Callers swap the list through setDataList, which also redraws the rows.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.HighRiseNewsInfo;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.TopicItem;
import com.tornerex.bzjzenyang.ui.activities.HighRiseMoreActivity;
import com.tornerex.bzjzenyang.ui.activities.LivingActivity;
import com.tornerex.bzjzenyang.ui.activities.NewesDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.TopicDetailActivity;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.util.List;

public class HighRiseNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are compared with HighRiseNewsInfo.getType() in onBindViewHolder. They are not
     * RecyclerView view types, since getItemViewType leaves every row at the default type.
     */
    public static final int NEWS_TYPE = 1;
    public static final int LOAD_MORE_TYPE = 2;
    private Context ctx;
    /**
     * May be null, in which case getItemCount reports 0 and onBindViewHolder binds nothing.
     */
    private List<HighRiseNewsInfo> dataList;

    public HighRiseNewsListAdapter(Context context,List<HighRiseNewsInfo> dataList) {
        this.ctx = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base default, so every row shares one view type and onCreateViewHolder
        // always builds the same holder. The entry's own type is handled at bind time instead.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if(dataList != null){
            return dataList.size();
        }
        return 0;
    }


    /**
     * Replaces the list reference and redraws all rows, then returns the index of the last row.
     * For three entries it returns 2, and for an empty or null list it returns -1.
     */
    public int setDataList(List<HighRiseNewsInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
        return getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(ctx).inflate(R.layout.high_rise_news_list_item, parent, false);

        return new HighRiseNewsListItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against a null list or a position past the end, leaving the row as it was.
        if(dataList == null || dataList.size() <= position){
            return;
        }
        final HighRiseNewsInfo data = dataList.get(position);
        HighRiseNewsListItemHolder itemHolder = (HighRiseNewsListItemHolder)holder;

        // Holders are recycled, so both blocks and the badge are hidden first; otherwise a row
        // could keep the layout or icon of the entry it showed before. An entry whose type is
        // neither constant ends up as an empty row.
        itemHolder.newsLayout.setVisibility(View.GONE);
        itemHolder.loadMoreLayout.setVisibility(View.GONE);
        itemHolder.video_play.setVisibility(View.GONE);
        if(data.getType() == NEWS_TYPE){
            itemHolder.newsLayout.setVisibility(View.VISIBLE);
            // With a null item no fields are filled, and the click listener below is still set but
            // starts no screen.
            final IListShowData itemData = data.getItemData();
            if(itemData != null) {
                if (itemData instanceof NewsItem) {
                    NewsItem info = (NewsItem) itemData;
                    itemHolder.newsTitle.setText(info.getNewsTitle());
                    itemHolder.newsTime.setText(DateUtils.formatDate(DateUtils.getDataDate(info),""));
                    GlideUtil.getGlideWithMid169Def(ctx, info.getNewsImage()).into(itemHolder.new_img);
                    // video news shows the play icon, audio news the voice icon
                    if(info.getNewsType() == 3){
                        itemHolder.video_play.setVisibility(View.VISIBLE);
                        itemHolder.video_play.setImageResource(R.mipmap.icon_home_play);
                    }else if(info.getNewsType() == 2){
                        itemHolder.video_play.setVisibility(View.VISIBLE);
                        itemHolder.video_play.setImageResource(R.mipmap.icon_home_voice);
                    }
                }else if (itemData instanceof LiveItem) {
                    LiveItem info = (LiveItem) itemData;
                    itemHolder.newsTitle.setText(info.getTitle());
                    itemHolder.newsTime.setText(DateUtils.formatDate(DateUtils.getDataDate(info),""));
                    // Live entries always carry the play badge, unlike news entries where it
                    // depends on the news type. Topic entries get no badge.
                    itemHolder.video_play.setVisibility(View.VISIBLE);
                    itemHolder.video_play.setImageResource(R.mipmap.icon_home_play);
                    GlideUtil.getGlideWithMid169Def(ctx,info.getLiveImg()).into(itemHolder.new_img);
                }else if(itemData instanceof TopicItem){
                    TopicItem info = (TopicItem)itemData;
                    itemHolder.newsTitle.setText(info.getNewsTitle());
                    itemHolder.newsTime.setText(DateUtils.formatDate(DateUtils.getDataDate(info),""));
                    GlideUtil.getGlideWithMid169Def(ctx, info.getNewsImage()).into(itemHolder.new_img);
                }
            }
            // The listener captures this row's itemData and is replaced on every bind, so a
            // recycled row opens the entry it now shows.
            itemHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    if (itemData != null) {
                        if (itemData instanceof NewsItem) {
                            NewsItem info = (NewsItem) itemData;
                            intent = new Intent(ctx, NewesDetailActivity.class);
                            intent.putExtra("ex_url", info.getNewsUrl());
                        }else if (itemData instanceof LiveItem) {
                            LiveItem info = (LiveItem) itemData;
                            intent = new Intent(ctx, LivingActivity.class);
                            intent.putExtra("ex_url", info.getLiveUrl());
                            // Live screens also get the cover image under ex_data, next to the
                            // stream URL.
                            intent.putExtra("ex_data", info.getLiveImg());
                        }else if(itemData instanceof TopicItem){
                            TopicItem info = (TopicItem)itemData;
                            intent = new Intent(ctx, TopicDetailActivity.class);
                            intent.putExtra("ex_url",info.getNewsUrl());
                        }
                    }
                    // Only a recognised item type yields an intent, and every launched detail
                    // screen gets ex_column_type set to 0.
                    if (intent != null) {
                        intent.putExtra("ex_column_type", 0);
                        ctx.startActivity(intent);
                    }
                }
            });
        }else if(data.getType() == LOAD_MORE_TYPE){
            itemHolder.loadMoreLayout.setVisibility(View.VISIBLE);
            itemHolder.moreNews.setText("查看更多");
            // Opens HighRiseMoreActivity with this entry's more URL under more_high_rise_news, the
            // same key HighRiseTypeAdapter uses for a category URL.
            itemHolder.loadMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, HighRiseMoreActivity.class);
                    intent.putExtra("more_high_rise_news", data.getMoreUrl());
                    ctx.startActivity(intent);
                }
            });
        }
    }

    /**
     * Caches the child views of the shared item layout once per inflated row, so binding does not
     * repeat findViewById. It holds both the news and load-more blocks because one layout serves
     * both row kinds.
     */
    static class HighRiseNewsListItemHolder extends RecyclerView.ViewHolder{
        LinearLayout newsLayout;
        LinearLayout loadMoreLayout;
        CustomFontTextView notes;
        CustomFontTextView newsTitle;
        CustomFontTextView newsTime;
        CustomFontTextView moreNews;
        CustomEXImageView new_img;
        ImageView video_play;

        public HighRiseNewsListItemHolder(View itemView) {
            super(itemView);
            newsLayout = (LinearLayout)itemView.findViewById(R.id.news_layout);
            loadMoreLayout = (LinearLayout)itemView.findViewById(R.id.load_more_layout);
            notes = (CustomFontTextView)itemView.findViewById(R.id.notes);
            newsTitle = (CustomFontTextView)itemView.findViewById(R.id.new_title);
            newsTime = (CustomFontTextView)itemView.findViewById(R.id.new_time);
            moreNews = (CustomFontTextView)itemView.findViewById(R.id.more_news);
            new_img = (CustomEXImageView)itemView.findViewById(R.id.new_img);
            video_play = (ImageView)itemView.findViewById(R.id.video_play);
        }
    }
}
