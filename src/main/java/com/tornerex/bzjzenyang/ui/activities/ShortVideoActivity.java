/*
 * Lists short videos from a paged service in a two-column grid, with pull-to-refresh and paging
 * driven by scrolling, and hands the loaded list to the player screen. onCreate saves the cache's
 * current channel id and switches it to the "精选" column id, and onDestroy puts the saved id back.
 * A refresh asks for page 0, and scrolling near the end asks for the next page. Each reply sets
 * currentPage and pageAll from the server's page data and either replaces or extends newsList,
 * then onNetFinish clears the loading flag and shows the empty view when nothing loaded.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.ShortVideoAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own refresh, load-more and item-click listener, so the layout and the adapter call
 * back into this instance.
 */
public class ShortVideoActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, ShortVideoAdapter.OnVideoClickListener {
    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    protected CustomFontTextView noDataView;
    private ShortVideoAdapter mAdapter;
    /**
     * Holds every item loaded since the last page-0 reply; it is what the adapter gets for later
     * pages and what goes to the cache on click.
     */
    private List<NewsItem> newsList = new ArrayList();
    /**
     * Set when a request starts and cleared in onNetFinish; loadMore does nothing while it is set,
     * though onRefresh does not check it.
     */
    private boolean isLoading = false;
    /**
     * Channel id the cache held before this screen changed it; onDestroy puts it back.
     */
    private String lastChannelId = "";
    /**
     * Zero-based page index from the last non-empty reply; with pageAll 3, pages 1 and 2 can still
     * follow page 0.
     */
    private int currentPage = 0;
    private int pageAll = 0;
    /**
     * Last visible position that started a load, so repeated scroll events at the same position do
     * not request again.
     */
    private int lastLoadMoreIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("短视频");
        lastChannelId = Cache.getInstance().getCurrentChannelId();
        String ChannelId = Cache.getInstance().getCurrentColumnId("精选", "精选");
        Cache.getInstance().setCurrentChannelId(ChannelId);
        this.initView();
    }

    @Override
    protected void initInject() {
        // Fills the @BindView fields; initView uses them, so binding has to happen first.
        setContentView(R.layout.activity_short_video);
        ButterKnife.bind(this);
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // GridLayoutManager extends LinearLayoutManager, which is why the cast in onScrolled
        // holds.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(0));
        mAdapter = new ShortVideoAdapter(this, this);
        mRecyclerView.setAdapter(mAdapter);
        // The layout's refresh callback reaches onRefresh, which asks for page 0.
        mRefreshLayout.autoRefresh();  // loadData

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }  @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.findFirstVisibleItemPosition();
                // With 10 loaded items, a downward scroll whose last visible position is 7 or more
                // asks for the next page.
                int outOf = layoutManager.findLastVisibleItemPosition();
                if (dy > 0 && //向下滚动
                        (outOf >= (newsList.size() - 3)) && //倒数第3个从显示时开始加载
                        outOf != lastLoadMoreIndex //与上次触发加载的位置不同
                ) {
                    lastLoadMoreIndex = outOf;
                    loadMore(0);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Only stops the footer spinner; paging comes from the scroll listener instead.
        mRefreshLayout.loadMoreComplete();
    }

    /**
     * Requests currentPage + 1 unless a request is running. When no page is left it resets the
     * indicators through onNetFinish, and a value of 1 also shows a toast; the scroll listener
     * passes 0.
     */
    private void loadMore(int toastIfNoMore) {
        if (!isLoading) {
            int nextPage = currentPage + 1;
            if (nextPage < pageAll) {
                getHotVideoList(nextPage);
            } else {
                onNetFinish();
                if (toastIfNoMore == 1) {
                    Toast.makeText(this, "没有更多视频了", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        getHotVideoList(0);
    }

    /**
     * Marks loading, then asks for ten items of the given page; a missing user or user id is sent
     * as an empty userId.
     */
    private void getHotVideoList(int page) {
        isLoading = true;
        final Map<String, Object> params = new ArrayMap<>();
        params.put("siteNumber", "405");
        params.put("page", page);
        params.put("size", 10);
        FUsers user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            params.put("userId", user.getUserId());
        } else {
            params.put("userId", "");
        }

        NetUtils.getNetAdapter().getShortVideos(getOwnerName(), params, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), page) {
            @Override
            public void onSuc(List<NewsItem> datas) {
                // A null or empty reply leaves the list and the page fields unchanged; onEnd still
                // runs onNetFinish.
                if (ListUtils.isListValued(datas)) {
                    pageAll = getPageResponse().getData().getPageAll();
                    currentPage = getPageResponse().getData().getPageIndex();
                    // Page 0 replaces the list, as after a refresh; any later page is appended,
                    // and the whole list goes to the adapter.
                    if (currentPage == 0) {
                        newsList.clear();
                        newsList.addAll(datas);
                        mAdapter.setData(datas);
                    } else {
                        newsList.addAll(datas);
                        mAdapter.setData(newsList);
                    }

                }
            }

            @Override
            public void onError(Throwable error, String des) {
                super.onError(error, des);

            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });
    }

    /**
     * Load-more stays enabled only while currentPage < pageAll; the empty view shows only when
     * page 0 left the list empty.
     */
    private synchronized void onNetFinish() {
        isLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        mRefreshLayout.setLoadMoreEnabled(currentPage < pageAll);

        if (currentPage == 0 && newsList.size() == 0) {
            mRefreshLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnVideoClick(int pos) {
        // Clicks are ignored while nothing is loaded; the player reads the list from the cache and
        // gets the position, page and page count as extras.
        if (ListUtils.isListValued(newsList)) {
            Cache.getInstance().setShortVideonList(newsList);
            Intent intent = new Intent(this, VideoPlayViewActivity.class);
            intent.putExtra("jump_into_index", pos);
            intent.putExtra("jump_into_page_index", currentPage);
            intent.putExtra("jump_into_pageAll_index", pageAll);
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        // Restores the channel id saved in onCreate before the base class tears down.
        Cache.getInstance().setCurrentChannelId(lastChannelId);
        super.onDestroy();
        mRecyclerView = null;
    }
}
