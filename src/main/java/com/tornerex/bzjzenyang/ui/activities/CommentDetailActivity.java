/*
 * Shows one dynamic item passed in the intent as the list's first row, followed by its comment
 * thread, and handles commenting, replying, playing the item's video and liking it. Paging works
 * as in the plain comment screen: a refresh asks for 20 comments, and requestAll fetches the whole
 * thread in one request once the total is known. dataHandle orders replies after their comments.
 * The item row is kept across reloads, and the footer switches to an empty layout when only that
 * row is present. On back, the like status goes back to the caller.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.util.ViewUtils;
import com.briberen.generalibrary.utils.DensityUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseDetailActivity;
import com.tornerex.bzjzenyang.beans.ADynamicsItem;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.CommentDetailAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorCommentDynamicsHolder;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseDetailActivity
        implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;
    /**
     * 可加载view
     */
    @BindView(R.id.can_content_view)
    protected RecyclerView comment_list;
    private LinearLayoutManager manager;
    private CommentDetailAdapter adapter;

    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;
    @BindView(R.id.comment_foot_lay_empty)
    protected View layFootEmpty;
    @BindView(R.id.comment_foot_lay_normal)
    protected ViewGroup layFootNormal;

    /**
     * 每页加载最大条目数
     */
    private int capacity = 20;

    /**
     * Offset of the first comment to request. It is 0 on refresh and requestAll and rises by 20
     * per load-more; initInfo uses 0 to know it must clear old comments.
     */
    private int indexNumber = 0;

    /**
     * Request type passed to getCommentNews; initView replaces it with ex_type_news, default 3.
     */
    private int requestType = 3;

    /**
     * Used by every showCommentDialog call; initView overwrites it with ex_comment_type, default
     * -1.
     */
    private int commentType = 3;

    /**
     * Item read from the intent's ex_data extra. Its dynamic id keys every comment request and
     * dialog, and it becomes the adapter's first row.
     */
    private ADynamicsItem dynamicsItem;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils = new TitleUtils(this);
        setTypeName(2);
        handler = new Handler();
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_comment_detail);
        this.butterUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore() {
        // During a refresh the load-more is ended at once, so the offset does not advance.
        if (refreshLayout.isRefreshing()) {
            footer.loadMoreComplete();
        } else {
            indexNumber += 20;
            getCommentNews(dynamicsItem.getDynamicId(), requestType, capacity, indexNumber);
        }
    }

    @Override
    public void onChildAttached(View child) {
        // Runs only when the list holds just the item row. The empty footer grows to fill the rest
        // of the refresh layout, minus 30dp. Example: layout 1600px, row 600px, 30dp = 90px at
        // density 3, giving 910px; this is applied only if it exceeds the footer's current height.
        if (adapter.getItemCount() == 1 && child != null && layFootEmpty != null) {
            int paddingBottom = refreshLayout.getHeight() - child.getHeight() - DensityUtil.dip2px(this, 30);
            if (paddingBottom > layFootEmpty.getHeight()) {
                ViewGroup.LayoutParams params = layFootEmpty.getLayoutParams();
                params.height = paddingBottom;
                layFootEmpty.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets to the first page of 20, undoing any larger capacity set by requestAll.
        indexNumber = 0;
        capacity = 20;
        getCommentNews(dynamicsItem.getDynamicId(), requestType, capacity, indexNumber);
    }

    /**
     * Sets capacity to the reported total and restarts at offset 0, so one request returns the
     * whole thread.
     */
    private void requestAll(int count) {
        capacity = count;
        indexNumber = 0;
        getCommentNews(dynamicsItem.getDynamicId(), requestType, capacity, indexNumber);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        comment_list.setItemAnimator(new DefaultItemAnimator());
        comment_list.setLayoutManager(manager);
        comment_list.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.colorItemListDivider)));

        Intent intent = getIntent();
        // Without an intent the screen cannot work, so it closes after a toast.
        if (null == intent) {
            toast(R.string.data_wrong);
            finish();
            return;
        }
        dynamicsItem = (ADynamicsItem) intent.getSerializableExtra("ex_data");
        // A missing item, or one without an anchor id, also closes the screen; in both early
        // returns no refresh is started.
        if (dynamicsItem == null || TextUtils.isEmpty(dynamicsItem.getAnchorId())) {
            toast(R.string.data_wrong);
            finish();
            return;
        }
        requestType = getIntent().getIntExtra("ex_type_news", 3);
        commentType = getIntent().getIntExtra("ex_comment_type", -1);
        footer.attachTo(comment_list, false);
        footer.setLoadMoreListener(this);
        footer.setVisibility(View.GONE);
        // Starts the first load as soon as the screen opens.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.comment_write_comment)
    public void commentClick(View v) {
        // The item's content text takes the place where CommentActivity passes the page title, and
        // an empty reply target posts a top-level comment.
        showCommentDialog(dynamicsItem.getDynamicId(), dynamicsItem.getContentText(), "", commentType);
    }

    @Override
    protected void onCommentGetListSuc(int totalNumber, List<FComment> fCommentList) {
        super.onCommentGetListSuc(totalNumber, fCommentList);
        // Same threshold as the plain comment screen: for example, 45 reported against a capacity
        // of 20 triggers requestAll(45), whose reply is then shown.
        if (indexNumber < totalNumber && totalNumber > capacity) { //当前还没请求到所有的评论
            requestAll(totalNumber);
        } else { //加载完所有评论数据
            footer.setLoadEnable(false);
            pb.setVisibility(View.GONE);
            allLoaded.setVisibility(View.VISIBLE);
            initInfo(fCommentList);
        }
    }

    @Override
    protected void onCommentNetFinish(int type, boolean isSuc) {
        // Only type 223 ends the refresh or load-more indicator.
        if (type == 223) {
            onNetFinish();
        }
        super.onCommentNetFinish(type, isSuc);
    }

    @Override
    protected void onCommentSendSuc(int type) {
        super.onCommentSendSuc(type);
        // Reloads from offset 0 so the new comment appears under the item row.
        onRefresh();
    }

    /**
     * Ends the refresh spinner if refreshing, otherwise the footer's load-more state.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else {
            footer.loadMoreComplete();
        }
    }

    /**
     * 将回复排到所回复的评论之后
     *
     * @param fCommentList
     */
    private List<FComment> dataHandle(List<FComment> fCommentList) {
        // Replies with no matching comment are dropped, and null input returns an empty list.
        // Several replies to one comment end up in reverse order, because each is inserted right
        // after the parent.
        List<FComment> datas = new ArrayList<>();
        List<FComment> sonFComments = new ArrayList<>();
        if (fCommentList != null) {
            for (int i = 0; i < fCommentList.size(); i++) {
                FComment fComment = fCommentList.get(i);
                if (TextUtils.isEmpty(fComment.getAnswerTo())) {
                    datas.add(fComment);
                } else {

                    sonFComments.add(fComment);
                }
            }
            for (int i = 0; i < sonFComments.size(); i++) {
                FComment sonFComment = sonFComments.get(i);
                for (int j = 0; j < datas.size(); j++) {
                    if (!TextUtils.isEmpty(sonFComment.getAnswerToCommentId())
                            && sonFComment.getAnswerToCommentId().equalsIgnoreCase(datas.get(j).getCommentId())) {
                        datas.add(j + 1, sonFComment);
                        break;
                    }
                }
            }
        }
        return datas;
    }

    /**
     * 填充逻辑
     *
     * @param fCommentList
     */
    private void initInfo(List<FComment> fCommentList) {
        List<FComment> datas = dataHandle(fCommentList);
        JLog.e("bbcc  datas=" + datas);
        if (adapter == null) {
            adapter = new CommentDetailAdapter(this, null);
            // Gives the item view type 301 before it becomes row 0, ahead of the comments.
            dynamicsItem.setViewType(301);
            // 第一条显示主播信息
            adapter.addData(dynamicsItem);
            // 其后显示评论列表
            adapter.addDatasEx(datas);
            adapter.setPlayClick(new OnItemInternalClick() {
                @Override
                public void onItemInternalClick(View view, View internalView, int newesPosition) {

                }
            });
            adapter.setItemInternalClick(commentItemClick);
            // The second setPlayClick call installs internalClick, which handles video and like
            // taps.
            adapter.setPlayClick(internalClick);
            adapter.setAnchorId(dynamicsItem.getUserId());
            comment_list.setAdapter(adapter);
        } else {
            // On a reload from offset 0, every row from index 1 on is removed, keeping the item
            // row, before the new comments are appended.
            if (indexNumber == 0) {
                adapter.removeFrom(1);
            }
            adapter.addDatasEx(datas);
        }
        // A count of 1 means only the item row, so the empty footer is shown instead of the normal
        // one.
        if (adapter.getItemCount() == 1) {
            ViewUtils.setViewVisible(layFootEmpty);
            ViewUtils.setViewGone(layFootNormal);
        } else {
            ViewUtils.setViewVisible(layFootNormal);
            ViewUtils.setViewGone(layFootEmpty);
        }
    }

    /**
     * 点击监听
     */
    private OnItemInternalClick commentItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View internalView, int newesPosition) {
            // Replies to the tapped comment's id; an empty id only shows a toast.
            FComment myFComment = (FComment) adapter.getItem(newesPosition);
            if (!TextUtils.isEmpty(myFComment.getCommentId())) {
                showCommentDialog(dynamicsItem.getDynamicId(), dynamicsItem.getContentText(), myFComment.getCommentId(), commentType);
            } else {
                toast("评论id为空");
            }
        }
    };

    OnItemInternalClick internalClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View internalView, int postion) {
            // Dispatches on which child view inside the row was tapped.
            int intenalId = internalView.getId();
            switch (intenalId) {
                case R.id.item_anchor_home_dynamics_video_play:
                    ADynamicsItem videoItem = (ADynamicsItem) adapter.getItem(postion);
                    // Joins the base host with the item's relative video path; the player also
                    // gets the saved play position and the row position.
                    String videoUrl = UrlUtils.linkUrls("http://file.example/", videoItem.getContentVideo());
                    SkipUtil.skipToVideoPlay(CommentDetailActivity.this, videoUrl, videoItem.getPlayedPos(), postion);
                    break;
                case R.id.tv_anchor_up:
                    // Liking needs a logged-in user; otherwise login opens and nothing is sent.
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    ADynamicsItem dynamicsItem = (ADynamicsItem) adapter.getItem(postion);
                    doUp(dynamicsItem, postion);
                    break;
            }
        }
    };

    /**
     * 点赞
     *
     * @param aDynamicsItem
     */
    private void doUp(final ADynamicsItem aDynamicsItem, final int postion) {
        // Enlarges the like drawable on the visible row right away, before the server answers;
        // rows not on screen are skipped.
        View videoView = comment_list.getLayoutManager().findViewByPosition(postion);
        if (videoView != null && comment_list.getChildViewHolder(videoView) instanceof AnchorCommentDynamicsHolder) {
            lastHolder = (AnchorCommentDynamicsHolder) comment_list.getChildViewHolder(videoView);
            if (lastHolder != null) {
                lastHolder.getTvUp().setDrawableEnlarge();
            }
        }
        ParamsEditor editor = new ParamsEditor();
        editor.put("dynamicId", aDynamicsItem.getDynamicId());
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        editor.put("fType", 1);
        // The parameters are encrypted with the user's token before the request is sent.
        NetUtils.getNetAdapter().doUpForDynamics(this.getOwnerName(),
                editor.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        // Only a successful result changes local state; a failure leaves count and
                        // status as they were.
                        if (result.isSuccess()) {
                            SkipUtil.skipToAddUserOperate(CommentDetailActivity.this, getOwnerName(),
                                    13,
                                    2,
                                    "主播圈点赞",
                                    aDynamicsItem.getDynamicId(), Cache.getInstance().getCurrentChannelId());
                            // Count and status are computed from the tapped item and written to
                            // the activity's dynamicsItem. Status true with count 10 becomes false
                            // with 9; status false with count 10 becomes true with 11.
                            dynamicsItem.setAttitudesCount(aDynamicsItem.getAttitudesStatus() ? aDynamicsItem.getAttitudesCount() - 1 : aDynamicsItem.getAttitudesCount() + 1);
                            dynamicsItem.setAttitudesStatus(!aDynamicsItem.getAttitudesStatus());
                            adapter.notifyDataSetChanged();
                            // addInvitation runs only when the new state is liked.
                            if (dynamicsItem.getAttitudesStatus()) {
                                addInvitation(9, false);
                            }
                        }

                    }
                });
    }

    /**
     * Holder of the last row whose like drawable was enlarged.
     */
    private AnchorCommentDynamicsHolder lastHolder = null;

    // 返回
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Returns the item's current like status to the caller under info_isDigg with RESULT_OK.
        intent.putExtra("info_isDigg", dynamicsItem.getAttitudesStatus());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
