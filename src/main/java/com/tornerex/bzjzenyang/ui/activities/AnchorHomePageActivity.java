/*
 * Shows an anchor's home page as one RecyclerView list, built by a chain of three network
 * requests: page data (anchor profile and programmes), then related news capped at five, then a
 * page of timeline dynamics. A refresh resets the timeline page index to 0 and runs the whole
 * chain, rebuilding the shared list from scratch. Load-more only requests the next timeline page
 * and re-appends all dynamics at the end of the list. The timeline callback's end stops the
 * refresh or load indicators and enables load-more only after a full page. Item clicks start video
 * playback with a saved offset, open comments or related news, or send a like that toggles the
 * item's count in place.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseCanPlayActivity;
import com.tornerex.bzjzenyang.beans.ADynamicsItem;
import com.tornerex.bzjzenyang.beans.AFileItem;
import com.tornerex.bzjzenyang.beans.AHomePageItem;
import com.tornerex.bzjzenyang.beans.FProgramme;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.beans.Titles;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.AnchorHomePageAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.GPlayerBottomControllerImp;
import com.tornerex.bzjzenyang.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.tornerex.bzjzenyang.utils.UserManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener, and as the scroll probe the refresh layout asks
 * before handling a pull.
 */
public class AnchorHomePageActivity extends BaseCanPlayActivity
        implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {
    @BindView(R.id.anchor_home_refreshLayout)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.anchor_home_page_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.anchor_home_page_ll)
    protected LinearLayout top_ll;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    private LinearLayoutManager manager;
    private AnchorHomePageAdapter adapter;
    /**
     * Set to 0 by onRefresh and incremented by onLoadMore; a value of 0 makes setPageData and the
     * timeline callback rebuild rather than append.
     */
    private int index = 0;//时间轴页码
    /**
     * Private and never reassigned in this class, so every related-news response takes the
     * relateIndex == 0 branch.
     */
    private int relateIndex = 0;//相关新闻页码
    private int height;//顶部布局高度
    private BasePlayerView videoPlayers;

    /**
     * Holds every timeline item loaded so far, kept apart from list so load-more can pull them out
     * and re-append them together with the new page.
     */
    private List<ADynamicsItem> dyDatas;
    private ADynamicsItem dynamicsTemp;
    private static final int ANCHOR_SCTV_TYPE = 0;
    private static final int ANCHOR_SC_TYPE = 1;

    private String contentVideoUrl;//播放的Url

    /**
     * Adapter position of the last video started, used to reset that item's saved offset when
     * another video is started while the floating player shows.
     */
    private int tempPos;//记录点击的条目

    private String homePageUrl;//主播详情页Url
    private String anchorId;//主播id
    private String titleStr;//主播名


    /**
     * Also the "more pages" threshold: a timeline response of at least this many items keeps
     * load-more enabled.
     */
    private static final int pageSize = 10;//分页大小

    private static final int relatePageSize = 10;


    private static final int totalCount = 30;//总数

    /**
     * The adapter's data, in the order anchor info, programme header and programmes, related-news
     * header and news, then dynamics, because each request is started from the previous one's
     * success callback.
     */
    List<IListShowData> list = new ArrayList<>();

    /**
     * Read by onNetFinish to enable or disable load-more.
     */
    private boolean isMoreDynamics = false;//是否还有更多动态

    private ArrayList<IListShowData> relateNews = new ArrayList<>();//相关新闻

    private GPlayerBottomControllerImp bottomController;
    private GSFPlayerScreenControllImp screenControllImp;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        handler = new Handler();
        isVideoTop = false;
        // A missing ex_url makes every refresh stop in getAHomePageList with a toast.
        homePageUrl = getIntent().getStringExtra("ex_url");
        titleStr = getIntent().getStringExtra("ex_title");
        anchorId = getIntent().getStringExtra("ex_id");
        // initViews dereferences the bound views, so the binding done in initInject has to have
        // happened by this point.
        initViews();

    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_anchor_home_page);
        // Binding must follow setContentView, because the lookup searches the window's decor view.
        ButterKnife.bind(this);
    }

    @NonNull
    @Override
    protected BasePlayerView createdPlayerView() {
        // Created once and reused, so getVideoPlayer returns this same instance, or null until
        // this method has run.
        if (null == videoPlayers) {
            videoPlayers = new BasePlayerView(this);
        }
        return videoPlayers;
    }

    @Override
    protected StandardGSYVideoPlayer getVideoPlayer() {
        return videoPlayers;
    }

    /**
     * 初始化试图
     */
    private void initViews() {
        final int dividerMargin = getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        // Reads the height 300 ms later, once layout has had a chance to run; before layout
        // getHeight would give 0.
        top_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                height = top_ll.getHeight() + dividerMargin;
            }
        }, 300);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Stays off until the first timeline response decides, through onNetFinish, whether more
        // pages exist.
        refreshLayout.setLoadMoreEnabled(false);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(manager);
        // Makes detail ask canScrollUp and canScrollDown, which report the RecyclerView's scroll
        // state.
        detail.setiScrollView(this);
        // Starts the first load; onRefresh is the path that builds the page from index 0.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        // A refresh clears and rebuilds list, so a load-more page arriving meanwhile would be
        // mixed into it; the load state is ended at once instead.
        if (refreshLayout.isRefreshing()) {//正在刷新时不加载更多
            refreshLayout.loadMoreComplete();
            return;
        }
        // Raising the index first makes the timeline callback take its load-more branch, e.g.
        // index 1 requests the second page.
        index++;
        getTimeLineList();
    }

    @Override
    public void onRefresh() {//index  0开始
        index = 0;
        // Only the start of the chain: page data, then related news, then the timeline.
        getAHomePageList(index);
    }

    @Override
    protected void onDestroy() {
        if (null != floatVideoUtils) {
            // Detaches the floating player's scroll listener from the list before the activity is
            // torn down.
            recyclerView.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        super.onDestroy();
    }

    /**
     * 获取主播详情数据列表
     *
     * @param index
     */
    private void getAHomePageList(final int index) {
        if (TextUtils.isEmpty(homePageUrl)) {
            toast("数据错误");
            return;
        }
        // On success with a non-null result, the page data is added first and only then are
        // related news requested; an error or null result ends the chain here.
        NetUtils.getNetAdapter().getAHomePageList(getOwnerName(), homePageUrl, index, new AbsNetCallBack<AHomePageItem>(AHomePageItem.class, index) {
            @Override
            public void onSuc(AHomePageItem result) {
                if (null != result) {
                    setPageData(result);
                    getRelateNews();
                }
            }

            @Override
            public void onError(Throwable ex, String message) {
                super.onError(ex, message);
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

        });
    }

    private void getRelateNews() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("anchorId", anchorId);
        params.put("count", relatePageSize);
        params.put("index", relateIndex);
        params.put("siteNumber", "405");

        NetUtils.getNetAdapter().getAnchorRelateNewsList(getOwnerName(), params, new AbsListNetCallback<NewsItem>(NewsItem.class) {
            @Override
            public List<NewsItem> doInBackground(List<NewsItem> data) {
                List<NewsItem> dataTemp = new ArrayList<>();
                if (data.size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        if (i == 4) {
                            data.get(i).setLastItem(true);
                        } else {
                            data.get(i).setLastItem(false);
                        }
                        dataTemp.add(data.get(i));
                    }
                } else {
                    dataTemp.addAll(data);
                }

                for (NewsItem item : dataTemp) {
                    // Every kept news item gets view type 8 before being handed on to the base
                    // callback.
                    item.setViewType(8);
                }
                return super.doInBackground(dataTemp);
            }

            @Override
            public void onSuc(List<NewsItem> model) {
                JLog.e("getRelateNews:" + model.toString());
                // The header is added only when news exist, and the first batch is appended to
                // list right after the page data.
                if (relateIndex == 0) {
                    relateNews = new ArrayList<>();
                    if (ListUtils.isListValued(model)) {
                        Titles titles = new Titles();
                        titles.setTitle(getString(R.string.anchor_news));
                        titles.setViewType(2);
                        relateNews.add(titles);
                    }
                    relateNews.addAll(model);
                    list.addAll(relateNews);
                } else {
                    relateNews.addAll(model);
                }
                // The timeline is requested after every related-news success, even an empty one.
                getTimeLineList();
            }
        });

    }

    private void getTimeLineList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("anchorId", anchorId);
        params.put("capacity", pageSize);
        params.put("index", index);
        params.put("requestType", 0);
        params.put("siteNumber", "405");
        FUsers currentUser = UserManager.getInstance().getUser();
        // Without a logged-in user that has an id, an empty userId is sent.
        if (null != currentUser && !TextUtils.isEmpty(currentUser.getUserId())) {
            params.put("userId", currentUser.getUserId());
        } else {
            params.put("userId", "");
        }
        NetUtils.getNetAdapter().getTimelineList(getOwnerName(), params, new AbsListNetCallback<ADynamicsItem>(ADynamicsItem.class) {
            @Override
            public List<ADynamicsItem> doInBackground(List<ADynamicsItem> data) {
                if (null != data) {
                    for (ADynamicsItem item : data) {
                        // Tags every dynamics item with view type 5; a null list is passed through
                        // unchanged.
                        item.setViewType(5);
                    }
                }
                return super.doInBackground(data);
            }

            @Override
            public void onSuc(final List<ADynamicsItem> result) {
                if (null == dyDatas) {
                    dyDatas = new ArrayList<>();
                }
                // Refresh branch: the first item is flagged as dynamics and sticky, and e.g. 10
                // items set isMoreDynamics to true while 7 set it to false.
                if (0 == AnchorHomePageActivity.this.index) {//刷新
                    dyDatas.clear();
                    if (ListUtils.isListValued(result)) {
                        ADynamicsItem item = result.get(0);
                        item.setDynamics(true);
                        item.setSticky(true);
                        if (result.size() >= pageSize)
                            isMoreDynamics = true;
                        else
                            isMoreDynamics = false;
                        dyDatas.addAll(0, result);
                        list.addAll(dyDatas);
                    } else {
                        isMoreDynamics = false;
                    }
                } else {//加载更多
                    // The old dynamics are removed from list only when all of them are present,
                    // then the whole grown dyDatas is appended, so dynamics stay at the tail.
                    if (list != null && list.containsAll(dyDatas)) {
                        list.removeAll(dyDatas);
                    }
                    // The previously last item loses its "more" flag before the new page is
                    // appended after it.
                    dyDatas.get(dyDatas.size() - 1).setMore(false);
                    if (result.size() >= pageSize)
                        isMoreDynamics = true;
                    else
                        isMoreDynamics = false;
                    dyDatas.addAll(result);
                    list.addAll(dyDatas);
                }

                // The adapter is built once around the same list instance; later responses only
                // hand it the updated list.
                if (adapter == null) {
                    adapter = new AnchorHomePageAdapter(AnchorHomePageActivity.this, list);
                    adapter.setInAnchorDetail(true);
                    adapter.setPlayClick(playOnItemClick);
                    List<Pair<String, String>> plist = new ArrayList<>();
                    // Label pairs naming the page and the action type, passed to the adapter
                    // together with the activity.
                    plist.add(new Pair<>("页面", "主播档案页"));
                    plist.add(new Pair<>("行为类型", "点击"));
                    adapter.setPairs((ArrayList) plist);
                    adapter.setActivity(AnchorHomePageActivity.this);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(list);
                }
            }

            @Override
            public void onEnd() {
                // The timeline is the last request in the chain, so its end closes whichever
                // indicator is active and updates load-more.
                onNetFinish();
                super.onEnd();
            }
        });
    }


    /**
     * 网络加载完毕
     */
    private synchronized void onNetFinish() {
        // Ends the refresh and load states independently, then allows load-more only if the last
        // timeline page was full.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
        refreshLayout.setLoadMoreEnabled(isMoreDynamics);
    }

    /**
     * 设置主题数据
     *
     * @param data
     */
    private void setPageData(AHomePageItem data) {
        // Clears list so a refresh rebuilds it: anchor info as type 7, then a programme header as
        // type 2 and the programmes as type 4, added only when the programme list is non-empty.
        if (0 == this.index) {
            list.clear();
        }
        List<FProgramme> programList = data.getProgramList();
        AFileItem anchorInfo = data.getAnchorInfo();
        if (null != anchorInfo) {
            anchorInfo.setViewType(7);
            list.add(anchorInfo);
        }
        if (ListUtils.isListValued(programList)) {
            Titles titles = new Titles();
            titles.setTitle(getString(R.string.anchor_column));
            titles.setViewType(2);
            list.add(titles);
            for (FProgramme item : programList) {
                item.setViewType(4);
            }
            list.addAll(programList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 121 is handled as a player result carrying ex_pos_item and ex_pos; it is
        // ignored during a refresh or before the adapter exists, when positions may not match the
        // list.
        if (requestCode == 121 && null != data) {
            if (refreshLayout.isRefreshing() || adapter == null) {
                return;//刷新过程中不操作
            }
            int pos = data.getIntExtra("ex_pos_item", -1);
            if (pos >= 0) {
                // Casts on the assumption that the returned position points at a dynamics item.
                ADynamicsItem item = (ADynamicsItem) adapter.getItem(pos);
                if (null != item) {
                    // A finished playback resets the offset to 0, so the next play starts from the
                    // beginning; otherwise the returned position is kept for resuming.
                    if (resultCode == RESULT_OK) {//播放结束
                        item.setCurrentPos(0);
                    } else {
                        int currentPos = data.getIntExtra("ex_pos", 0);
                        item.setCurrentPos(currentPos);
                    }
                }
            }
        }
    }

    /**
     * Holder whose like icon was last enlarged.
     */
    private AnchorHomeDynamicsHolder lastHolder = null;

    /**
     * 图片，视频 播放 item 点击事件 ，边上的 评论，点赞Item点击
     */
    OnItemInternalClick playOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View itemView, int position) {
            // Dispatches on the id of the clicked child view within the item.
            switch (itemView.getId()) {
                case R.id.item_anchor_home_dynamics_video_play:
                    // Resets the previously played item's offset to 0 while the floating player
                    // shows, before the new item starts.
                    if (null != floatVideoUtils && floatVideoUtils.isShowing()) {//先清除历史信息
                        dynamicsTemp = (ADynamicsItem) adapter.getItem(tempPos);
                        dynamicsTemp.setCurrentPos(0);
                    }
                    ADynamicsItem item = (ADynamicsItem) adapter.getItem(position);
                    // Joins a fixed file host prefix with the item's relative video path.
                    contentVideoUrl = UrlUtils.linkUrls("http://file.example/", item.getContentVideo());
                    playView = itemView;
                    toVideoPlay(contentVideoUrl, item.getCurrentPos(), position);
                    // Recorded after playback starts, so the next play click can reset this item.
                    tempPos = position;
                    break;
                case R.id.tv_anchor_up: {//点赞
                    // Liking requires login, whereas opening comments does not.
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    ADynamicsItem itemUp = (ADynamicsItem) adapter.getItem(position);
                    doUp(itemUp, position);
                }
                break;
                case R.id.tv_anchor_comment: {//评论
                    ADynamicsItem itemUp = (ADynamicsItem) adapter.getItem(position);
                    Intent intent = new Intent(AnchorHomePageActivity.this, CommentDetailActivity.class);
                    intent.putExtra("ex_data", itemUp);
                    intent.putExtra("ex_comment_type", 3);
                    startActivity(intent);
                }
                break;
                case R.id.tv_anchor_news_more://更多相关新闻
                    // Opens the full related-news screen for this anchor.
                    Intent intent = new Intent(AnchorHomePageActivity.this, AnchorRelateNewsActivity.class);
                    intent.putExtra("ex_id", anchorId);
                    startActivity(intent);
                    break;
            }
        }
    };


    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
        super.onChangedToLandscape(newConfig);
    }

    @Override
    protected void onChangedToPortrait(Configuration newConfig) {
        super.onChangedToPortrait(newConfig);
    }

    private void toVideoPlay(String contentVideoUrl, int currentPos, int position) {
        // Passes the saved playback offset and the adapter position on to the player screen.
        SkipUtil.skipToVideoPlay(this, contentVideoUrl, currentPos, position);
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // A direction of -1 asks whether the list can still scroll toward its top.
        return ViewCompat.canScrollVertically(recyclerView, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return ViewCompat.canScrollVertically(recyclerView, 1);
    }

    private void doUp(final ADynamicsItem aDynamicsItem, final int position) {
        // The icon is enlarged at once, before the server answers, but only if the item's view is
        // laid out and held by a dynamics holder.
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null && recyclerView.getChildViewHolder(view) instanceof AnchorHomeDynamicsHolder) {
            lastHolder = (AnchorHomeDynamicsHolder) recyclerView.getChildViewHolder(view);
            if (lastHolder != null)
                lastHolder.getTvUp().setDrawableEnlarge();
        }
        ParamsEditor paramsEditor = new ParamsEditor();
        paramsEditor.put("dynamicId", aDynamicsItem.getDynamicId());
        // Relies on a logged-in user, which the like click handler checks before calling doUp.
        paramsEditor.put("userId", UserManager.getInstance().getUser().getUserId());
        paramsEditor.put("fType", 1);
        // The parameters are encrypted with the current user's token before being sent.
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), paramsEditor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(final SingleResult result) {
                if (result.isSuccess()) {
                    SkipUtil.skipToAddUserOperate(AnchorHomePageActivity.this, AnchorHomePageActivity.this.getOwnerName(), 13, 2, "主播圈点赞", aDynamicsItem.getDynamicId(), Cache.getInstance().getCurrentChannelId());
                    // Every list entry with the same dynamic id is updated, and the adapter is
                    // refreshed for each match.
                    for (int k = 0; k < list.size(); k++) {
                        if (list.get(k) instanceof ADynamicsItem) {
                            ADynamicsItem item = (ADynamicsItem) list.get(k);
                            if (item.getDynamicId().equals(aDynamicsItem.getDynamicId())) {
                                // Derived from the clicked item's state before the toggle; e.g.
                                // not liked with 12 likes becomes liked with 13, and liked with 13
                                // becomes not liked with 12.
                                item.setAttitudesCount(aDynamicsItem.getAttitudesStatus() ? aDynamicsItem.getAttitudesCount() - 1 : aDynamicsItem.getAttitudesCount() + 1);
                                item.setAttitudesStatus(!aDynamicsItem.getAttitudesStatus());
                                adapter.notifyDataSetChanged();
                                // addInvitation is only called when the item is now liked.
                                if (item.getAttitudesStatus()) {
                                    addInvitation(9, false);
                                }
                            }
                        }
                    }

                }
            }
        });
    }
}
