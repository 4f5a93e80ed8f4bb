/*
 * Shows one channel's news as a paged list with pull-to-refresh and load-more. The first showing
 * triggers autoRefresh. onRefresh resets to page 0 and onLoadMore advances the page, and both call
 * getData, which fetches a page for channelUrl. requestNewsClickCount then posts that page's ids,
 * copies the returned read counts onto the items and hands the list to initData, which replaces
 * the adapter data for page 0 and appends for later pages. onNetFinish stops the indicators and
 * enables load-more only while pages remain, and item taps are tracked and then opened through
 * SkipUtil.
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
import android.widget.LinearLayout;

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
import com.tornerex.bzjzenyang.ui.adapter.CommonFrgAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
 *公用Fragment
 */
public class CommonFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    private CommonFrgAdapter mAdapter;
    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    /**
     * Zero-based page index; a failed page decrements it again so the next load-more retries the
     * same page.
     */
    private int mPageNo = 0;
    /**
     * Guards onRefresh only; onLoadMore does not check it.
     */
    private boolean mIsLoading = false;
    /**
     * Total page count from the first successful response; 0 means not yet known.
     */
    private int mPageAll = 0;
    private List<IListShowData> commonList = new ArrayList<>();
    /**
     * Copy of the current page, filled before the read counts arrive and then passed to initData.
     */
    private List<NewsItem> newsItems;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_frg, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(LinearLayout.VERTICAL));
    }

    @Override
    protected boolean onFragmentShow(boolean first, boolean isLazy) {
        if (first) {
            // Only the first showing loads automatically; later showings keep the list already
            // displayed.
            mRefreshLayout.autoRefresh();
        }
        return super.onFragmentShow(first, isLazy);
    }


    @Override
    public void onLoadMore() {
        mPageNo++;
        getData();
    }

    @Override
    public void onRefresh() {

        // A refresh already running makes this one a no-op, so two page-0 requests do not overlap.
        if (mIsLoading) {
            return;
        }
        mPageNo = 0;
        mIsLoading = true;
        getData();
    }

    private void getData() {
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), channelUrl, mPageNo, new AbsListNetCallback<NewsItem>(null) {
            @Override
            public void onSuc(List<NewsItem> data) {

                // An empty page is handled as an error, which also rolls back a load-more page
                // increment.
                if (!ListUtils.isListValued(data)) {
                    onError(null, null);
                    return;
                }

                // Taken once; later refreshes keep the first value.
                if (mPageAll == 0) {
                    mPageAll = getPageResponse().getData().getPageAll();
                }
                // Items are not shown yet; they reach the adapter only after the read-count
                // request ends.
                requestNewsClickCount (data, getPageResponse().getData().getTemplate());

            }

            @Override
            public void onError(Throwable e, String err) {
                // Example: a load-more moved mPageNo from 2 to 3 and failed, so it returns to 2;
                // page 0 stays at 0.
                if (mPageNo > 0) {
                    mPageNo--;
                }
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }

    /**
     * ada适配器
     */
    private void initData(List<NewsItem> newsItems, int templete) {
        // The adapter is built once, with the template of the first page that arrives here; later
        // pages reuse it.
        if (mAdapter == null) {
            mAdapter = new CommonFrgAdapter<>(getActivity(), null, templete);
            mAdapter.setItemInternalClick(itemClick);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setAct(isAct);
        // mPageNo is read when the count response arrives: page 0 replaces the list, any other
        // page appends.
        if (mPageNo == 0) {
            mAdapter.setData(newsItems);
        } else {
            mAdapter.addDatas(newsItems);
        }
    }

    /**
     * Tracks the tap with page, column (from tag) and action labels plus the item title, then
     * passes the same labels as a map to SkipUtil to open the item.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View view, int position) {
            NewsItem newsInfo = (NewsItem) mAdapter.getItem(position);
            ArrayList<Pair<String, String>> mapArray = new ArrayList<>();
            mapArray.add(new Pair<>("页面", "首页"));
            mapArray.add(new Pair<>("栏目", tag));
            mapArray.add(new Pair<>("行为类型", "点击"));
            AlnoniaWebDissector.getInstance().trackEvent(CommonFragment.this, "", newsInfo.getNewsTitle(), "", 200, mapArray);
            Map<String, String> map = new HashMap<>();
            for (Pair<String, String> pair : mapArray) {
                map.put(pair.first, pair.second);
            }
            SkipUtil.skipWithNewsItem(getActivity(), newsInfo, (HashMap) map);

        }
    };
    private void requestNewsClickCount(List<NewsItem> commonList, int templete) {

        if (ListUtils.isListValued(commonList)) {
            // Replaces newsItems with a copy of this page; the response handler below reads that
            // field.
            newsItems = new ArrayList<>();
            newsItems.addAll(commonList);
            List<NewsIdBean> newsIdBeans = new ArrayList<>();
            for (int i = 0; i < commonList.size(); i++) {

                if (commonList.get(i) instanceof NewsItem) {
                    NewsItem newsItem = commonList.get(i);
                    NewsIdBean newsIdBean = new NewsIdBean();
                    newsIdBean.setId(newsItem.getUrlNewsId());
                    // Types 1, 2, 3 and 6 send type "0", type 5 sends "1", any other type sends
                    // "10"; type 6 and the default case switch the id to getNewsId. Example: a
                    // type 5 item sends its URL news id with type "1".
                    switch (newsItem.getNewsType()) {
                        case 1:
                            newsIdBean.setType("0");
                            break;
                        case 2:
                            newsIdBean.setType("0");
                            break;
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
                            newsIdBean.setType("10");
                            newsIdBean.setId(newsItem.getNewsId());
                            break;
                    }
                    newsIdBeans.add(newsIdBean);
                } else {
                    NewsIdBean newsIdBean = new NewsIdBean();
                    newsIdBean.setId("1");
                    newsIdBean.setType("10");
                    newsIdBeans.add(newsIdBean);
                }
            }
            if (!ListUtils.isListValued(newsIdBeans)) {
                return;
            }
            NewsListClickRequestBean newsListClickRequestBean = new NewsListClickRequestBean();
            newsListClickRequestBean.setNewsIds(newsIdBeans);
            Gson gson = new Gson();
            String requestBodyJsonStr = gson.toJson(newsListClickRequestBean);
            // The id list is serialized with Gson and posted as a UTF-8 JSON body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyJsonStr);
            NetUtils.getNetAdapter().getViewsList(getOwnerName(), body, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {

                @Override
                public void onSuc(NewsListClickVo data) {
                    if (data != null && ListUtils.isListValued(data.getResult())) {
                        List<NewsClickCountBean> newsClickCountBeans = data.getResult();
                        // Counts are matched by position: result i belongs to item i, and its
                        // views are applied only when its id equals, ignoring case, the id sent
                        // for that item (newsId for type 6, URL news id otherwise).
                        for (int i = 0; i < newsClickCountBeans.size(); i++) {
                            if (newsItems.get(i) instanceof NewsItem) {
                                NewsItem newsItem = (NewsItem) newsItems.get(i);
                                if (newsItem.getNewsType() == 6) {
                                    if (newsClickCountBeans.get(i).getId().equalsIgnoreCase(newsItem.getNewsId())) {
                                        newsItems.get(i).setReadCount(newsClickCountBeans.get(i).getViews());
                                    }
                                } else {
                                    if (newsClickCountBeans.get(i).getId().equalsIgnoreCase(newsItem.getUrlNewsId())) {
                                        newsItems.get(i).setReadCount(newsClickCountBeans.get(i).getViews());
                                    }
                                }

                            }
                        }
                    }
                    // Runs whether or not counts came back, so the page still shows without them.
                    initData(newsItems, templete);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                }

                @Override
                public void onError(Throwable e, String err) {
                    super.onError(e, err);
                    // A failed count request still shows the page, just without read counts.
                    initData(newsItems, templete);
                }
            });
        }

    }



    /**
     * Posts a click record with the given id and type; the response is only logged.
     */
    private void initViewClickData(final String liveID, int type) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", liveID);
        params.put("type", type);

        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult data) {
                JLog.e("initViewClickData", "GreatestFragment liveID = " + liveID + data.isSuccess());
            }

            @Override
            public void onEnd() {
                super.onEnd();


            }

            @Override
            public void onError(Throwable e, String err) {
                super.onError(e, err);


            }
        });
    }


    /**
     * Example with mPageAll 3: after page 1, 2 < 3 keeps load-more on; after page 2, 3 < 3 turns
     * it off. While mPageAll is still 0, load-more stays off.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        mRefreshLayout.setLoadMoreEnabled(mPageNo + 1 < mPageAll);
    }
}
