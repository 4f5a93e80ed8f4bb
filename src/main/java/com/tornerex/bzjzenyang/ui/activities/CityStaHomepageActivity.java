/*
 * Shows one city-state institution's page: a header with an avatar, a name, a hot badge and a
 * subscribe button, above a paged RecyclerView of news items loaded from the JSON detail URL
 * passed in the Intent. onCreate replaces the cached current channel id with the city column's id,
 * and onDestroy puts the saved one back, so the two must stay paired. Pull-to-refresh loads page 0
 * and load-more asks for the next page. Each response sets currentPage and pageAll, and
 * onNetFinish then enables load-more only while pages remain. Subscribing sends an encrypted
 * request and flips the local flag on success, or opens login first when signed out.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.util.ViewUtils;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseDetailActivity;
import com.tornerex.bzjzenyang.beans.FCityState;
import com.tornerex.bzjzenyang.beans.FOrganDetail;
import com.tornerex.bzjzenyang.beans.FScribeState;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.CityStaHomepageAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own refresh, load-more and scroll-check listener for CanRefreshLayout. The
 * IScrollView callbacks decide whether a vertical drag belongs to the list or to the refresh
 * layout.
 */
public class CityStaHomepageActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    @BindView(R.id.city_sta_homepager_refreshLayout) protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view) protected CustomLinearLayout layout;

    @BindView(R.id.city_sta_home_page_icon) protected CustomEXImageView icon;
    @BindView(R.id.city_sta_home_page_hot) protected ImageView hot_icon;
    @BindView(R.id.city_sta_home_page_channelName) protected CustomFontTextView channelName;
    @BindView(R.id.city_sta_home_page_isSubscribe) protected CustomFontTextView status;

    @BindView(R.id.city_sta_home_page_list) protected RecyclerView video_list;

    /**
     * Intent extra keys read in initView: the starting subscribe flag, whether to query the
     * server's subscription list, and the hot badge level ("0", "1" or "2").
     */
    public static final String CHANNEL_SUBSCRIBE = "channel_isSubscribe";
    public static final String INIT_SUBSCRIBE = "init_isSubscribe";
    public static final String HOT_TAG = "hot_tag";

    /**
     * Local subscribe state. It picks type 2 when subscribed and 1 otherwise for the next toggle
     * request, and it picks the tracking label.
     */
    private boolean isSubscribe;
    private int types;

    private String id;
    private String title;
    private String detailUrl;

    //私有
    private int currentPage = 0;
    /**
     * currentPage is the index of the last page applied and pageAll is the server's page count.
     * Load-more is offered while currentPage + 1 < pageAll.
     */
    private int pageAll = 0;
    /**
     * Latest response. Sharing needs its shared URL and institution id, so it is refused until a
     * page has loaded.
     */
    private FOrganDetail detail;
    private CityStaHomepageAdapter adapter;
    /**
     * Filled only by getSubscribeStateChange; getSubscribeList uses its own locals.
     */
    private String token = null;
    private String userId = null;
    private LinearLayoutManager manager;

    private boolean isNeedInitSubscribe = false;

    public static final int REQUEST_CODE_LOGIN = 101; // 登录界面
    /**
     * Copy of the ACTION_DOWN event, so moves are judged by where the touch began; any other
     * action clears it.
     */
    private MotionEvent mCurrentMotion;
    private static final int      TO_CHOOSE_CITY             = 1;
    /**
     * Channel id that was current before this screen opened, restored in onDestroy.
     */
    private              String   lastChannelId              = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils = new TitleUtils(this);
        // Save the previous channel id before overwriting it with the city column's id.
        lastChannelId = Cache.getInstance().getCurrentChannelId();
        String channelIdCity = Cache.getInstance().getCurrentColumnId("市州", "市州");
        Cache.getInstance().setCurrentChannelId(channelIdCity);
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_city_sta_homepage);
        ButterKnife.bind(this);
    }

    private void initView(){
        ImageView rightView = (ImageView) findViewById(R.id.title_top_logo);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish finds more than one page.
        refreshLayout.setLoadMoreEnabled(false);

        id = getIntent().getStringExtra("ex_id");
        title = getIntent().getStringExtra("ex_title");
        detailUrl = getIntent().getStringExtra("ex_url");
        isSubscribe = getIntent().getBooleanExtra(CHANNEL_SUBSCRIBE,false);
        isNeedInitSubscribe = getIntent().getBooleanExtra(INIT_SUBSCRIBE,false);

        String hotTag = getIntent().getStringExtra(HOT_TAG);
        // A missing or unknown tag leaves the badge image as the layout set it.
        if(!TextUtils.isEmpty(hotTag)){
            if(hotTag.equals("0")){
                hot_icon.setImageResource(R.mipmap.icon_hot_high);
            }else if(hotTag.equals("1")){
                hot_icon.setImageResource(R.mipmap.icon_hot_mid);
            }else if(hotTag.equals("2")){
                hot_icon.setImageResource(R.mipmap.icon_hot_low);
            }
        }

        if(!TextUtils.isEmpty(title)){
            channelName.setText(title);
        }

        // Paints the button from the Intent flag; getSubscribeList may later repaint it as
        // subscribed.
        getSubscribeState(isSubscribe);

        manager = new LinearLayoutManager(this,OrientationHelper.VERTICAL,false);
        video_list.setLayoutManager(manager);
        video_list.setItemAnimator(new DefaultItemAnimator());
        video_list.addItemDecoration(new RBaseItemDecoration(2));

        layout.setiScrollView(this);

        refreshLayout.autoRefresh();

        // The server check runs only when the caller asks for it, and only with a logged-in user.
        if(isNeedInitSubscribe){
            getSubscribeList();
        }

    }

    @OnClick({R.id.title_top_layout_back,R.id.title_top_layout_edit,R.id.city_sta_home_page_isSubscribe})
    public void ItemClcik(View v) {
        switch (v.getId()) {
            case R.id.title_top_layout_back:
                this.finish();
                break;
            case R.id.title_top_layout_edit:
                // Shares only after a page has loaded with a non-empty shared URL; otherwise it
                // shows an error toast.
                if (detail != null && !TextUtils.isEmpty(detail.getSharedUrl())) {
                    setNewsId(detail.getInstitutionId());
                    showShareFragment(detail,new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pair) {
                            // Runs after the user picks a share target; the chosen pair is added
                            // as the last tracking parameter.
                            List<Pair<String,String>> params = new ArrayList<>();
                            params.add(new Pair<String, String>("页面","首页"));
                            params.add(new Pair<String,String>("栏目","市州"));
                            params.add(new Pair<String,String>("位置","专题名称"));
                            params.add(pair);
                            AlnoniaWebDissector.getInstance().
                                    trackEvent(CityStaHomepageActivity.this,"",title,"",200,params);
                        }
                    });
                }else{
                    toast(R.string.share_data_wrong);
                }
                break;

            case R.id.city_sta_home_page_isSubscribe:
                // The request is asynchronous, so the label below is read from isSubscribe before
                // any success flips it and reflects the state at click time. It is recorded even
                // when the user is sent to log in.
                getSubscribeStateChange();
                List<Pair<String,String>> params = new ArrayList<>();
                params.add(new Pair<String, String>("页面","首页"));
                params.add(new Pair<String,String>("栏目","市州"));
                params.add(new Pair<String,String>("位置","专题名称"));
                if(isSubscribe){
                    params.add(new Pair<String,String>("行为类型","取消订阅"));
                }else{
                    params.add(new Pair<String,String>("行为类型","点击订阅"));
                }
                AlnoniaWebDissector.getInstance().
                        trackEvent(this,"",title,"",200,params);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 0, so setDetailData replaces the list instead of
        // appending.
        currentPage = 0;
        getDetailList(currentPage);
    }

    @Override
    public void onLoadMore() {
        // Load-more is ignored while a refresh runs, because the refresh resets to page 0 anyway.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
            return;
        }
        // With currentPage 0 and pageAll 3 this asks for page 1; at currentPage 2 nothing is
        // requested.
        if (currentPage + 1 < pageAll) {
            getDetailList(currentPage + 1);
        }
    }

    /**
     * Requests one page of the institution detail. The URL must be non-empty and end in ".json",
     * or it toasts and returns before any request.
     */
    private void getDetailList(final int pageNum){
        if(TextUtils.isEmpty(detailUrl)){
            toast("数据错误");
            return;
        }

        if(!detailUrl.endsWith(".json")){
            toast("数据错误");
            return;
        }

        NetUtils.getNetAdapter().getOrganList(getOwnerName(),detailUrl, pageNum, new AbsNetCallBack<FOrganDetail>(FOrganDetail.class, pageNum) {

            @Override
            public void onEnd() {
                super.onEnd();
                // Closes the refresh or load-more indicator and recomputes load-more once the call
                // ends.
                onNetFinish();
            }

            @Override
            public void onSuc(FOrganDetail response) {
                if (response != null) {
                    detail = response;
                    pageAll = response.getPageAll();
                    // The server's page index, not the requested pageNum, becomes currentPage, and
                    // setDetailData reads it to choose between replacing and appending.
                    currentPage = response.getPageIndex();
                    setDetailData(response);
                }
            }
        });

    }

    /**
     * Fetches the logged-in user's subscribed institutions and repaints the button as subscribed
     * if this id is among them; it never repaints as unsubscribed.
     */
    private void getSubscribeList(){
        String token = "";
        String userId = "";
        if(UserManager.getInstance().isLogin()){
            FUsers user = UserManager.getInstance().getUser();
            token = user.getToken();
            userId = user.getUserId();
        }

        // Both token and user id are needed to encrypt and address the request; otherwise it only
        // logs.
        if(!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(userId)){
            ParamsEditor params = new ParamsEditor();
            params.put("userId", userId);
            NetUtils.getNetAdapter().getUserOrganList(getOwnerName(),params.getEncryptedParams(token), new AbsListNetCallback<FCityState>(ListTypeUtils.FCityState()) {
                @Override
                public void onSuc(List<FCityState> response) {
                    if (ListUtils.isListValued(response)) {
                        compareSubscribe(id,response);
                    }
                }

                @Override
                public void onError(Throwable throwable, String message) {
                    super.onError(throwable, message);
                }
            });
        }else{
            JLog.e("====你还没有登录");
        }

    }

    private void compareSubscribe(String id,List<FCityState> response) {
        for (int i = 0; i < response.size(); i++) {
            // Ids are compared ignoring case against the Intent's ex_id.
            if (id.equalsIgnoreCase(response.get(i).getInstitutionId())) {
                getSubscribeState(true);
            }
        }
    }

    /**
     * Toggles the subscription on the server for a logged-in user, or opens login for a result.
     */
    private void getSubscribeStateChange() {
        if(UserManager.getInstance().isLogin()){
            FUsers user = UserManager.getInstance().getUser();
            token = user.getToken();
            userId = user.getUserId();

            if (isSubscribe) {
                types = 2;
            } else {
                types = 1;
            }
            ParamsEditor params = new ParamsEditor();
            params.put("institutionId", id);
            params.put("type", types);
            params.put("userId", userId);
            NetUtils.getNetAdapter().getSubscribeState(getOwnerName(),params.getEncryptedParams(token), new AbsNetCallBack<FScribeState>(FScribeState.class) {
                @Override
                public void onSuc(FScribeState response) {
                    // Flips only on success, so a failed call leaves the button as it was; the
                    // response body is not read.
                    isSubscribe = !isSubscribe;
                    getSubscribeState(isSubscribe);
                }

                @Override
                public void onError(Throwable throwable, String message) {
                    super.onError(throwable, message);
                    JLog.e("====error="+message);
                    toast(message);
                }
            });
        }else{
            // onActivityResult reloads page 0 after login but does not retry the toggle.
            Intent i = new Intent(this, LoginActivity.class);
            startActivityForResult(i, REQUEST_CODE_LOGIN);
        }
    }

    /**
     * Page 0 replaces the list, creating the adapter on first use, and later pages append. An
     * empty dynamic list leaves the shown items as they are.
     */
    private void setDetailData(FOrganDetail detail) {
        if (pageAll == 0) {
            pageAll = detail.getPageAll();
        }
        initInfo(detail);
        List<NewsItem> datas = detail.getDynamicList();
        if (ListUtils.isListValued(datas)) {
            if (currentPage == 0) {
                if (adapter == null) {
                    adapter = new CityStaHomepageAdapter(this, datas);
                    video_list.setAdapter(adapter);
                } else {
                    adapter.setData(datas);
                }
            }else{
                // Appending relies on the adapter created by an earlier page-0 load.
                adapter.addDatas(datas);
            }
        }

    }

    private void initInfo(FOrganDetail detail) {
        // Loads the institution image cropped to a circle, with the round default avatar as
        // placeholder and on error.
        GlideUtil.getGlid(this,detail.getInstitutionImage())
                .error(R.mipmap.icon_circle_avatar)
                .placeholder(R.mipmap.icon_circle_avatar)
                .transform(new GlideCircleTransform(this))
                .into(icon);
    }

    /**
     * Only styles the button for the given state and returns it; it neither reads nor writes the
     * isSubscribe field.
     */
    private boolean  getSubscribeState(boolean isSubscribe){
        status.setText(getString(isSubscribe?R.string.city_state_subscribe:R.string.city_state_no_subscribe));
        status.setTextColor(isSubscribe?getResources().getColor(R.color.white):getResources().getColor(R.color.colorUpdate));
        status.setBackgroundResource(isSubscribe?R.drawable.ucrop_bg_cv_red:R.drawable.bg_look_back);
        return isSubscribe;
    }


    @Override
    public void onBackPressed() {
        // Returns the launching Intent unchanged with RESULT_OK.
        setResultes();
        super.onBackPressed();
    }

    private void setResultes() {
        Intent data = getIntent();
        this.setResult(RESULT_OK, data);
        this.finish();
    }

    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }

        if (refreshLayout.isLoading())
            refreshLayout.loadMoreComplete();

        // With currentPage 1 and pageAll 2, page is 2, which is not below 2, so load-more is
        // turned off.
        int page = currentPage + 1;
        refreshLayout.setLoadMoreEnabled(page < pageAll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the channel id saved in onCreate.
        Cache.getInstance().setCurrentChannelId(lastChannelId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from login reloads page 0; a choose-city result closes this screen only on
        // RESULT_OK.
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                onRefresh();
                break;
            case TO_CHOOSE_CITY:
                if(resultCode == RESULT_OK){
                    this.finish();
                }
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        if (video_list == null) return false;
        // While moving, judge by the position where the touch went down
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentMotion = MotionEvent.obtain(ev);
                return canScrolledUp(ev);
            case MotionEvent.ACTION_MOVE:
                if (mCurrentMotion != null)
                    return canScrolledUp(mCurrentMotion);
                else
                    return canScrolledUp(ev);
        }
        mCurrentMotion = null;
        return canScrolledUp(ev);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        if (video_list == null) return false;
        // True only when the touch is inside the list and the list can still scroll down
        // (direction 1).
        if (ViewUtils.isTouchPointInView(video_list, motionEvent.getRawX(), motionEvent.getRawY(), 0)) return ViewCompat.canScrollVertically(video_list, 1);
        if (ViewUtils.isTouchPointInView(video_list, motionEvent.getRawX(), motionEvent.getRawY(), 0))
            return ViewCompat.canScrollVertically(video_list, 1);
        return false;
    }

    private boolean canScrolledUp(MotionEvent motionEvent) {
        // Direction -1 means toward the top; a touch outside the list yields false.
        if (ViewUtils.isTouchPointInView(video_list, motionEvent.getRawX(), motionEvent.getRawY(), 0)) return ViewCompat.canScrollVertically(video_list, -1);
        if (ViewUtils.isTouchPointInView(video_list, motionEvent.getRawX(), motionEvent.getRawY(), 0))
            return ViewCompat.canScrollVertically(video_list, -1);
        return false;
    }

}
