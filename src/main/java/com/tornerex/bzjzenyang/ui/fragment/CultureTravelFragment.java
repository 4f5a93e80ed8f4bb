/*
 * Shows a pull-to-refresh, paged news list with an optional banner row on top. A refresh clears
 * the list and fetches the channel's column list, which supplies a banner URL (sub-channel type 1)
 * and a news-list URL (type 6). When a banner URL exists, the banner request chains into the
 * page-0 news request from its end callback, so the banner row is added before any news. Each news
 * page is then sent off for read counts, and its items are appended to the shared newsList and
 * handed to the adapter only after that call ends. newsIndex and newsPageAll are updated by page
 * responses and decide whether load-more is enabled and which page it asks for.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.GroupOrderHelperSingled;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.beans.HomeListItem;
import com.tornerex.bzjzenyang.beans.NewsClickCountBean;
import com.tornerex.bzjzenyang.beans.NewsIdBean;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.NewsListClickRequestBean;
import com.tornerex.bzjzenyang.beans.NewsListClickVo;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.CultureTravelAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.News24Holder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CultureTravelFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener
        , CanRefreshLayout.OnLoadMoreListener, News24Holder.OnNewsItemClickListener{
    @BindView(R.id.common_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    private CultureTravelAdapter adapter;
    /**
     * Copy of the most recently fetched news page, kept so the read-count callback can fill in
     * counts by position and then append the page to newsList.
     */
    private List<NewsItem> newsItems;
    /**
     * URLs picked from the latest channel list and cleared by resetUrlTemps before each parse;
     * with no news-list URL, getNewsList refuses to send a request.
     */
    private String bannerUrlTemp, hour24UrlTemp;

    private Date first24TitleDateTemp ;
    private int current24Page = -1;
    private int secTitlePos = -1;

    /**
     * Created in onCreate and used only to post the delayed scroll back to the top.
     */
    private Handler handler;
    /**
     * Set when the first page after a refresh is appended; onNetFinish(int) consumes it to scroll
     * to the top once.
     */
    private boolean isReset;
    private int newsFlashType = 0;

    /**
     * Adapter data: an optional banner HomeListItem first, then news items in page order. Cleared
     * on refresh, and added to only in the banner onSuc and the read-count onEnd.
     */
    private List<IListShowData> newsList = new ArrayList<>();

    private GroupOrderHelperSingled groupOrderHelper;

    private String news24Domain = "";
    private long lastGetTime = -1;
    private boolean isFirst = false;

    private boolean isShowLuZhou = false;

    private int newKey = 6;

    /**
     * Cleared again once the first page after a refresh has been appended.
     */
    private boolean isRefresh = false;//用于判断是否是刷新而不是加载更多

    private long dyHeight=0;

    /**
     * 页数是从0开始的
     */
    private int newsIndex = 0, newsPageAll = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_culture_travel, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLoadMore() {//获取新闻列表
        // Asks for a page only while the last loaded index is below the final index: with
        // newsIndex 0 and newsPageAll 3, page 1 is requested; at newsIndex 2 nothing is sent.
        if(newsIndex < newsPageAll - 1){
            if(!getNewsList(newKey , newsIndex+1)){
                // getNewsList returns false only when no news-list URL is known; request errors
                // are not reported here.
                Toast.makeText(getContext(), "获取更多失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;

        // Clearing before the channel request lets the banner and page 0 rebuild the list from
        // scratch.
        newsList.clear();
        getChannelList();
    }

    @Override
    protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        groupOrderHelper = new GroupOrderHelperSingled();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a page response shows that more pages exist.
        refreshLayout.setLoadMoreEnabled(false);
        // Triggers the initial load through the refresh path.
        refreshLayout.autoRefresh();
    }

    private void getChannelList() {
        // With no channel URL the user is told, the refresh indicator is stopped, and nothing is
        // fetched.
        if(!TextUtils.isEmpty(channelUrl)){
            NetUtils.getNetAdapter().getChannelArray(getOwnerName(),channelUrl, new AbsListNetCallback<FocusColumn>(ListTypeUtils.FocusColums()) {
                @Override
                public void onSuc(List<FocusColumn> list) {
                    if (ListUtils.isListValued(list)) {
                        // Old URLs are cleared first, so a column missing from this response
                        // leaves no stale URL behind.
                        resetUrlTemps();

                        // Null columns and other sub-channel types are ignored; when two columns
                        // share a type, the later one's URL wins.
                        for (FocusColumn col : list) {
                            if (col==null) {
                                continue;
                            }
                            // 1: banner, 6: news list
                            switch (col.getSubChannelType()) {
                                case 1:
                                    bannerUrlTemp = col.getChannelUrl();
                                    break;

                                case 6:
                                    hour24UrlTemp = col.getChannelUrl();
                                    break;
                            }
                        }

                        lastGetTime = SystemClock.elapsedRealtime();

                        // getBannerArray returns true when it has sent a request, and its onEnd
                        // then asks for page 0. So page 0 is requested here only when there is no
                        // banner URL, which avoids a duplicate first page.
                        if (!getBannerArray(bannerUrlTemp, 1)) {
                            getNewsList(newKey, 0);
                        }
                    }
                }

                @Override
                public void onError(Throwable e, String code) {
                    super.onError(e, code);
                    refreshLayout.refreshComplete();
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // Runs when the channel call ends, which can be before the banner and news
                    // calls finish; onNetFinish() only closes indicators that are still showing.
                    onNetFinish();
                }
            });
        }else {
            toast("数据错误");
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + channelUrl);
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Closes whichever indicator is active and enables load-more only if a further page exists.
     * For example, newsIndex 1 with newsPageAll 3 gives 2 < 3, so it is enabled; newsIndex 2 gives
     * 3 < 3, so it is disabled.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }

        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
        refreshLayout.setLoadMoreEnabled(newsIndex + 1 < newsPageAll);
    }

    /**
     * Returns whether a banner request was sent; getChannelList relies on this to request page 0
     * only once.
     */
    private boolean getBannerArray(String url, int mode) {
        if(!TextUtils.isEmpty(url)) {

            NetUtils.getNetAdapter().getNewsArray(getOwnerName(),url,
                    new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), mode) {

                        @Override
                        public void onSuc(List<NewsItem> list) {
                            if (ListUtils.isListValued(list)) {
                                // The whole banner list becomes a single row, and since newsList
                                // was just cleared, it lands first.
                                HomeListItem homeListItem = new HomeListItem();
                                homeListItem.setNewsItemList(list);
                                homeListItem.setViewType(1);
                                newsList.add(homeListItem);
                            }
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();

                            // Page 0 is requested only after the banner call ends, which keeps the
                            // banner row ahead of the news items in newsList.
                            getNewsList(newKey,0);
                        }
                    });
            return true;
        }
        JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + url + "  mode=" + mode);
        return false;
    }

    /**
     * Returns false without sending anything when no news-list URL is known; otherwise it returns
     * true as soon as the request is queued, before any result arrives.
     */
    private boolean getNewsList(int now, int page){//获取新闻列表
        if (TextUtils.isEmpty(hour24UrlTemp)) {
            return false;
        }

        NetUtils.getNetAdapter().getNewsPage(getOwnerName(),hour24UrlTemp, page,
                new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {

                    @Override
                    public List<NewsItem> doInBackground(List<NewsItem> list) {
                        return super.doInBackground(list);
                    }

                    @Override
                    public void onSuc(List<NewsItem> list) {

                        // The total page count is taken from the page wrapper on every successful
                        // response, even an empty one.
                        newsPageAll = getPageResponse().getData().getPageAll();

                        if(ListUtils.isListValued(list)){
                            // newsIndex advances only for a non-empty page, so after an empty page
                            // load-more asks for the same page again.
                            newsIndex = page;
                            // Items are not shown yet; they reach newsList only after the
                            // read-count call ends.
                            requestNewsClickCount(list);
                        } else if (calledIndex <= 0) {
                            current24Page = calledIndex;
                        }
                    }

                    @Override
                    public void onError(Throwable e, String code, int suc) {
                        super.onError(e, code, suc);

                        onNetFinish();
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Same rule as onNetFinish(): with newsIndex 0 and newsPageAll 1, 0 >= 0,
                        // so load-more is turned off.
                        if(newsIndex >= newsPageAll -1){
                            refreshLayout.setLoadMoreEnabled(false);
                        } else {
                            refreshLayout.setLoadMoreEnabled(true);
                        }
                    }
                });
        return true;
    }

    /**
     * Builds one id entry per item in list order, posts the entries as JSON, pairs the returned
     * counts with newsItems by index, then appends the page to newsList.
     */
    private void requestNewsClickCount(List<NewsItem> list){
        if(ListUtils.isListValued(list)) {
            // A fresh copy is taken so the callback below works on this page's items.
            newsItems = new ArrayList<>();
            newsItems.addAll(list);
            List<NewsIdBean> ids = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // A null element fails this test and is sent as id "1" with type "10", which keeps
                // positions aligned with newsItems.
                if (list.get(i) instanceof NewsItem) {
                    NewsItem newsItem = list.get(i);
                    NewsIdBean newsIdBean = new NewsIdBean();
                    newsIdBean.setId(newsItem.getUrlNewsId());
                    // News types 1, 2, 3 and 5 are sent by their URL news id with types "0", "0",
                    // "0" and "1". Type 6 and every other type use the plain news id, with type
                    // "0" for 6 and "10" otherwise.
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

                    ids.add(newsIdBean);
                } else {
                    NewsIdBean newsIdBean = new NewsIdBean();
                    newsIdBean.setId("1");
                    newsIdBean.setType("10");
                    ids.add(newsIdBean);
                }

            }
            if(ListUtils.isListValued(ids)) {
                NewsListClickRequestBean clickRequestBean = new NewsListClickRequestBean();
                clickRequestBean.setNewsIds(ids);
                String json = new Gson().toJson(clickRequestBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        json);
                NetUtils.getNetAdapter().getViewsList(getOwnerName(),body, new AbsNetCallBack<NewsListClickVo>
                        (NewsListClickVo.class) {
                    @Override
                    public void onSuc(NewsListClickVo pageResponse) {
                        // With no result list, read counts stay unset, but the items are still
                        // appended in onEnd.
                        if (pageResponse == null || !ListUtils.isListValued(pageResponse.getResult())){
                            return;
                        }
                        List<NewsClickCountBean> beanList = pageResponse.getResult();
                        // Results are matched to items by position, not looked up by id. Result i
                        // updates only newsItems[i], and only if its id equals, ignoring case,
                        // that item's newsId for type 6 or its urlNewsId for any other type.
                        for (int i = 0; i < beanList.size(); i++) {
                            if (newsItems.get(i) instanceof NewsItem) {
                                NewsItem newsItem = (NewsItem) newsItems.get(i);
                                if (newsItem.getNewsType() == 6){
                                    if (beanList.get(i).getId().equalsIgnoreCase(newsItem.getNewsId())){
                                        ((NewsItem) newsItems.get(i)).setReadCount(beanList.get(i).getViews());
                                    }
                                }else {
                                    if (beanList.get(i).getId().equalsIgnoreCase(newsItem.getUrlNewsId())) {
                                        ((NewsItem) newsItems.get(i)).setReadCount(beanList.get(i).getViews());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();

                        // After a refresh, the first page sets isReset so the list scrolls back to
                        // the top; later pages are simply appended.
                        if (isRefresh){
                            isReset = true;//判断是否应该重置回到起始位置
                            newsList.addAll(newsItems);
                            isRefresh = false;
                        } else {
                            newsList.addAll(newsItems);
                        }
                        // Passing an int selects the overload that also pushes newsList into the
                        // adapter.
                        onNetFinish(0);

                    }

                    @Override
                    public void onError(Throwable e, String code) {
                        super.onError(e, code);
                    }
                });
            }
        }

    }

    /**
     * Reports a view of the given id and type to the click-count endpoint; the result is only
     * logged.
     */
    private void initViewClickData(final String liveID, final int type) {
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("id", liveID);
        paramsMap.put("type", type);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(),paramsMap, new AbsNetCallBack<SingleResult>(SingleResult.class) {

            @Override
            public void onSuc(SingleResult singleResult) {
                JLog.e("initViewClickData", "GreatestFragment liveID = "+liveID + singleResult.isSuccess());
            }

            @Override
            public void onEnd() {
                super.onEnd();

            }

            @Override
            public void onError(Throwable e, String code) {
                super.onError(e, code);

            }
        });
    }


    private void resetUrlTemps() {
        bannerUrlTemp = null;
        hour24UrlTemp = null;
        current24Page = -1;

        first24TitleDateTemp = null;
        secTitlePos = -1;
    }

    /**
     * Ends both indicators unconditionally. On first use it builds the adapter with two label
     * pairs passed through setPairs; afterwards it hands the adapter the current newsList. Unlike
     * onNetFinish(), it leaves the load-more switch alone.
     */
    private synchronized void onNetFinish(int suc) {
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();

        if(adapter == null) {
            adapter = new CultureTravelAdapter(getContext(),newsList,this);
            List<Pair<String, String>> pairs = new ArrayList();
            pairs.add(new Pair("页面", "首页"));
            pairs.add(new Pair("栏目","精选"));
            adapter.setFragment(this);
            adapter.setPairs((ArrayList) pairs);
            recyclerView.setAdapter(adapter);
        }else {
            adapter.setDatass(newsList);
        }

        // isReset is cleared before posting, so one refresh scrolls only once.
        if(isReset) {
            isReset = false;

            // The scroll to the top runs 700 ms later through the handler rather than immediately.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(0);
                }
            }, 700);
        }
    }

    @Override
    public void OnItemClick(NewsItem item) {

    }
}
