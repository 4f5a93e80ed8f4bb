/*
 * Shows a paged timeline of anchor dynamics, with pull-to-refresh, load-more, and actions on each
 * item. onRefresh requests page 0 and onLoadMore the page after index. getDatas' callback records
 * the page in index only on success, replaces or appends the adapter's data, and enables load-more
 * only when a full page came back. Item taps open comments, toggle a like through doUp, or start
 * video playback, and onDestroy releases the adapter.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.util.OnItemInternalClick;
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
import com.tornerex.bzjzenyang.ui.adapter.AnchorCircleAdapter;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.HashMap;
import java.util.List;

/**
 * 主播圈：所有主播的动态
 */
public class AnchorCircleActivity extends BaseActivity implements OnItemInternalClick, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.my_anchor_refresh)
    protected CanRefreshLayout refreshLayout;

    private AnchorCircleAdapter adapter;
    /**
     * Sent as "capacity"; any page shorter than this is taken as the last one.
     */
    private static final int pageSize = 10;
    /**
     * Last page that loaded successfully.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new TitleUtils(this).useAndSetTxTitle("主播圈");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Stays off until the first response shows whether a full page exists.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_my_anchor_dy);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Lets the adapter release its resources through onDestory and drops it; doUp's callback
        // checks for null, so it then skips the update.
        if (adapter != null) {
            adapter.onDestory();
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        getDatas(0);
    }

    @Override
    public void onLoadMore() {
        // A load-more during a refresh is cancelled at once, since the refresh replaces the list.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
            return;
        }
        getDatas(index + 1);
    }

    private void getDatas(final int pageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("anchorId", "");
        params.put("capacity", pageSize);
        params.put("index", pageIndex);
        params.put("requestType", 0);
        params.put("siteNumber", "405");
        // Guests send an empty userId.
        params.put("userId", UserManager.isLoginS() ? UserManager.getInstance().getUser().getUserId() : "");
        NetUtils.getNetAdapter().getTimelineList(getOwnerName(), params, new AbsListNetCallback<ADynamicsItem>(ListTypeUtils.ADynamicItem(), pageIndex) {
            @Override
            public void onSuc(List<ADynamicsItem> list) {
                // index changes only on success. Example: with index 2, load-more asks for 3; if
                // that fails index stays 2, and the next load-more asks for 3 again.
                index = pageIndex;
                // The first response creates the adapter whatever its page. After that, page 0
                // replaces the data and later pages are appended only when non-empty.
                if (adapter == null) {
                    adapter = new AnchorCircleAdapter(AnchorCircleActivity.this, list);
                    adapter.setItemInternalClick(AnchorCircleActivity.this);
                    recyclerView.setAdapter(adapter);
                } else if (pageIndex == 0) {
                    adapter.setData(list);
                } else if (ListUtils.isListValued(list)) {
                    adapter.addDatas(list);
                }
                // Example: with pageSize 10, a page of 10 items keeps load-more on, while a page
                // of 7 or a null list turns it off.
                refreshLayout.setLoadMoreEnabled(list != null && list.size() >= pageSize);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Each indicator is closed only if it is showing, so one onEnd serves both refresh
                // and load-more.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onItemInternalClick(View view, View view1, int i) {
        // The second view argument is the tapped child, and its id picks the action for item i.
        switch (view1.getId()) {
            case R.id.tv_anchor_comment:
                Intent intent = new Intent(this, CommentDetailActivity.class);
                intent.putExtra("ex_data", adapter.getItem(i));
                intent.putExtra("ex_comment_type", 3);  //3--动态
                startActivity(intent);
                break;
            case R.id.tv_anchor_up:
                // Liking needs a login; guests are sent to the login screen and no request is
                // made.
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                doUp(adapter.getItem(i));
                break;
            case R.id.item_anchor_home_dynamics_video_play:
                ADynamicsItem item = adapter.getItem(i);
                // The item's video path is joined to a fixed base URL, and the saved playback
                // position and the list position go with it.
                SkipUtil.skipToVideoPlay(this, UrlUtils.linkUrls("http://file.example/", item.getContentVideo()), item.getPlayedPos(), i);
                break;
        }
    }

    /**
     * Sends a like toggle for the dynamic. The local count and status change only after the server
     * reports success.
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
                            // Example: liked with count 5 becomes unliked with 4, and unliked with
                            // 5 becomes liked with 6. The count is set before the status flips, so
                            // it reads the old status.
                            item.setAttitudesCount(item.getAttitudesStatus() ? item.getAttitudesCount() - 1 : item.getAttitudesCount() + 1);
                            item.setAttitudesStatus(!item.getAttitudesStatus());
                            adapter.notifyDataSetChanged();
                            // addInvitation runs only when the item has just become liked, never
                            // on unlike.
                            if (item.getAttitudesStatus()) {
                                addInvitation(9, false);
                            }
                        }
                    }
                });
    }
}
