/*
 * Shows one organization's detail screen: a header with its image, name and subscribe button above
 * a paged list of its content inside a pull-to-refresh layout. The organization comes from the
 * launching intent's "ex_data" extra. initView builds the header and list and starts an automatic
 * refresh; onRefresh resets paging and calls getData. Each successful page is appended to GovList
 * by initData, which advances mPageNo, and onNetFinish then enables load-more only while mPageNo
 * is below mPageAll. The subscribe button flips isSubscribe once the server reports success, and
 * returning from login reloads from page zero.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseDetailActivity;
import com.tornerex.bzjzenyang.beans.FOrganDetail;
import com.tornerex.bzjzenyang.beans.FScribeState;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.GovDetailBean;
import com.tornerex.bzjzenyang.beans.GovItemBean;
import com.tornerex.bzjzenyang.beans.HomeListItem;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.GovAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.GovDetailHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * --组织详情
 */

public class GovDetailActivity extends BaseDetailActivity implements
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener,
        GovDetailHolder.OnNewsItemClickListener, CanRefreshLayout.IScrollView {
    /**
     * Request code for LoginActivity; onActivityResult matches on it and reloads whatever the
     * result code is.
     */
    public static final int REQUEST_CODE_LOGIN = 101;
    /**
     * Sent as "size" with every request, so the first refresh asks for page 0 with 10 items.
     */
    private static final int pageSize = 10;

    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.item_city_state_channel_icon)
    protected CustomEXImageView icon;
    @BindView(R.id.item_city_state_channel_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_city_state_channel_status)
    protected CustomFontTextView status;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.gov_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.gov_list)
    protected RecyclerView gov_list;


    /**
     * Latest response from getData, replaced on every successful page; the share button reads it
     * and shows an error toast while it is still null.
     */
    GovDetailBean govDetail;
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View v, View parentView, int position) {
            v.getId();
        }
    };
    /**
     * Zero-based index of the next page to request; set to 0 by onRefresh and incremented by
     * initData only after a successful response.
     */
    private int mPageNo = 0;
    /**
     * Total page count, taken from the first response only while it is still 0. With a pageAll of
     * 3, pages 0, 1 and 2 load, mPageNo reaches 3 and load-more is switched off.
     */
    private int mPageAll = 0;
    /**
     * Only onRefresh checks this flag, to drop a second refresh while a request is in flight;
     * onNetFinish clears it.
     */
    private boolean mIsLoading = false;
    private GovAdapter mAdapter;
    /**
     * Backing list shared with the adapter: an optional banner item, then content items,
     * accumulated across pages and cleared by onRefresh.
     */
    private List<IListShowData> GovList = new ArrayList<>();
    private boolean isSubscribe;//--订阅状态
    private int types;//--订阅状态修改 1.订阅；2.取消订阅
    private GovItemBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The extra is cast to GovItemBean; its institution id and name are used by the header,
        // every request and tracking.
        item = (GovItemBean) getIntent().getSerializableExtra("ex_data");

        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText(item.getInstitutionName());
        // The header and the starting subscribe state come from the intent item, before any
        // network data arrives.
        if (item != null) {
            isSubscribe = item.isSubscibe();
            initTop();
        }

        //--init refresh
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until the first onNetFinish can compare mPageNo with the page count.
        refreshLayout.setLoadMoreEnabled(false);
        //--init contentView
        gov_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        gov_list.setItemAnimator(new DefaultItemAnimator());
        // The content layout asks this activity, through canScrollUp and canScrollDown, whether
        // the list can still scroll.
        detail.setiScrollView(this);
        refreshLayout.autoRefresh();
    }


    private void initTop() {
        // Glide loads the institution image with the round avatar as placeholder and fallback,
        // cropped to a circle.
        GlideUtil.getGlid(this, item.getInstitutionImage())

                .error(R.mipmap.icon_circle_avatar)
                .placeholder(R.mipmap.icon_circle_avatar)
                .transform(new GlideCircleTransform(this))
                .into(icon);

        // Subscribed shows a red background with white text, otherwise another background with
        // blue text; initSubscribeStateView repeats this mapping, so a change must go into both.
        status.setBackgroundResource(item.isSubscibe() ? R.drawable.ucrop_bg_cv_red : R.drawable.bg_look_back);
        status.setText(getString(item.isSubscibe() ? R.string.city_state_subscribe : R.string.city_state_no_subscribe));
        status.setTextColor(item.isSubscibe() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.blue_main));
        name.setText(item.getInstitutionName());
    }

    @Override
    protected void initInject() {
        // Sets the layout and binds the annotated views; the unbinder goes into butterUnbinder, a
        // BaseDetailActivity field.
        setContentView(R.layout.activity_gov_detail);
        butterUnbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.title_top_back, R.id.item_city_state_channel_status, R.id.title_top_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_back:
                finish();
                break;
            case R.id.item_city_state_channel_status:

                // The request runs asynchronously, so isSubscribe still holds the pre-click state
                // below: a subscribed user logs "取消订阅". When not logged in, the login screen opens
                // but the event is still tracked.
                getSubscribeStateChange();
                List<Pair<String, String>> list = new ArrayList<>();
                list.add(new Pair("页面", "首页"));
                list.add(new Pair("栏目", "政务"));
                list.add(new Pair("位置", "专题名称"));

                if (isSubscribe) {
                    list.add(new Pair("行为类型", "取消订阅"));
                } else {
                    list.add(new Pair("行为类型", "点击订阅"));
                }
                // The institution name is the event label, with the page, column, position and
                // action pairs attached.
                AlnoniaWebDissector.getInstance().trackEvent(this, "", item.getInstitutionName(), "", 200, list);
                break;
            case R.id.title_top_share:
                // Sharing needs a loaded response whose share URL is non-empty; otherwise the
                // share_data_wrong toast is shown.
                if (govDetail != null && !TextUtils.isEmpty(changetoFOrganDetail(govDetail).getSharedUrl())) {
                    this.setNewsId(item.getInstitutionId());
                    showShareFragment(changetoFOrganDetail(govDetail), new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pair) {
                            List<Pair<String, String>> pairs = new ArrayList<>();
                            pairs.add(new Pair("页面", "首页"));
                            pairs.add(new Pair("栏目", "政务"));
                            pairs.add(new Pair("位置", "分享"));
                            // The pair the share dialog passes back is appended after the three
                            // fixed pairs.
                            pairs.add(pair);
                            AlnoniaWebDissector.getInstance().trackEvent(GovDetailActivity.this, "", item.getInstitutionName(), "", 200, pairs);
                        }
                    });
                } else {
                    toast(R.string.share_data_wrong);
                }
                break;
        }
    }


    /**
     * Copies the response fields the share dialog needs into an FOrganDetail; getShareUrl feeds
     * setSharedUrl.
     */
    private FOrganDetail changetoFOrganDetail(GovDetailBean response) {
        FOrganDetail data = new FOrganDetail();
        data.setDynamicList(response.getDataList());
        data.setInstitutionId(response.getInstitutionId());
        data.setInstitutionName(response.getInstitutionName());
        data.setSharedUrl(response.getShareUrl());
        data.setInstitutionImage(response.getInstitutionImage());
        return data;
    }

    @Override
    public void onLoadMore() {
        // Requests page mPageNo without clearing GovList, so the new items are appended; unlike
        // onRefresh it neither checks nor sets mIsLoading.
        getData();
    }

    @Override
    public void onRefresh() {
        // Returns early while a request is running. Otherwise paging restarts at page 0 and the
        // list is emptied before the fetch.
        if (mIsLoading) return;
        mPageNo = 0;
        mIsLoading = true;
        this.GovList.clear();
        getData();
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // A direction of -1 checks upward: true means the list is not yet scrolled to its top.
        return ViewCompat.canScrollVertically(gov_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return ViewCompat.canScrollVertically(gov_list, 1);
    }

    /**
     * 请求网络数据
     */
    private void getData() {
        // The query carries the page index, the page size, a fixed siteNumber and the institution
        // id as nodeId.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", mPageNo);
        params.put("size", pageSize);
        params.put("siteNumber", "405");
        params.put("nodeId",item.getInstitutionId());
        NetUtils.getNetAdapter().getOrgInfos(getOwnerName(), params, new AbsNetCallBack<GovDetailBean>(GovDetailBean.class) {
            @Override
            public void onSuc(GovDetailBean response) {
                govDetail = response;
                // mPageAll is set only while it is 0, so later responses and later refreshes keep
                // the first page count.
                if (mPageAll == 0) mPageAll = response.getPageAll();
                initData(response);
            }

            @Override
            public void onError(Throwable ex, String msg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // Clears the loading flag and stops both indicators through onNetFinish.
                onNetFinish();
            }
        });

    }


    /**
     * Synchronized on the activity. It stops the refresh and load-more indicators together,
     * because either may have started the request.
     */
    private  synchronized  void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        //仅在还有更多页时开启加载更多
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }


    /**
     * The parameter shadows the govDetail field. For a response with roll images and two data
     * items, a banner HomeListItem with viewType 1 is added, then the two items; a banner is added
     * for any page whose response carries roll images.
     */
    private void initData(GovDetailBean govDetail) {
        if (ListUtils.isListValued(govDetail.getRollImg())) {
            HomeListItem item = new HomeListItem();
            item.setNewsItemList(govDetail.getRollImg());
            item.setViewType(1);
            GovList.add(item);
        }
        if (ListUtils.isListValued(govDetail.getDataList()))
            GovList.addAll(govDetail.getDataList());

        // The adapter is created on the first page with GovList and its listeners; later pages
        // pass the same list to setData.
        if (mAdapter == null) {
            mAdapter = new GovAdapter(this, GovList);
            mAdapter.setItemInternalClick(itemClick);
            gov_list.setAdapter(mAdapter);
            mAdapter.setItemClickListener(this);
            mAdapter.setActivity(this);
        } else {
            mAdapter.setData(GovList);
        }
        // Advanced only here, after a successful response, so a failed page is requested again by
        // the next load-more.
        mPageNo++;
    }

    /**
     * Click callback required by GovDetailHolder.OnNewsItemClickListener; nothing happens on a
     * news item click.
     */
    @Override
    public void OnItemClick(NewsItem item) {

    }

    private void getSubscribeStateChange() {
        // Without a login, LoginActivity opens for a result and no subscription request is sent.
        if (UserManager.getInstance().isLogin()) {
            FUsers user = UserManager.getInstance().getUser();
            // The type sent to the server is 2 (cancel) when subscribed, else 1 (subscribe).
            if (isSubscribe) {
                types = 2;
            } else {
                types = 1;
            }
            ParamsEditor paramsEditor = new ParamsEditor();
            paramsEditor.put("institutionId", item.getInstitutionId());
            paramsEditor.put("type", types);
            paramsEditor.put("userId", user.getUserId());
            // The parameters are encrypted with the user's token before the subscription request.
            NetUtils.getNetAdapter().getSubscribeState(this.getOwnerName(), paramsEditor.getEncryptedParams(user.getToken()),
                    new AbsNetCallBack<FScribeState>(FScribeState.class) {
                        @Override
                        public void onSuc(FScribeState fs) {
                            // Success flips only the local flag and redraws the button; the
                            // response body and the intent item are not read or updated.
                            isSubscribe = !isSubscribe;
                            initSubscribeStateView(isSubscribe);
                        }

                        @Override
                        public void onError(Throwable ex, String msg) {
                            super.onError(ex, msg);
                            JLog.e("====error=" + msg);
                            toast(msg);
                        }
                    });
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_CODE_LOGIN);
        }

    }


    /**
     * Sends the given id and type to addNewOrLivingClick and logs whether the server reported
     * success.
     */
    private void initViewClickData(final String liveID, int isSub) {
        ArrayMap<String, Object> _params = new ArrayMap<>();
        _params.put("id", liveID);
        _params.put("type", isSub);
        NetUtils.getNetAdapter().addNewOrLivingClick(this.getOwnerName(), _params,
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult response) {
                        JLog.e("initViewClickData", "GreatestFragment " + "liveID = " + liveID + response.isSuccess());
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }

                    @Override
                    public void onError(Throwable ex, String msg) {
                        super.onError(ex, msg);
                    }
                });
    }

    /**
     * Redraws the subscribe button for isSub using the same text, color and background mapping as
     * initTop.
     */
    private void initSubscribeStateView(boolean isSub) {
        status.setText(getString(isSub ? R.string.city_state_subscribe : R.string.city_state_no_subscribe));
        status.setTextColor(isSub ? getResources().getColor(R.color.white) : getResources().getColor(R.color.blue_main));
        status.setBackgroundResource(isSub ? R.drawable.ucrop_bg_cv_red : R.drawable.bg_look_back);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                // onRefresh clears the list and fetches page 0 again; the subscribe button keeps
                // its current state.
                onRefresh();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the result before the default back handling runs.
        setResultes();
        super.onBackPressed();
    }

    private void setResultes() {
        // Returns RESULT_OK with the launching intent itself to the caller, then finishes.
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
