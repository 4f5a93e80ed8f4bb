/*
 * Shows a paged, pull-to-refresh list of news items for one channel and adds read counts to the
 * items before they are displayed. A refresh or load-more sets mPageNo and calls getData, which
 * fetches that page. A non-empty page is copied into newsItems, turned into id/type pairs and
 * posted as JSON to the views endpoint. The counts in the reply are written back onto the items
 * before initData hands them to the adapter. mIsLoading, mPageNo and mPageAll are shared between
 * these callbacks, and onNetFinish enables load-more only while pages remain.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsClickCountBean;
import com.tornerex.bzjzenyang.beans.NewsIdBean;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.NewsListClickRequestBean;
import com.tornerex.bzjzenyang.beans.NewsListClickVo;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.DoingsFrgAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DoingsFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    /**
     * Zero-based index of the page being requested: refresh resets it to 0, load-more increments
     * it, and a failed request steps it back.
     */
    private int mPageNo = 0;
    /**
     * Set by onRefresh and cleared in onNetFinish, so a refresh started while one is still marked
     * as running is ignored.
     */
    private boolean mIsLoading = false;
    /**
     * Total page count taken from the first successful response; 0 means not yet known. It is only
     * written while still 0, so later refreshes keep the first value.
     */
    private int mPageAll = 0;

    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    private DoingsFrgAdapter mAdapter;
    /**
     * Copy of the last page received; the click-count callback writes read counts into it and
     * passes it to initData.
     */
    private List<NewsItem> newsItems;
    private List<IListShowData> commonList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_frg, container, false);
        // Fills the @BindView fields through DoingsFragment_ViewBinding; initViews relies on them
        // being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish learns from mPageAll that another page exists.
        mRefreshLayout.setLoadMoreEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(1));
    }

    @Override
    protected boolean onFragmentShow(boolean isVisibleToUser, boolean isFirstFragment) {
        if (isVisibleToUser) {
            // Asks the layout to start a refresh each time the fragment becomes visible, so the
            // list is reloaded on every showing.
            mRefreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isVisibleToUser, isFirstFragment);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before fetching; if that request fails, onError moves it back so
        // a retry asks for the same page.
        mPageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Drops a refresh requested while a previous one is still marked as loading.
        if (mIsLoading) {
            return;
        }
        mPageNo = 0;
        mIsLoading = true;
        getData();
    }

    private void getData() {
        // Fetches page mPageNo for channelUrl; success only starts the click-count request, so the
        // list is not updated here.
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), channelUrl, mPageNo, new AbsListNetCallback<NewsItem>(null) {
            @Override
            public void onEnd() {
                // Clears the loading flag and stops both refresh indicators whatever the outcome.
                onNetFinish();
            }

            @Override
            public void onError(Throwable e, String msg) {
                // Undoes the increment from onLoadMore; page 0 is never taken below zero.
                if (mPageNo > 0) {
                    mPageNo--;
                }
            }

            @Override
            public void onSuc(List<NewsItem> data) {

                // An empty or missing page is handled as a failure, which on a later page steps
                // mPageNo back.
                if (!ListUtils.isListValued(data)) {
                    onError(null, null);
                    return;
                }
                if (mPageAll == 0) {
                    mPageAll = getPageResponse().getData().getPageAll();
                }
                // The template from the page response is carried through to the adapter's
                // constructor in initData.
                requestNewsClickCount(data, getPageResponse().getData().getTemplate());
            }
        });
    }

    //初始化数据
    private void initData(List<NewsItem> data, int templete) {
        // The adapter is created once, with the first template seen; later pages reuse it.
        if (mAdapter == null) {
            mAdapter = new DoingsFrgAdapter<>(getActivity(), null, templete);
            mAdapter.setItemInternalClick(itemClick);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setAct(isAct);
        // Page 0 replaces the adapter's contents and any other page is appended; mPageNo is read
        // when the count reply arrives, not when the page was requested.
        if (mPageNo == 0) {
            mAdapter.setData(data);
        } else {
            mAdapter.addDatas(data);
        }
    }

    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View inflate, View v, int position) {
            NewsItem item = (NewsItem) mAdapter.getItem(position);
            //alnonia
            ArrayList<Pair<String, String>> alnoniaArgs = new ArrayList<>();
            alnoniaArgs.add(new Pair<String, String>("页面", "首页"));
            alnoniaArgs.add(new Pair<String, String>("栏目", tag));
            alnoniaArgs.add(new Pair<String, String>("行为类型", "点击"));
            // Sends a tracking event with the news title and the page, column and action labels.
            AlnoniaWebDissector.getInstance().trackEvent(DoingsFragment.this, "", item.getNewsTitle(), "", 200, alnoniaArgs);
            // The tracking pairs are copied into a map keyed by label and handed to SkipUtil with
            // the item; a repeated label would keep only its last value.
            Map<String, String> params = new HashMap<>();
            for (Pair<String, String> arg : alnoniaArgs) {
                params.put(arg.first, arg.second);
            }
            SkipUtil.skipWithNewsItem(DoingsFragment.this.getActivity(), item, (HashMap) params);

        }
    };

    /**
     * 请求点击量
     * @param templete
     */
    private void requestNewsClickCount(List<NewsItem> data, int templete) {
        if (ListUtils.isListValued(data)) {
            // A fresh list is taken so the reply callback works on this page's items.
            newsItems = new ArrayList<>();
            newsItems.addAll(data);
            List<NewsIdBean> newsIdBeans = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (!(data.get(i) instanceof NewsItem)) {
                    NewsIdBean newsIdBean = new NewsIdBean();
                    newsIdBean.setId("1");
                    newsIdBean.setType("10");
                    newsIdBeans.add(newsIdBean);
                } else {
                    NewsItem newsItem = data.get(i);
                    NewsIdBean newsIdBean = new NewsIdBean();
                    newsIdBean.setId(newsItem.getUrlNewsId());
                    // Types 1, 2 and 3 map to type "0" with the URL news id, 5 to "1" with the URL
                    // news id, 6 to "0" with the plain news id, and any other type to "10" with
                    // the plain news id; e.g. a type 5 item with URL id "abc" becomes id "abc",
                    // type "1".
                    switch (newsItem.getNewsType()) {
                        case 1:
                        case 2:
                        case 3:
                            newsIdBean.setType("0");
                            break;
                        case 5:
                            newsIdBean.setType("1");
                            break;
                        case 6:
                            newsIdBean.setType("0");
                            newsIdBean.setId(newsItem.getNewsId());
                            break;
                        default:
                            newsIdBean.setId(newsItem.getNewsId());
                            newsIdBean.setType("10");
                            break;
                    }
                    newsIdBeans.add(newsIdBean);
                }
            }
            if (ListUtils.isListValued(newsIdBeans)) {
                NewsListClickRequestBean clickRequestBean = new NewsListClickRequestBean();
                clickRequestBean.setNewsIds(newsIdBeans);
                // The ids are sent as a JSON body, one entry per item in page order.
                String json = new Gson().toJson(clickRequestBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                        , json);
                NetUtils.getNetAdapter().getViewsList(getOwnerName(), body, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
                    @Override
                    public void onSuc(NewsListClickVo data) {
                        if (data != null) {
                            if (ListUtils.isListValued(data.getResult())) {
                                List<NewsClickCountBean> result = data.getResult();
                                // Counts are matched by position: result entry j is applied to
                                // item j only if its id equals, ignoring case, the id sent for
                                // that item (news id for type 6, URL news id otherwise).
                                for (int j = 0; j < result.size(); j++) {
                                    if (newsItems.get(j) instanceof NewsItem) {
                                        NewsItem urlNewsId = (NewsItem) newsItems.get(j);
                                        if (urlNewsId.getNewsType() == 6) {
                                            if (result.get(j).getId().equalsIgnoreCase(urlNewsId.getNewsId())) {
                                                newsItems.get(j).setReadCount(result.get(j).getViews());
                                            }
                                        } else {
                                            if (result.get(j).getId().equalsIgnoreCase(urlNewsId.getUrlNewsId())) {
                                                newsItems.get(j).setReadCount(result.get(j).getViews());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The page is shown whether or not any count matched.
                        initData(newsItems, templete);

                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }

                    @Override
                    public void onError(Throwable e, String json) {
                        super.onError(e, json);
                        // A failed count request still shows the page, just without read counts.
                        initData(newsItems, templete);
                    }
                });
            }
        }
    }

    /**
     * 点击新增接口
     *
     */

    private void initViewClickData(String id, int type) {
        // Posts an id and a type to the click endpoint; the reply is only logged.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        params.put("type", type);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), params, new AbsNetCallBack<SingleResult>(SingleResult.class) {

            @Override
            public void onSuc(SingleResult data) {
                JLog.e("initViewClickData", "GreatestFragment liveID = " + id + data.isSuccess());
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable e, String json) {
                super.onError(e, json);
            }
        });
    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        // Load-more stays on while a further page exists: with mPageAll 3, page 1 gives 2 < 3 and
        // enables it, while page 2 gives 3 < 3 and disables it.
        mRefreshLayout.setLoadMoreEnabled(mPageNo + 1 < mPageAll);
    }
}
