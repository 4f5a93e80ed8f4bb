/*
 * Shows a list of government institutions in a pull-to-refresh RecyclerView, with the institutions
 * the user subscribes to moved to the top. A refresh runs on init, whenever the page becomes
 * visible, and after returning from the detail or login screen. It fetches the institution list
 * for channelId and, if the user is logged in, the user's subscribed institutions, then marks
 * matches and sorts before handing the list to the adapter. Taps are routed by view id: news rows
 * open through SkipUtil, institution rows open GovDetailActivity, and the status button toggles a
 * subscription on the server and re-sorts locally. The callbacks share all_data, govList, token
 * and userId, and govList is only set once compareSubscribe has run.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FCityState;
import com.tornerex.bzjzenyang.beans.FScribeState;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.GovBean;
import com.tornerex.bzjzenyang.beans.GovItemBean;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.activities.GovDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.adapter.GovStuffAdapter;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the IScrollView of the content layout, so that layout can ask whether the list can
 * still scroll.
 */
public class GovStuffFragment extends ColumnBaseFragment implements
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.IScrollView {

    /**
     * Request code for GovDetailActivity; any result for it reloads the list.
     */
    public static final int REQUEST_CODE = 1;
    @BindView(R.id.city_state_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.city_news_list)
    protected RecyclerView news_list;

    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;

    /**
     * 1 asks the server to subscribe and 2 to unsubscribe; set before the toggle request and read
     * again in its success callback.
     */
    private int types;

    /**
     * Request code for LoginActivity; any result for it reloads the list, whatever the resultCode.
     */
    public static final int REQUEST_LOGIN_CODE = 101;

    /**
     * The tapped item's state before the toggle request, flipped once the server accepts it.
     */
    private boolean isSubscribe;

    private String institutionId;

    /**
     * Node id from the fragment arguments, sent as nodeId in both the institution and subscription
     * requests; stays null when there are no arguments.
     */
    String channelId;

    //新闻的页码
    private int currentNews = 0;
    //翻页判断
    private int pageAll = 0;

    private String newsUrl;


    private LinearLayoutManager manager;

    private GovStuffAdapter govAdapter;

    /**
     * Last non-null institution response; a later null response leaves the previous data here.
     */
    GovBean all_data;

    /**
     * Subscriptions from the server, cleared on each institution response before being refilled,
     * so ids from earlier refreshes do not build up.
     */
    List<FCityState> all_subscribeList = new ArrayList<>();

    /**
     * Copied from the logged-in user and used as the key for encrypting request parameters.
     */
    private String token;
    private String userId;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gov_stuff, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {

        refreshLayout.setOnRefreshListener(this);
        // The whole list arrives in one request, so only pull-down refresh is offered.
        refreshLayout.setLoadMoreEnabled(false);
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        news_list.setItemAnimator(new DefaultItemAnimator());
        news_list.setLayoutManager(manager);
        // Starts the first load through onRefresh, which calls getGovList.
        refreshLayout.autoRefresh();
        // Lets the content layout call canScrollUp and canScrollDown below.
        detail.setiScrollView(this);
        Bundle args = getArguments();
        if (args != null) {
            channelId = args.getString("channelId", "");
        }
    }

    @Override
    public void onRefresh() {
        getGovList();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page becomes visible, for example when switched to in a pager.
        if (isVisibleToUser) {
            onRefresh();
        }
    }

    /**
     * Only a non-empty dataList moves on to the subscription step and the adapter; an empty or
     * null response leaves the list on screen unchanged.
     */
    private void getGovList() {

        HashMap<String, Object> map = new HashMap<String, Object>();
        // The site number is fixed; only nodeId varies between channels.
        map.put("siteNumber", "405");

        map.put("nodeId", channelId);

        NetUtils.getNetAdapter().getGovList(getOwnerName(), map, new AbsNetCallBack<GovBean>(GovBean.class) {
            @Override
            public void onSuc(GovBean bean) {
                if (bean != null) {
                    all_data = bean;
                }
                all_subscribeList.clear();
                if (bean != null && bean.getDataList() != null && bean.getDataList().size() > 0) {
                    getsubcribeList();
                }
            }

            @Override
            public void onError(Throwable e, String msg) {
                super.onError(e, msg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Stops the refresh indicator once the request has ended.
                onNetFinish();
            }
        });
    }

    private synchronized void onNetFinish() {

        // Checked so refreshComplete is only called while the indicator is showing.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            onRefresh();
        }

        if (requestCode == REQUEST_LOGIN_CODE) {
            onRefresh();
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent event) {
        // Direction -1 asks whether the list can still scroll toward its top.
        boolean flag = ViewCompat.canScrollVertically(news_list, -1);
        JLog.e("ggag   " + flag);
        return flag;
    }

    @Override
    public boolean canScrollDown(MotionEvent event) {
        // Direction 1 asks whether the list can still scroll toward its bottom.
        boolean flag = ViewCompat.canScrollVertically(news_list, 1);
        JLog.e("ggag   " + flag);
        return flag;
    }

    private void getsubcribeList() {
        // A logged-out user sees the list at once with compareSubscribe given null, which keeps
        // each item's flags as received.
        if (UserManager.getInstance().isLogin()) {
            FUsers user = UserManager.getInstance().getUser();
            token = user.getToken();
            userId = user.getUserId();
        } else {
            compareSubscribe(all_data.getDataList(), null);
        }

        // Only sends the subscription request when the cached token and userId are both present.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            JLog.e("====你还没有登录");
        } else {

            ParamsEditor editor = new ParamsEditor();
            editor.put("userId", userId);
            editor.put("nodeId", channelId);

            // The parameters are encrypted with the user's token; on success the returned ids mark
            // the list, and on error the list is shown without marking.
            NetUtils.getNetAdapter().getUserOrganList(getOwnerName(), editor.getEncryptedParams(token),
                    new AbsListNetCallback<FCityState>(ListTypeUtils.FCityState()) {
                        @Override
                        public void onSuc(List<FCityState> list) {
                            all_subscribeList.addAll(list);
                            compareSubscribe(all_data.getDataList(), all_subscribeList);
                        }

                        @Override
                        public void onError(Throwable e, String msg) {
                            super.onError(e, msg);
                            compareSubscribe(all_data.getDataList(), null);
                        }
                    });
        }
    }

    /**
     * Handles taps inside list rows by the id of the tapped view; each branch takes its item from
     * the tag stored under adapter_item_data_key.
     */
    OnItemInternalClick newsItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View parent, int position) {

            if (view.getId() == R.id.li_one || view.getId() == R.id.li_two) {
                NewsItem cityNews;
                if (parent == null) {
                    cityNews = (NewsItem) view.getTag(R.id.adapter_item_data_key);
                } else {
                    cityNews = (NewsItem) view.getTag(R.id.adapter_item_data_key);
                }
                // eventInfo holds the page and column pairs; hashmap adds the click action for the
                // tracker, while SkipUtil receives eventInfo without the action, as a map.
                ArrayList<Pair<String, String>> eventInfo = new ArrayList<>();
                eventInfo.add(new Pair<String, String>("页面", "首页"));
                eventInfo.add(new Pair<String, String>("栏目", "政务"));
                ArrayList<Pair<String, String>> hashmap = new ArrayList<>();
                hashmap.addAll(eventInfo);
                hashmap.add(new Pair<String, String>("行为类型", "点击"));
                AlnoniaWebDissector.getInstance().trackEvent(GovStuffFragment.this, "", cityNews.getNewsTitle(), "", 200, hashmap);
                HashMap<String, String> eventInfo1map = new HashMap<>();
                for (Pair<String, String> pair : eventInfo) {
                    eventInfo1map.put(pair.first, pair.second);
                }

                if (cityNews != null) {
                    // Opens the news item; a missing item only shows a toast.
                    SkipUtil.skipWithNewsItem(getContext(), cityNews, eventInfo1map);
                } else {
                    toast("数据错误");
                }
            } else if (view.getId() == R.id.li_all) {
                GovItemBean bean;
                if (parent == null) {
                    bean = (GovItemBean) view.getTag(R.id.adapter_item_data_key);
                } else {
                    bean = (GovItemBean) view.getTag(R.id.adapter_item_data_key);
                }
                //统计gda
                ArrayList<Pair<String, String>> eventInfo = new ArrayList<>();
                eventInfo.add(new Pair<String, String>("页面", "首页"));
                eventInfo.add(new Pair<String, String>("栏目", "政务"));
                ArrayList<Pair<String, String>> hashmap = new ArrayList<>();
                hashmap.addAll(eventInfo);
                hashmap.add(new Pair<String, String>("行为类型", "点击"));
                AlnoniaWebDissector.getInstance().trackEvent(GovStuffFragment.this, "", bean.getInstitutionName(), "", 200, hashmap);
                Intent intentDetail = new Intent(getActivity(), GovDetailActivity.class);
                // The tapped institution is passed as the extra "ex_data", and REQUEST_CODE makes
                // the list reload when the detail screen returns.
                intentDetail.putExtra("ex_data", bean);
                startActivityForResult(intentDetail, REQUEST_CODE);

            } else if (view.getId() == R.id.item_city_state_channel_status) {
                GovItemBean bean;
                if (parent == null) {
                    bean = (GovItemBean) view.getTag(R.id.adapter_item_data_key);
                } else {
                    bean = (GovItemBean) view.getTag(R.id.adapter_item_data_key);
                }
                // The toggle request is only sent here; its result arrives later, so isSubscibe()
                // below still holds the old state, and a subscribed item is logged as an
                // unsubscribe.
                getSubscribeStateChange(bean);
                //统计gda
                ArrayList<Pair<String, String>> eventInfo = new ArrayList<>();
                eventInfo.add(new Pair<String, String>("页面", "首页"));
                eventInfo.add(new Pair<String, String>("栏目", "政务"));
                eventInfo.add(new Pair<String, String>("位置", bean.getInstitutionName()));
                if (bean.isSubscibe()) {
                    eventInfo.add(new Pair<String, String>("行为类型", "取消订阅"));
                } else {
                    eventInfo.add(new Pair<String, String>("行为类型", "点击订阅"));
                }
                AlnoniaWebDissector.getInstance().trackEvent(getActivity(), "", bean.getInstitutionName(), "", 200, eventInfo);
            }
        }
    };

    /*订阅状态改变的*/
    private void getSubscribeStateChange(final GovItemBean cityState) {
        // A null item is ignored.
        if (cityState == null) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            FUsers user = UserManager.getInstance().getUser();
            token = user.getToken();
            userId = user.getUserId();
        } else {

            // A logged-out user is sent to LoginActivity instead; returning from it reloads the
            // list but does not repeat the toggle.
            startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_LOGIN_CODE);
            return;
        }
        // Example: an item with isSubscibe() true gives types 2, an unsubscribe request.
        isSubscribe = cityState.isSubscibe();
        institutionId = cityState.getInstitutionId();
        if (isSubscribe) {
            types = 2;
        } else {
            types = 1;
        }
        ParamsEditor editor = new ParamsEditor();
        editor.put("institutionId", institutionId);
        editor.put("type", types);
        editor.put("userId", userId);

        NetUtils.getNetAdapter().getSubscribeState(getOwnerName(), editor.getEncryptedParams(token),
                new AbsNetCallBack<FScribeState>(FScribeState.class) {
                    @Override
                    public void onSuc(FScribeState flag) {
                        // Flips the cached state and applies it to every entry with the same
                        // institutionId: type 1 after subscribing and type 0 after unsubscribing.
                        // The list is then re-sorted, so subscribing C in [A, B, C] shows [C, A,
                        // B].
                        isSubscribe = !isSubscribe;

                        //订阅成功的话，订阅栏目重新排序
                        for (int j = 0; j < govList.size(); j++) {
                            if (cityState.getInstitutionId().equals(govList.get(j).getInstitutionId())) {
                                govList.get(j).setSubscibe(isSubscribe);
                                if (types == 1) {
                                    govList.get(j).setType(1);
                                } else if (types == 2) {
                                    govList.get(j).setType(0);
                                }
                            }
                        }
                        govList = sortList(govList);
                        govAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e, String msg) {
                        super.onError(e, msg);
                        JLog.e("====error=" + msg);
                        toast(msg);
                    }
                });
    }

    /**
     * The sorted list shown by the adapter, replaced on each refresh and each successful toggle.
     */
    private List<GovItemBean> govList;

    /*比较还有没请求的列表，比较生成新的列表，并进行重新排序*/
    private void compareSubscribe(List<GovItemBean> govBeenList, List<FCityState> all_subscribeList) {
        //生成新的集合
        if (all_subscribeList != null) {
            // With a subscription list, each item is first reset to unsubscribed and type 0, then
            // set to subscribed and type 1 if its id matches any entry, ignoring case; each item
            // is checked against every entry.
            for (int i = 0; i < govBeenList.size(); i++) {
                govBeenList.get(i).setSubscibe(false);
                govBeenList.get(i).setType(0);
                for (int j = 0; j < all_subscribeList.size(); j++) {
                    if (govBeenList.get(i).getInstitutionId().equalsIgnoreCase(all_subscribeList.get(j).getInstitutionId())) {
                        govBeenList.get(i).setSubscibe(true);
                        govBeenList.get(i).setType(1);
                    }
                }
            }
        }
        // The first call creates the adapter and wires the click handler; later calls swap the
        // adapter's data in place.
        govList = sortList(govBeenList);

        if (govAdapter == null) {
            govAdapter = new GovStuffAdapter(getContext(), govList).setItemInternalClick(newsItemClick);
            news_list.setAdapter(govAdapter);
        } else {
            govAdapter.clean();
            govAdapter.setData(govList);
        }
        govAdapter.notifyDataSetChanged();
    }

    /*排序规则：已订阅的排在前面，其余保持原顺序*/
    private List<GovItemBean> sortList(List<GovItemBean> govBeans) {
        // Subscribed items go to temp1 and the rest to temp2, each keeping its order, and the
        // result is a new list. For example, [A no, B yes, C no, D yes] becomes [B, D, A, C].
        List<GovItemBean> temp1 = new ArrayList<>();
        List<GovItemBean> temp2 = new ArrayList<>();
        List<GovItemBean> temp3 = new ArrayList<>();
        for (GovItemBean bean : govBeans) {
            if (bean.isSubscibe()) {
                temp1.add(bean);
            } else {
                temp2.add(bean);
            }
        }
        temp3.addAll(temp1);
        temp3.addAll(temp2);
        return temp3;
    }
}
