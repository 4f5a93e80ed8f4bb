/*
 * Shows paged full-text search results for a keyword passed in the launching intent, in a
 * pull-to-refresh list. A refresh resets the page index to 0 and calls search with option 0. A
 * load-more raises the index and calls searchForPage with option 1. Both responses go through
 * setSearchData, which flattens the lists into one mixed adapter list, and then onNetFinish, which
 * stops the indicators. The shared index field decides whether adapter data is replaced or
 * appended. initView relies on the views having been bound by initInject before it runs.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.AFileItem;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.SearchResult;
import com.tornerex.bzjzenyang.beans.TopicItem;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.SearchResultAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.KeyBoardUtils;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultMoreActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, OnItemInternalClick {

    /**
     * Intent extra key for the keyword; if the extra is absent, getStringExtra yields null and
     * that null is what gets sent as "keyword".
     */
    public static final String SEARCH_KEY = "search_key";
    public static final int REQUEST_CODE = 0;
    public static final int RESULT_CODE = 1;

    @BindView(R.id.search_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView search_result_list;
    @BindView(R.id.layout_result)
    protected LinearLayout result_ll;
    @BindView(R.id.search_result_no_result)
    protected CustomFontTextView no_result;
    private SearchResultAdapter searchResultAdapter;
    private LinearLayoutManager searchResultManager;
    /**
     * Page number sent as "index"; 0 marks the first page, which setSearchData replaces instead of
     * appending and search uses to decide whether to show the no-result text.
     */
    private int index = 0;
    /**
     * Page size sent as "count"; setSearchData keeps load-more enabled only when a page returns at
     * least 10 news items, the same figure as this default.
     */
    private int count = 10;
    private String searchKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new TitleUtils(this);

        searchKey = getIntent().getStringExtra(SEARCH_KEY);

        initView();

    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        searchResultManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        search_result_list.setLayoutManager(searchResultManager);
        search_result_list.addItemDecoration(new RBaseItemDecoration(0));
        search_result_list.setItemAnimator(new DefaultItemAnimator());

        // Starts the refresh state so the first page is requested through the onRefresh listener
        // registered above, not by a direct call.
        refreshLayout.autoRefresh();
    }


    @Override
    protected void initInject() {
        setContentView(R.layout.activity_search_result_more);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore() {
        // A load-more that arrives during a refresh is closed at once, so a page request never
        // overlaps the reset to page 0.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            // The index is raised before the request, so after the first page (index 0) the first
            // load-more asks for index 1.
            index++;
            searchForPage(searchKey);
        }
    }

    @Override
    public void onRefresh() {
        index = 0;
        // Re-enabled here because setSearchData may have switched load-more off after a short or
        // empty page.
        refreshLayout.setLoadMoreEnabled(true);
        search(searchKey);
    }

    /**
     * 加载网络数据
     */
    private void search(String key) {
        KeyBoardUtils.closeKeyboard(this);
        // Parameters sent with the search; "option" is 0 here and 1 in searchForPage, and
        // everything else is built the same way.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("keyword", key);
        params.put("siteNumber", "405");
        params.put("index", index);
        params.put("option", 0);
        params.put("count", count);
        NetUtils.getNetAdapter().keywordOptionSearchFulltext(getOwnerName(), params, new AbsNetCallBack<SearchResult>(SearchResult.class) {
            @Override
            public void onSuc(SearchResult res) {
                // The list is shown only if at least one of the four lists has entries; an empty
                // first page swaps the list for the no-result text, while an empty later page
                // leaves the display as it is.
                if (res != null && (ListUtils.isListValued(res.getAnchorList()) || ListUtils.isListValued(res.getLiveList())
                        || ListUtils.isListValued(res.getNewsList()) || ListUtils.isListValued(res.getSpecialList()))) {
                    JLog.e("=====search==" + res.toString());
                    no_result.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);

                    result_ll.setVisibility(View.VISIBLE);
                    setSearchData(res);
                } else {
                    if (index == 0) {
                        result_ll.setVisibility(View.VISIBLE);
                        no_result.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e, String msg) {
                super.onError(e, msg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Runs once the request has ended, so the refresh or load indicator is stopped
                // whichever way the request went.
                onNetFinish();
            }
        });
    }

    /**
     * 加载网络数据
     */
    private void searchForPage(String key) {
        KeyBoardUtils.closeKeyboard(this);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("keyword", key);
        params.put("siteNumber", "405");
        params.put("index", index);
        params.put("option", 1);
        params.put("count", count);
        NetUtils.getNetAdapter().keywordOptionSearchFulltext(getOwnerName(), params, new AbsNetCallBack<SearchResult>(SearchResult.class) {
            @Override
            public void onSuc(SearchResult res) {
                // Any non-null page is passed on, even with all lists empty; setSearchData then
                // disables load-more because the news list is empty.
                if (res != null) {
                    JLog.e("=====search==" + res.toString());
                    result_ll.setVisibility(View.VISIBLE);
                    setSearchData(res);
                } else {
                    no_result.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e, String msg) {
                super.onError(e, msg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });
    }

    /**
     * 停止刷新组件
     */
    private synchronized void onNetFinish() {
        // Both checks are separate because only one of the two indicators is normally active and
        // the other call would be needless.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
    }

    /**
     * 设置适配器数据
     */
    private void setSearchData(SearchResult res) {
        List<NewsItem> newsList = res.getNewsList();
        List liveList = res.getLiveList();
        List<AFileItem> anchorList = res.getAnchorList();
        List<TopicItem> topicList = res.getSpecialList();
        // Built in a fixed order: first anchor item, first live item, up to three topics, then
        // every news item.
        List searchResultList = new ArrayList<>();
        if (ListUtils.isListValued(anchorList)) {
            AFileItem item = anchorList.get(0);
            // Only the first anchor is listed; its hasMore flag records whether more exist, e.g. 3
            // anchors gives one row with hasMore true and 1 anchor gives false.
            if (anchorList.size() > 1) {
                item.setHasMore(true);
            } else {
                item.setHasMore(false);
            }
            searchResultList.add(item);
        }

        if (ListUtils.isListValued(liveList)) {
            // The live list is untyped, so the first element is cast to LiveItem to set its
            // hasMore flag in the same way as the anchor row.
            LiveItem item = (LiveItem) liveList.get(0);
            if (liveList.size() > 1) {
                item.setHasMore(true);
            } else {
                item.setHasMore(false);
            }
            searchResultList.add(liveList.get(0));
        }

        if (ListUtils.isListValued(topicList)) {
            // With more than three topics only the first three are added and the third is marked
            // as last, e.g. 5 topics gives rows 0 to 2 with row 2 marked; with three or fewer, all
            // are added and their lastItem flags are left untouched.
            if (topicList.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    TopicItem topicItem = topicList.get(i);
                    if (i == 2) {
                        topicItem.setLastItem(true);
                    } else {
                        topicItem.setLastItem(false);
                    }
                    searchResultList.add(topicItem);
                }
            } else {
                searchResultList.addAll(topicList);
            }
        }

        if (ListUtils.isListValued(newsList)) {
            // A full page means more may follow: 10 or more news items keep load-more on, while 7
            // items or none turn it off.
            if (newsList.size() >= 10) {
                refreshLayout.setLoadMoreEnabled(true);
            } else {
                refreshLayout.setLoadMoreEnabled(false);
            }

            searchResultList.addAll(newsList);
        } else {
            refreshLayout.setLoadMoreEnabled(false);
        }


        // The first page, or any page arriving before an adapter exists, replaces the data; later
        // pages are appended.
        if (index == 0 || searchResultAdapter == null) {
            if (searchResultAdapter == null) {
                searchResultAdapter = new SearchResultAdapter(this, searchResultList);
                searchResultAdapter.setOnItemInternalClick(this);
                search_result_list.setAdapter(searchResultAdapter);

            } else {
                searchResultAdapter.setData(searchResultList);
            }
        } else {
            // Old row count before appending; the previous last row is redrawn, e.g. with 10 rows
            // row 9 is notified as changed.
            int start = searchResultAdapter.getItemCount();
            searchResultAdapter.addDatas(searchResultList);
            if (start > 0) {
                searchResultAdapter.notifyItemChanged(start - 1);
            }

        }
    }

    /**
     * item 内部点击事件监听
     */
    @Override
    public void onItemInternalClick(View view, View v, int position) {
        Intent intent = new Intent(this, MoreSearchActivity.class);
        // Stays 0 when the clicked view matches none of the ids; otherwise rl_more maps to 2,
        // tv_live_tag_more to 3 and tv_tag_more to 4, and MoreSearchActivity receives it as
        // "ex_type" along with the keyword as "ex_data".
        int type = 0;
        switch (v.getId()) {
            case R.id.rl_more:
                type = 2;
                break;
            case R.id.tv_tag_more:
                type = 4;
                break;
            case R.id.tv_live_tag_more:
                type = 3;
                break;
        }
        intent.putExtra("ex_data", searchKey);
        intent.putExtra("ex_type", type);
        startActivity(intent);
    }
}
