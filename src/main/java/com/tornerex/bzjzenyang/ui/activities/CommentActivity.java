/*
 * Loads and shows the comment thread for one item whose id, title and request/comment types arrive
 * in the launching intent, and lets the user post a comment or reply to one. A pull-to-refresh
 * starts the chain: onRefresh asks the base class for the first 20 comments. When its success
 * callback reports more comments than were asked for, requestAll asks again for every comment in
 * one request. The final list goes through dataHandle, which places each reply after the comment
 * it answers, and then into the adapter. When the intent's city flag is set, every request and
 * dialog uses the overloads that also take the cached city URL.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseDetailActivity;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.ui.adapter.CommentAdapter;
import com.tornerex.bzjzenyang.ui.dialog.CommentDiaFragment;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    /**
     * Intent.putExtra key常量
     */
    public static final String COMMENT_NEWS_TITLE = "news_title";
    /**
     * 弹窗 tag
     */
    public static final String COMMENT_TAG = "dia_comment_fragment";

    /**
     * Cached city URL, set only when the intent's IS_CITY_STATE flag is true; whether it is empty
     * decides which getCommentNews and showCommentDialog overloads run.
     */
    protected String baseConstUrl;

    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;
    /**
     * 可加载view
     */
    @BindView(R.id.can_content_view)
    protected RecyclerView comment_list;
    private LinearLayoutManager manager;
    private CommentAdapter adapter;

    /**
     * 资讯数据 id
     */
    private String id;

    /**
     * 页面标题
     */
    private String newsTitle;

    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;

    private CommentDiaFragment commentDiaFragment;

    /**
     * 选中点击的回复
     */
    private FComment fComment;

    /**
     * 选中的回复的index
     */
    private int pos = -1;

    /**
     * 每页加载最大条目数
     */
    private int capacity = 20;

    /**
     * Offset of the first comment to request. It is 0 on refresh and requestAll, and rises by 20
     * on each load-more. It also tells initInfo whether to replace (0) or append the adapter's
     * data.
     */
    private int indexNumber = 0;

    /**
     * Request type passed to getCommentNews; initView replaces it with the intent's ex_type_news,
     * which defaults to 1.
     */
    private int requestType = 1;

    /**
     * Comment type passed to every showCommentDialog call; initView overwrites it with
     * ex_comment_type, which defaults to -1, not to this 0.
     */
    private int commentType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsTitle = getIntent().getStringExtra(COMMENT_NEWS_TITLE);
        TitleUtils titleUtils = new TitleUtils(this);
        // initView uses the views bound in initInject, so it has to run after super.onCreate.
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        boolean isCityState = getIntent().getBooleanExtra("IS_CITY_STATE", false);
        if (isCityState) {
            baseConstUrl = Cache.getInstance().getChoosedCityStUrl();
        }
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        comment_list.setItemAnimator(new DefaultItemAnimator());
        comment_list.setLayoutManager(manager);
        id = getIntent().getStringExtra("ex_id");
        requestType = getIntent().getIntExtra("ex_type_news", 1);
        commentType = getIntent().getIntExtra("ex_comment_type", -1);
        // The footer is attached hidden and only shown by initInfo once the adapter has items.
        footer.attachTo(comment_list, false);
        footer.setLoadMoreListener(this);
        footer.setVisibility(View.GONE);
        // Starts a refresh so the first page loads as soon as the screen opens.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.comment_write_comment)
    public void commentClick(View v) {
        // A null reply target makes the dialog post a top-level comment; with a city URL the
        // overload taking an extra true is used.
        if (TextUtils.isEmpty(baseConstUrl)) {
            showCommentDialog(id, newsTitle, null, commentType);
        } else {
            showCommentDialog(id, newsTitle, true, null, commentType);
        }
    }

    @Override
    public void onLoadMore() {
        // While a pull-to-refresh is running, the load-more is ended at once, so the offset is
        // left unchanged and the two requests do not overlap.
        if (refreshLayout.isRefreshing()) {
            footer.loadMoreComplete();
        } else {
            // Advances by a fixed 20 rather than by capacity, giving offsets 0, 20, 40 for the
            // first three pages.
            indexNumber += 20;
            if (TextUtils.isEmpty(baseConstUrl)) {
                getCommentNews(id, requestType, capacity, indexNumber);
            } else {
                getCommentNews(id, baseConstUrl, requestType, capacity, indexNumber);
            }
        }
    }

    @Override
    public void onChildAttached(View child) {
    }

    @Override
    public void onRefresh() {
        // Resets paging to the first page of 20, undoing any larger capacity left by requestAll.
        indexNumber = 0;
        capacity = 20;
        if (TextUtils.isEmpty(baseConstUrl)) {
            getCommentNews(id, requestType, capacity, indexNumber);
        } else {
            getCommentNews(id, baseConstUrl, requestType, capacity, indexNumber);
        }
    }

    /**
     * Turns the next request into a single one for count comments from offset 0, so the whole
     * thread arrives at once.
     */
    private void requestAll(int count) {
        capacity = count;
        indexNumber = 0;
        if (TextUtils.isEmpty(baseConstUrl)) {
            getCommentNews(id, requestType, capacity, indexNumber);
        } else {
            getCommentNews(id, baseConstUrl, requestType, capacity, indexNumber);
        }
    }

    @Override
    protected void onCommentGetListSuc(int totalNumber, List<FComment> fCommentList) {
        super.onCommentGetListSuc(totalNumber, fCommentList);
        // Worked case: the first page asks for 20 and the server reports 45. Since 0 < 45 and 45 >
        // 20, requestAll(45) runs. The second reply has capacity 45, 45 > 45 is false, and the
        // list is shown with load-more switched off. With 20 or fewer comments the first reply is
        // shown directly.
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
        // Only type 223 stops the refresh or load-more indicator; other types go straight to the
        // base class.
        if (type == 223) {
            onNetFinish();
        }
        super.onCommentNetFinish(type, isSuc);
    }

    @Override
    protected void onCommentSendSuc(int type) {
        super.onCommentSendSuc(type);
        // Reloads from the first page so a newly posted comment appears.
        onRefresh();
    }

    /**
     * Ends whichever indicator is active: the refresh spinner while refreshing, otherwise the
     * footer's load-more state.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else {
            footer.loadMoreComplete();
        }
    }

    private void initInfo(List<FComment> fCommentList) {
        List<FComment> datas = dataHandle(fCommentList);
        if (adapter == null) {
            adapter = new CommentAdapter(this, datas);
            adapter.setItemInternalClick(commentItemClick);
            comment_list.setAdapter(adapter);
        } else {
            // indexNumber 0 (refresh or requestAll) replaces the list; any other offset appends
            // the new page.
            if (indexNumber == 0) {
                adapter.setData(datas);
            } else {
                adapter.addDatas(datas);
            }
        }
        // With no comments the footer is hidden, so an empty thread shows no "all loaded" row.
        if (adapter.getItemCount() == 0) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Comments with an empty answer-to value become top-level rows in input order. Each other
     * comment is inserted right after the first row whose comment id matches its answer-to comment
     * id, ignoring case; that row may be a top-level comment or a reply already placed. Replies
     * with no match are dropped, and null input gives an empty list.
     */
    private List<FComment> dataHandle(List<FComment> fCommentList) {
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
                        // Inserting at j + 1 puts later replies to the same comment before earlier
                        // ones: parent P with replies R1 then R2 ends up as P, R2, R1.
                        datas.add(j + 1, sonFComment);
                        break;
                    }
                }
            }
        }
        return datas;
    }

    /**
     * 点击监听
     */
    private OnItemInternalClick commentItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View internalView, int newesPosition) {
            // The tapped row is read as a comment; the dialog then replies to its id, while an
            // empty id only shows a toast.
            FComment myFComment = (FComment) adapter.getItem(newesPosition);
            if (!TextUtils.isEmpty(myFComment.getCommentId())) {
                if (TextUtils.isEmpty(baseConstUrl)) {
                    showCommentDialog(id, newsTitle, myFComment.getCommentId(), commentType);
                } else {
                    showCommentDialog(id, newsTitle,true, myFComment.getCommentId(), commentType);
                }
            } else {
                toast("评论id为空");
            }
        }
    };
}
