/*
 * Shows the detail page of one submitted public inquiry, passed in through the launching intent
 * under "ex_data", with its applicant, handling status, text, location, media, like and comment
 * counts and the official replies. onCreate runs initView, which reads the intent extras, stores
 * the item in dynamicsItem and fills the header through initTop; it then runs getData, which
 * fetches the replies by infoId and hands them to initInfo. Like taps go through doUp, which
 * updates the shared dynamicsItem and the like label only after the server reports success. Image
 * and video taps build full URLs by prefixing the file host to the stored relative paths, then
 * open the preview or player screen. dynamicsItem must be set by initView before getData, doUp or
 * any click handler reads it.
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.DensityUtil;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseDetailActivity;
import com.tornerex.bzjzenyang.beans.ADynamicsItem;
import com.tornerex.bzjzenyang.beans.DoUpEvent;
import com.tornerex.bzjzenyang.beans.FRebellion;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.beans.Reply;
import com.tornerex.bzjzenyang.beans.ReplyDetail;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.CommentDetailAdapter;
import com.tornerex.bzjzenyang.ui.adapter.PicAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyDetailActivity extends BaseDetailActivity {

    /**
     * Vertical list with a 1dp divider, set up in initView.
     */
    @BindView(R.id.can_content_view)
    protected RecyclerView comment_list;
    /**
     * Shared by both lists: initView sets a vertical LinearLayoutManager on comment_list, and
     * initView(List) later overwrites this field with a 3-column GridLayoutManager for pic_list;
     * comment_list keeps the instance it was given.
     */
    private LinearLayoutManager manager;
    private CommentDetailAdapter adapter;
    //主播头部
    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;    //头像
    /**
     * Location line of the inquiry; initTop hides it when the location is empty.
     */
    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView address_cv;   //地址
    /**
     * Holds either the video cover or, when there is exactly one image, that single image drawn
     * into coverImage.
     */
    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;
    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;
    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;
    /**
     * Six-slot image block used only when there are exactly four images; img1, img2, img4 and img5
     * receive them, and img3 and img6 are cleared.
     */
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
    /**
     * Wraps all media views; hidden when the item has neither a video nor any image.
     */
    @BindView(R.id.item_anchor_dynamics_home_page_rl)
    protected ViewGroup rl_type;
    //头部时间
    @BindView(R.id.item_anchor_dynamics_home_time)
    protected CustomFontTextView time;
    //名字
    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_dynamics_home_page_intro)
    protected TextView intro;
    @BindView(R.id.item_title)
    protected CustomFontTextView item_title;
    /**
     * Three-column grid used for image counts other than one or four.
     */
    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;
    //评论相关
    @BindView(R.id.tv_anchor_up)
    protected CustomFontTextView tvUp;
    /**
     * Comment count, filled by initTop and cleared by initInfo when no replies arrive.
     */
    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tvComment;
    /**
     * Container that initInfo refills with one inflated row per reply.
     */
    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;
    /**
     * Handling-status label; initTop sets its text, colour and visibility from accessStatus.
     */
    @BindView(R.id.tv_status)
    protected CustomFontTextView tv_status;

    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;
    @BindView(R.id.comment_foot_lay_empty)
    protected View layFootEmpty;
    @BindView(R.id.comment_foot_lay_normal)
    protected ViewGroup layFootNormal;
    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;

    // 标题
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.title_top_share)
    protected CustomFontTextView title_top_share;

    private int capacity = 20;
    private int indexNumber = 0;
    /**
     * Default 4 is overwritten in initView from the "ex_type_news" extra.
     */
    private int requestType = 4;
    /**
     * Read from "ex_comment_type" in initView and passed to showCommentDialog by commentClick.
     */
    private int commentType = 4;
    private Handler handler;
    /**
     * True only when the "my" extra equals "my"; selects the page title in initView.
     */
    private boolean my = false;

    //主播首页头部
    private PicAdapter picAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The base class runs first, so the views bound in initInject exist before initView
        // touches them.
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("问政");
        setTypeName(2);
        // Reading getStringExtra twice leaves a null extra or any other value as false.
        if (getIntent() != null && getIntent().getStringExtra("my") != null && getIntent().getStringExtra("my").equals("my")) {
            my = true;
        }
        // initView must run before getData, because getData reads dynamicsItem.getInfoId(), which
        // initView sets.
        initView();
        getData();
    }

    @Override
    protected void initInject() {
        // The layout must be inflated before ButterKnife.bind, or no @BindView field could be
        // resolved.
        setContentView(R.layout.activity_apply_detail);
        butterUnbinder = ButterKnife.bind(ApplyDetailActivity.this);

    }

    /**
     * The inquiry being shown; its like flag and like count are changed in place by doUp.
     */
    private FRebellion dynamicsItem;
    /**
     * Position of this item in the list that opened the page, from the "do_up_pos" extra (-1 when
     * absent), sent back in DoUpEvent so that list can update its row.
     */
    private int position;

    /**
     * Requests the reply detail for the current item by its infoId and passes the returned reply
     * list to initInfo; a failed request only shows a no-data toast, so the header filled by
     * initTop stays as it is.
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("infoId", dynamicsItem.getInfoId());
        NetUtils.getNetAdapter().getReplyDetail(getOwnerName(), map, new AbsNetCallBack<ReplyDetail>(ReplyDetail.class) {
            @Override
            public void onSuc(ReplyDetail result) {
                initInfo(result.getReply());
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {

            }
        });
    }

    //初始化
    private void initView() {

        // Hides the logo block and shows a text title plus the share button instead.
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        if(my){
            title_top_title.setText(getText(R.string.tv_my_apply));
        }else{
            title_top_title.setText("问政");
        }
        title_top_share.setVisibility(View.VISIBLE);
        handler = new Handler();
        // 评论列表相关
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        comment_list.setItemAnimator(new DefaultItemAnimator());
        comment_list.setLayoutManager(manager);
        // The divider height goes through dip2px, so it is one density-independent pixel on every
        // screen.
        comment_list.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.colorItemListDivider)));
        //评论列表的中间数据
        Intent intent = getIntent();
        if (intent == null) {
            toast(R.string.data_wrong);
            finish();
            return;
        }

        // The cast assumes the extra holds a FRebellion; every later read of the item goes through
        // this field.
        dynamicsItem = (FRebellion) intent.getSerializableExtra("ex_data");



        // Fills the header from the item before any network call, so the page shows content while
        // the replies load.
        initTop(dynamicsItem);
        //详情
        requestType = getIntent().getIntExtra("ex_type_news", 4);
        commentType = getIntent().getIntExtra("ex_comment_type", 4);
        position = getIntent().getIntExtra("do_up_pos", -1);


    }

    /**
     * Opens the comment dialog for this inquiry, labelled with its title, or with its body text
     * when the title is empty, and tagged with commentType from the intent.
     */
    @OnClick(2131296508)
    public void commentClick(View view) {
        if (!TextUtils.isEmpty(dynamicsItem.getDiscloseTitle())) {
            showCommentDialog(dynamicsItem.getInfoId(), dynamicsItem.getDiscloseTitle(), "", commentType);
        } else {
            showCommentDialog(dynamicsItem.getInfoId(), dynamicsItem.getDiscloseText(), "", commentType);
        }
    }

    /**
     * 初始化评论内容
     * @param replys
     */
    private void initInfo(List<Reply> replys) {
        if (ListUtils.isListValued(replys)) {
            llComment.setVisibility(View.VISIBLE);
            llComment.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (Reply reply : replys) {
                RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.item_reply, null);
                TextView time = (TextView) layout.findViewById(R.id.time);
                time.setText(TextUtils.isEmpty(reply.getReplyDate()) ? "" : reply.getReplyDate());
                TextView content = (TextView) layout.findViewById(R.id.content);
                content.setText(TextUtils.isEmpty(reply.getReplyContent()) ? "" : reply.getReplyContent());
                llComment.addView(layout);
            }
        } else {
            tvComment.setText("");
            llComment.setVisibility(View.GONE);
        }
    }

    /**
     * 点赞
     */
    private void doUp() {
        // Called before the request is sent, so the label reacts to the tap even when the server
        // later refuses it.
        tvUp.setDrawableEnlarge();
        ParamsEditor editor = new ParamsEditor();
        editor.put("dynamicId", dynamicsItem.getInfoId());
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        editor.put("fType", 101);
        // Parameters are encrypted with the current user's token; only a callback whose result
        // reports isSuccess changes local state, and a failure leaves the label and dynamicsItem
        // as they were.
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), editor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                if (result.isSuccess()) {
                    if (dynamicsItem != null) {
                        // Flips the like state and moves the count by one in the matching
                        // direction, e.g. liked with 5 becomes not liked with 4, posting
                        // DoUpEvent(position, false, 4); the statistics call is tagged 2 for an
                        // unlike and 1 for a like.
                        if (dynamicsItem.getIsDigg()) {
                            dynamicsItem.setIsDigg(!dynamicsItem.getIsDigg());
                            dynamicsItem.setCountDigg(dynamicsItem.getCountDigg() - 1);
                            EventBus.getDefault().post(new DoUpEvent(position, dynamicsItem.getIsDigg(), dynamicsItem.getCountDigg()));
                            StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(),dynamicsItem.getInfoId(),dynamicsItem.getDiscloseTitle(),2);
                        } else {
                            StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(),dynamicsItem.getInfoId(),dynamicsItem.getDiscloseTitle(),1);
                            dynamicsItem.setIsDigg(!dynamicsItem.getIsDigg());
                            dynamicsItem.setCountDigg(dynamicsItem.getCountDigg() + 1);
                            EventBus.getDefault().post(new DoUpEvent(position, dynamicsItem.getIsDigg(), dynamicsItem.getCountDigg()));
                        }
                        // Restyles the label from the new state: pressed icon with red text when
                        // liked, normal icon with grey text otherwise, and the drawable used is
                        // kept in showIcon.
                        if (dynamicsItem.getIsDigg()) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvUp.setDrawables(drawable, null, null, null);
                            tvUp.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                            showIcon = drawable;
                        } else {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvUp.setDrawables(drawable, null, null, null);
                            tvUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                            showIcon = drawable;
                        }

                        // Unlike initTop, which leaves the label empty at zero, this shows the
                        // word 点赞 when the count drops to 0 or below.
                        int up = dynamicsItem.getCountDigg();
                        if (up > 0) {
                            tvUp.setText(String.valueOf(up));
                        } else {
                            tvUp.setText("点赞");
                        }
                        // The inherited addInvitation call runs only after a like, never after an
                        // unlike.
                        if (dynamicsItem.getIsDigg()) {
                            addInvitation(9, false);
                        }
                    }
                }
            }
        });
    }

    private AnchorHomeDynamicsHolder lastHolder = null;

    /**
     * Handles clicks on child views by view id: a like needs a logged-in user and otherwise sends
     * the user to login; a video play click builds the full URL from the clicked adapter item and
     * resumes from its saved playback position; a comment click does nothing.
     */
    OnItemInternalClick internalClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parentView, View clickedView, int position) {
            ADynamicsItem obj;
            switch (clickedView.getId()) {
                case R.id.tv_anchor_up:
                    if (!UserManager.isLoginS()) {
                        //检查登录 未登录去登录
                        toLogin();
                        return;
                    }
                    doUp();
                    break;
                case R.id.item_anchor_home_dynamics_video_play: {
                    obj = (ADynamicsItem) adapter.getItem(position);
                    String videoPath = UrlUtils.linkUrls("http://files.example/", obj.getContentVideo());
                    SkipUtil.skipToVideoPlay(ApplyDetailActivity.this, videoPath, obj.getPlayedPos(), position);
                    break;
                }
                case R.id.tv_anchor_comment:
                    break;
            }

        }
    };
    /**
     * Holds the like drawable that doUp applied last.
     */
    Drawable showIcon = null;

    /**
     * Fills every header view from one item. The applicant is replaced by the anonymous label when
     * isAnon is 1; status 3 shows the done text in blue, 2 shows the branch name followed by the
     * in-progress text in red, 1 shows the waiting text in red, and any other value hides the
     * label. Counts of zero or less show as empty text. The media area depends on the content: a
     * video shows its cover; otherwise one image, exactly four images and any other image count
     * each get their own layout.
     */
    public void initTop(FRebellion item) {
        item_title.setText(!TextUtils.isEmpty(item.getDiscloseTitle()) ? item.getDiscloseTitle() + "" : "");
        if(item.getIsAnon()==1){
            name.setText(getText(R.string.tv_apply_person)+": "+getText(R.string.tv_apply_person_annoy));
        }else{
            name.setText(getText(R.string.tv_apply_person)+": "+(!TextUtils.isEmpty(item.getUserName()) ? item.getUserName() + "" : ""));
        }
        if (item.getAccessStatus()==3){
            tv_status.setText(getResources().getText(R.string.tv_done));
            tv_status.setTextColor(getResources().getColor(R.color.color_FF35C4FF));
            tv_status.setVisibility(View.VISIBLE);
        }else if(item.getAccessStatus()==2){
            // Status 2 reads branchName from getBranch() without a null check, so an item in this
            // state needs a branch.
            tv_status.setText(item.getBranch().branchName+getResources().getText(R.string.tv_doing));
            tv_status.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
            tv_status.setVisibility(View.VISIBLE);
        }else if(item.getAccessStatus()==1){
            tv_status.setText(getResources().getText(R.string.tv_wait));
            tv_status.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
            tv_status.setVisibility(View.VISIBLE);
        }else{
            tv_status.setVisibility(View.GONE);
        }
        // The relative time is shown only when pubTime is present, but it is computed by DateUtils
        // from the whole item.
        time.setText(!TextUtils.isEmpty(item.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(item)) : "");

        intro.setText(TextUtils.isEmpty(item.getDiscloseText()) ? "" : item.getDiscloseText());
        address_cv.setText(item.getLocation());
        if (TextUtils.isEmpty(item.getLocation())) {
            address_cv.setVisibility(View.GONE);
        } else {
            address_cv.setVisibility(View.VISIBLE);
        }
        int comNum = item.getCountComment();
        if (comNum > 0) {
            tvComment.setText(String.valueOf(comNum));
        } else {
            tvComment.setText("");
        }
        // Same icon and colour pair as in doUp, so the label looks the same after a reload as
        // after a tap.
        if (item.getIsDigg()!=true) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);
            tvUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);
            tvUp.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
        }
        int up = item.getCountDigg();
        if (up > 0) {
            tvUp.setText(String.valueOf(up));
        } else {
            tvUp.setText("");
        }
        // Registers the same login check and doUp call as internalClick's like case, directly on
        // the header label.
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    if (!UserManager.isLoginS()) {
                        //检查登录 未登录去登录
                        toLogin();
                        return;
                    }
                    doUp();
                }
            }
        });

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                }
            }
        });
        //显示视屏
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String videoPath = UrlUtils.linkUrls("http://files.example/", dynamicsItem.getDiscloseVideo());
                SkipUtil.skipToVideoPlay(ApplyDetailActivity.this, videoPath, 0, 0);
            }
        });

        //播主头像
        if (!TextUtils.isEmpty(item.getUserAvator())) {
            GlideUtil.getGlid(this, item.getUserAvator())
                    .error(R.mipmap.icon_circle_avatar)
                    .placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(this))
                    .into(img);
        } else {
            img.setImageResource(R.mipmap.icon_circle_avatar);
        }
        getResources().getDimensionPixelOffset(R.dimen.item_list_large_margin_top);
        if (TextUtils.isEmpty(item.getDiscloseVideo()) && !ListUtils.isListValued(item.getDiscloseImage())) {
            rl_type.setVisibility(View.GONE);
        } else {
            rl_type.setVisibility(View.VISIBLE);
        }
        // A video takes priority over images: when both exist, only the video cover and play
        // button are shown.
        if (!TextUtils.isEmpty(item.getDiscloseVideo())) {
            pic_list.setVisibility(View.GONE);
            four_ll.setVisibility(View.GONE);
            //视频
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            GlideUtil.getGlideWithMid169DefNoFit(this, item.getCoverImage()).into(coverImage);
        } else { // 不是视频
            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            if (ListUtils.isListValued(item.getDiscloseImage())) {
                // One image reuses the video container and cover view without the play button, so
                // onlyImgClick handles its taps.
                if (item.getDiscloseImage().size() == 1) {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);
                    GlideUtil.getGlideWith11DefNoFit(this, item.getDiscloseImage().get(0).getImageUrl()).into(coverImage);
                } else if (item.getDiscloseImage().size() == 4) {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);
                    GlideUtil.loadImgWith11Def(this, item.getDiscloseImage().get(0).getImageUrl(), img1);
                    GlideUtil.loadImgWith11Def(this, item.getDiscloseImage().get(1).getImageUrl(), img2);
                    GlideUtil.loadImgWith11Def(this, item.getDiscloseImage().get(2).getImageUrl(), img4);
                    GlideUtil.loadImgWith11Def(this, item.getDiscloseImage().get(3).getImageUrl(), img5);
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);
                } else {
                    // Any other count (2, 3, 5 and more) goes to the grid list.
                    initView(item.getDiscloseImage());
                    pic_list.setVisibility(View.VISIBLE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.GONE);
                }
            } else {
                pic_list.setVisibility(View.GONE);
                video_rl.setVisibility(View.GONE);
                four_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up pic_list as a three-column grid and shows the given image list in it. The adapter is
     * created once and later calls only replace its data. Nested scrolling is turned off so the
     * grid does not scroll on its own inside the page.
     */
    private void initView(List<ImageUr> uris) {
        manager = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        if (picAdapter == null) {
            picAdapter = new PicAdapter(this, uris);
        } else {
            picAdapter.setData(uris);
        }

        pic_list.setAdapter(picAdapter);

    }

    /**
     * Opens the full-screen preview for the four-image layout. The tapped slot maps to its index
     * in the image list, img1 to 0, img2 to 1, img4 to 2 and img5 to 3, and the preview gets every
     * image of the item with the file host prefixed.
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img2, R.id.item_anchor_dynamics_home_page_img4, R.id.item_anchor_dynamics_home_page_img5, R.id.item_anchor_dynamics_home_page_img1})
    public void imgClick(View v) {

        Intent intent = new Intent(ApplyDetailActivity.this, PictureExternalPreviewActivity.class);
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
        List<LocalMedia> previewSelectList = new ArrayList<>();

        //预览
        for (ImageUr m : dynamicsItem.getDiscloseImage()) {
            LocalMedia t = new LocalMedia();
            t.setPath(new StringBuffer("http://files.example/").append(m.getImageUrl()).toString());
            previewSelectList.add(t);
        }

        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) previewSelectList);

        startActivity(intent);
    }

    /**
     * Previews the first image alone when there is no video. Taps on the avatar are bound here
     * too, so they also open the first disclosure image. It returns without action when the item
     * is null, has a video, or lacks a first image with a URL.
     */
    @OnClick({R.id.item_anchor_home_dynamics_video_coverImg, R.id.item_anchor_home_dynamics_img, R.id.item_anchor_home_dynamics_video_rl})
    public void onlyImgClick(View v) {
        if (dynamicsItem == null || !TextUtils.isEmpty(dynamicsItem.getDiscloseVideo()) || dynamicsItem.getDiscloseImage() == null || dynamicsItem.getDiscloseImage().size() == 0 || dynamicsItem.getDiscloseImage().get(0) == null || TextUtils.isEmpty(dynamicsItem.getDiscloseImage().get(0).getImageUrl())) {
            return;
        }
        String imageUrl = UrlUtils.linkUrls("http://files.example/", dynamicsItem.getDiscloseImage().get(0).getImageUrl());
        String fileType = "";
        // Only the exact endings .gif and .GIF are marked as image/gif; any other case, such as
        // .Gif, is marked as a plain image.
        if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
            fileType = "image/gif";
        } else {
            fileType = "image";
        }
        Intent intent = new Intent(ApplyDetailActivity.this, PictureExternalPreviewActivity.class);


        intent.putExtra("type", 1);
        List<LocalMedia> previewSelectList = new ArrayList<>();
        previewSelectList.add(new LocalMedia(imageUrl, "", fileType));
        intent.putExtra("previewSelectList", (Serializable) previewSelectList);
        intent.putExtra("position", 0);

        startActivity(intent);
    }

    /**
     * Passes the item's saved played position to the player and 0 as the position argument; tap
     * handling can be replaced by the listener set on play in initTop.
     */
    @OnClick({R.id.item_anchor_home_dynamics_video_play})
    public void playClick(View v) {
        SkipUtil.skipToVideoPlay(ApplyDetailActivity.this, UrlUtils.linkUrls("http://files.example/", dynamicsItem.getDiscloseVideo()), dynamicsItem.getPlayedPos(), 0);

    }

}
