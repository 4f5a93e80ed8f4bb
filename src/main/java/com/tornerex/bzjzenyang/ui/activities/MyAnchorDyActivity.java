/*
 * Shows the logged-in user's own anchor dynamics as a paged pull-to-refresh list in which each
 * entry can be deleted, liked, opened for comments or played as a video. Both refresh and
 * load-more go through getDatas. Its callback passes each page to setData, which builds or updates
 * the AnchorCircleAdapter, and records pageIndex and allCount for the next request. The list
 * dyDatas mirrors the adapter's rows, so like toggles, deletions and results from the comment
 * screen can be applied by position or by dynamic id. Deletion first shows a confirmation dialog,
 * and its callback then starts the delete request.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.DatasVersionManager;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.ADynamicsItem;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.AnchorCircleAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorCircleHolder;
import com.tornerex.bzjzenyang.ui.dialog.DeleteDiaFragment;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives taps on views inside list items from the adapter, and pull and load-more gestures from
 * the refresh layout.
 */
public class MyAnchorDyActivity extends BaseActivity implements OnItemInternalClick, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    private Unbinder unbinder;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.my_anchor_refresh)
    protected CanRefreshLayout refreshLayout;
    private AnchorCircleAdapter adapter;
    /**
     * Full address of the last video opened, built by joining a base address with the item's
     * relative video path.
     */
    protected String contentVideoUrl;
    private final String TAG_DELETE = "tag_delete";
    /**
     * Reads the position to delete from msg.what; a null message deletes nothing.
     */
    private BaseDialogFragment.ICallBack deleteCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message msg) {
            if (msg != null) {
                deleteItem(msg.what);
            }
        }
    };
    /**
     * Limits the data version bump after a delete to once per activity instance, however many
     * items are deleted.
     */
    private boolean haseUpdateVersion;
    /**
     * Starts at 1 so that the first request for index 0 passes the index >= allCount check in
     * getDatas. It is then overwritten by getPageAll of each successful response and lowered by
     * one on every delete.
     */
    private int allCount = 1;
    /**
     * Index of the last page that loaded successfully; -1 means nothing has loaded yet.
     */
    private int pageIndex = -1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new TitleUtils(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a response shows that more items exist. autoRefresh then
        // triggers onRefresh, which requests index 0.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_my_anchor_dy);
        // The content view must already be set here, because the binding looks up required views
        // in the window's decor view.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (adapter != null) {
            // The adapter gets its own cleanup before the activity is torn down and is dropped, so
            // later callbacks see null and create a new one.
            adapter.onDestory();
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onLoginSuc() {
        // After a login the list is reloaded, because getDatas stopped at its login check.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemInternalClick(View view, View view1, int i) {
        // Branches on which inner view was tapped; i is the adapter position of the item.
        switch (view1.getId()) {
            case R.id.item_anchor_home_delete:
                DeleteDiaFragment dLoadingFragment = new DeleteDiaFragment();
                dLoadingFragment.setPosition(i);
                dLoadingFragment.setCallBack(deleteCallback);
                dLoadingFragment.show(getSupportFragmentManager(), TAG_DELETE);
                break;
            case R.id.tv_anchor_comment:
                // Stores the position so that onActivityResult can update this entry when the
                // comment screen returns with INTO_NEWSINFO.
                selectedToInfoIndex = i;
                ADynamicsItem itemCm = adapter.getItem(i);
                Intent intent = new Intent(this, CommentDetailActivity.class);
                intent.putExtra("ex_data", itemCm);
                intent.putExtra("ex_comment_type", 3);  //3--动态
                startActivityForResult(intent, INTO_NEWSINFO);
                break;
            case R.id.tv_anchor_up:
                // Liking needs a logged-in user; otherwise the login screen opens and no request
                // is sent.
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                ADynamicsItem u = adapter.getItem(i);
                doUp(u, i);
                break;
            case R.id.item_anchor_home_dynamics_video_play:
                ADynamicsItem item=adapter.getItem(i);
                contentVideoUrl = UrlUtils.linkUrls("http://file.example/",item.getContentVideo());
                // Passes the item's saved play position and its list position to the player.
                SkipUtil.skipToVideoPlay(this, contentVideoUrl,item.getPlayedPos(),i);
                break;
        }
    }
    @Override
    public void onLoadMore() {
        // Refresh and load-more are kept apart: a load-more that starts during a refresh is ended
        // at once with a toast.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
            toast(R.string.refreshing_please_waite);
            return;
        }
        // With no adapter nothing has loaded yet, so loading starts at page 0. Otherwise it asks
        // for the page after pageIndex; for example, pageIndex 2 requests index 3.
        if (adapter == null) {
            getDatas(0);
        } else {
            getDatas(pageIndex + 1);
        }
    }

    @Override
    public void onRefresh() {
        // This mirrors onLoadMore: a refresh that starts during a load-more is cancelled.
        if (refreshLayout.isLoading()) {
            refreshLayout.refreshComplete();
            toast(R.string.loading_data_wait);
            return;
        }
        getDatas(0);
    }

    private void getDatas(int index) {
        // A negative index is treated as 0. Past the last page nothing is requested: with allCount
        // 3, index 3 only stops the spinner.
        index = index < 0 ? 0 : index;
        if (index >= allCount) {
            completRefresh();
            return;
        }
        if (!UserManager.isLoginS()) {
            completRefresh();
            toLogin();
            return;
        }
        ParamsEditor paramsEditor = new ParamsEditor();
        paramsEditor.put("index", index);
        paramsEditor.put("siteNumber", "405");
        paramsEditor.put("userId", UserManager.getInstance().getUser().getUserId());
        NetUtils.getNetAdapter().getMyAnchorDynamicList(
                getOwnerName(),
                paramsEditor.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsListNetCallback<ADynamicsItem>(ListTypeUtils.ADynamicItem(), index) {
                    @Override
                    public void onSuc(List<ADynamicsItem> list) {
                        // Page 0 replaces the list and later pages append to it. The page and the
                        // server's page total are then recorded.
                        setData(list, calledIndex == 0);
                        pageIndex = calledIndex;
                        allCount = getPageResponse().getData().getPageAll();
                        // Load-more is enabled only while the adapter shows fewer entries than
                        // allCount.
                        if (adapter != null && adapter.getItemCount() < allCount) {
                            refreshLayout.setLoadMoreEnabled(true);
                        } else {
                            refreshLayout.setLoadMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, String msg, int code) {
                        super.onError(throwable, msg, code);
                        // On failure, page 0 clears the list: the adapter is created empty or
                        // reset to null data. A later page appends nothing, because the list is
                        // null.
                        setData(null, calledIndex == 0);
                        if (calledIndex == 0) {
                            // A failed refresh resets pageIndex to -1 only when a later page had
                            // been loaded.
                            if (pageIndex > 0) {
                                pageIndex = -1;
                            }
                            refreshLayout.setLoadMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // onEnd ends whichever spinner is running, after success or failure.
                        completRefresh();
                    }
                });
    }

    /**
     * Enlarges the tapped like button at once, then sends the like request. Only after the server
     * reports success are the like status and count flipped in dyDatas.
     */
    private void doUp(final ADynamicsItem item, final int index) {
        //点赞后立即放大，不等接口返回
        View itemView = recyclerView.getLayoutManager().findViewByPosition(index);
        if (itemView != null) {
            if (recyclerView.getChildViewHolder(itemView) instanceof AnchorCircleHolder) {
                lastHolder = (AnchorCircleHolder) recyclerView.getChildViewHolder(itemView);
                if (lastHolder != null) {
                    lastHolder.getTvUp().setDrawableEnlarge();
                }
            }
        }
        ParamsEditor editor = new ParamsEditor();
        editor.put("dynamicId", item.getDynamicId());
        editor.put("fType", 1); // 1--点赞
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), editor.getEncryptedParams(
                UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        if (singleResult.isSuccess()) {
                            // After a successful like, an operation record is sent with the
                            // dynamic id and the current channel id.
                            SkipUtil.skipToAddUserOperate(MyAnchorDyActivity.this, MyAnchorDyActivity.this.getOwnerName(),
                                    13, 2, "主播圈点赞", item.getDynamicId() ,
                                    Cache.getInstance().getCurrentChannelId());
                            // Matches by dynamicId, not position. The new count comes from the old
                            // status: not liked with 5 likes becomes liked with 6, and liked with
                            // 6 becomes not liked with 5.
                            for (ADynamicsItem t : dyDatas) {
                                if (t.getDynamicId().equals(item.getDynamicId())) {
                                    t.setAttitudesCount(item.getAttitudesStatus()
                                            ? item.getAttitudesCount() - 1
                                            : item.getAttitudesCount() + 1);
                                    t.setAttitudesStatus(!item.getAttitudesStatus());
                                    adapter.notifyDataSetChanged();
                                    // addInvitation runs only when the toggle left the item liked.
                                    if (t.getAttitudesStatus()) {
                                        addInvitation(9, false);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void deleteItem(final int index) {
        if (!UserManager.isLoginS()) {
            toLogin();
            return;
        }
        // A stale or invalid position, such as one left after an earlier delete, is dropped
        // silently.
        if (index < 0 || index >= adapter.getItemCount()) {
            return;
        }
        // The progress dialog cannot be cancelled and is closed in onEnd, whatever the result.
        showProgress(getString(R.string.msg_please_wait), false);
        ADynamicsItem item = adapter.getItem(index);
        ParamsEditor params = new ParamsEditor();
        params.put("dynamicId", item.getDynamicId());
        params.put("siteNumber", "405");
        params.put("userId", UserManager.getInstance().getUser().getUserId());
        NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "delAnchorTimeLine", params.getEncryptedParams(
                UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class, index) {
                    @Override
                    public void onSuc(SingleResult infos) {
                        if (infos != null && infos.isSuccess()) {
                            onDeleteSuc(index);
                        } else {
                            toast(R.string.delete_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String s) {
                        super.onError(e, s);
                        toast(R.string.delete_failed);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        closeProgress();
                    }
                });
    }

    /**
     * Stops whichever spinner is active. It is called on each early return in getDatas and at the
     * end of every list request.
     */
    private void completRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
    }

    private void onDeleteSuc(int index) {
        toast(R.string.delete_suc);
        ADynamicsItem removed = adapter.getItem(index);
        // The row is removed from the adapter by position and from dyDatas by object, which keeps
        // the two lists in the same order.
        adapter.removeByPostion(index);
        dyDatas.remove(removed);
        if (!haseUpdateVersion) {
            haseUpdateVersion = true;
            mApplication.getDatasVersionManager();
            DatasVersionManager.updateVersion(831);
        }
        // Lowers allCount by one per delete, for example from 3 to 2.
        allCount--;
    }

    /**
     * The first call creates the adapter even with a null list, turns on delete buttons and wires
     * item clicks. Later calls either replace the data for a refresh or append a non-empty page.
     * dyDatas is updated in step each time.
     */
    private synchronized void setData(List<ADynamicsItem> list, boolean isRefresh) {
        if (adapter == null) {
            dyDatas.clear();
            if (list != null) {
                dyDatas.addAll(list);
            }
            adapter = new AnchorCircleAdapter(this, list);
            adapter.setCanDelete(true);
            adapter.setItemInternalClick(this);
            recyclerView.setAdapter(adapter);
        } else {
            if (isRefresh) {
                dyDatas.clear();
                if (list != null) {
                    dyDatas.addAll(list);
                }
                adapter.setData(list);
            } else {
                if (ListUtils.isListValued(list)) {
                    dyDatas.addAll(list);
                    adapter.addDatas(list);
                }
            }
        }
    }
    /**
     * Holds the same entries as the adapter, in the same order, so entries can be found by
     * position or by dynamic id.
     */
    private List<ADynamicsItem> dyDatas = new ArrayList<>();
    /**
     * Position of the entry whose comment screen was opened last.
     */
    private int selectedToInfoIndex = 0;
    /**
     * Result extra holding the like state that the comment screen reports back.
     */
    public static final String INTO_ANCHORINFO_ISDIGG = "info_isDigg";
    /**
     * Request code for the comment screen, checked in onActivityResult.
     */
    public static final int INTO_NEWSINFO = 1;
    /**
     * The holder whose like button was last enlarged.
     */
    private AnchorCircleHolder lastHolder;

    /**
     * When the comment screen returns OK with a like state that differs from the entry's, this
     * adjusts the count by one. If the row is visible, it also redraws the icon, colour and count
     * directly. For example, 4 likes and not liked, returned as liked, becomes 5 with the pressed
     * icon in red.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == INTO_NEWSINFO) {
            ADynamicsItem item = dyDatas.get(selectedToInfoIndex);
            boolean isDigg = data.getBooleanExtra(INTO_ANCHORINFO_ISDIGG, false);
            if (isDigg != item.getAttitudesStatus()) {
                RecyclerView.ViewHolder holder = null;
                View vw = recyclerView.getLayoutManager().findViewByPosition(selectedToInfoIndex);
                if (vw != null) {
                    holder = recyclerView.getChildViewHolder(vw);
                }
                if (isDigg) {
                    dyDatas.get(selectedToInfoIndex).setAttitudesCount(item.getAttitudesCount() + 1);
                    if (holder != null) {
                        Drawable drawableDiggs = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                        // The icon is sized to its minimum width and height before it goes on the
                        // like text view.
                        drawableDiggs.setBounds(0, 0, drawableDiggs.getMinimumWidth(), drawableDiggs.getMinimumHeight());
                        ((AnchorCircleHolder) holder).getTvUp().setDrawables(
                                drawableDiggs, null, null, null);
                        ((AnchorCircleHolder) holder).getTvUp().setTextColor(getResources().getColor(R.color.colorRedMain));
                        ((AnchorCircleHolder) holder).getTvUp().setText("" + dyDatas.get(selectedToInfoIndex).getAttitudesCount());
                    }
                } else {
                    dyDatas.get(selectedToInfoIndex).setAttitudesCount(item.getAttitudesCount() - 1);
                    if (holder != null) {
                        Drawable drawableDiggs = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                        drawableDiggs.setBounds(0, 0, drawableDiggs.getMinimumWidth(), drawableDiggs.getMinimumHeight());
                        ((AnchorCircleHolder) holder).getTvUp().setDrawables(
                                drawableDiggs, null, null, null);
                        ((AnchorCircleHolder) holder).getTvUp().setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                        ((AnchorCircleHolder) holder).getTvUp().setText("" + dyDatas.get(selectedToInfoIndex).getAttitudesCount());
                    }
                }
                dyDatas.get(selectedToInfoIndex).setAttitudesStatus(isDigg);
                // Pushes the whole mirror back into the adapter so that its data matches the
                // changed entry.
                adapter.setData(dyDatas);
            }
        }
    }
}
