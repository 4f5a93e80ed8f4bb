/*
 * Shows a fragment with two lists inside a CanRefreshLayout: a vertical list of city and state
 * institutions with subscribe buttons, and a two-column grid of paged dynamic news. A
 * pull-to-refresh calls getCityStateList, and setStateData then stores the institution list and
 * the news URL, requests news page 0 and fetches the user's subscriptions, which compareSubscribe
 * merges into the list. Load-more asks for the next news page, and onNetFinish closes the
 * indicators and turns load-more on only while another page remains. Subscribe clicks toggle
 * through getSubscribeStateChange or open login, and clicks are reported to AlnoniaWebDissector.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FCityItem;
import com.tornerex.bzjzenyang.beans.FCityNews;
import com.tornerex.bzjzenyang.beans.FCityState;
import com.tornerex.bzjzenyang.beans.FScribeState;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.activities.CityStaHomepageActivity;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.adapter.CityStaChannelAdapter;
import com.tornerex.bzjzenyang.ui.adapter.CityStateNewsAdapter;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市状态页面
 * IScrollView  手动布局滑动 实现了必须实现的contentView
 */

public class CityStateFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {
    /**
     * 点击跳转到市州状态界面使用
     */
    public static final int REQUEST_CODE = 1;
    /**
     * 进入登录页面
     */
    public static final int REQUEST_LOGIN_CODE = 101;
    /**
     * Institution list from the last state response, shared by the adapter and by the subscribe
     * callbacks, which change its items and re-sort it in place.
     */
    private List<FCityState> cityList;

    @BindView(R.id.city_state_channel_list)
    protected RecyclerView channel_list;
    /**
     * 下拉刷新控件
     */
    @BindView(R.id.city_state_refresh)
    protected CanRefreshLayout refreshLayout;

