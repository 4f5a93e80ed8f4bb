/*
 * Displays one disclosed topic passed in through the intent, with its author, text, media and like
 * count at the top and its comment thread below. initView reads the extras, fills the header
 * through initTop and starts a refresh. onRefresh and onLoadMore then call the inherited
 * getCommentNews using the shared capacity and indexNumber paging state. When the list arrives,
 * onCommentGetListSuc either re-requests every comment as one page or orders the list with
 * dataHandle and builds rows with initInfo, while onCommentNetFinish ends the refresh or load-more
 * indicator. doUp toggles the like on the shared dynamicsItem and posts a DoUpEvent, and a
 * successfully sent comment starts a fresh refresh.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.DensityUtil;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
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
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 零爆话题详情
 */
public class BaoCommentDetailActivity extends BaseDetailActivity implements com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener, com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    @BindView(R.id.can_content_view)
    protected RecyclerView comment_list;

    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;

    @BindView(R.id.comment_footer)
    protected com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter footer;


    @BindView(R.id.item_anchor_dynamics_home_page_rl)
    protected ViewGroup rl_type;
    @BindView(R.id.item_anchor_dynamics_home_page_intro)
    protected TextViewExpandableAnimation intro;

    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView address_cv;

    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;

    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;

    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;


    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_dynamics_home_time)
    protected CustomFontTextView time;


    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tvComment;

    @BindView(R.id.tv_anchor_up)
    protected CustomFontTextView tvUp;

    /**
     * Pull-to-refresh container. Its isRefreshing state decides, in onLoadMore and onNetFinish,
     * whether a finished request closes the refresh or the load-more footer.
     */
    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.item_anchor_dynamics_home_page_ll_four)
    protected ViewGroup four_ll;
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
    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;
    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;

    @BindView(R.id.tv_comment_count)
    protected CustomFontTextView tv_comment_count;

    @BindView(R.id.comment_foot_lay_normal)
    protected ViewGroup layFootNormal;
    @BindView(R.id.comment_foot_lay_empty)
    protected View layFootEmpty;
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;

    /**
     * Container the comment thread is built into by hand in initInfo; it is emptied and refilled
     * on every rendered response instead of being driven by an adapter.
     */
    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;

    /**
     * Label that shows the item's note only when baoType is "1" or "0" and the note is non-empty;
     * the two types differ only in background colour.
     */
    @BindView(R.id.bao_title)
    protected CustomFontTextView bao_title;

    private CommentDetailAdapter adapter;

    private LinearLayoutManager manager;

    /**
     * Topic shown on this screen, read from the "ex_data" extra. Its infoId keys every comment
     * request, and doUp changes its like flag and count in place.
     */
    private FRebellion dynamicsItem;


    /**
     * Page size sent with each comment request. It starts at 20 and is reset to 20 on refresh, and
     * requestAll raises it to the server's total so the whole list comes back in one response.
     */
    private int capacity = 20;

    /**
     * Offset of the next comment request; it is reset to 0 on refresh and when fetching all, and
     * advanced by 20 in onLoadMore.
     */
    private int indexNumber = 0;
    /**
     * Passed to getCommentNews; read from the "ex_type_news" extra, defaulting to 4.
     */
    private int requestType = 4;
    /**
     * Passed to showCommentDialog for both top-level comments and replies; read from the
     * "ex_comment_type" extra, defaulting to 4.
     */
    private int commentType = 4;

    private Handler handler;
    private PicAdapter picAdapter;


    /**
     * List position read from "do_up_pos" (default -1) and sent back unchanged in every DoUpEvent
     * posted by doUp.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        setTypeName(2);
        // initView reads bound views such as refreshLayout and footer, so the ButterKnife binding
        // done in initInject must already be in place when it runs.
        initView();

    }


    @Override
    protected void initInject() {
        // The layout must be set before ButterKnife.bind, because binding looks up each @BindView
        // id in the inflated views; the unbinder is kept in the inherited butterUnbinder field.
        setContentView(R.layout.activity_bao_comment_detail);
        butterUnbinder = ButterKnife.bind(this);


    }


    @Override
    public void onLoadMore() {
        // A load-more that arrives during a pull-to-refresh is closed at once without a request,
        // so indexNumber is not advanced while the first page is being reloaded.
        if (refreshLayout.isRefreshing()) {

            footer.loadMoreComplete();

        } else {
            // The step is a fixed 20 rather than capacity. Once requestAll has widened capacity,
            // the next response falls into the rendering branch of onCommentGetListSuc, which
            // disables load-more.
            indexNumber = indexNumber + 20;
            getCommentNews(dynamicsItem.getInfoId(), requestType, capacity, indexNumber);
        }
    }

    @Override
    public void onChildAttached(View view) {


        // The empty-state footer is stretched to fill the space below only when the list holds a
        // single item. Example: a refresh layout of 1600 px, an attached view of 400 px and 30 dp
        // at density 3 (90 px) give 1110 px, so a 300 px footer is set to 1110 px; a taller footer
        // is left alone.
        if (adapter.getItemCount() == 1 && view != null && layFootEmpty != null) {
            int height = refreshLayout.getHeight() - view.getHeight() - DensityUtil.dip2px(this, 30);

            if (height > layFootEmpty.getHeight()) {

                android.view.ViewGroup.LayoutParams params = layFootEmpty.getLayoutParams();
                params.height = height;
                layFootEmpty.setLayoutParams(params);
            }


        }
    }


    @Override
    public void onRefresh() {
        // Restores the default page size, because requestAll may have enlarged capacity, and
        // starts again from offset 0.
        capacity = 20;
        indexNumber = 0;
        getCommentNews(dynamicsItem.getInfoId(), requestType, capacity, indexNumber);
    }

    /**
     * Re-requests from offset 0 using the given size as the page size, so one response carries
     * every comment. onCommentGetListSuc calls it with the server total.
     */
    private void requestAll(int capacity) {
        this.capacity = capacity;
        indexNumber = 0;
        getCommentNews(dynamicsItem.getInfoId(), requestType, this.capacity, indexNumber);
    }


    private void initView() {


        handler = new Handler();


        refreshLayout.setOnRefreshListener(this);
        manager =

                new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);

        comment_list.setItemAnimator(new DefaultItemAnimator());
        comment_list.setLayoutManager(manager);
        comment_list.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.colorItemListDivider)));


        Intent intent = getIntent();
        // Without an intent there is nothing to show, so the screen shows the data error toast and
        // closes.
        if (intent == null) {
            toast(R.string.data_wrong);
            finish();
        } else {
            // The header is filled before the comment request starts, so the topic is visible
            // while comments load.
            dynamicsItem = (FRebellion) intent.getSerializableExtra("ex_data");
            initTop(dynamicsItem);
            requestType = getIntent().getIntExtra("ex_type_news", 4);
            commentType = getIntent().getIntExtra("ex_comment_type", 4);
            position = getIntent().getIntExtra("do_up_pos", -1);
            // The footer is attached to the comment list, with this activity as its load-more
            // listener, but it starts hidden.
            footer.attachTo(comment_list, false);
            footer.setLoadMoreListener(this);
            footer.setVisibility(View.GONE);

            // autoRefresh starts the pull-to-refresh state. With this activity as the listener,
            // the first page request goes through onRefresh.
            refreshLayout.autoRefresh();
        }


    }


    @OnClick(R.id.item_anchor_dynamics_home_page_comment)
    public void commentClick(View view) {
        // Top-level comment: the dialog receives the title when one is present, otherwise the
        // text, along with an empty target comment id.
        if (!TextUtils.isEmpty(dynamicsItem.getDiscloseTitle())) {
            showCommentDialog(dynamicsItem.getInfoId(), dynamicsItem.getDiscloseTitle(), "", commentType);
        } else {
            showCommentDialog(dynamicsItem.getInfoId(), dynamicsItem.getDiscloseText(), "", commentType);
        }

    }


    @Override
    protected void onCommentGetListSuc(int allNumber, List<FComment> sonList) {
        super.onCommentGetListSuc(allNumber, sonList);


        // Decides between fetching all comments and rendering. Example: with capacity 20 and a
        // total of 35, 0 < 35 and 35 > 20 hold, so requestAll(35) runs. On the second response
        // capacity is 35, 35 > 35 fails, and the list is rendered. A total of 20 or less is
        // rendered at once.
        if (indexNumber < allNumber && allNumber > capacity) {
            requestAll(allNumber);
        } else {
            // After rendering, the whole thread is present, so load-more is disabled, the progress
            // bar hidden and the all-loaded footer shown. The count label uses the server total,
            // not the list size.
            footer.setLoadEnable(false);
            pb.setVisibility(View.GONE);
            allLoaded.setVisibility(View.VISIBLE);
            initInfo(dataHandle(sonList));
            tv_comment_count.setText(getResources().getString(R.string.comments_text) + " " + allNumber);
        }


    }


    @Override
    protected void onCommentNetFinish(int requestCode, boolean isSuc) {
        // Only request code 223 ends the refresh or load-more indicator here; every code still
        // reaches the base handling afterwards.
        if (requestCode == 223) {
            onNetFinish();
        }
        super.onCommentNetFinish(requestCode, isSuc);
    }

    @Override
    protected void onCommentSendSuc(int requestCode) {
        super.onCommentSendSuc(requestCode);
        // A new comment or reply is picked up by a full refresh from offset 0 with the default
        // page size.
        onRefresh();
    }


    /**
     * Closes whichever indicator is active: the refresh if refreshLayout is refreshing, otherwise
     * the load-more footer.
     */
    private synchronized void onNetFinish() {

        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else {
            footer.loadMoreComplete();
        }


    }


    /**
     * Orders the list as a thread. Entries with an empty answerTo are top-level, and each other
     * entry is inserted right after the first entry whose commentId matches its answerToCommentId,
     * ignoring case. Entries with no match, or with an empty answerToCommentId, are dropped, and a
     * null list gives an empty result.
     */
    private List<FComment> dataHandle(List<FComment> sonList) {
        List<FComment> resultList = new ArrayList<>();
        List<FComment> cacheList = new ArrayList<>();
        if (sonList != null) {
            for (int i = 0; i < sonList.size(); i++) {
                FComment Comment = sonList.get(i);
                if (TextUtils.isEmpty(Comment.getAnswerTo())) {
                    resultList.add(Comment);
                } else {
                    cacheList.add(Comment);
                }
            }
            for (int i = 0; i < cacheList.size(); i++) {
                FComment Comment = cacheList.get(i);
                // The search runs over resultList as it grows, so a reply can also land after an
                // earlier inserted reply. Because each insert goes to j + 1, replies to one parent
                // come out in reverse: top-level A with replies r1 then r2 gives A, r2, r1. The
                // break stops the loop right after the list is changed.
                for (int j = 0; j < resultList.size(); j++) {
                    if (!TextUtils.isEmpty(Comment.getAnswerToCommentId())) {
                        if (Comment.getAnswerToCommentId().equalsIgnoreCase(resultList.get(j).getCommentId())) {
                            resultList.add(j + 1, Comment);
                            break;
                        }
                    }

                }
            }
        }

        return resultList;
    }

    /**
     * Collects, in list order, every entry whose answerToCommentId equals the given comment's id,
     * ignoring case; entries with an empty answerToCommentId never match.
     */
    private List<FComment> getTargetAnswerList(FComment Comment, List<FComment> sonList) {
        List<FComment> resultList = new ArrayList<>();
        for (int j = 0; j < sonList.size(); j++) {
            if (!TextUtils.isEmpty(sonList.get(j).getAnswerToCommentId())) {
                if (sonList.get(j).getAnswerToCommentId().equalsIgnoreCase(Comment.getCommentId())) {
                    resultList.add(sonList.get(j));
                }
            }

        }
        return resultList;
    }


    private void initInfo(List<FComment> sonList) {
        // An empty or null list clears the comment count label and hides the container. Otherwise
        // the old rows are removed, so each response rebuilds the thread from scratch.
        if (!ListUtils.isListValued(sonList)) {
            tvComment.setText("");
            llComment.setVisibility(View.GONE);
            return;
        } else {
            llComment.setVisibility(View.VISIBLE);
            llComment.removeAllViews();
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        for (final FComment ff : sonList) {


            // Replies are skipped here and drawn under their parent further down, so only entries
            // with an empty answerToCommentId start a group.
            if (!TextUtils.isEmpty(ff.getAnswerToCommentId())) {
                continue;
            }
            final List<FComment> targetAnswerList = getTargetAnswerList(ff, sonList);

            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_author_comment_topic, null);

            // A comment with replies hides its own divider, because a separate divider is added
            // after its last reply.
            if (targetAnswerList != null && targetAnswerList.size() > 0) {//有回复

                linearLayout.findViewById(R.id.dv_item).setVisibility(View.GONE);

            } else { //无回复
                linearLayout.findViewById(R.id.dv_item).setVisibility(View.VISIBLE);
            }

            CustomEXImageView img = (CustomEXImageView) linearLayout.findViewById(R.id.item_rebllion_avatar);
            if (!TextUtils.isEmpty(ff.getAvatar())) {
                GlideUtil.getGlid(this, ff.getAvatar())
                        .error(R.mipmap.icon_circle_avatar)
                        .placeholder(R.mipmap.icon_circle_avatar)
                        .transform(new GlideCircleTransform(this))
                        .into(img);
            } else {
                img.setImageResource(R.mipmap.icon_circle_avatar);
            }

            CustomFontTextView name = (CustomFontTextView) linearLayout.findViewById(R.id.item_rebllion_username);
            name.setText(TextUtils.isEmpty(ff.getNickName()) ? "" : ff.getNickName());

            TextViewExpandableAnimation intro = (TextViewExpandableAnimation) linearLayout.findViewById(R.id.item_rebllion_pic_title);
            intro.setText(ff.getComment());

            CustomFontTextView time = (CustomFontTextView) linearLayout.findViewById(R.id.item_rebllion_time);
            // The time shows a relative age only when pubTime is present; DateUtils reads the date
            // from the comment object itself.
            time.setText(TextUtils.isEmpty(ff.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils
                    .getDataDate(ff)));

            linearLayout.findViewById(R.id.iv_comment).setVisibility(View.VISIBLE);
            // The reply button passes this comment's id as the target, while the header comment
            // button passes an empty id.
            linearLayout.findViewById(R.id.iv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(dynamicsItem.getDiscloseTitle())) {
                        showCommentDialog(dynamicsItem.getInfoId(), dynamicsItem.getDiscloseTitle(), ff.getCommentId(), commentType);
                    } else {
                        showCommentDialog(dynamicsItem.getInfoId(), dynamicsItem.getDiscloseText(), ff.getCommentId(), commentType);
                    }

                }
            });


            llComment.addView(linearLayout);

            if (targetAnswerList != null && targetAnswerList.size() > 0) {//有回复
                for (FComment targetAnswer : targetAnswerList) {

                    LinearLayout answer_linearLayout = (LinearLayout) inflater.inflate(R.layout.item_topic_detail_comment_answer_to, null);


                    CustomEXImageView answer_img = (CustomEXImageView) answer_linearLayout.findViewById(R.id.answer_item_topic_detail_comment_icon_answer_to);
                    if (!TextUtils.isEmpty(targetAnswer.getAvatar())) {
                        GlideUtil.getGlid(this, targetAnswer.getAvatar())
                                .error(R.mipmap.icon_circle_avatar)
                                .placeholder(R.mipmap.icon_circle_avatar)
                                .transform(new GlideCircleTransform(this))
                                .into(answer_img);
                    } else {
                        answer_img.setImageResource(R.mipmap.icon_circle_avatar);
                    }

                    TextViewExpandableAnimation answer_name = (TextViewExpandableAnimation) answer_linearLayout.findViewById(R.id.answer_item_topic_detail_comment_username_answer_to);
                    // The reply header reads as the answerer's nickname, then "回复", then the
                    // answerTo value, with both names in the accent colour.
                    answer_name.setTextHtml("<font color=\"#F75C43\">" + (TextUtils.isEmpty(targetAnswer.getNickName()) || TextUtils.isEmpty(targetAnswer.getNickName()) ? "" : targetAnswer.getNickName()) + "</font>" + "回复"
                            + "<font color=\"#F75C43\">" + (TextUtils.isEmpty(targetAnswer.getAnswerTo()) ? "" : targetAnswer.getAnswerTo() + "</font>"), true);

                    TextViewExpandableAnimation answer_intro = (TextViewExpandableAnimation) answer_linearLayout.findViewById(R.id.answer_item_topic_detail_comment_comment_answer_to);
                    answer_intro.setText(targetAnswer.getComment());

                    CustomFontTextView answer_time = (CustomFontTextView) answer_linearLayout.findViewById(R.id.answer_item_topic_detail_comment_time_answer_to);
                    answer_time.setText(TextUtils.isEmpty(targetAnswer.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils
                            .getDataDate(targetAnswer)));

                    llComment.addView(answer_linearLayout);

                }
                // A one-pixel divider with a 20 px top margin closes the reply group and takes the
                // place of the hidden item divider.
                View dv_item = new View(this);
                dv_item.setBackgroundColor(getResources().getColor(R.color.colorGrayE7));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.topMargin = 20;
                dv_item.setLayoutParams(params);
                llComment.addView(dv_item);

            }


        }


    }


    private void doUp() {

        // The icon is enlarged at once on tap, before the request returns; the like state and
        // count change only on a successful response.
        tvUp.setDrawableEnlarge();

        final ParamsEditor paramsEditor = new ParamsEditor();
        paramsEditor.put("dynamicId", dynamicsItem.getInfoId());
        paramsEditor.put("userId", UserManager.getInstance().getUser().getUserId());
        paramsEditor.put("fType", 2);
        // The parameters are encrypted with the current user's token; fType 2 is sent along with
        // the item id and the user id.
        final java.util.Map<String, Object> params = paramsEditor.getEncryptedParams(UserManager.getInstance().getToken());
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult data) {
                if (data.isSuccess() && dynamicsItem != null) {
                    // Toggles the like. A liked item is unliked and its count lowered by one;
                    // otherwise it is liked and its count raised by one. Each branch posts a
                    // DoUpEvent with the new state and logs the action, with 2 for unliking and 1
                    // for liking.
                    if (dynamicsItem.getIsDigg()) {
                        dynamicsItem.setIsDigg(!dynamicsItem.getIsDigg());
                        dynamicsItem.setCountDigg(dynamicsItem.getCountDigg() - 1);
                        EventBus.getDefault().post(new DoUpEvent(position, dynamicsItem.getIsDigg(), dynamicsItem.getCountDigg()));
                        StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(), dynamicsItem.getInfoId(), dynamicsItem.getDiscloseText(), 2);

                    } else {
                        dynamicsItem.setIsDigg(!dynamicsItem.getIsDigg());
                        dynamicsItem.setCountDigg(dynamicsItem.getCountDigg() + 1);
                        EventBus.getDefault().post(new DoUpEvent(position, dynamicsItem.getIsDigg(), dynamicsItem.getCountDigg()));
                        StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(), dynamicsItem.getInfoId(), dynamicsItem.getDiscloseText(), 1);

                    }
                    // The icon and text colour follow the new state. The count is written as a
                    // plain number, so unlike initTop a count of 0 shows as "0".
                    if (dynamicsItem.getIsDigg()) {

                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvUp.setDrawables(drawable, null, null, null);

                        tvUp.setTextColor(getResources().getColor(R.color.colorTxRedMain_));

                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvUp.setDrawables(drawable, null, null, null);

                        tvUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));


                    }
                    tvUp.setText(dynamicsItem.getCountDigg() + "");
                    // addInvitation(9, false) runs only when the tap turned the like on.
                    if (dynamicsItem.getIsDigg()) {
                        addInvitation(9, false);
                    }

                }

            }

        });
    }


    public void initTop(FRebellion anchorHomeItem) {

        name.setText(!TextUtils.isEmpty(anchorHomeItem.getUserName()) ? anchorHomeItem.getUserName() : "");
        time.setText(!TextUtils.isEmpty(anchorHomeItem.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(anchorHomeItem)) : "");
        intro.setTextHtml("<font color=\"#F75C43\">" + (TextUtils.isEmpty(anchorHomeItem.getTopic()) ? "" : anchorHomeItem.getTopic()) + "</font>" + "<font color=\"#222222\">" + (TextUtils.isEmpty(anchorHomeItem.getDiscloseText()) ? "" : anchorHomeItem.getDiscloseText() + "</font>"), true);

        address_cv.setText(anchorHomeItem.getLocation());


        // baoType "1" and "0" both show the note on a coloured label and differ only in
        // background; any other value, or an empty note, hides the label.
        if (!TextUtils.isEmpty(anchorHomeItem.getBaoType()) && anchorHomeItem.getBaoType().equals("1")) {
            if(!TextUtils.isEmpty(anchorHomeItem.getNote())) {
                bao_title.setText(anchorHomeItem.getNote());
                bao_title.setVisibility(View.VISIBLE);
                bao_title.setBackgroundColor(getResources().getColor(R.color.comment_type_warning_bg));
            }else {
                bao_title.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(anchorHomeItem.getBaoType()) && anchorHomeItem.getBaoType().equals("0")) {
            if(!TextUtils.isEmpty(anchorHomeItem.getNote())) {
                bao_title.setText(anchorHomeItem.getNote());
                bao_title.setVisibility(View.VISIBLE);
                bao_title.setBackgroundColor(getResources().getColor(R.color.comment_type_bg));
            }else {
                bao_title.setVisibility(View.GONE);
            }
        } else {
            bao_title.setVisibility(View.GONE);
        }

        // A count of 0 or less leaves the label empty instead of showing 0.
        int infoComment = anchorHomeItem.getCountComment();
        if (infoComment > 0) {
            tvComment.setText(String.valueOf(infoComment));
        } else {
            tvComment.setText("");
        }

        if (!anchorHomeItem.getIsDigg()) {

            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);

            tvUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));

        } else {

            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);

            tvUp.setTextColor(getResources().getColor(R.color.colorRedMain));

        }


        int countDigg = anchorHomeItem.getCountDigg();

        if (countDigg > 0) {
            tvUp.setText(String.valueOf(countDigg));
        } else {
            tvUp.setText("");
        }


        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // internalClick is assigned in its field initializer, so this check passes once
                // the activity exists. A logged-out user is sent to login instead of liking.
                if (internalClick != null) {
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    doUp();
                }
            }
        });


        // The header's comment count gets an empty click listener, so tapping it does nothing.
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        if (!TextUtils.isEmpty(anchorHomeItem.getUserAvator())) {
            GlideUtil.getGlid(this, anchorHomeItem.getUserAvator())
                    .error(R.mipmap.icon_circle_avatar)
                    .placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(this))
                    .into(img);
        } else {
            img.setImageResource(R.mipmap.icon_circle_avatar);
        }
        // Bottom padding below the text is added only when no media block follows it.
        int margin_common_32 = getResources().getDimensionPixelOffset(R.dimen.item_list_large_margin_top);
        intro.resetState(anchorHomeItem.isShrink());
        if (TextUtils.isEmpty(anchorHomeItem.getDiscloseVideo()) && !ListUtils.isListValued(anchorHomeItem.getDiscloseImage())) {
            rl_type.setVisibility(View.GONE);
            intro.setPadding(margin_common_32, 0, margin_common_32, margin_common_32);
        } else {
            rl_type.setVisibility(View.VISIBLE);
            intro.setPadding(margin_common_32, 0, margin_common_32, 0);
        }

        // With no video, one image shows as a cover in the video area without a play button, four
        // images use a two-by-two arrangement, and any other count goes to the three-column grid.
        // A video shows its 16:9 cover with the play button.
        if (TextUtils.isEmpty(anchorHomeItem.getDiscloseVideo())) {
            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            if (ListUtils.isListValued(anchorHomeItem.getDiscloseImage())) {
                if (anchorHomeItem.getDiscloseImage().size() == 1) {
                    pic_list.setVisibility(View.GONE);

                    video_rl.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);

                    four_ll.setVisibility(View.GONE);


                    GlideUtil.getGlideWith11DefNoFit(this, anchorHomeItem.getDiscloseImage().get(0).getImageUrl())
                            .into(coverImage);

                } else if (anchorHomeItem.getDiscloseImage().size() == 4) {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);


                    // The four images fill slots 1, 2, 4 and 5 of the six-slot layout, forming two
                    // rows of two. Slots 3 and 6 are cleared so they keep no earlier image.
                    GlideUtil.loadImgWith11Def(this, anchorHomeItem.getDiscloseImage().get(0).getImageUrl(), img1);
                    GlideUtil.loadImgWith11Def(this, anchorHomeItem.getDiscloseImage().get(1).getImageUrl(), img2);
                    GlideUtil.loadImgWith11Def(this, anchorHomeItem.getDiscloseImage().get(2).getImageUrl(), img4);
                    GlideUtil.loadImgWith11Def(this, anchorHomeItem.getDiscloseImage().get(3).getImageUrl(), img5);

                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);

                } else {
                    initView(anchorHomeItem.getDiscloseImage());
                    pic_list.setVisibility(View.VISIBLE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.GONE);
                }
            } else {
                pic_list.setVisibility(View.GONE);
                video_rl.setVisibility(View.GONE);
                four_ll.setVisibility(View.GONE);
            }

        } else {
            pic_list.setVisibility(View.GONE);
            four_ll.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);

            GlideUtil.getGlideWithMid169DefNoFit(this, anchorHomeItem.getCoverImage())
                    .into(coverImage);
        }
    }

    private void initView(List<ImageUr> imageUr) {
        // The manager field is reused for the grid. comment_list keeps the LinearLayoutManager it
        // was given in initView; only the field now refers to this one.
        manager = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        // The adapter is created once; later calls only hand it the new image list.
        if (picAdapter == null) {
            picAdapter = new PicAdapter(this, imageUr);
        } else {
            picAdapter.setData(imageUr);
        }
        pic_list.setAdapter(picAdapter);
    }


    /**
     * Click handler for rows of the comment adapter; initTop also uses it as a gate on the like
     * button.
     */
    OnItemInternalClick internalClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View v, int position) {

            // Only the play button reacts. The video path is joined to the media base URL and
            // passed on with the saved playback position and the item position.
            if (v.getId() == R.id.item_anchor_home_dynamics_video_play) {

                ADynamicsItem anchorHomeItem = (ADynamicsItem) adapter.getItem(position);
                String str = UrlUtils.linkUrls("http://media-files.example/", anchorHomeItem.getContentVideo());
                SkipUtil.skipToVideoPlay(BaoCommentDetailActivity.this, str, anchorHomeItem.getPlayedPos(),
                        position);

            }
        }


    };

    @OnClick({R.id.item_rebllion_pic_only_img, R.id.item_rebllion_pic_only_rl})
    public void onlyImgClick(View view) {
        if (dynamicsItem == null)
            return;

        // Nothing opens for an item with a video, or when the first image or its URL is missing.
        if ((!TextUtils.isEmpty(dynamicsItem.getDiscloseVideo())) || dynamicsItem.getDiscloseImage() == null || dynamicsItem.getDiscloseImage().size() == 0 || dynamicsItem.getDiscloseImage().get(0) == null || TextUtils.isEmpty(dynamicsItem.getDiscloseImage().get(0).getImageUrl())) {
            return;
        }

        String url = UrlUtils.linkUrls("http://media-files.example/", dynamicsItem.getDiscloseImage().get(0).getImageUrl());
        String type = "";
        // The preview type is "image/gif" for a .gif or .GIF ending and "image" otherwise.
        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            type = "image/gif";
        } else {
            type = "image";
        }
        Intent intent = new Intent(this, PictureExternalPreviewActivity.class);
        intent.putExtra("type", 1);
        List<LocalMedia> selectList = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia(url, "", type);
        selectList.add(localMedia);
        intent.putExtra("previewSelectList", (ArrayList<LocalMedia>) selectList);
        intent.putExtra("position", 0);
        startActivity(intent);

    }

    @OnClick({R.id.item_rebllion_pic_img1, R.id.item_rebllion_pic_img2, R.id.item_rebllion_pic_img4, R.id.item_rebllion_pic_img5})
    public void imgClick(View view) {
        Intent intent = new Intent(this, PictureExternalPreviewActivity.class);
        // The four slot ids map to image indexes 0 to 3, following the four-image layout that uses
        // slots 1, 2, 4 and 5.
        switch (view.getId()) {
            case R.id.item_rebllion_pic_img1:
                intent.putExtra("position", 0);
                break;
            case R.id.item_rebllion_pic_img2:
                intent.putExtra("position", 1);
                break;
            case R.id.item_rebllion_pic_img4:
                intent.putExtra("position", 2);
                break;
            case R.id.item_rebllion_pic_img5:
                intent.putExtra("position", 3);
                break;
        }
        List<LocalMedia> lists = new ArrayList<>();
        // Every image of the item goes into the preview list, with its path joined to the media
        // base by plain concatenation rather than UrlUtils.linkUrls.
        for (ImageUr imageUr : dynamicsItem.getDiscloseImage()) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("http://media-files.example/" + imageUr.getImageUrl());
            lists.add(localMedia);
        }
        //图片预览
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (ArrayList<LocalMedia>) lists);
        startActivity(intent);
    }


}
