/*
 * Shows one shared post in detail: a header with author, text, location, like and comment counts
 * and a media block, and under it the post's whole comment thread built as plain views. The post
 * arrives as a serialized FRebellion in the launching intent. initView wires the list, footer and
 * report button, and autoRefresh leads to onRefresh, which asks the base class for comments. When
 * the base class reports the total, onCommentGetListSuc either draws the thread or asks again for
 * every comment in one page, and dataHandle with initInfo groups replies under their parent. Likes
 * go through doUp, which changes the shared dynamicsItem only after the server confirms and then
 * broadcasts the new state over EventBus.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.DensityUtil;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseDetailActivity;
import com.tornerex.bzjzenyang.beans.ADynamicsItem;
import com.tornerex.bzjzenyang.beans.DoUpEvent;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.beans.FRebellion;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.CommentDetailAdapter;
import com.tornerex.bzjzenyang.ui.adapter.PicAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.tornerex.bzjzenyang.ui.dialog.ConfirmFragment;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for pull-to-refresh and for load-more on the comment footer; both paths end in
 * getCommentNews with the current page size and offset.
 */
public class ShareDetailActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView address_cv;
    /**
     * Six tiles of the four-image layout: only img1, img2, img4 and img5 receive pictures, and
     * img3 and img6 are cleared, so four images sit as two rows of two.
     */
    @BindView(R.id.item_anchor_dynamics_home_page_img1)
    protected CustomEXImageView img1;
    @BindView(R.id.item_anchor_dynamics_home_page_img2)
    protected CustomEXImageView img2;
    @BindView(R.id.item_anchor_dynamics_home_page_img3)
    protected CustomEXImageView img3;
    @BindView(R.id.item_anchor_dynamics_home_page_img4)
    protected CustomEXImageView img4;
    @BindView(R.id.item_anchor_dynamics_home_page_img5)
    protected CustomEXImageView img5;
    @BindView(R.id.item_anchor_dynamics_home_page_img6)
    protected CustomEXImageView img6;
    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;
    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_dynamics_home_time)
    protected CustomFontTextView time;
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;

    @BindView(R.id.iv_reward)
    protected ImageView iv_reward;
    /**
     * Container the comment thread is rebuilt into on every successful load; initInfo removes its
     * children before adding new rows.
     */
    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    /**
     * Shows the server's total comment count after a full load, unlike tvComment, which shows the
     * post's own count.
     */
    @BindView(R.id.tv_comment_count)
    protected CustomFontTextView tv_comment_count;


    // 列表
    @BindView(R.id.can_content_view)
    protected RecyclerView comment_list;
    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;

    // 评论界面
    // 加载文本
    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;
    // 加载进度条
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    // 加载提示父布局
    @BindView(R.id.comment_foot_lay_normal)
    protected ViewGroup layFootNormal;
    // 无评论
    @BindView(R.id.comment_foot_lay_empty)
    protected View layFootEmpty;
    // 列表尾部
    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;


    // 列表适配器
    private CommentDetailAdapter adapter;


    // 每页加载数量
    private int capacity = 20;
    // 当前已加载数量
    private int indexNumber = 0;


    /**
     * Holds the comment list's vertical manager at first; initView(List) reassigns it to the
     * three-column grid of the picture list, and comment_list keeps the manager it was given.
     */
    private LinearLayoutManager manager;

    /**
     * The post shown here, read from the ex_data extra; doUp changes its like flag and count in
     * place. All handlers except doUp's callback and onlyImgClick use it without a null check.
     */
    private FRebellion dynamicsItem;
    private Handler handler;

    // 评论类型
    private int requestType = 4;


    // 在点赞中需要使用到
    private int position;
    /**
     * Comment category passed to showCommentDialog, read from ex_comment_type with 4 as the
     * default; requestType is its counterpart for fetching the list, read from ex_type_news.
     */
    private int commentType = 4;

    /**
     * Set from the reward and hudong extras in onCreate; initView picks the title from them, and
     * reward wins over hudong.
     */
    private boolean reward = false;
    private boolean hudong = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);  //顶部title的状态
        setTypeName(2);
        // Each flag is set only when its extra holds exactly its own name; any other value, or no
        // extra, leaves it false.
        if (getIntent() != null && getIntent().getStringExtra("reward") != null && getIntent().getStringExtra("reward").equals("reward")) {
            reward = true;

        }

        if (getIntent() != null && getIntent().getStringExtra("hudong") != null && getIntent().getStringExtra("hudong").equals("hudong")) {
            hudong = true;

        }
        // Runs after the flags are set because initView chooses the title from them.
        initView();

    }


    @Override
    protected void initInject() {
        setContentView(R.layout.activity_share_detail);
        butterUnbinder = ButterKnife.bind(this);
    }


    /**
     * While a pull-to-refresh runs, load-more is closed at once instead of sending a second
     * request. Otherwise the offset moves by a fixed 20, not by capacity, so after the first page
     * it goes from 0 to 20.
     */
    @Override
    public void onLoadMore() {
        if (refreshLayout.isRefreshing()) {
            footer.loadMoreComplete();
        } else {
            indexNumber += 20;
            getCommentNews(dynamicsItem.getInfoId(), requestType, capacity, indexNumber);
        }

    }

    /**
     * Stretches the empty-state footer to fill the space under a single attached row: refresh
     * layout height minus row height minus 30dp. With a 1600px layout, a 400px row and 30dp at
     * density 3 (90px), the footer becomes 1110px; it only grows, never shrinks.
     */
    @Override
    public void onChildAttached(View child) {
        if (adapter.getItemCount() == 1 && child != null && layFootEmpty != null) {
            int height = refreshLayout.getHeight() - child.getHeight() - DensityUtil.dip2px(this, 30);
            if (height > layFootEmpty.getHeight()) {
                ViewGroup.LayoutParams layoutParams = layFootEmpty.getLayoutParams();
                layoutParams.height = height;
                layFootEmpty.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Resets to the first page of 20, so a pull-to-refresh or a sent comment starts again from
     * offset 0, even after requestAll has enlarged the page size.
     */
    @Override
    public void onRefresh() {
        capacity = 20;
        indexNumber = 0;

        getCommentNews(dynamicsItem.getInfoId(), requestType, capacity, indexNumber);

    }


    /**
     * Asks for the whole thread in one page by setting the page size to the known total and the
     * offset to zero; onCommentGetListSuc then finds total <= capacity and draws.
     */
    private void requestAll(int length) {
        capacity = length;
        indexNumber = 0;
        getCommentNews(dynamicsItem.getInfoId(), requestType, capacity, indexNumber);
    }


    /**
     * Sets up the title, report button, comment list and footer, reads the post and type extras,
     * then starts the first load. The post must be set before autoRefresh because onRefresh reads
     * its id.
     */
    private void initView() {

        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        if (reward) {
            title_top_title.setText(getText(R.string.tv_report_reward));
        } else if (hudong) {
            title_top_title.setText(getText(R.string.tv_share));

        } else {
            title_top_title.setText(getText(R.string.tv_baoliao));
        }
        // Reporting needs a logged-in user; otherwise the login screen opens and no confirm dialog
        // is shown.
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }

                showConfirm();
            }
        });

        handler = new Handler();
        refreshLayout.setOnRefreshListener(this);


        manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        comment_list.setItemAnimator(new DefaultItemAnimator());
        comment_list.setLayoutManager(manager);
        // Draws a 1dp divider in the item-divider color between rows of the comment list.
        comment_list.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.colorItemListDivider)));


        Intent originIntent = getIntent();
        if (originIntent == null) {
            toast(R.string.data_wrong);
            finish();
            return;
        }

        // The cast expects ex_data to hold an FRebellion; initTop dereferences it straight away.
        dynamicsItem = (FRebellion) originIntent.getSerializableExtra("ex_data");
        initTop(dynamicsItem);

        // Without these extras both types default to 4 and the position to -1; position is only
        // echoed back in DoUpEvent.
        requestType = getIntent().getIntExtra("ex_type_news", 4);
        commentType = getIntent().getIntExtra("ex_comment_type", 4);
        position = getIntent().getIntExtra("do_up_pos", -1);


        // The footer starts hidden; once a load succeeds, onCommentGetListSuc also turns load-more
        // off.
        footer.attachTo(comment_list, false);
        footer.setLoadMoreListener(this);
        footer.setVisibility(View.GONE);


        // Starts a refresh whose listener is this activity, so the first comments are fetched
        // through onRefresh.
        refreshLayout.autoRefresh();


    }

    /**
     * Opens the report operation screen for this post, passing the screen's owner name, the post
     * id and the channel id held by the Cache singleton.
     */
    private void doReport() {
        String owerName = getOwnerName();
        SkipUtil.skipToAddUserOperate(this, owerName, 17, 3, "举报", dynamicsItem.getInfoId(), Cache.getInstance().getCurrentChannelId());
    }

    /**
     * Created on first use and then reused; showConfirm attaches callBack again on every show.
     */
    private ConfirmFragment confirmFragment;

    private void showConfirm() {
        if (confirmFragment == null) {
            confirmFragment = new ConfirmFragment();
        }
        confirmFragment.setCallBack(callBack);
        confirmFragment.show(getSupportFragmentManager(), REPORT_TAG);
    }

    public static final String REPORT_TAG = "report_fragment";


    /**
     * Any message from the confirm dialog leads to doReport; the message itself is not inspected.
     */
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message message) {
            doReport();
        }
    };

    /**
     * Opens a top-level comment (empty reply id) on the post, labelled with its title, or with its
     * text when the title is empty.
     */
    @OnClick(R.id.tv_anchor_comment)
    public void commentClick(View v) {
        if (!TextUtils.isEmpty(dynamicsItem.getDiscloseTitle())) {
            showCommentDialog(dynamicsItem.getInfoId(), dynamicsItem.getDiscloseTitle(), "", commentType);
        } else {
            showCommentDialog(dynamicsItem.getInfoId(), dynamicsItem.getDiscloseText(), "", commentType);
        }
    }

    /**
     * Draws only when the response can hold the whole thread: the offset has reached the total, or
     * the total fits in one page. Otherwise it asks for all comments at once. With total 35 and
     * capacity 20, requestAll(35) runs, the next response passes because 35 <= 35, and it is
     * drawn; with total 12 the first response is drawn directly.
     */
    @Override
    protected void onCommentGetListSuc(int totalNumber, List<FComment> commentList) {
        super.onCommentGetListSuc(totalNumber, commentList);
        if (indexNumber >= totalNumber || totalNumber <= capacity) {
            // Turning load-more off and showing the all-loaded text marks the thread as complete.
            footer.setLoadEnable(false);
            pb.setVisibility(View.GONE);
            allLoaded.setVisibility(View.VISIBLE);
            // dataHandle orders the comments and initInfo redraws llComment from scratch, so this
            // response replaces whatever was shown before.
            initInfo(dataHandle(commentList));
            tv_comment_count.setText(getResources().getString(R.string.comments_text) + " " + totalNumber);

        } else {
            requestAll(totalNumber);
        }
    }

    /**
     * The parameter hides the requestType field. Only calls finished with 223 close the refresh or
     * load-more indicator; the base class then handles the result whether or not it succeeded.
     */
    @Override
    protected void onCommentNetFinish(int requestType, boolean isSuc) {
        if (requestType == 223) {
            onNetFinish();
        }

        super.onCommentNetFinish(requestType, isSuc);
    }


    /**
     * After a comment or reply is sent, the list restarts from the first page so the new entry
     * shows up.
     */
    @Override
    protected void onCommentSendSuc(int requestType) {
        super.onCommentSendSuc(requestType);
        onRefresh();
    }

    /**
     * Closes whichever indicator is active: the pull-to-refresh if it is running, else the
     * load-more footer.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else {
            footer.loadMoreComplete();
        }
    }


    // 列表评论数据处理
    private List<FComment> dataHandle(List<FComment> commentList) {

        // Puts comments in display order. Entries with an empty answerTo become top-level; each
        // other entry goes right after the first entry whose commentId matches its
        // answerToCommentId, ignoring case, and replies already placed can serve as parents too. A
        // null list gives an empty one, and a reply with no match is dropped. Each reply goes to j
        // + 1, so later replies come before earlier ones: P with R1 then R2 ends as P, R2, R1.
        List<FComment> finalTarget = new ArrayList<>();
        List<FComment> target = new ArrayList<>();

        if (commentList == null) {
            return finalTarget;
        }

        for (int i = 0; i < commentList.size(); i++) {
            FComment comment = commentList.get(i);
            // Top-level status depends on answerTo, while placement below depends on
            // answerToCommentId.
            if (TextUtils.isEmpty(comment.getAnswerTo())) {
                finalTarget.add(comment);
            } else {
                target.add(comment);
            }
        }

        // 将回复的放置到对应位置上
        for (int i = 0; i < target.size(); i++) {
            FComment comment = target.get(i);
            for (int j = 0; j < finalTarget.size(); j++) {
                if (!TextUtils.isEmpty(comment.getAnswerToCommentId()) && comment.getAnswerToCommentId().equalsIgnoreCase(finalTarget.get(j).getCommentId())) {
                    finalTarget.add(j + 1, comment);
                    break;
                }
            }
        }


        return finalTarget;
    }


    // 获取某条评论的回复
    private List<FComment> getTargetAnswerList(FComment fcomment, List<FComment> commentList) {

        // Collects, in list order, every comment whose answerToCommentId equals the given
        // comment's id, ignoring case; commentList must not be null. initInfo calls this once per
        // top-level comment, so the work grows with the square of the list size.
        List<FComment> target = new ArrayList<>();
        for (int i = 0; i < commentList.size(); i++) {
            if (!TextUtils.isEmpty(commentList.get(i).getAnswerToCommentId()) && commentList.get(i).getAnswerToCommentId().equalsIgnoreCase(fcomment.getCommentId())) {
                target.add(commentList.get(i));
            }
        }

        return target;
    }

    /**
     * Rebuilds llComment from the ordered list: each entry without an answerToCommentId becomes a
     * topic row, followed by rows for its direct replies in list order and a 1px separator. When
     * ListUtils finds no values, the thread is hidden and tvComment is cleared.
     */
    private void initInfo(List<FComment> commentList) {
        if (ListUtils.isListValued(commentList)) {
            llComment.setVisibility(View.VISIBLE);
            llComment.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (FComment ff : commentList) {
                // Replies are skipped here because they are drawn under their parent further down.
                if (!TextUtils.isEmpty(ff.getAnswerToCommentId())) {
                    continue;
                }
                List<FComment> target = getTargetAnswerList(ff, commentList);
                // Inflated without a parent, so the item root's layout attributes are not applied
                // and addView gives it default layout params.
                LinearLayout v = (LinearLayout) inflater.inflate(R.layout.item_author_comment_topic, null);
                // The row's own divider is hidden when replies follow, because the separator line
                // added after them then ends the group.
                if (target != null && target.size() > 0) {
                    v.findViewById(R.id.dv_item).setVisibility(View.GONE);
                } else {
                    v.findViewById(R.id.dv_item).setVisibility(View.VISIBLE);
                }
                CustomEXImageView avatarImg = v.findViewById(R.id.item_rebllion_avatar);
                if (!TextUtils.isEmpty(ff.getAvatar())) {
                    // Avatars skip both Glide's memory cache and disk cache and are cropped to a
                    // circle; the default circle icon covers loading, errors and empty URLs.
                    GlideUtil
                            .getGlid(this, ff.getAvatar())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.mipmap.icon_circle_avatar)
                            .placeholder(R.mipmap.icon_circle_avatar)
                            .transform(new GlideCircleTransform(this))
                            .into(avatarImg);
                } else {
                    avatarImg.setImageResource(R.mipmap.icon_circle_avatar);
                }
                CustomFontTextView nameTv = v.findViewById(R.id.item_rebllion_username);
                nameTv.setText(TextUtils.isEmpty(ff.getNickName()) ? "" : ff.getNickName());
                TextView contentTv = v.findViewById(R.id.item_rebllion_pic_title);
                contentTv.setText(ff.getComment());
                // 根据网络返回时间判定
                CustomFontTextView timeTv = v.findViewById(R.id.item_rebllion_time);
                // Relative time comes from the comment's publish time; an empty pubTime shows
                // nothing.
                timeTv.setText(TextUtils.isEmpty(ff.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(ff)));
                v.findViewById(R.id.iv_comment).setVisibility(View.VISIBLE);
                // Replying from a topic row passes that comment's id, so the new reply attaches to
                // it.
                v.findViewById(R.id.iv_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(dynamicsItem.getDiscloseTitle())) {
                            showCommentDialog(dynamicsItem.getInfoId(), dynamicsItem.getDiscloseTitle(), ff.getCommentId(), commentType);
                        } else {
                            showCommentDialog(dynamicsItem.getInfoId(), dynamicsItem.getDiscloseText(), ff.getCommentId(), commentType);
                        }
                    }
                });
                llComment.addView(v);
                if (target != null && target.size() > 0) {
                    for (FComment tt : target) {
                        LinearLayout v2 = (LinearLayout) inflater.inflate(R.layout.item_topic_detail_comment_answer_to, null);
                        // 回复界面
                        CustomEXImageView avatarImg2 = v2.findViewById(R.id.answer_item_topic_detail_comment_icon_answer_to);
                        if (!TextUtils.isEmpty(tt.getAvatar())) {
                            GlideUtil
                                    .getGlid(this, tt.getAvatar())
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .error(R.mipmap.icon_circle_avatar)
                                    .placeholder(R.mipmap.icon_circle_avatar)
                                    .transform(new GlideCircleTransform(this))
                                    .into(avatarImg2);
                        } else {
                            avatarImg2.setImageResource(R.mipmap.icon_circle_avatar);
                        }
                        TextViewExpandableAnimation contentTextView = v2.findViewById(R.id.answer_item_topic_detail_comment_username_answer_to);
                        // Builds HTML with the reply author's name in the accent color, then 回复,
                        // then the addressed user's name in the same color.
                        String name = TextUtils.isEmpty(tt.getNickName()) || TextUtils.isEmpty(tt.getNickName())?"":tt.getNickName();
                        String answerTo = "回复" +"<font color=\"#F75C43\">"+ (TextUtils.isEmpty(tt.getAnswerTo())?"":tt.getAnswerTo() + "</font>");
                        String nameCom = "<font color=\"#F75C43\">"+name+"</font>";
                        String content = nameCom + answerTo;
                        contentTextView.setTextHtml(content, true);
                        // 内容
                        contentTv = v2.findViewById(R.id.answer_item_topic_detail_comment_comment_answer_to);
                        contentTv.setText(tt.getComment());
                        // 时间
                        timeTv = v2.findViewById(R.id.answer_item_topic_detail_comment_time_answer_to);
                        timeTv.setText(TextUtils.isEmpty(tt.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(tt)));

                        llComment.addView(v2);
                    }

                    // A 1px separator with a 20px top margin closes each group that has replies;
                    // the margin is in pixels, not dp.
                    View lineView = new View(this);
                    lineView.setBackgroundColor(getResources().getColor(R.color.colorGrayE7));
                    LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
                    linearParams2.topMargin = 20;
                    lineView.setLayoutParams(linearParams2);
                    llComment.addView(lineView);
                }
            }

        } else {
            // With no comments, the post's comment-count label is blanked as well as the thread
            // hidden.
            tvComment.setText("");
            llComment.setVisibility(View.GONE);

        }


    }


    /**
     * 点赞
     */
    @BindView(R.id.tv_anchor_up)
    protected CustomFontTextView tvUp;
    /**
     * Shows the post's own comment count set in initTop; blank when the count is zero.
     */
    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tvComment;
    @BindView(R.id.tv_report)
    protected CustomFontTextView tv_report;
    @BindView(R.id.title_top_share)
    protected CustomFontTextView title_top_share;
    @BindView(R.id.item_anchor_dynamics_home_page_intro)
    protected TextView intro;
    /**
     * Holds the cover image, used both for a video and for a single picture; the play button shows
     * only for video.
     */
    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;
    @BindView(R.id.item_anchor_dynamics_home_page_ll_four)
    protected ViewGroup four_ll;
    /**
     * The whole media block, hidden when the post has neither a video nor images.
     */
    @BindView(R.id.item_anchor_dynamics_home_page_rl)
    protected ViewGroup rl_type;
    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;
    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;
    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;// 图片列表
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;  //图片填充
    /**
     * Created once, then refilled with setData on later calls of initView(List).
     */
    private PicAdapter picAdapter;

    /**
     * Toggles the like on the server, then mirrors it locally. Only a response with isSuccess true
     * flips the flag, moves the count by one, sends other screens a DoUpEvent with the launch
     * position, logs 1 for a like or 2 for an unlike, and updates the button icon, color and text.
     * A liked post with 5 likes becomes unliked with 4.
     */
    private void doUp() {
        // Cleared here and set again to the icon applied once the server answers.
        showIcon = null;
        tvUp.setDrawableEnlarge();

        ParamsEditor requestParameters = new ParamsEditor();
        requestParameters.put("dynamicId", dynamicsItem.getInfoId());
        requestParameters.put("userId", UserManager.getInstance().getUser().getUserId());
        requestParameters.put("fType", 2);
        // The parameters are signed with the user's token before sending.
        java.util.Map<String, Object> sign = requestParameters.getEncryptedParams(UserManager.getInstance().getToken());
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(),sign, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult object) {
                if (object.isSuccess()) {
                    if (dynamicsItem != null) {
                        if (dynamicsItem.getIsDigg()) {
                            dynamicsItem.setIsDigg(!dynamicsItem.getIsDigg());
                            dynamicsItem.setCountDigg(dynamicsItem.getCountDigg() - 1);
                            EventBus.getDefault().post(new DoUpEvent(position, dynamicsItem.getIsDigg(), dynamicsItem.getCountDigg()));
                            StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(), dynamicsItem.getInfoId(), dynamicsItem.getDiscloseTitle(), 2);
                        } else {
                            dynamicsItem.setIsDigg(!dynamicsItem.getIsDigg());
                            dynamicsItem.setCountDigg(dynamicsItem.getCountDigg() + 1);
                            EventBus.getDefault().post(new DoUpEvent(position, dynamicsItem.getIsDigg(), dynamicsItem.getCountDigg()));
                            StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(), dynamicsItem.getInfoId(), dynamicsItem.getDiscloseTitle(), 1);
                        }


                        if (dynamicsItem.getIsDigg()) {
                            Drawable draw = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                            tvUp.setDrawables(draw, null, null, null);
                            tvUp.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                            showIcon = draw;
                        } else {
                            Drawable draw = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                            tvUp.setDrawables(draw, null, null, null);
                            tvUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                            showIcon = draw;
                        }

                        int num = dynamicsItem.getCountDigg();
                        // A zero count shows the 点赞 label instead of 0.
                        if (num > 0) {
                            tvUp.setText(String.valueOf(num));
                        } else {
                            tvUp.setText("点赞");
                        }
                        // Only a new like, not an unlike, calls addInvitation.
                        if (dynamicsItem.getIsDigg()) {
                            addInvitation(9, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles the play button of an adapter row by opening the row's video URL joined to the file
     * host, with the row's saved playback position.
     */
    OnItemInternalClick internalClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View clickView, int position) {
            switch (clickView.getId()) {
                case R.id.item_anchor_home_dynamics_video_play:
                    ADynamicsItem rebellionItem = (ADynamicsItem) adapter.getItem(position);
                    String url = UrlUtils.linkUrls("http://file.example/", rebellionItem.getContentVideo());
                    SkipUtil.skipToVideoPlay(ShareDetailActivity.this, url, rebellionItem.getPlayedPos(), position);
                    break;
            }

        }
    };
    private AnchorHomeDynamicsHolder lastHolder = null;
    /**
     * Last like icon applied by doUp; null from the start of a like request until a successful
     * answer.
     */
    Drawable showIcon = null;

    /**
     * Fills the header from the post and picks its media layout: single picture, two-by-two grid,
     * three-column grid, video cover with play button, or no media block.
     */
    public void initTop(FRebellion fFeed) {
        // The prize icon shows only when isPrize equals 1.
        if (fFeed.getIsPrize() == 1) {
            iv_reward.setVisibility(View.VISIBLE);
        } else {
            iv_reward.setVisibility(View.GONE);
        }
        name.setText(!TextUtils.isEmpty(fFeed.getUserName()) ? fFeed.getUserName() : "");
        time.setText(!TextUtils.isEmpty(fFeed.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(fFeed)) : "");
        // The topic is drawn in blue in front of the post text.
        intro.setText(Html.fromHtml("<font color=\"#358BFF\">"+(TextUtils.isEmpty(fFeed.getTopic()) ? "" : fFeed.getTopic())+"</font><font color=\"#222222\">" +
                (TextUtils.isEmpty(fFeed.getDiscloseText()) ? "" : fFeed.getDiscloseText() +"</font>")));

        address_cv.setText(fFeed.getLocation());
        if(TextUtils.isEmpty(fFeed.getLocation())){
            address_cv.setVisibility(View.GONE);
        }else {
            address_cv.setVisibility(View.VISIBLE);
        }

        int couComment = fFeed.getCountComment();
        if (couComment > 0) {
            tvComment.setText(String.valueOf(couComment));
        } else {
            tvComment.setText("");
        }
        // The first like state mirrors what the launcher passed; doUp keeps it current afterwards.
        if (!fFeed.getIsDigg()) {
            Drawable draw = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            tvUp.setDrawables(draw, null, null, null);
            tvUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
        } else {
            Drawable draw = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            tvUp.setDrawables(draw, null, null, null);
            tvUp.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
        }
        int couDig = fFeed.getCountDigg();
        if (couDig > 0) {
            tvUp.setText(String.valueOf(couDig));
        } else {
            tvUp.setText("点赞");
        }
        // Liking needs login; a logged-out tap opens the login screen instead.
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    doUp();
                }
            }
        });

        if(!TextUtils.isEmpty(fFeed.getUserAvator())){
            GlideUtil
                    .getGlid(this, fFeed.getUserAvator())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.icon_circle_avatar)
                    .placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(this))
                    .into(img);
        } else {
            img.setImageResource(R.mipmap.icon_circle_avatar);
        }


        int margin = getResources().getDimensionPixelOffset(R.dimen.item_list_large_margin_top);
        if (TextUtils.isEmpty(fFeed.getDiscloseVideo())&&!ListUtils.isListValued(fFeed.getDiscloseImage())){
            rl_type.setVisibility(View.GONE);
        }else {
            rl_type.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(fFeed.getDiscloseVideo())) {   //不是视频类型
            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            if (ListUtils.isListValued(fFeed.getDiscloseImage())) {
                // A single picture reuses the video cover view without the play button, so a tap
                // opens onlyImgClick's preview.
                if (fFeed.getDiscloseImage().size() ==1) {   //单张图片
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);
                    GlideUtil.getGlideWith11DefNoFit(this, fFeed.getDiscloseImage().get(0).getImageUrl()).into(coverImage);
                } else if (fFeed.getDiscloseImage().size() == 4) {   //4张图片
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);
                    GlideUtil.loadImgWith11Def(this, fFeed.getDiscloseImage().get(0).getImageUrl(), img1);
                    GlideUtil.loadImgWith11Def(this, fFeed.getDiscloseImage().get(1).getImageUrl(), img2);
                    GlideUtil.loadImgWith11Def(this, fFeed.getDiscloseImage().get(2).getImageUrl(), img4);
                    GlideUtil.loadImgWith11Def(this, fFeed.getDiscloseImage().get(3).getImageUrl(), img5);
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);
                } else {   //  默认其他
                    initView(fFeed.getDiscloseImage());
                    pic_list.setVisibility(View.VISIBLE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.GONE);
                }
            } else {   //图片视频都没有
                pic_list.setVisibility(View.GONE);
                video_rl.setVisibility(View.GONE);
                four_ll.setVisibility(View.GONE);
            }
        } else {  //视频类型
            pic_list.setVisibility(View.GONE);
            four_ll.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            GlideUtil.getGlideWithMid169DefNoFit(this, fFeed.getCoverImage()).into(coverImage);
        }

    }

    /**
     * Sets up the picture grid with three columns and nested scrolling turned off, so it scrolls
     * with the page; later calls keep the existing adapter and hand it the new list.
     */
    private void initView(List<ImageUr> al) {
        manager = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        if (picAdapter == null) {
            picAdapter = new PicAdapter(this, al);
        } else {
            picAdapter.setData(al);
        }
        pic_list.setAdapter(picAdapter);
    }


    /**
     * Opens the external preview at the tapped tile's index over all the post's images, each path
     * prefixed with the file host. img4 and img5 map to 2 and 3 because the grid leaves slot 3
     * empty.
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img1, R.id.item_anchor_dynamics_home_page_img2, R.id.item_anchor_dynamics_home_page_img4, R.id.item_anchor_dynamics_home_page_img5})
    public void imgClick(View v) {
        Intent intent = new Intent(ShareDetailActivity.this, PictureExternalPreviewActivity.class);
        switch (v.getId()) {
            case R.id.item_anchor_dynamics_home_page_img1:
                intent.putExtra("position", 0);
                break;
            case R.id.item_anchor_dynamics_home_page_img2:
                intent.putExtra("position", 1);
                break;
            case R.id.item_anchor_dynamics_home_page_img4:
                intent.putExtra("position", 2);
                break;
            case R.id.item_anchor_dynamics_home_page_img5:
                intent.putExtra("position", 3);
                break;
        }

        List<LocalMedia> picList = new ArrayList<>();
        for (ImageUr u : dynamicsItem.getDiscloseImage()) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("http://file.example/" + u.getImageUrl());
            picList.add(localMedia);
        }
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) picList);
        startActivity(intent);
    }

    /**
     * Previews the first image on its own, only for a post with no video and a non-empty first
     * image URL; taps on a video post's cover do nothing here.
     */
    @OnClick({R.id.item_anchor_home_dynamics_video_rl, R.id.item_anchor_home_dynamics_video_coverImg, R.id.item_anchor_dynamics_home_page_img3})
    public void onlyImgClick(View v) {
        if (dynamicsItem != null && TextUtils.isEmpty(dynamicsItem.getDiscloseVideo()) &&
                dynamicsItem.getDiscloseImage() != null && dynamicsItem.getDiscloseImage().size() != 0 && dynamicsItem.getDiscloseImage().get(0) != null && !TextUtils.isEmpty(dynamicsItem.getDiscloseImage().get(0).getImageUrl())) {
            String imageUrl = UrlUtils.linkUrls("http://file.example/", dynamicsItem.getDiscloseImage().get(0).getImageUrl());
            String type = "image";
            // A .gif or .GIF ending marks the media as image/gif; anything else counts as a plain
            // image.
            if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                type = "image/gif";
            }
            Intent intent = new Intent(ShareDetailActivity.this, PictureExternalPreviewActivity.class);
            intent.putExtra("type", 1);
            List<LocalMedia> localMedias = new ArrayList<>();
            localMedias.add(new LocalMedia(imageUrl, "", type));
            intent.putExtra("previewSelectList", (Serializable) localMedias);
            intent.putExtra("position", 0);
            startActivity(intent);
        }

    }

    /**
     * Plays the post's video from its saved playback position, with the URL joined to the file
     * host and 0 passed as the index.
     */
    @OnClick(R.id.item_anchor_home_dynamics_video_play)
    public void playClick(View v) {
        SkipUtil.skipToVideoPlay(this, UrlUtils.linkUrls("http://file.example/", dynamicsItem.getDiscloseVideo()), dynamicsItem.getPlayedPos(), 0);
    }

}