    /**
     * 当前页面
     */
    private int currentNews=0;
    /**
     * 页面总数
     */
    private int pageAll =0;
    /**
     * Dynamic news URL taken from the state response and reused for every later page request.
     */
    private String newsUrl;
    /**
     * User id and token are read again from UserManager before each subscription request and are
     * used to encrypt its parameters.
     */
    private String userId;
    private String token;
    /**
     * isSubscribe, institutionId and types describe the item being toggled, and the success
     * callback of getSubscribeStateChange reads them back.
     */
    private boolean isSubscribe;
    private String institutionId;
    private int types;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_city_state, container, false);
        // The @BindView fields stay null until this bind call fills them through
        // CityStateFragment_ViewBinding.
        ButterKnife.bind(this, v);
        return v;

    }

    private LinearLayoutManager channelManager;
    private GridLayoutManager videoManager;
    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {


        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish sees that a further page exists.
        refreshLayout.setLoadMoreEnabled(false);

        channelManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        channel_list.setItemAnimator(new DefaultItemAnimator());
        channel_list.setLayoutManager(channelManager);

        // News items are laid out in a grid two cells wide.
        videoManager = new GridLayoutManager(getActivity(), 2);
        news_list.setItemAnimator(new DefaultItemAnimator());
        news_list.setLayoutManager(videoManager);

        // Registers this fragment as the scroll checker, so the refresh layout calls canScrollUp
        // and canScrollDown, which look at news_list.
        detail.setiScrollView(this);

    }

    @Override
    protected boolean onFragmentShow(boolean isViewCreated, boolean isFirstJoin) {
        super.onFragmentShow(isViewCreated, isFirstJoin);
        // The refresh is started only when the view exists, and the refresh listener then runs
        // onRefresh, so every showing of the fragment reloads the data.
        if (isViewCreated){
            refreshLayout.autoRefresh();
        }
        return true;
    }

    @Override
    public void onLoadMore() {
        // During a pull-to-refresh the load-more is closed at once, so page 0 and a later page are
        // not fetched together.
        if (refreshLayout.isRefreshing()){
            refreshLayout.loadMoreComplete();
        }else {
            // Example: currentNews 0 and pageAll 3 give page 1, which is requested. Once the
            // counter reaches pageAll, no request is sent.
            currentNews++;
            if (currentNews<pageAll){
                getCityStateDynamicList(newsUrl,currentNews);
            }
        }
    }

    @Override
    public void onRefresh() {
        getCityStateList();
    }

    /**
     * 获取城市状态数据
     */
    private void getCityStateList(){
        // A null body is ignored. On error onNetFinish closes the indicators. On success they are
        // closed when the news request that setStateData starts ends.
        NetUtils.getNetAdapter().getStateList(getOwnerName(), channelUrl, new AbsNetCallBack<FCityItem>(FCityNews.class) {
            @Override
            public void onSuc(FCityItem fCityItem) {
                if (fCityItem!=null){
                    setStateData(fCityItem);
                }
            }
            @Override
            public void onError(Throwable ex, String message) {
                super.onError(ex, message);
                onNetFinish();
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }


        });
    }

    /**
     * 获取动态数据
     * @param urls
     * @param page
     */
    private void getCityStateDynamicList(String urls,int page){
        // Only a non-empty URL ending in ".json" is requested; any other value only shows a toast.
        if (!TextUtils.isEmpty(urls)&&urls.endsWith(".json")){
            NetUtils.getNetAdapter().getNewsPage(getOwnerName(), urls, page, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(),page) {
                @Override
                public void onSuc(List<NewsItem> fCityNewsList) {
                    if (ListUtils.isListValued(fCityNewsList)){
                        // The page count and index from the server overwrite the local counters,
                        // so the server's page index decides whether setNewsData replaces or
                        // appends.
                        pageAll = getPageResponse().getData().getPageAll();
                        currentNews = getPageResponse().getData().getPageIndex();
                        setNewsData(fCityNewsList);
                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // onNetFinish runs from onEnd, so the indicators close and load-more is
                    // re-evaluated after this request.
                    onNetFinish();
                }
            });
        }else {
            toast("数据错误");
        }
    }

    /**
     * 登陆以后获取订阅数据
     */
    private void getsubcribeList(){
        // The request is sent only when both the token and the user id are non-empty.
        if (UserManager.getInstance().isLogin()) {
            FUsers user = UserManager.getInstance().getUser();
            token = user.getToken();
            userId = user.getUserId();
        }
        if (!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(userId)){
            ParamsEditor params = new ParamsEditor();
            params.put("userId", userId);
            // The user id is sent as parameters encrypted with the token.
            NetUtils.getNetAdapter().getUserOrganList(getOwnerName(),params.getEncryptedParams(token), new AbsListNetCallback<FCityState>(ListTypeUtils.FCityState()) {
                @Override
                public void onSuc(List<FCityState> InsCatalogItems) {
                    // Merging needs both lists non-empty. An empty subscription list leaves the
                    // flags as the server sent them.
                    if (ListUtils.isListValued(InsCatalogItems)&&ListUtils.isListValued(cityList)){
                        compareSubscribe(cityList,InsCatalogItems);
                    }
                }

                @Override
                public void onError(Throwable ex, String message) {
                    super.onError(ex, message);
                }

            });
        }else {
            JLog.e("====你还没有登录");
        }


    }

    /**
     * 删除和添加订阅
     * @param stateItem
     */
    private void getSubscribeStateChange(FCityState stateItem){
        // A null item does nothing.
        if (stateItem==null){
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            FUsers user = UserManager.getInstance().getUser();
            token = user.getToken();
            userId = user.getUserId();
            isSubscribe = stateItem.isSubscribe();
            institutionId = stateItem.getInstitutionId();
            // Example: an item already subscribed sends type 2 to cancel, and an item not
            // subscribed sends type 1 to subscribe.
            if (isSubscribe){
                types=2;
            }else {
                types=1;
            }
            ParamsEditor  params = new ParamsEditor();
            params.put("institutionId", institutionId);
            params.put("type",types);
            params.put("userId",userId);
            NetUtils.getNetAdapter().getSubscribeState(getOwnerName(),params.getEncryptedParams(token), new AbsNetCallBack<FScribeState>(FScribeState.class) {

                @Override
                public void onSuc(FScribeState InsCatalogItems) {
                    // On success the flag is flipped, and each item with the same institution id
                    // gets the new flag, with type 1 after subscribing and 0 after cancelling. The
                    // list is then sorted again so the new order shows.
                    isSubscribe = isSubscribe?false:true;
                    for (int i = 0; i < cityList.size(); i++) {
                        FCityState itemData = cityList.get(i);
                        if (stateItem.getInstitutionId().equals(itemData.getInstitutionId())) {
                            itemData.setSubscibe(isSubscribe);
                            if(types==1){
                                itemData.setType(1);
                            }else if (types==2){
                                itemData.setType(0);
                            }

                        }
                    }
                    Collections.sort(cityList);
                    if (channelAdapter!=null){
                        channelAdapter.setData(cityList);
                    }
                }

                @Override
                public void onError(Throwable ex, String message) {
                    super.onError(ex, message);
                    JLog.e("====error="+message);
                    toast(message);
                }

            });
        }else {
            // A logged-out user goes to login, and returning with REQUEST_LOGIN_CODE triggers
            // onRefresh.
            Intent intent = new Intent(getContext(),LoginActivity.class);
            startActivityForResult(intent,REQUEST_LOGIN_CODE);
        }
    }

    /**
     * 设置城市状态数据
     * @param FCityItem
     */
    private void setStateData(FCityItem FCityItem){
        // News page 0 is requested whether or not the institution list is empty.
        cityList = FCityItem.getInstitutionList();
        newsUrl = FCityItem.getInstitutionDynamicList();
        getCityStateDynamicList(newsUrl,0);
        if (ListUtils.isListValued(cityList)){
            // The subscription request returns later, and compareSubscribe then sorts the list
            // again and pushes it to the adapter.
            getsubcribeList();
            Collections.sort(cityList);
            // The adapter is created on the first load only; later loads replace its data.
            if (channelAdapter==null){
                channelAdapter = new CityStaChannelAdapter(getActivity(),cityList).setItemInternalClick(channelItemClick);
                channelAdapter.setOnSubscribeClick(subsceibeClick);
                channel_list.setAdapter(channelAdapter);
            }else {
                channelAdapter.setData(cityList);
            }
        }
    }

    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    /**
     * 动态新闻列表
     */
    @BindView(R.id.city_news_list)
    protected RecyclerView news_list;
    private CityStateNewsAdapter newsAdapter;

    /**
     * 设置动态新闻
     * @param newsItems
     */
    private void setNewsData(List<NewsItem> newsItems){

        if (newsAdapter==null){
            newsAdapter = new CityStateNewsAdapter(getContext(),newsItems).setItemInternalClick(newsItemClick);
            news_list.setAdapter(newsAdapter);
        }
        // currentNews holds the page index from the server, so page 0 replaces the items and any
        // later page appends to them.
        if (currentNews==0){
            newsAdapter.setData(newsItems);
        }else {
            newsAdapter.addDatas(newsItems);
        }
    }



    /**
     * 网络请求结束时调用，结束刷新和加载状态
     */
    private synchronized void onNetFinish(){
        if (refreshLayout.isRefreshing()){
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()){
            refreshLayout.loadMoreComplete();
        }
        refreshLayout.setLoadMoreEnabled((currentNews+1)<pageAll);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload everything, whatever resultCode says.
        if (requestCode==REQUEST_CODE){
            onRefresh();
        }

        if (requestCode==REQUEST_LOGIN_CODE){
            onRefresh();
        }

    }

    private CityStaChannelAdapter channelAdapter;

    /**
     * 点击订阅按钮
     */
    OnItemInternalClick subsceibeClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View rootView, View view, int position) {
            // The tracking label is chosen from the item's isSubscibe() at click time, before the
            // toggle request answers.
            FCityState itemData = channelAdapter.getItem(position);
            getSubscribeStateChange(itemData);
            List<Pair<String, String>> params_first = new ArrayList<>();
            params_first.add(new Pair<String, String>("页面", "首页"));
            params_first.add(new Pair<String, String>("栏目", "市州"));
            params_first.add(new Pair<String, String>("位置", itemData.getInstitutionName()));
            if (itemData.isSubscibe()){
                params_first.add(new Pair<String, String>("行为类型", "取消订阅"));
            }else {
                params_first.add(new Pair<String, String>("行为类型", "点击订阅"));
            }
            AlnoniaWebDissector.getInstance().trackEvent(CityStateFragment.this, "", itemData.getInstitutionName(), "",200, params_first);
        }
    };

    /**
     * 点击市州状态列表
     */
    OnItemInternalClick channelItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View rootView, View view, int position) {
            // Both branches read the item from the tag on rootView, whichever view was clicked.
            FCityState stateItem;
            if (view == null) {      //说明点击的是外层
                stateItem = (FCityState) rootView.getTag(R.id.adapter_item_data_key);
            } else {
                stateItem = (FCityState) rootView.getTag(R.id.adapter_item_data_key);
            }
            List<Pair<String,String>> params_first = new ArrayList<>();
            params_first.add(new Pair<String,String>("页面","首页"));
            params_first.add(new Pair<String,String>("栏目","市州"));
            params_first.add(new Pair<String,String>("位置",stateItem.getInstitutionName()));
            params_first.add(new Pair<String,String>("行为类型","点击"));
            AlnoniaWebDissector.getInstance().trackEvent(CityStateFragment.this, "", stateItem.getInstitutionName(), "",200, params_first);
            Intent intent = new Intent(getActivity(),CityStaHomepageActivity.class);
            intent.putExtra("ex_id",stateItem.getInstitutionId());
            intent.putExtra("ex_title",stateItem.getInstitutionName());
            intent.putExtra("channel_isSubscribe",stateItem.isSubscribe());
            intent.putExtra("hot_tag",stateItem.getHotLevel());
            // CityStaHomepageActivity opens for a result only when the institution URL ends in
            // ".json"; otherwise a toast shows.
            if (stateItem.getInstitutionUrl().endsWith(".json")){//判断是否为.json格式
                intent.putExtra("ex_url",stateItem.getInstitutionUrl());
                startActivityForResult(intent,REQUEST_CODE);
            }
            else {
                toast("数据错误");
            }
        }
    };

    /**
     * 点击动态新闻
     */
    OnItemInternalClick newsItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View rootView, View view, int position) {
            NewsItem newsItem;
            if (view == null) {      //说明点击的是外层
                newsItem = (NewsItem) rootView.getTag(R.id.adapter_item_data_key);
            } else {
                newsItem = (NewsItem) rootView.getTag(R.id.adapter_item_data_key);
            }

            // params_first holds the page and column pairs. params_second adds the action type for
            // the tracker, while the map handed to SkipUtil is built from params_first alone.
            List<Pair<String,String>> params_first = new ArrayList<>();
            params_first.add(new Pair<String,String>("页面","首页"));
            params_first.add(new Pair<String,String>("栏目","市州"));
            List<Pair<String,String>> params_second = new ArrayList<>();
            params_second.addAll(params_first);


            params_second.add(new Pair<String,String>("行为类型","点击"));
            AlnoniaWebDissector.getInstance().trackEvent(CityStateFragment.this, "", newsItem.getNewsTitle(), "",200, params_second);

            Map<String, String> mapGoogle = new HashMap<>();
            for(Pair<String,String> params:params_first){
                mapGoogle.put(params.first,params.second);
            }

            if (newsItem!=null){
                SkipUtil.skipWithNewsItem(getContext(),newsItem,(HashMap) mapGoogle);
            }else {
                toast("数据错误");
            }

        }
    };

    /**
     * scrollview 必须实现的方法，为了给手动布局加下滑和上划
     * @param ev
     * @return
     */
    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // Direction -1 asks whether news_list can still scroll toward its top, which the refresh
        // layout uses to decide when a pull may begin.
        boolean b = ViewCompat.canScrollVertically(news_list,-1);

        JLog.e("ggag   "+b);

        return b;
    }

    /**
     * scrollview 必须实现的方法，为了给手动布局加下滑和上划
     * @param ev
     * @return
     */
    @Override
    public boolean canScrollDown(MotionEvent ev) {
        // Direction 1 asks whether news_list can still scroll toward its bottom, which gates
        // load-more.
        boolean b = ViewCompat.canScrollVertically(news_list,1);

        JLog.e("ggag   "+b);

        return b;
    }

    /**
     * Marks as subscribed, with type 1, each institution whose id matches a subscribed id ignoring
     * case. The nested loops compare every pair. Unmatched items keep their flags. The list is
     * then sorted and pushed to the adapter.
     */
    private void compareSubscribe(List<FCityState> stateLists,List<FCityState> SubscribeStates){

        for (int i = 0; i < stateLists.size(); i++) {
            FCityState state = stateLists.get(i);
            String institutionId = state.getInstitutionId();
            for (int j = 0; j < SubscribeStates.size(); j++) {
                if (institutionId.equalsIgnoreCase(SubscribeStates.get(j).getInstitutionId())){
                    state.setSubscibe(true);
                    state.setType(1);
                }
            }
        }
        Collections.sort(stateLists);
        if (channelAdapter!=null){
            channelAdapter.setData(stateLists);
        }
    }
}
