/*
 * Shows search results of several bean kinds in one list. getItemViewType maps each item's class
 * to a view type, onCreateViewHolder maps that type to a layout and holder, and onBindViewHolder
 * marks the last row with its own mode after the base binding. A holder gets the click listener
 * held at the moment it is created. So setOnItemInternalClick has to be called before the list
 * builds its holders for the listener to reach them.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AFileItem;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.TopicItem;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseSearchReultHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.SearchResultAnchorHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.SearchResultArticleconHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.SearchResultLiveHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.SearchResultTopicHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class SearchResultAdapter extends BaseHolderAbsAdapter<IListShowData, BaseSearchReultHolder<IListShowData>> {

    /**
     * Only 0 to 4 are produced by getItemViewType; the title and content values 6 to 9 have no
     * case in onCreateViewHolder.
     */
    public static final int
            NEWS_ITEM = 0,
            SPECIAL_ITEM = 1,
            LIVE_ITEM = 2,
            PROGRAMME_ITEM=3,
            ANCHOR_ITEM=4,
            VIEWTYPE_TOPIC_TITLE = 6,
            VIEWTYPE_TOPIC_CONTENT = 7,
            VIEWTYPE_ARTICLE_TITLE = 8,
            VIEWTYPE_ARTICLE_CONTENT = 9;


    public SearchResultAdapter(Context context, List<IListShowData> data) {
        super(context, data);
    }
    public void setOnItemInternalClick(OnItemInternalClick itemInternalClick) {
        // Sets the inherited listener field directly; holders already created keep the listener
        // they were given, so a later call only affects new holders.
        this.itemInternalClick = itemInternalClick;
    }
    @Override
    public BaseSearchReultHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseSearchReultHolder holder = null;
        switch (viewType) {
            case NEWS_ITEM:
            // News and programme results share the article-content holder and get no internal
            // click listener.
            case PROGRAMME_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_search_result_article_content, parent, false);
                holder = new SearchResultArticleconHolder(context, view);
                break;
            // Topic results reuse the article-content layout but bind through the topic holder.
            case SPECIAL_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_search_result_article_content, parent, false);
                holder = new SearchResultTopicHolder(context, view);
                holder.setInternalClick(itemInternalClick);
                break;
            case LIVE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_live_search, parent, false);
                holder = new SearchResultLiveHolder(context, view);
                holder.setInternalClick(itemInternalClick);
                break;
            case ANCHOR_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_search_file, parent, false);
                holder = new SearchResultAnchorHolder(context, view);
                holder.setInternalClick(itemInternalClick);
                break;

            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        IListShowData data = this.data.get(position);
        // The checks run in this order and the first match wins. Any other class falls back to
        // NEWS_ITEM, so it is drawn with the article-content holder.
        if(data instanceof NewsItem) {
            return NEWS_ITEM;
        } else if(data instanceof TopicItem) {
            return SPECIAL_ITEM;
        } else if(data instanceof LiveItem) {
            return LIVE_ITEM;
        }else if(data instanceof FProgram){
            return PROGRAMME_ITEM;
        }else if(data instanceof AFileItem){
            return ANCHOR_ITEM;
        }
        return NEWS_ITEM;
    }

    @Override
    public void onBindViewHolder(BaseSearchReultHolder<IListShowData> holder, int position) {
        // The mode is set on every bind, not only for the last row, because a recycled holder that
        // was once last must return to 0. With 5 items, position 4 gets -11 and positions 0 to 3
        // get 0.
        super.onBindViewHolder(holder, position);
        // the last item gets its own mode
        holder.setItemMode(position == getItemCount()-1 ? -11 : 0);
    }
}
