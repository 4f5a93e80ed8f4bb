/*
 * Shows a two-column grid of short videos, fetched ten per page. A refresh reloads page 0, and
 * scrolling near the end of the list appends the next page. On view creation it saves the channel
 * id held in Cache and replaces it with a column id, restoring the saved value in onDestroyView.
 * The fields isLoading, currentPage and pageAll are shared by the scroll trigger, the request
 * callback and onNetFinish, which closes the refresh indicators and switches between the grid and
 * the no-data view. A tapped item hands the loaded list to Cache and opens the player activity.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.activities.VideoPlayViewActivity;
import com.tornerex.bzjzenyang.ui.adapter.ShortVideoAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShortVideoFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener,
        ShortVideoAdapter.OnVideoClickListener {


    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    @BindView(R.id.no_data)
    protected CustomFontTextView noDataView;

    private ShortVideoAdapter mAdapter;
    /**
     * Every loaded page in order; the scroll trigger compares positions against its size, and
     * OnVideoClick hands it to Cache.
     */
    private List<NewsItem> newsList = new ArrayList<>();
    /**
     * Set before each request and cleared in onNetFinish; loadMore does nothing while it is true.
     */
    private boolean isLoading = false;
    private String lastChannelId = "";
    /**
     * Page index last reported by the server or advanced by loadMore; starts at 0.
     */
    private int currentPage = 0;
    /**
     * Page count reported by the server; while it is 0, loadMore never requests a page.
     */
    private int pageAll = 0;
    /**
     * Last visible position that already triggered loadMore, so further scroll events at that same
     * position don't request again.
     */
    private int lastLoadMoreIndex = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.activity_short_video, container, false);
        ButterKnife.bind(this, layout);

        // Saved here so onDestroyView can put back the channel id that the next two lines
        // override.
        lastChannelId = Cache.getInstance().getCurrentChannelId();

        String tagId = Cache.getInstance().getCurrentColumnId("精选", "精选");
        Cache.getInstance().setCurrentChannelId(tagId);

        initView();

        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(0));

        mAdapter = new ShortVideoAdapter(getContext(), this);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because the GridLayoutManager set in initView extends
                // LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                manager.findFirstVisibleItemPosition();
                int lastCompletelyVisibleIndex = manager.findLastVisibleItemPosition();
                // Fires only on a downward scroll once the last visible position is within the
                // final three items; e.g. with 10 items, position 7 triggers (7 >= 10 - 3) and
                // lastLoadMoreIndex becomes 7, so position 7 won't trigger again.
                if (dy > 0 && lastCompletelyVisibleIndex >= newsList.size() - 3
                        && lastCompletelyVisibleIndex != lastLoadMoreIndex) {
                    lastLoadMoreIndex = lastCompletelyVisibleIndex;
                    loadMore(0);
                }
            }
        });
    }

    /**
     * Paging is driven by the scroll listener, so the layout's own load-more gesture only closes
     * its indicator.
     */
    @Override
    public void onLoadMore() {
        mRefreshLayout.loadMoreComplete();
    }

    /**
     * A showTip of 1 shows a toast when no pages remain; the scroll listener passes 0, so that
     * path stays silent.
     */
    private void loadMore(final int showTip) {
        if (!isLoading) {
            // Advances the page before checking it; e.g. currentPage 1 with pageAll 3 requests
            // page 2, while currentPage 2 with pageAll 3 becomes 3, fails the check and only runs
            // onNetFinish, which then turns load more off.
            currentPage = currentPage + 1;
            if (currentPage < pageAll)
                getHotVideoList(currentPage);
            else {
                onNetFinish();
                if (showTip == 1) {
                    Toast.makeText(getContext(), "没有更多视频了", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    @Override
    public void onRefresh() {
        // Page 0 makes onSuc replace the list instead of appending to it.
        getHotVideoList(0);
    }

    @Override
    protected boolean onFragmentShow(boolean isVisible, boolean isFirstShow) {
        if (isVisible) {
            // Starts the layout's refresh each time the fragment becomes visible, not only on
            // first show.
            mRefreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isVisible, isFirstShow);
    }

    private void getHotVideoList(final int pageNo) {
        // Stays true until onEnd runs onNetFinish, which blocks overlapping scroll-triggered
        // loads.
        isLoading = true;

        Map<String, Object> map = new ArrayMap<>();
        map.put("siteNumber", "405");
        map.put("page", pageNo);
        map.put("size", 10);
        FUsers user = UserManager.getInstance().getUser();
        // Without a logged-in user with a non-empty id, the request still sends userId, as an
        // empty string.
        if (user != null && !TextUtils.isEmpty(user.getUserId()))
            map.put("userId", user.getUserId());
            //获取未登录状态下热点视频列表
        else {
            map.put("userId", "");
        }


        NetUtils.getNetAdapter().getShortVideos(getOwnerName(), map, new AbsListNetCallback<NewsItem>(ListTypeUtils
                .NewsItem(), pageNo) {

            @Override
            public void onSuc(final List<NewsItem> data) {
                // An empty or null page changes no state; onEnd still runs onNetFinish.
                if (ListUtils.isListValued(data)) {
                    // Both values come from the server's page data and overwrite the currentPage
                    // that loadMore advanced.
                    pageAll = getPageResponse().getData().getPageAll();
                    currentPage = getPageResponse().getData().getPageIndex();
                    // Page 0 replaces newsList and the adapter data; later pages append to
                    // newsList and give the adapter the whole accumulated list.
                    if (currentPage == 0) {
                        newsList.clear();
                        newsList.addAll(data);
                        mAdapter.setData(data);
                    } else {
                        newsList.addAll(data);
                        mAdapter.setData(newsList);
                    }
                }
            }

            @Override
            public void onError(Throwable t, String errMsg) {
                super.onError(t, errMsg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });
    }


    /**
     * Runs after each request, and also from loadMore when no page is left.
     */
    private synchronized void onNetFinish() {
        isLoading = false;

        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        // Load more stays on only while the page index is below the page count.
        mRefreshLayout.setLoadMoreEnabled(currentPage < pageAll);

        // The no-data view replaces the grid only when nothing has loaded and the page index is
        // still 0.
        if (currentPage == 0 && newsList.size() == 0) {
            mRefreshLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }


    @Override
    public void OnVideoClick(int position) {
        if (ListUtils.isListValued(newsList)) {
            // The player reads the list from Cache; the extras add the tapped position, the
            // current page index and the page count.
            Cache.getInstance().setShortVideonList(newsList);

            Intent intent = new Intent(getContext(), VideoPlayViewActivity.class);
            intent.putExtra("jump_into_index", position);
            intent.putExtra("jump_into_page_index", currentPage);
            intent.putExtra("jump_into_pageAll_index", pageAll);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        // Puts back the channel id saved in onCreateView.
        Cache.getInstance().setCurrentChannelId(lastChannelId);

        super.onDestroyView();
        mRecyclerView = null;
    }
}
