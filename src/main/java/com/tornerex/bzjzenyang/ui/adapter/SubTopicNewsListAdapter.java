/*
 * Lists the news items of a sub-topic, showing a title, a formatted read count and a date for
 * each. Tapping a row first opens the item through SkipUtil and then tells the optional listener
 * which item was chosen. The list given to the constructor, or later to setDataList, is held
 * directly. A null list yields zero rows.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubTopicNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty list is replaced by whatever the constructor receives, which may be null;
     * getItemCount and onBindViewHolder both handle that.
     */
    private List<NewsItem> dataList = new ArrayList<>();
    private Context ctx;
    private OnNewsItemClickListener listener;

    public SubTopicNewsListAdapter(Context context, List<NewsItem> dataList, OnNewsItemClickListener listener) {
        this.ctx = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to RecyclerView's default, which gives every row the same type.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(ctx).inflate(R.layout.topic_news_item, parent, false);
        TopicNewsViewHolder holder = new TopicNewsViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped when the list is null or shorter than the position, leaving the
        // recycled view showing its previous contents.
        if (dataList != null && dataList.size() > position) {
            final NewsItem data = dataList.get(position);
            TopicNewsViewHolder newsHolder = (TopicNewsViewHolder) holder;
            newsHolder.newsTitle.setText(data.getNewsTitle());
            // Set visible on every bind because a recycled view may carry another visibility
            // state.
            newsHolder.clickcount.setVisibility(View.VISIBLE);
            newsHolder.clickcount.setText(UIUtils.getReadingNumber(data.getReadCount()));
            // DateUtils picks the date field from the item and formats it, passing an empty string
            // as the second argument.
            newsHolder.newsTime.setText(DateUtils.formatDate(DateUtils.getDataDate(data), ""));
            newsHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation runs before the listener is notified, so the listener reacts
                    // after the item has already been opened.
                    SkipUtil.skipWithNewsItem(ctx, data, new HashMap<>());
                    if (listener != null) listener.OnItemClick(data);
                }
            });
        }
    }

    public void setDataList(List<NewsItem> dataList) {
        // Null is accepted and shows an empty list. A full notify follows, so every visible row is
        // rebound.
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        if (dataList != null)
            return dataList.size();
        return 0;
    }

    static class TopicNewsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        CustomFontTextView newsTitle;
        CustomFontTextView newsTime;
        CustomFontTextView clickcount;

        public TopicNewsViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.news_item_layout);
            newsTitle = (CustomFontTextView) view.findViewById(R.id.news_title);
            newsTime = (CustomFontTextView) view.findViewById(R.id.news_time);
            clickcount = (CustomFontTextView) view.findViewById(R.id.newes_detail_click_count);
        }
    }

    public interface OnNewsItemClickListener {
        void OnItemClick(NewsItem data);
    }

}
