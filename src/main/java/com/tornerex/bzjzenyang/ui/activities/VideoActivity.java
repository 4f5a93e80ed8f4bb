/*
 * Shows a paged list of video items fetched from the URL passed in the "ex_html" extra, with
 * pull-to-refresh and load-more on a CanRefreshLayout. A refresh requests page 0 and replaces the
 * adapter's data, while load-more requests the next page and appends it. Each response's page
 * index and page count are stored in currentPage and pageAll, which decide both whether data is
 * replaced or appended and whether load-more stays enabled. Tapping an item reads the NewsItem
 * stored on its view and opens it through SkipUtil with a fixed set of tracking attributes.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.VideoListAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热点视频
 */
public class VideoActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.video_refreshLayout)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView video_list;

    /**
     * Zero-based index of the last page shown, taken from the server response; 0 means the
     * adapter's data is replaced rather than appended.
     */
    private int currentPage = 0;
    /**
     * Page count from the last accepted response; together with currentPage it gates load-more,
     * e.g. pageAll 3 allows pages 1 and 2 after page 0.
     */
    private int pageAll = 0;

    private String videoUrl;
    private VideoListAdapter adapter;
    private LinearLayoutManager manger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        initView();

    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_video);
        // refreshLayout and video_list remain null until this bind, so initView can only work
        // after it has run.
        ButterKnife.bind(this);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a response shows there is a page beyond the current one.
        refreshLayout.setLoadMoreEnabled(false);
        video_list.addItemDecoration(new RBaseItemDecoration(2));
        manger = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        video_list.setItemAnimator(new DefaultItemAnimator());
        video_list.setLayoutManager(manger);
        videoUrl = getIntent().getStringExtra("ex_html");
        // Starts the first refresh, which requests page 0 through onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        // Ends the load-more at once while a refresh is running, so no next-page request overlaps
        // the page-0 request.
        if (refreshLayout.isRefreshing()) {
            // 当下拉刷新时，不执行加载更多
            refreshLayout.loadMoreComplete();
            return;
        }

        // Requests only when another page exists: with currentPage 1 and pageAll 3, page 2 is
        // fetched; with pageAll 2, nothing is requested.
        if (currentPage + 1 < pageAll) {
            getHotVideoList(currentPage + 1);
        }
    }


    @Override
    public void onRefresh() {
        // Reset before the request, so if the response is rejected the later load-more checks
        // still count from page 0.
        currentPage = 0; // 刷新，重置当前页面
        getHotVideoList(currentPage);
    }

    private void getHotVideoList(final int page) {
        // Without the URL extra no request is made and the user only sees a toast.
        if (TextUtils.isEmpty(videoUrl)) {
            toast("数据错误");
            return;
        }

        NetUtils.getNetAdapter()
                .getNewsPage(getOwnerName(), videoUrl, page,
                        new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), page) {
                            @Override
                            public void onSuc(List<NewsItem> list) {
                                // A list that fails this check leaves currentPage, pageAll and the
                                // adapter unchanged.
                                if (ListUtils.isListValued(list)) {
                                    pageAll = getPageResponse().getData().getPageAll();
                                    // Both values must be updated before setNewsData, which reads
                                    // currentPage to choose between replacing and appending.
                                    currentPage = getPageResponse().getData().getPageIndex();
                                    setNewsData(list);
                                }
                            }

                            @Override
                            public void onError(Throwable err, String content) {
                                super.onError(err, content);
                            }

                            @Override
                            public void onEnd() {
                                super.onEnd();
                                // Stops whichever refresh or load-more indicator is running and
                                // recomputes whether load-more is allowed.
                                onNetFinish();
                            }
                        });
    }

    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
        // Example: pageAll 3 and currentPage 2 gives 3 > 3, which is false, so load-more is
        // switched off on the last page.
        refreshLayout.setLoadMoreEnabled(pageAll > (currentPage + 1)); // 更新加载开关
    }

    private void setNewsData(List<NewsItem> list) {
        // Page 0 creates the adapter on first use or replaces its data; any later page is appended
        // to the existing adapter.
        if (currentPage == 0) {
            if (adapter == null) {
                adapter = new VideoListAdapter(this, list).setItemInternalClick(onItemInternalClick);
                video_list.setAdapter(adapter);
            } else {
                adapter.setData(list);
            }
        } else {
            adapter.addDatas(list);
        }
    }

    /**
     * Item clicks take the NewsItem from the clicked view's tag under adapter_item_data_key; the
     * pos argument is not used.
     */
    OnItemInternalClick onItemInternalClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View childView, View noUseView, int pos) {
            NewsItem newsItem = null;
            if (noUseView == null) {
                newsItem = (NewsItem) childView.getTag(R.id.adapter_item_data_key);
            } else {
                newsItem = (NewsItem) childView.getTag(R.id.adapter_item_data_key);
            }

            // Fixed tracking attributes are collected into a map and passed along with the item to
            // SkipUtil.skipWithNewsItem.
            List<Pair<String, String>> attributes = new ArrayList<>();
            attributes.add(new Pair<String, String>("页面", "首页"));
            attributes.add(new Pair<String, String>("栏目", "精选"));
            attributes.add(new Pair<String, String>("位置", "热门视频_更多"));
            Map<String, String> map = new HashMap<>();
            for (Pair<String, String> att : attributes) {
                map.put(att.first, att.second);
            }

            if (newsItem!=null){
                SkipUtil.skipWithNewsItem(VideoActivity.this, newsItem, (HashMap) map);
            }else {
                toast("数据错误");
            }

        }
    };


}
