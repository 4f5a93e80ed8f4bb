/*
 * Backs detail screens that load paged comment lists, open a write-comment dialog, show a share
 * sheet and report whether an item is collected. Comment requests go through onCommentNetPrepare
 * first. For any mode other than list fetching, that method sends a logged-out user to login and
 * saves the mode in loginMode. Results come back through empty hook methods that subclasses
 * override: onCommentGetListSuc, onCommentNetFinish, onCommentSendSuc and onCollectCheckResult.
 * Both dialogs are shown through one FragmentDialogShowHelper, which is created in onCreate and
 * told of resume, pause, state saving and destruction.
 */
package com.tornerex.bzjzenyang.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.util.FragmentDialogShowHelper;
import com.briberen.generalibrary.utils.IShares;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.dialog.CommentDiaFragment;
import com.tornerex.bzjzenyang.ui.utils.CollectionUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.List;

/**
 * 详情页的基类: 评论列表获取、写评论、分享、收藏状态
 */
public class BaseDetailActivity extends BaseActivity {
    /**
     * Tags under which the comment dialog and the share dialog are handed to the helper together
     * with the fragment manager.
     */
    public static final String COMMENT_TAG = "dia_comment_fragment";
    public static final String SHARE_TAG = "dia_share_fragment";
    /** 评论列表请求 */
    public static final int MODE_COMMENT_LIST = 223;

