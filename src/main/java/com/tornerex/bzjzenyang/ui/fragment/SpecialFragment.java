/*
 * Lists a channel's news items in a two-column grid, one page per request for the inherited
 * channelUrl. onRefresh resets mPageNo to 0 and fetches, while onLoadMore fetches whatever page
 * mPageNo currently holds. A non-empty page goes to initData, which builds the adapter on first
 * use, replaces or appends items and then advances mPageNo. onNetFinish then clears mIsLoading and
 * keeps load more on while mPageNo < mPageAll. Tapping an item records a tracking event and opens
 * the item through SkipUtil with the same key-value pairs.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.SpecialFrgAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;

    private SpecialFrgAdapter mAdapter;
    /**
     * Index of the next page to request; it advances only after a non-empty page.
     */
    private int mPageNo = 0;
    private boolean mIsLoading = false;
    /**
     * Total page count; it stays 0 until the first non-empty response.
     */
    private int mPageAll = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_special, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(0));

    }

    @Override
    protected boolean onFragmentShow(boolean isVisible, boolean isFirstShow) {
        if (isVisible) {
            mRefreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isVisible, isFirstShow);
    }


    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        // Ignores a refresh while one is running; mIsLoading is set only here, not in onLoadMore.
        if (mIsLoading) {
            return;
        }
        mPageNo = 0;
        mIsLoading = true;
        getData();
    }

    private void getData() {
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), channelUrl, mPageNo, new AbsListNetCallback<NewsItem>
                (null) {

            @Override
            public void onSuc(List<NewsItem> data) {
                // An empty page goes to the empty onError, so mPageNo is not advanced and the next
                // load asks for the same page.
                if (!ListUtils.isListValued(data)) {
                    onError(null, null);
                    return;
                }
                // Read only while the count is still 0, so it stays fixed after the first
                // non-empty response.
                if (mPageAll == 0) {
                    mPageAll = getPageResponse().getData().getPageAll();
                }
                initData(data, getPageResponse().getData().getTemplate());
            }

            @Override
            public void onError(Throwable t, String errMsg) {

            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }


    private void initData(List<NewsItem> data, int template) {
        // The adapter is created once, with the template of the first non-empty page; later
        // templates are not applied.
        if (mAdapter == null) {
            mAdapter = new SpecialFrgAdapter(getActivity(), data,
                    template).setItemInternalClick(itemClick);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setAct(isAct);
        // Page 0 replaces the adapter's items and any later page appends; e.g. after pages 0 and
        // 1, mPageNo is 2, and with mPageAll 2 onNetFinish turns load more off.
        if (mPageNo == 0) {
            mAdapter.setData(data);
        } else {
            mAdapter.addDatas(data);
        }
        mPageNo++;
    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        mRefreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View v, View internalView, int position) {
            // The same pairs feed the tracking call and, once copied into a map, the navigation
            // extras; tag comes from the base class.
            ArrayList<Pair<String, String>> listKv = new ArrayList<>();
            listKv.add(new Pair<>("页面", "首页"));
            listKv.add(new Pair<>("栏目", tag));
            listKv.add(new Pair<>("行为类型", "点击"));
            String json = "";
            AlnoniaWebDissector.getInstance().trackEvent(SpecialFragment.this, "", ((NewsItem) mAdapter.getItem(position)).getNewsTitle(), json, 200, listKv);
            Map<String, String> map = new HashMap<>();
            for (Pair<String, String> pair : listKv) {
                map.put(pair.first, pair.second);
            }
            // The tracking title and the navigation both read the item from the adapter at the
            // tapped position.
            SkipUtil.skipWithNewsItem(getActivity(), (NewsItem) mAdapter.getItem(position), (HashMap) map);
        }
    };
}
