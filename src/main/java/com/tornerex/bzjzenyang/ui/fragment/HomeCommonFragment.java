/*
 * Shows a paged list of news items for one column, with pull-to-refresh and load-more. A refresh
 * sets mPageNo to 0 and getData fetches that page. Each non-empty page goes to
 * requestNewsClickCount, which posts the item ids as JSON to get view counts, copies matching
 * counts into the items, and then calls initData. initData replaces the adapter's data on page 0
 * and appends it on later pages. onNetFinish, run when the page request ends, clears mIsLoading
 * and leaves load-more on only while pages remain. A tap on an item sends a tracking event and
 * opens the item through SkipUtil.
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
import com.tornerex.bzjzenyang.ui.adapter.CommonFrgAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeCommonFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;

    private CommonFrgAdapter mAdapter;
    /**
     * Zero-based page index; onLoadMore raises it before fetching, and onError lowers it again so
     * the next load-more asks for the same page.
     */
    private int mPageNo = 0;
    /**
     * Set by onRefresh and cleared in onNetFinish; only onRefresh checks it, so a second pull
     * during a running request is ignored.
     */
    private boolean mIsLoading = false;
    /**
     * Total page count, read from the first successful response and kept after that; 0 means not
     * known yet, and a refresh does not reset it.
     */
    private int mPageAll = 0;
    private List<IListShowData> commonList = new ArrayList<>();
    /**
     * Copy of the latest page that gets read counts filled in; its indexes match the order of the
     * ids sent for counting.
     */
    private List<NewsItem> newsItems;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_frg , container,false);
        ButterKnife.bind(this , view);
        return view;
    }

    @Override
    protected void initViews(View view,@Nullable Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity() , LinearLayoutManager.VERTICAL , false));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(LinearLayoutManager.VERTICAL));
        // Starts loading as soon as the views are set up.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected boolean onFragmentShow(boolean isFirstShow, boolean isFirstCreate) {
        return super.onFragmentShow(isFirstShow, isFirstCreate);
    }

    @Override
    public void onRefresh() {
        if(mIsLoading) {
            return;
        }

        mPageNo = 0;
        mIsLoading = true;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page number moves forward before the fetch; a failure moves it back in onError.
        mPageNo ++;
        getData();
    }


    private void getData(){

        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), channelUrl , mPageNo, new AbsListNetCallback<NewsItem>(null) {
            @Override
            public void onSuc(List<NewsItem> list) {
                // An empty or null page is handled as an error, which undoes the page advance.
                if(!ListUtils.isListValued(list)) {
                    onError(null  , null);
                    return ;
                }

                if(mPageAll == 0) {
                    mPageAll = getPageResponse().getData().getPageAll();
                }
                // The adapter is updated only after the view-count request; the template is handed
                // on for the adapter's first creation.
                requestNewsClickCount(list, getPageResponse().getData().getTemplate() );
            }

            @Override
            public void onError(Throwable e, String msg) {
                // Only a positive page number is moved back, so a failed refresh stays at page 0.
                if(mPageNo > 0) {
                    mPageNo --;
                }
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }

    private void initData(List<NewsItem> list , int templete) {
        // The adapter is created on the first data, with that response's template; templates from
        // later responses are not used.
        if(mAdapter == null) {
            mAdapter =  new CommonFrgAdapter<>(getActivity() , null  , templete).setItemInternalClick(itemClick);
            mRecyclerView.setAdapter(mAdapter );
        }

        mAdapter.setAct(isAct);

        // Page 0 replaces the shown items, and any later page is appended.
        if(mPageNo == 0) {
            mAdapter.setData(list);
        }else {
            mAdapter.addDatas(list);
        }
    }

    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View view, int position) {

            NewsItem item = (NewsItem) mAdapter.getItem(position);

            // The same three label pairs go to the tracking event and, as a map, to SkipUtil.
            ArrayList<Pair<String ,String >> maps = new ArrayList<>();
            maps.add(new Pair<String, String>("页面","首页"));
            maps.add(new Pair<String, String>("栏目",tag));
            maps.add(new Pair<String, String>("行为类型","点击"));
            AlnoniaWebDissector.getInstance().trackEvent(HomeCommonFragment.this, "", item.getNewsTitle(),"",200, maps);

            HashMap<String , String> map = new HashMap<>();
            for (Pair<String, String> str: maps
                 ) {
                map.put(str.first, str.second);
            }

            SkipUtil.skipWithNewsItem(getActivity(), item , map);
        }
    };



    /**
     * 获取 viewcount
     * @param list
     */
    private void requestNewsClickCount(List<NewsItem> list, final int templete) {
        if (!ListUtils.isListValued(list)) {
            return;
        }
        newsItems = new ArrayList<>();
        newsItems.addAll(list);
        // One id entry per item, in list order, so the reply can be matched by position.
        List<NewsIdBean> mTempIdList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i) instanceof NewsItem){
                NewsItem newsItem = list.get(i);
                NewsIdBean item = new NewsIdBean();
                item.setId(newsItem.getUrlNewsId());
                String type;
                // Types 1 to 3 send urlNewsId with type "0", type 5 sends urlNewsId with "1", type
                // 6 sends newsId with "0", and any other type sends newsId with "10"; an item of
                // type 6 with newsId "a" sends id "a" and type "0".
                switch (newsItem.getNewsType()){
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
                        item.setId(newsItem.getNewsId());
                        break;
                    default:
                        type = "10";
                        item.setId(newsItem.getNewsId());
                        break;
                }
                item.setType(type);
                mTempIdList.add(item);
            }else {
                NewsIdBean item = new NewsIdBean();
                item.setId("1");
                item.setType("10");
                mTempIdList.add(item);
            }

        }

        if (!ListUtils.isListValued(mTempIdList)) {
            return;
        }

        NewsListClickRequestBean mRequestBean = new NewsListClickRequestBean();
        mRequestBean.setNewsIds(mTempIdList);

        String idListJson = new Gson().toJson(mRequestBean);

        // Sent as a JSON body with a UTF-8 charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),idListJson);

        NetUtils.getNetAdapter().getViewsList(getOwnerName(),requestBody, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
            @Override
            public void onSuc(NewsListClickVo r) {
                if (r != null && ListUtils.isListValued(r.getResult())) {
                    List<NewsClickCountBean> mTempCountList = r.getResult();

                    // Reply entry i is compared with item i, and its views are copied only when
                    // the ids match, ignoring case; type 6 items compare newsId and the others
                    // urlNewsId, as in the request.
                    for (int i = 0; i < mTempCountList.size(); i++) {
                        if(newsItems.get(i) instanceof NewsItem){
                            NewsItem newsItem = (NewsItem) newsItems.get(i);
                            if(newsItem.getNewsType() == 6){
                                if (mTempCountList.get(i).getId().equalsIgnoreCase(newsItem.getNewsId())) {
                                    newsItems.get(i).setReadCount(mTempCountList.get(i).getViews());
                                }
                            }else {
                                if (mTempCountList.get(i).getId().equalsIgnoreCase(newsItem.getUrlNewsId())) {
                                    newsItems.get(i).setReadCount(mTempCountList.get(i).getViews());
                                }
                            }
                        }
                    }
                }
                // Items are shown whether or not any counts matched.
                initData(newsItems, templete);
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable e, String msg) {
                super.onError(e, msg);
                // When the count request fails, the items are shown without counts.
                initData(newsItems, templete);
            }
        });
    }

    /**
     * 添加 直播和 下载见次数
     * @param liveID
     * @param type
     */
    private void initViewClickData(final String liveID, int type) {
        // Posts an id and a type as a map; the reply is only logged with its success flag.
        ArrayMap<String, Object> infoMap = new ArrayMap<>();
        infoMap.put("id", liveID);
        infoMap.put("type", type);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(),
                infoMap, new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        JLog.e("initViewClickData", "GreatestFragment liveID = " + liveID + singleResult.isSuccess());
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }

                    @Override
                    public void onError(Throwable e, String msg) {
                        super.onError(e, msg);
                    }
                });
    }


    /**
     * Ends both refresh and load-more, because it cannot tell which of them started the request.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        // With mPageAll 3, load-more stays on after pages 0 and 1 (1 < 3, 2 < 3) and turns off
        // after page 2 (3 < 3 is false).
        mRefreshLayout.setLoadMoreEnabled(mPageNo + 1 < mPageAll);
    }


}
