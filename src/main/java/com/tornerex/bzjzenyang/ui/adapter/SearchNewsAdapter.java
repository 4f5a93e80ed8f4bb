/*
 * Renders a search screen's feed in which every row uses the same layout, and the item's type
 * number, not the view type, decides which part of that layout shows. Type 0 shows the typed
 * keyword, 1 a text note, 2 a news, live or topic result, 3 a load-more link and 4 an animated
 * searching indicator. Clicks on result rows and the load-more link go to the OnItemBtnClick
 * passed in the constructor. The caller swaps in whole lists through setDataList, which refreshes
 * only the former last row, or setMoreNewsList, which refreshes everything. setNumColor is a
 * separate helper that tints the digits of a string.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.SearchDataBean;
import com.tornerex.bzjzenyang.beans.TopicItem;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    /**
     * The initial empty list is replaced by whatever the constructor receives, which may be null;
     * getItemCount and onBindViewHolder both treat null as no rows.
     */
    private List<SearchDataBean> dataList = new ArrayList<>();
    private OnItemBtnClick listener;
    public static final int LOAD_MORE_TYPE = 3;
    public static final int SEARCH_ING = 4;
    /**
     * Both callbacks can go unset, because each click handler checks for a null listener first.
     * onLoadMore receives the load-more row's notes text as the keyword.
     */
    public interface OnItemBtnClick{
        void onItemBtnClick(IListShowData data);
        void onLoadMore(String keyword);
    }

    public SearchNewsAdapter(Context ctx, List<SearchDataBean> data, OnItemBtnClick listener) {
        this.ctx = ctx;
        this.dataList = data;
        this.listener = listener;
    }
    /**
     * Together with LOAD_MORE_TYPE and SEARCH_ING these match the row type values 0 to 4 that
     * onBindViewHolder tests as literals.
     */
    public static final int  INPUT_KEY_TYPE=0,NOTES_TYPE=1,SEARCH_RESULT_TYPE= 2;
    @Override
    public int getItemViewType(int position) {
      // RecyclerView.Adapter's default returns 0 for every position, so all rows share one view
      // type and one pool of SearchViewHolder instances.
      return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // viewType is ignored, since every row inflates search_news_item and onBindViewHolder shows
       // the right part of it.
       View view =LayoutInflater.from(ctx).inflate(R.layout.search_news_item,parent,false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions beyond the list, or a null list, leave the holder as it was last bound.
        if(dataList != null && dataList.size() > position){
            final SearchDataBean data = dataList.get(position);
            SearchViewHolder searchHolder = (SearchViewHolder) holder;
            // Holders are reused across row types, so every section and the play icon are hidden
            // first; otherwise a recycled result row could still show its image section under a
            // note.
            searchHolder.inputKeyLayout.setVisibility(View.GONE);
            searchHolder.notesLayout.setVisibility(View.GONE);
            searchHolder.newsLayout.setVisibility(View.GONE);
            searchHolder.loadMoreLayout.setVisibility(View.GONE);
            searchHolder.video_play.setVisibility(View.GONE);
            if(data.getType() == 0){
                searchHolder.inputKeyLayout.setVisibility(View.VISIBLE);
                searchHolder.searchKey.setText(data.getNotes());
            }else if(data.getType() == 1){
                    searchHolder.notesLayout.setVisibility(View.VISIBLE);
                    searchHolder.notes.setVisibility(View.VISIBLE);
                    searchHolder.searchingImg.setVisibility(View.GONE);
                    searchHolder.notes.setText(data.getNotes());
            }
            else if(data.getType() == 2){
                searchHolder.newsLayout.setVisibility(View.VISIBLE);
                IListShowData itemData = data.getItemData();
                if(itemData != null) {
                    if (itemData instanceof NewsItem) {
                        NewsItem item = (NewsItem) itemData;
                        searchHolder.newsTitle.setText(item.getNewsTitle());
                        searchHolder.newsTime.setText(item.getTime());
                        GlideUtil.getGlideWithMid169Def(ctx, item.getNewsImage()).into(searchHolder.new_img);
                        // newsType 3 shows the play icon and 2 the voice icon; other values keep
                        // the icon hidden by the reset above.
                        if (item.getNewsType() == 3) {
                            searchHolder.video_play.setVisibility(View.VISIBLE);
                            searchHolder.video_play.setImageResource(R.mipmap.icon_home_play);
                        } else if (item.getNewsType() == 2) {
                            searchHolder.video_play.setVisibility(View.VISIBLE);
                            searchHolder.video_play.setImageResource(R.mipmap.icon_home_voice);
                        }
                    } else if (itemData instanceof LiveItem) {
                        LiveItem item = (LiveItem) itemData;
                        searchHolder.newsTitle.setText(item.getTitle());
                        searchHolder.newsTime.setText(item.getTime());
                        searchHolder.video_play.setVisibility(View.VISIBLE);
                        searchHolder.video_play.setImageResource(R.mipmap.icon_home_play);
                        GlideUtil.getGlideWithMid169Def(ctx, item.getLiveImg()).into(searchHolder.new_img);

                    } else if (itemData instanceof TopicItem) {
                        TopicItem item = (TopicItem) itemData;
                        searchHolder.newsTitle.setText(item.getNewsTitle());
                        searchHolder.newsTime.setText(item.getTime());
                        GlideUtil.getGlideWithMid169Def(ctx, item.getNewsImage()).into(searchHolder.new_img);
                    }
                }
                // The listener is set again on every bind so that it captures the current row's
                // data and not a row the holder showed earlier. It passes the raw item, which may
                // be null.
                searchHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onItemBtnClick(data.getItemData());
                        }
                    }
                });
            }else if(data.getType() == 3){
                    searchHolder.loadMoreLayout.setVisibility(View.VISIBLE);
                    searchHolder.moreNews.setText("查看更多");
                searchHolder.loadMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onLoadMore(data.getNotes());
                        }
                    }
                });
            }
            else if(data.getType() == 4){
                searchHolder.notesLayout.setVisibility(View.VISIBLE);
                searchHolder.notes.setVisibility(View.GONE);
                searchHolder.searchingImg.setVisibility(View.VISIBLE);
               // The searching image's drawable must be an AnimationDrawable, or this cast throws
               // ClassCastException; start runs on each bind of a type 4 row.
               AnimationDrawable drawable = (AnimationDrawable) searchHolder.searchingImg.getDrawable();
                drawable.start();
            }
        }
    }

    /**
     * Replaces the list and returns the new last index, which is -1 when the new list is empty or
     * null. Only the row that was last before the swap is notified, and no other change is
     * notified. With 3 old rows and 5 new ones, row 2 is redrawn and 4 is returned.
     */
    public int setDataList(List<SearchDataBean> searchDataBeans) {
        int itemCount = getItemCount();
        dataList = searchDataBeans;
        if(itemCount>0){
            notifyItemChanged(itemCount-1);
        }
        return getItemCount()-1;
    }

    /**
     * Replaces the list and redraws every row, unlike setDataList.
     */
    public void setMoreNewsList(List<SearchDataBean> searchDataBeans) {
        dataList = searchDataBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds every section of search_news_item; onBindViewHolder toggles their visibility per row
     * type.
     */
    static class SearchViewHolder extends RecyclerView.ViewHolder {
        LinearLayout inputKeyLayout;
        LinearLayout notesLayout;
        LinearLayout newsLayout, loadMoreLayout;
        CustomFontTextView searchKey, notes, newsTitle, newsTime, moreNews;
        CustomEXImageView new_img;
        ImageView searchingImg,video_play;

        public SearchViewHolder(View view) {
            super(view);
            inputKeyLayout = (LinearLayout) view.findViewById(R.id.input_layout);
            notesLayout = (LinearLayout) view.findViewById(R.id.note_layout);
            newsLayout = (LinearLayout) view.findViewById(R.id.news_layout);
            loadMoreLayout = (LinearLayout) view.findViewById(R.id.load_more_layout);
            searchKey = (CustomFontTextView) view.findViewById(R.id.search_key);
            notes = (CustomFontTextView) view.findViewById(R.id.notes);
            searchingImg = (ImageView) view.findViewById(R.id.searching_img);
            newsTitle = (CustomFontTextView) view.findViewById(R.id.new_title);
            newsTime = (CustomFontTextView) view.findViewById(R.id.new_time);
            moreNews = (CustomFontTextView) view.findViewById(R.id.more_news);
            new_img = (CustomEXImageView) view.findViewById(R.id.new_img);
            video_play = (ImageView) view.findViewById(R.id.video_play);
        }


    }

    /**
     * Returns str with each ASCII digit '0' to '9' colored colorLightRed through its own
     * one-character span. For "ab12" the spans cover indexes 2 and 3, and a string without digits
     * comes back uncolored.
     */
    public SpannableStringBuilder setNumColor(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        for (int i = 0; i < str.length(); i++) {
            char temp = str.charAt(i);
            if (temp >= 0x30 && temp <= 0x39) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ctx.getResources().getColor(R.color.colorLightRed));
                builder.setSpan(colorSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
