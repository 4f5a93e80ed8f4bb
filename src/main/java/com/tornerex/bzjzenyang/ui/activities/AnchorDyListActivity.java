/*
 * Shows a paged list of anchor timeline dynamics in a RecyclerView inside a refresh layout, with
 * taps on each item for video, likes and comments. onRefresh loads page 0 and onLoadMore the page
 * after index. Each response has its items tagged with the dynamics view type and is then merged
 * into list, which the adapter displays. The activity also acts as the content view's IScrollView,
 * telling it whether the RecyclerView can still scroll up or down.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.ADynamicsItem;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.AnchorHomePageAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主播动态（时间线）列表
 */
public class AnchorDyListActivity extends BaseActivity
        implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {
    @BindView(R.id.anchor_home_refreshLayout)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.anchor_home_page_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.anchor_home_page_ll)
    protected LinearLayout top_ll;
    /**
     * The refresh layout's content wrapper; onCreate gives it this activity as its IScrollView.
     */
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;

    private AnchorHomePageAdapter adapter;
    /**
     * Shared with the adapter, which receives this same list object. Page 0 clears it and later
     * pages append to it.
     */
    private List<IListShowData> list = new ArrayList<>();
    private static final int pageSize = 10;
    /**
     * Last page that loaded successfully; a failed page leaves it unchanged, so the next load-more
     * retries that page.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("主播动态");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Stays off until a full page shows that more may exist.
        refreshLayout.setLoadMoreEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        detail.setiScrollView(this);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_anchor_home_page);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        getTimeLineList(0);
    }

    @Override
    public void onLoadMore() {
        // A load-more during a refresh ends at once, since the refresh rebuilds the list from page
        // 0.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
            return;
        }
        getTimeLineList(index + 1);
    }

    private void getTimeLineList(final int pageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("anchorId", "");
        params.put("capacity", pageSize);
        params.put("index", pageIndex);
        params.put("requestType", 0);
        params.put("siteNumber", "405");
        // Guests send an empty userId.
        params.put("userId", UserManager.isLoginS() ? UserManager.getInstance().getUser().getUserId() : "");
        NetUtils.getNetAdapter().getTimelineList(getOwnerName(), params, new AbsListNetCallback<ADynamicsItem>(ADynamicsItem.class) {
            @Override
            public List<ADynamicsItem> doInBackground(List<ADynamicsItem> data) {
                if (null != data) {
                    for (ADynamicsItem item : data) {
                        item.setViewType(AnchorHomePageAdapter.VIEWTYPE_DYNAMICS);
                    }
                }
                return super.doInBackground(data);
            }

            @Override
            public void onSuc(List<ADynamicsItem> result) {
                index = pageIndex;
                // Page 0 clears the shared list before adding, so a refresh drops earlier pages.
                // An empty later page adds nothing but still updates index.
                if (pageIndex == 0) {
                    list.clear();
                }
                if (ListUtils.isListValued(result)) {
                    list.addAll(result);
                }
                // The adapter is built once around list, and later updates pass that same list
                // through setData.
                if (adapter == null) {
                    adapter = new AnchorHomePageAdapter(AnchorDyListActivity.this, list);
                    adapter.setPlayClick(playOnItemClick);
                    adapter.setActivity(AnchorDyListActivity.this);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(list);
                }
                // Example: with pageSize 10, a page of 10 items keeps load-more on, while 4 items
                // or a null result turn it off.
                refreshLayout.setLoadMoreEnabled(result != null && result.size() >= pageSize);
            }

            @Override
            public void onEnd() {
                // Each indicator is closed only if it is showing, so one onEnd covers both refresh
                // and load-more.
                super.onEnd();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 视频播放、点赞、评论点击
     */
    OnItemInternalClick playOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View itemView, int position) {
            // The cast holds because list is filled only from this screen's timeline responses,
            // whose items are all ADynamicsItem.
            ADynamicsItem item = (ADynamicsItem) adapter.getItem(position);
            switch (itemView.getId()) {
                case R.id.item_anchor_home_dynamics_video_play:
                    // The content video path is joined to a fixed base URL, and the stored
                    // playback position and the list position go along.
                    SkipUtil.skipToVideoPlay(AnchorDyListActivity.this, UrlUtils.linkUrls("http://file.example/", item.getContentVideo()), item.getPlayedPos(), position);
                    break;
                case R.id.tv_anchor_up:
                    // Guests are sent to the login screen instead of liking.
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    doUp(item);
                    break;
                case R.id.tv_anchor_comment:
                    Intent intent = new Intent(AnchorDyListActivity.this, CommentDetailActivity.class);
                    intent.putExtra("ex_data", item);
                    // Uses the same comment type 3 that AnchorCircleActivity passes for a dynamic.
                    intent.putExtra("ex_comment_type", 3);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Sends a like toggle for the item. Local state changes only when the server reports success
     * and the adapter still exists.
     */
    private void doUp(final ADynamicsItem item) {
        ParamsEditor editor = new ParamsEditor();
        editor.put("dynamicId", item.getDynamicId());
        editor.put("fType", 1);
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), editor.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        if (singleResult != null && singleResult.isSuccess() && adapter != null) {
                            // Example: liked at 8 becomes unliked at 7, and unliked at 8 becomes
                            // liked at 9. The count is set before the status flips, so it reads
                            // the old status.
                            item.setAttitudesCount(item.getAttitudesStatus() ? item.getAttitudesCount() - 1 : item.getAttitudesCount() + 1);
                            item.setAttitudesStatus(!item.getAttitudesStatus());
                            adapter.notifyDataSetChanged();
                            // addInvitation runs only after a like, not after an unlike.
                            if (item.getAttitudesStatus()) {
                                addInvitation(9, false);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Lets the adapter release what it holds through onDestory before the activity is torn
        // down.
        if (adapter != null) {
            adapter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // Direction -1 checks whether the list has room to scroll toward its top.
        return ViewCompat.canScrollVertically(recyclerView, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        // Direction 1 checks whether the list has room to scroll toward its bottom.
        return ViewCompat.canScrollVertically(recyclerView, 1);
    }
}
