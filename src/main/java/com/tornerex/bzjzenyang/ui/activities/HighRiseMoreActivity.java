/*
 * Shows a paged list of news from the address in the "more_high_rise_news" extra, with
 * pull-to-refresh and load-more. onRefresh resets to page 0 and onLoadMore asks for the next page.
 * Both go through getData, and the shared mIsLoading flag blocks overlapping requests. onNetFinish
 * runs after every request ends. It clears the flag, stops both spinners, enables load-more only
 * while pages remain, and shows the empty view when the list has no items.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.CommonFrgAdapter;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 智库(领导)栏目 -- 更多新闻列表
 */

public class HighRiseMoreActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.title_top_edit)
    protected CustomFontTextView edit;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.high_rise_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.hr_news_no)
    protected LinearLayout no_data;

    private CommonFrgAdapter<NewsItem> mAdapter;
    /**
     * Request address for the list; the same value is used for every page.
     */
    private String moreUrl;
    /**
     * Index of the next page to fetch. It starts at 0 and goes up only after a successful
     * response.
     */
    private int mPageNo = 0;
    /**
     * Total page count, read from the first page's response only.
     */
    private int mPageAll = 0;
    /**
     * True from the start of a request until onNetFinish, so a refresh or load-more in between is
     * ignored.
     */
    private boolean mIsLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("更多");
        edit.setVisibility(View.GONE);
        moreUrl = getIntent().getStringExtra("more_high_rise_news");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_high_rise_more);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // A pull during a running request just stops the spinner instead of starting a second
        // request.
        if (mIsLoading) {
            refreshLayout.refreshComplete();
            return;
        }
        // Restarting at page 0 makes onSuc replace the list instead of appending to it.
        mPageNo = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        if (mIsLoading) {
            refreshLayout.loadMoreComplete();
            return;
        }
        // Requests page mPageNo, which already points at the page after the last one loaded.
        getData();
    }

    private void getData() {
        mIsLoading = true;
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), moreUrl, mPageNo, new AbsListNetCallback<NewsItem>(null) {
            @Override
            public void onSuc(List<NewsItem> data) {
                // The total is taken from page 0 only, so a changed total on later pages is
                // ignored until the next refresh.
                if (mPageNo == 0) {
                    mPageAll = getPageResponse().getData().getPageAll();
                }
                // The adapter is created on the first success, using the template of that
                // response. Later responses reuse it and keep that first template.
                if (mAdapter == null) {
                    mAdapter = new CommonFrgAdapter<>(HighRiseMoreActivity.this, null, getPageResponse().getData().getTemplate());
                    mAdapter.setItemInternalClick(itemClick);
                    mRecyclerView.setAdapter(mAdapter);
                }
                // Page 0 replaces the list; later pages are appended only when they bring items.
                if (mPageNo == 0) {
                    mAdapter.setData(data);
                } else if (ListUtils.isListValued(data)) {
                    mAdapter.addDatas(data);
                }
                // Advances only on success, so after a failed load-more the same page is requested
                // again.
                mPageNo++;
            }

            @Override
            public void onEnd() {
                // Calls the superclass's onEnd before clearing local state.
                super.onEnd();
                onNetFinish();
            }
        });
    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        // With 3 pages in total, after loading pages 0, 1 and 2 mPageNo is 3, and 3 < 3 turns
        // load-more off.
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
        // The empty view also shows when no load has ever succeeded, because the adapter is then
        // still null.
        no_data.setVisibility(mAdapter == null || mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View view, int position) {
            HashMap<String, String> map = new HashMap<>();
            map.put("页面", "智库");
            map.put("行为类型", "点击");
            // Opens the tapped item and passes the page name and action type as tracking values.
            SkipUtil.skipWithNewsItem(HighRiseMoreActivity.this, mAdapter.getItem(position), map);
        }
    };
}
