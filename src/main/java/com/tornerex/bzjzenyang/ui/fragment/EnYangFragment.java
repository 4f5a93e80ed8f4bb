/*
 * Builds the culture-and-travel column as one list through a chain of requests. The column's
 * sub-channel list first supplies the banner, express and 24-hour urls; then the banner items, the
 * express items and one page of 24-hour news are fetched in turn, each step started when the step
 * before it ends. A news page also requests view counts before it is added. Every stage appends to
 * the shared newsList, which a refresh empties first, and onNetFinish(int) hands that list to the
 * adapter. newsIndex and newsPageAll track paging and decide whether load-more stays on.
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
import com.tornerex.bzjzenyang.ui.adapter.ConvenientAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.News24Holder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 文化旅游
 */
public class EnYangFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener,
        News24Holder.OnNewsItemClickListener{
    @BindView(R.id.common_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    /**
     * Set back to -1 along with the urls; when a 24-hour page comes back empty it takes that
     * response's called index, but only if the index is not above 0.
     */
    private int current24Page = -1;
    private GroupOrderHelperSingled groupOrderHelper;
    private int secTitlePos = -1;
    private int newsFlashType = 0;
    /**
     * Rows shown by the adapter, in fetch order: one banner row (view type 1), one express row
     * (view type 3), then the news items of each page.
     */
    private List<IListShowData> newsList = new ArrayList<>();
    private ConvenientAdapter adapter;
    // subChannelType : 1
    private String bannerUrlTemp;
    // subChannelType : 3
    private String expressUrlTemp;
    // subChannelType : 6
    private String hour24UrlTemp, news24Domain = "";
    private Date first24TitleDateTemp;
    /**
     * Elapsed-realtime value, in milliseconds since boot, taken when the last non-empty column
     * list arrived.
     */
    private long lastGetTime = -1;
    private Handler handler;
    private boolean isFirst = false;
    private boolean isShowLuZhou=false;
    private int newKey = 6;
    /**
     * Set by onRefresh and cleared once the first page's view counts finish, where it turns into
     * isReset so the list scrolls back to the top.
     */
    private boolean isRefresh=false;
    private boolean isReset;
    private long dyHeight = 0;
    /**
     * Copy of the latest 24-hour page, shared by requestNewsClickCount and its callback, which
     * fills in read counts and then appends it to newsList.
     */
    private List<NewsItem> newsItems;

    public EnYangFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Main-thread handler used only to delay the scroll to the top after a refresh.
        handler = new Handler();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_culture_travel, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected boolean onFragmentShow(boolean isShow, boolean isFirstShow) {
        if (isShow){
            // Calls onRefresh each time the fragment becomes visible, so the whole chain reloads
            // on every show.
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isShow, isFirstShow);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page only when one remains: with newsIndex 0 and newsPageAll 3 it
        // requests page 1, and at index 2 nothing happens.
        if (newsIndex < newsPageAll -1){
            // getNewsList returns false only when no 24-hour url is known.
            if (!getNewsList(6 ,newsIndex+1)){
                Toast.makeText(getContext(),"获取更多失败",Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        isRefresh=true;
        // Every stage appends, so the list must be emptied before the chain starts again.
        newsList.clear();
        getChannelList();
    }

    @Override
    protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        groupOrderHelper = new GroupOrderHelperSingled();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a 24-hour page response shows that a later page exists.
        refreshLayout.setLoadMoreEnabled(false);

    }

    @Override
    public void OnItemClick(NewsItem data) {

    }

    /**
     * 获取子组 最小 栏目Model
     */
    private void getChannelList() {
        // Without a column url nothing can load, so the refresh indicator is stopped here.
        if (TextUtils.isEmpty(channelUrl)) {
            toast("数据错误");
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + channelUrl);
            refreshLayout.refreshComplete();
            return;
        }
        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), channelUrl, new AbsListNetCallback<FocusColumn>(ListTypeUtils.FocusColums()) {
            @Override
            public void onSuc(List<FocusColumn> data) {
                if (ListUtils.isListValued(data)) {
                    // Clears the banner and 24-hour urls and the paging markers before this
                    // response's urls are read.
                    resetUrlTemps();
                    for (FocusColumn col : data) {
                        if (col != null) {
                            // Only sub-channel types 1, 3 and 6 are used and any other type is
                            // ignored; a later column of the same type overwrites an earlier one's
                            // url.
                            switch (col.getSubChannelType()) {
                                case 1:
                                    bannerUrlTemp = col.getChannelUrl();
                                    break;
                                case 3:
                                    expressUrlTemp = col.getChannelUrl();
                                    break;
                                case 6:
                                    hour24UrlTemp = col.getChannelUrl();
                                    break;
                            }
                        }
                    }
                    lastGetTime = SystemClock.elapsedRealtime();
                    // Starts the fetch chain; an empty banner url goes straight on to the express
                    // list.
                    getBannerArray(bannerUrlTemp, 1);
                } else {
                    toast("数据错误");
                    // Still runs the success finish, so the emptied list is shown and both
                    // indicators stop.
                    onNetFinish(0);
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                super.onError(e, errorMsg);
                // Stops the indicators and works out load-more again; the list and adapter are
                // left as they are.
                onNetFinish();
                refreshLayout.refreshComplete();
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });
    }

    /**
     * Error-path finish. It stops whichever indicator is running and keeps load-more on only if a
     * page after newsIndex exists; for example, newsIndex 1 with newsPageAll 3 leaves it on.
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
     * Success-path finish. It stops both indicators and shows newsList, creating the adapter with
     * two fixed label pairs the first time and only swapping its data after that.
     */
    private synchronized void onNetFinish(int counts) {
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        if (adapter == null) {
            adapter = new ConvenientAdapter(getContext(), newsList, this);
            List<Pair<String, String>> pairs = new ArrayList<>();
            Pair<String, String> fakeTab = new Pair<>("页面", "首页");
            pairs.add(fakeTab);
            Pair<String, String> fakeColoumn = new Pair<>("栏目", "精选");
            pairs.add(fakeColoumn);
            adapter.setFragment(this);
            adapter.setPairs((ArrayList) pairs);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setDatass(newsList);
        }
        // After a refresh, the list is scrolled back to the top 700 ms later.
        if (isReset) {
            isReset = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(0);
                }
            }, 700);
        }

    }



    /**
     * Fetches the banner items as one view-type-1 row, then starts the express fetch from onEnd.
     * Returns false when the url is empty, after going straight to the express fetch.
     */
    private boolean getBannerArray(String url, final int modeFlag) {
        if (TextUtils.isEmpty(url)) {
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + url + "  mode=" + modeFlag);
            getNewsArray(expressUrlTemp);
            return false;
        }
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(),
                url, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), modeFlag) {
                    @Override
                    public void onSuc(List<NewsItem> data) {
                        if (ListUtils.isListValued(data)) {
                            HomeListItem homeListItem = new HomeListItem();
                            homeListItem.setNewsItemList(data);
                            homeListItem.setViewType(1);
                            newsList.add(homeListItem);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        getNewsArray(expressUrlTemp);
                    }
                });
        return true;
    }


    /**
     * 重置Url
     */
    private void resetUrlTemps() {
        bannerUrlTemp = null;
        hour24UrlTemp = null;
        current24Page = -1;
        first24TitleDateTemp = null;
        secTitlePos = -1;
    }
    /**
     * Follows the same pattern for the express items, kept as a single view-type-3 row, then
     * fetches the first 24-hour page; an empty url goes straight on to that page.
     */
    private boolean getNewsArray(String url) {
        if (TextUtils.isEmpty(url)) {
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + url);
            getNewsList(6,0);
            return false;
        }
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(),
                url, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {
            @Override
            public void onSuc(List<NewsItem> data) {
                if (ListUtils.isListValued(data)) {
                    HomeListItem homeListItem = new HomeListItem();
                    homeListItem.setNewsItemList(data);
                    homeListItem.setViewType(3);
                    newsList.add(homeListItem);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                getNewsList(6, 0);
            }
        });
        return true;
    }

    private int newsIndex = 0;
    private int newsPageAll = 1;
    /**
     * Requests one page of the 24-hour list. A non-empty page records its index and goes on to the
     * view-count request, which appends it; an empty page only finishes the load. Returns false,
     * after finishing, when no 24-hour url is known.
     */
    private boolean getNewsList(int type,final int index) {
        if (TextUtils.isEmpty(hour24UrlTemp)) {
            onNetFinish(0);
            return false;
        }
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(),
                hour24UrlTemp, index, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {
                    @Override
                    public void onSuc(List<NewsItem> data) {
                        // The total page count comes from the page wrapper and is updated even
                        // when this page is empty.
                        newsPageAll = getPageResponse().getData().getPageAll();
                        if (ListUtils.isListValued(data)) {
                            newsIndex =index;
                            requestNewsClickCount(data);
                        } else {
                            if(calledIndex<=0) {
                                current24Page = calledIndex;
                            }
                            onNetFinish(0);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Load-more stays on only while a later page exists: newsIndex 2 with
                        // newsPageAll 3 gives 2 >= 2, so it turns off.
                        if(newsIndex >= newsPageAll-1){
                            refreshLayout.setLoadMoreEnabled(false);
                        }else{
                            refreshLayout.setLoadMoreEnabled(true);
                        }

                    }

                    @Override
                    public List<NewsItem> doInBackground(List<NewsItem> data) {
                        return super.doInBackground(data);
                    }

                    @Override
                    public void onError(Throwable e, String errorMsg, int calledIndex) {
                        super.onError(e, errorMsg, calledIndex);
                        // Errors stop the indicators without appending anything.
                        onNetFinish();
                    }
                });

        return true;
    }

    /**
     * 请求文章点击量
     *
     * @param data
     */
    private void requestNewsClickCount(final List<NewsItem> data) {
        if (ListUtils.isListValued(data)) {
            // A fresh copy for each page, read by the callback below.
            newsItems = new ArrayList<>();
            newsItems.addAll(data);
            List<NewsIdBean> newsIds = new ArrayList<>();
            for(int i=0;i < data.size();i++){
                if (data.get(i) instanceof NewsItem) {
                    NewsItem newsItem = (NewsItem) data.get(i);
                    NewsIdBean idBean = new NewsIdBean();
                    idBean.setId(newsItem.getUrlNewsId());
                    String type = "0";
                    // Chooses the id and type code that identify the item: news types 1 to 3 send
                    // the url news id with type 0, type 5 the url news id with type 1, type 6 the
                    // news id with type 0, and any other type the news id with type 10.
                    switch (newsItem.getNewsType()) {
                        case 1:
                        case 2:
                        case 3:
                            type = "0";
                            break;
                        case 5:
                            type = "1";
                            break;
                        case 6:
                            type = "0";
                            idBean.setId(newsItem.getNewsId());
                            break;
                        default:
                            type = "10";
                            idBean.setId(newsItem.getNewsId());
                            break;
                    }
                    idBean.setType(type);
                    newsIds.add(idBean);
                } else {
                    // A null entry still gets an entry (id 1, type 10), so request positions stay
                    // in line with newsItems.
                    NewsIdBean idBean = new NewsIdBean();
                    idBean.setId("1");
                    idBean.setType("10");
                    newsIds.add(idBean);
                }
            }
            if (!ListUtils.isListValued(newsIds)){
                return;
            }
            NewsListClickRequestBean requestBean = new NewsListClickRequestBean();
            requestBean.setNewsIds(newsIds);
            String tjlj = new Gson().toJson(requestBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), tjlj);
            NetUtils.getNetAdapter().getViewsList(getOwnerName(),
                    body, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
                        @Override
                        public void onSuc(NewsListClickVo data) {
                            if (data == null || !ListUtils.isListValued(data.getResult()))
                                return;
                            List<NewsClickCountBean> beanList = data.getResult();
                            // Counts are matched by position. A count is applied only when the
                            // returned id equals the id sent for that item, ignoring case: the
                            // news id for type 6, the url news id otherwise.
                            for (int i=0;i < beanList.size();i++){
                                if(newsItems.get(i) instanceof NewsItem){
                                    NewsItem newsItem = (NewsItem) newsItems.get(i);
                                    if(newsItem.getNewsType() == 6){
                                        if (beanList.get(i).getId().equalsIgnoreCase(newsItem.getNewsId())){
                                            ((NewsItem)newsItems.get(i)).setReadCount(beanList.get(i).getViews());
                                        }
                                    }else {
                                        if (beanList.get(i).getId().equalsIgnoreCase(newsItem.getUrlNewsId())){
                                            ((NewsItem)newsItems.get(i)).setReadCount(beanList.get(i).getViews());
                                        }
                                    }
                                }
                            }

                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            // The page is appended here rather than in onSuc, so a null or empty
                            // count result still adds it. On the first page after a refresh it
                            // also sets isReset, so onNetFinish scrolls to the top.
                            if (isRefresh){
                                isReset= true;
                                newsList.addAll(newsItems);
                                isRefresh=false;
                            }else{
                                newsList.addAll(newsItems);
                            }
                            onNetFinish(0);
                        }

                        @Override
                        public void onError(Throwable e, String errorMsg) {
                            super.onError(e, errorMsg);
                        }
                    });

        }
    }


    /**
     * 上报点击记录
     */
    private void initViewClickData(final String liveID, int type) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("id", liveID);
        arrayMap.put("type", type);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(),
                arrayMap, new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult data) {
                        JLog.e("initViewClickData","GreatestFragment liveID = " + liveID + data.isSuccess());
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {
                        super.onError(e, errorMsg);
                    }
                });
    }
}
