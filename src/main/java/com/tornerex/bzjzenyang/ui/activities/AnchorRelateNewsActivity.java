/*
 * Shows a paged list of news related to one anchor, whose id arrives in the "ex_id" intent extra,
 * with pull-to-refresh and load-more driven by a CanRefreshLayout. A refresh asks the server for
 * page 0, and a load-more asks for the page after the last one that loaded. Each successful
 * response replaces or appends the adapter data and records which page it was. The size of that
 * response then decides whether load-more stays enabled. The field index is shared between the
 * listener callbacks and the network callback, and it only changes when a request succeeds.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.utils.ListUtils;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.AnchorRelateNewsAdapter;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 主播相关新闻
 */
public class AnchorRelateNewsActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.anchor_relate_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    /**
     * Created lazily by the first successful response, so it stays null until data has arrived.
     */
    private AnchorRelateNewsAdapter adapter;
    private String anchorId;
    private static final int pageSize = 10;
    /**
     * Page number of the most recent successful response; a refresh brings it back to 0 only once
     * page 0 has actually loaded.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.anchor_news);
        anchorId = getIntent().getStringExtra("ex_id");
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more starts disabled, so the user cannot page before the first response shows
        // whether a second page can exist.
        refreshLayout.setLoadMoreEnabled(false);
        // Starts the refresh animation and triggers onRefresh, which loads page 0 without a user
        // gesture.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_anchor_relate_news);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        getRelateNews(0);
    }

    @Override
    public void onLoadMore() {
        // A load-more during a refresh would mix pages, so the load-more indicator is closed and
        // nothing is requested.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
            return;
        }
        // Requests the page after the last successful one; if this request fails, index is
        // unchanged and the next load-more retries the same page.
        getRelateNews(index + 1);
    }

    private void getRelateNews(final int pageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("anchorId", anchorId);
        params.put("count", pageSize);
        params.put("index", pageIndex);
        params.put("siteNumber", "405");
        NetUtils.getNetAdapter().getAnchorRelateNewsList(getOwnerName(), params, new AbsListNetCallback<NewsItem>(NewsItem.class) {
            @Override
            public void onSuc(List<NewsItem> model) {
                // index moves only on success, which keeps failed pages from being skipped.
                index = pageIndex;
                // The first successful response builds the adapter whatever its page number; later
                // page-0 responses replace the data and later pages append.
                if (adapter == null) {
                    adapter = new AnchorRelateNewsAdapter(AnchorRelateNewsActivity.this, model);
                    recyclerView.setAdapter(adapter);
                } else if (pageIndex == 0) {
                    adapter.setData(model);
                } else if (ListUtils.isListValued(model)) {
                    adapter.addDatas(model);
                }
                // A full page suggests more may follow: with pageSize 10, a response of 10 items
                // keeps load-more on, while 7 items or a null list turns it off.
                refreshLayout.setLoadMoreEnabled(model != null && model.size() >= pageSize);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Closes whichever indicator is running, refresh or load-more, so neither spinner
                // is left spinning after the request ends.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.loadMoreComplete();
                }
            }
        });
    }
}