    /** 页面数据地址 */
    protected String baseUrl;
    /** 登录后要继续的操作(221 评论新闻, 222 回复评论, 54 投票 ...) */
    protected int loginMode;
    /**
     * Created lazily and reused across showCommentDialog calls, while shareFragment is replaced by
     * a new instance on every showShareFragment call.
     */
    protected CommentDiaFragment commentDiaFragment;
    protected ShareFragment shareFragment;
    /**
     * Shared by both dialogs and set to null in onDestroy, which is why each lifecycle override
     * checks it for null.
     */
    protected FragmentDialogShowHelper fragmentDialogShowHelper;
    private String newsId;
    /** 内容类型(用户行为统计) */
    private int typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, so the helper already exists during anything the superclass
        // runs in its onCreate.
        fragmentDialogShowHelper = new FragmentDialogShowHelper();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fragmentDialogShowHelper != null) {
            // The helper gets the current fragment manager after the activity has resumed; in
            // onPause and onSaveInstanceState it is notified before the superclass runs.
            fragmentDialogShowHelper.onResume(getSupportFragmentManager());
        }
    }

    @Override
    protected void onPause() {
        if (fragmentDialogShowHelper != null) {
            fragmentDialogShowHelper.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (fragmentDialogShowHelper != null) {
            fragmentDialogShowHelper.onSaveStation();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (fragmentDialogShowHelper != null) {
            fragmentDialogShowHelper.onDestory();
            // Nulled after its own destroy call, so any later lifecycle callback skips it.
            fragmentDialogShowHelper = null;
        }
        super.onDestroy();
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    protected void setTypeName(int typeName) {
        this.typeName = typeName;
    }

    // ===================================== 评论 =====================================

    /**
     * 获取评论列表
     *
     * @param id          新闻(内容)id
     * @param requestType 内容来源类型
     * @param capacity    每页条数
     * @param index       页码
     */
    protected void getCommentNews(String id, int requestType, int capacity, int index) {
        // Passes a null url, which the longer overload treats as empty, so the default
        // comment-list endpoint is used.
        getCommentNews(id, null, requestType, capacity, index);
    }

    /**
     * 从指定站点获取评论列表
     *
     * @param url 站点地址, 为空时使用默认站点
     */
    protected void getCommentNews(String id, String url, int requestType, int capacity, int index) {
        // List mode 223 always passes the base login check, so this returns early only when a
        // subclass override of onCommentNetPrepare returns false.
        if (!onCommentNetPrepare(MODE_COMMENT_LIST)) {
            return;
        }
        AbsListNetCallback<FComment> callback = new AbsListNetCallback<FComment>(FComment.class) {
            // Kept per callback instance and set only in onSuc, so onEnd reports false to
            // onCommentNetFinish whenever onSuc never ran.
            private boolean isSuc;

            @Override
            public void onSuc(List<FComment> value) {
                isSuc = true;
                // Total starts as the page size, or 0 for a null list. It is replaced by the
                // server's commentCount when the page response carries data. For example, a page
                // of 10 items with commentCount 57 reports 57.
                int total = value == null ? 0 : value.size();
                if (getPageResponse() != null && getPageResponse().getData() != null) {
                    total = getPageResponse().getData().getCommentCount();
                }
                onCommentGetListSuc(total, value);
            }

            @Override
            public void onEnd() {
                // super.onEnd runs before the finish hook, so the base callback's own end handling
                // is done before subclasses react.
                super.onEnd();
                onCommentNetFinish(MODE_COMMENT_LIST, isSuc);
            }
        };
        // A null or empty url uses the adapter's default comment-list call; getOwnerName is passed
        // as the owner tag for the request.
        if (TextUtils.isEmpty(url)) {
            NetUtils.getNetAdapter().getCommentList(getOwnerName(), id, requestType, capacity, index, callback);
        } else {
            // Adds a slash only when one is missing before appending getCommentList. Both "site"
            // and "site/" therefore become "site/getCommentList".
            String listUrl = (url.endsWith("/") ? url : url + "/") + "getCommentList";
            NetUtils.getNetAdapter().getCommentList(getOwnerName(), listUrl, id, requestType, capacity, index, callback);
        }
    }

    /**
     * 评论相关请求前调用
     *
     * @param loginMode 221 评论新闻, 222 回复评论, 223 获取评论列表
     * @return 是否继续请求
     */
    protected boolean onCommentNetPrepare(int loginMode) {
        // Only non-list modes require login. A logged-out user has the mode saved in loginMode,
        // toLogin is called, and false stops the request, so a subclass can pick the action up
        // again from loginMode after login.
        if (loginMode != MODE_COMMENT_LIST && !UserManager.isLoginS()) {
            this.loginMode = loginMode;
            toLogin();
            return false;
        }
        return true;
    }

    /**
     * 评论相关请求结束
     */
    protected void onCommentNetFinish(int loginMode, boolean isSuc) {
    }

    /**
     * 评论列表获取成功
     *
     * @param totalCount 评论总数
     */
    protected void onCommentGetListSuc(int totalCount, List<FComment> list) {
    }

    /**
     * 评论发送成功
     */
    protected void onCommentSendSuc(int mode) {
    }

    /**
     * Bridges the comment dialog's send callbacks to this activity's hooks. Sending therefore goes
     * through the same login check and finish hook as list fetching.
     */
    private CommentDiaFragment.SendComment sendComment = new CommentDiaFragment.SendComment() {
        @Override
        public boolean onCommentSendPrepare(int mode) {
            return onCommentNetPrepare(mode);
        }

        @Override
        public void onCommentSendFinish(int mode, boolean isSuccess) {
            onCommentNetFinish(mode, isSuccess);
        }

        @Override
        public void onCommentSendSuccess(int mode) {
            onCommentSendSuc(mode);
        }
    };

    /**
     * 弹出写评论框
     *
     * @param newsId      内容id
     * @param title       内容标题
     * @param commentId   回复的评论id, 为空时评论内容本身
     * @param commentType 评论类型
     */
    protected void showCommentDialog(String newsId, String title, String commentId, int commentType) {
        showCommentDialog(newsId, title, false, commentId, commentType);
    }

    /**
     * @param notInput 为true时不能输入评论(外站内容)
     */
    protected void showCommentDialog(String newsId, String title, boolean notInput, String commentId, int commentType) {
        // Reuses one dialog instance. If it is already added, the call returns without changing
        // its info, so a second request while it is open is ignored.
        if (commentDiaFragment == null) {
            commentDiaFragment = new CommentDiaFragment();
        }
        if (commentDiaFragment.isAdded()) {
            return;
        }
        commentDiaFragment.setInfo(newsId, commentId, title);
        commentDiaFragment.setLuzhow(notInput);
        commentDiaFragment.setCommentType(commentType);
        // The same commentType value is given to both setCommentType and setTypes.
        commentDiaFragment.setTypes(commentType);
        commentDiaFragment.setSendComment(sendComment);
        fragmentDialogShowHelper.showDialog(getSupportFragmentManager(), commentDiaFragment, COMMENT_TAG);
    }

    // ===================================== 分享、收藏 =====================================

    /**
     * 展示分享的Fragment
     */
    protected synchronized void showShareFragment(IShares shares, ShareFragment.OnShareFragmentClickListener fragmentClickListener) {
        // Each call builds a fresh fragment and overwrites the field; synchronized serializes
        // concurrent calls on this activity.
        shareFragment = new ShareFragment();
        shareFragment.setShares(shares);
        shareFragment.setOnShareFragmentClickListener(fragmentClickListener);
        shareFragment.setShareSuccessListener(new ShareFragment.ShareSuccess() {
            @Override
            public void OnShareSuccess(String type, int channelId) {
            }
        });
        FragmentManager manager = getSupportFragmentManager();
        fragmentDialogShowHelper.showDialog(manager, shareFragment, SHARE_TAG);
    }

    /**
     * 查询是否已收藏, 结果回调 {@link #onCollectCheckResult(int)}
     */
    protected void checkCollect(String dataId) {
        // Collection state is looked up through CollectionUtils, turned into a count of 1 or 0,
        // and delivered at once to onCollectCheckResult.
        onCollectCheckResult(CollectionUtils.getInstance().isCollected(dataId) ? 1 : 0);
    }

    /**
     * @param count 已收藏的条数, 大于0即已收藏
     */
    protected void onCollectCheckResult(int count) {
    }
}
