/*
 * Shows a mixed list of search results, each holding one of several result classes.
 * getItemViewType maps the class of each item to a type code, and onCreateViewHolder uses that
 * code to choose a layout and a holder class. The base adapter does the binding, and afterwards
 * the last row gets its own display mode. Topic, live and anchor holders get the internal click
 * listener when they are created, so it must be set before rows are created.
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
import com.tornerex.bzjzenyang.ui.adapter.holder.SearchMoreResultLiveHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.SearchMoreResultTopicHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.SearchResultAnchorHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.SearchResultArticleconHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class MoreSearchResultAdapter extends BaseHolderAbsAdapter<IListShowData, BaseSearchReultHolder<IListShowData>> {
    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    public static final int NEWS_ITEM = 0;
    public static final int SPECIAL_ITEM = 1;
    public static final int LIVE_ITEM = 2;
    public static final int PROGRAMME_ITEM = 3;
    public static final int ANCHOR_ITEM = 4;

    public static final int VIEWTYPE_TOPIC_TITLE = 6;
    public static final int VIEWTYPE_TOPIC_CONTENT = 7;
    public static final int VIEWTYPE_ARTICLE_TITLE = 8;
    public static final int VIEWTYPE_ARTICLE_CONTENT = 9;

    public MoreSearchResultAdapter(Context context, List<IListShowData> data) {
        super(context, data);
    }

    /**
     * Only holders created after this call receive the listener, because it is handed over only in
     * onCreateViewHolder.
     */
    public void setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.itemInternalClick = onItemInternalClick;
    }

    @Override
    public BaseSearchReultHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // getItemViewType yields only codes 0–4, all of which have a case here, so every row gets
        // a holder.
        BaseSearchReultHolder baseSearchReultHolder = null;
        switch (viewType) {
            // News and programme results share the article layout and holder; this holder is not
            // given the internal click listener.
            case NEWS_ITEM:
            case PROGRAMME_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_search_result_article_content, parent, false);
                baseSearchReultHolder = new SearchResultArticleconHolder(context, view);
                break;
            case SPECIAL_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_topic_detail_sub, parent, false);
                baseSearchReultHolder = new SearchMoreResultTopicHolder(context, view);
                baseSearchReultHolder.setInternalClick(itemInternalClick);
                break;
            case LIVE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_search_more_live_child, parent, false);
                baseSearchReultHolder = new SearchMoreResultLiveHolder(context, view);
                baseSearchReultHolder.setInternalClick(itemInternalClick);
                break;
            case ANCHOR_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_search_more_file, parent, false);
                baseSearchReultHolder = new SearchResultAnchorHolder(context, view);
                baseSearchReultHolder.setInternalClick(itemInternalClick);
                break;
        }
        return baseSearchReultHolder;
    }

    @Override
    public void onBindViewHolder(BaseSearchReultHolder<IListShowData> holder, int position) {
        // The base class binds the item first; the mode is set afterwards. With 5 items, position
        // 4 gets -11 and positions 0–3 get 0.
        super.onBindViewHolder(holder, position);
        // the last item uses its own display mode (-11)
        holder.setItemMode(position == getItemCount()-1? -11 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Each item is checked against one result class after another, and the first match decides
        // the type. Any other class falls back to NEWS_ITEM and the article layout.
        IListShowData result = data.get(position);
        int type = NEWS_ITEM;
        if (result instanceof NewsItem) {
            type = NEWS_ITEM;
        } else if (result instanceof TopicItem) {
            type = SPECIAL_ITEM;
        } else if (result instanceof LiveItem) {
            type = LIVE_ITEM;
        } else if (result instanceof FProgram) {
            type = PROGRAMME_ITEM;
        } else if (result instanceof AFileItem) {
            type = ANCHOR_ITEM;
        }
        return type;
    }
}
