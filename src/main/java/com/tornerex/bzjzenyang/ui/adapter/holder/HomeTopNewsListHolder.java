/*
 * Shows a home list item's news entries as a vertical list, with a divider above it. The divider
 * is hidden only when the number passed at construction is 1. setData hands the news list to init,
 * which sets the divider visibility and a new vertical layout manager on every bind. init builds
 * HomeTopNewsListAdapter once and afterwards only replaces its data. A tap on an entry sends a
 * tracker event through activity or fragment and then opens the tapped NewsItem with the page,
 * column and position labels.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.HomeListItem;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.adapter.HomeTopNewsListAdapter;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTopNewsListHolder extends BaseAbsHolder<HomeListItem> {

    @BindView(R.id.item_home_news_list)
    protected RecyclerView news_list;

    @BindView(R.id.top_divider)
    protected View topDivider;

    private HomeTopNewsListAdapter topNewsAdapter;
    /**
     * Fixed for the life of the holder and read on every bind. Only the value 1 changes behaviour.
     */
    private int number;

    /**
     * position indexes into topNewsAdapter, so this listener relies on init having built it.
     * statisticsList is the three label pairs plus a click-type pair; skipMap keeps only the three
     * labels.
     */
    OnItemInternalClick onHotVideoClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View paren, View view, int position) {
            String title = ((NewsItem) topNewsAdapter.getItem(position)).getNewsTitle();
            List<Pair<String, String>> skipList = new ArrayList<>();
            skipList.add(new Pair<>("页面", "首页"));
            skipList.add(new Pair<>("栏目", "精选"));
            skipList.add(new Pair<>("位置", "热门视频"));

            List<Pair<String, String>> statisticsList = new ArrayList<>();
            statisticsList.addAll(skipList);
            statisticsList.add(new Pair<>("行为类型", "点击"));

            // activity takes precedence. With neither activity nor fragment, tracking is skipped
            // but the news item still opens.
            if (activity != null) {
                AlnoniaWebDissector.getInstance().trackEvent(activity, "", title, "", 200, statisticsList);
            } else if (fragment != null) {
                AlnoniaWebDissector.getInstance().trackEvent(fragment, "", title, "", 200, statisticsList);
            }

            Map<String, String> skipMap = new HashMap<>();
            for (Pair<String, String> pair : skipList) {
                skipMap.put(pair.first, pair.second);
            }
            SkipUtil.skipWithNewsItem(context, (NewsItem) topNewsAdapter.getItem(position),(HashMap) skipMap);
        }
    };

    public HomeTopNewsListHolder(Context context, View view, int number) {
        super(context, view);
        this.number = number;
    }

    @Override
    public void setData(HomeListItem homeListItem) {
        init(homeListItem.getNewsItemList());
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    private void init (List<NewsItem> subJectItems) {
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.item_list_margin_bottom);

        // For example, number 1 gives GONE, while 0 or 2 give VISIBLE. Both branches set the
        // visibility explicitly, so a reused divider view never keeps a stale state.
        if (number == 1) {
            topDivider.setVisibility(View.GONE);
        }else {
            topDivider.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager l = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        news_list.setLayoutManager(l);
        news_list.setItemAnimator(new DefaultItemAnimator());

        // Created on the first bind only, so the click listener is attached once. Later binds pass
        // the new list to the existing adapter.
        if (null == topNewsAdapter) {
            topNewsAdapter = new HomeTopNewsListAdapter(context, subJectItems).setItemInternalClick(onHotVideoClick);
            news_list.setAdapter(topNewsAdapter);
        } else {
            topNewsAdapter.setData(subJectItems);
        }
    }
}
