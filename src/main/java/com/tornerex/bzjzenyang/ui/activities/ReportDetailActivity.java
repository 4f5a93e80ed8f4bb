/*
 * Shows one report passed in the launching intent, fills a header with its text, status, media and
 * like state, and lists its comments below. initView reads the intent extras, calls initTop to
 * fill the header and starts the first comment load through the refresh layout. Inherited comment
 * calls report back through onCommentGetListSuc. If the server holds more comments than were
 * fetched, one request for the full count is made, and only the complete list is ordered by
 * dataHandle and drawn by initInfo into a plain LinearLayout. A like tap goes through doUp, which
 * updates the shared report object and broadcasts the new state with the list position received in
 * the intent.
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
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorHomeDynamicsHolder;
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
 * Acts as its own pull-to-refresh listener (onRefresh) and as the footer's load-more listener
 * (onLoadMore). Both feed the same offset and page-size fields, so only one of the two fetches
 * should advance them at a time.
 */
public class ReportDetailActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {
    @BindView(R.id.can_content_view)
    protected RecyclerView comment_list;

    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;

    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    @BindView(R.id.comment_foot_lay_empty)
    protected View layFootEmpty;

    @BindView(R.id.comment_foot_lay_normal)
    protected ViewGroup layFootNormal;

    private CommentDetailAdapter adapter;

    private LinearLayoutManager manager;

    private FRebellion dynamicsItem;

    private Handler handler;
    /**
     * Page size sent with each comment request. requestAll overwrites it with the server's total
     * so the whole thread comes back in one page, and onRefresh puts it back to 20.
     */
    private int capacity = 20;// 每页的评论数量
    /**
     * Offset of the first comment to fetch. onRefresh and requestAll set it to 0, and onLoadMore
     * moves it forward by 20.
     */
    private int indexNumber = 0;// 起始位置
    /**
     * Overwritten in initView from the "ex_type_news" extra. 4 is used when the extra is absent,
     * and the value is passed unchanged to every comment fetch.
     */
    private int requestType = 4;// 资讯类型

    /**
     * Read from the "ex_comment_type" extra and forwarded to every showCommentDialog call, both
     * for top-level comments and for replies.
     */
    private int commentType =4;

    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;

    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;

    @BindView(R.id.title_top_share)
    protected CustomFontTextView title_top_share;


    @BindView(R.id.item_title)
    protected CustomFontTextView item_title;

    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;
    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_home_dynamics_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_anchor_dynamics_home_page_intro)
    protected TextViewExpandableAnimation intro;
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

    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;
    private PicAdapter picAdapter;

    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;
    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tvComment;
    @BindView(R.id.tv_anchor_up)
    protected CustomFontTextView tvUp;
    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;
    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;

    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView address_cv;
    @BindView(R.id.tv_reply)
    protected CustomFontTextView tv_reply;
    @BindView(R.id.tv_status)
    protected CustomFontTextView tv_status;

    @BindView(R.id.item_anchor_dynamics_home_page_ll_four)
    protected ViewGroup four_ll;

    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;
    @BindView(R.id.item_anchor_dynamics_home_page_rl)
    protected ViewGroup rl_type;

    /**
     * initView dereferences the views that initInject binds through ButterKnife, so the binding
     * must already have run when initView is called here.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        setTypeName(2);
        initView();
    }

    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;

    @Override
    protected void initInject() {
        // The layout has to be set before ButterKnife.bind, because binding looks up each
        // @BindView id in the content view that is already inflated.
        setContentView(R.layout.activity_report_detail);
        butterUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore() {
        // While a pull-to-refresh is running, the load-more request is closed at once. The offset
        // is not moved, so the refresh, which starts from 0, is not disturbed.
        if (refreshLayout.isRefreshing()) {
            footer.loadMoreComplete();
        } else {
            // The step is a fixed 20 and does not follow capacity, so the offsets run 0, 20, 40
            // and so on.
            indexNumber += 20;// 之前的评论列表，加上下一页的数量，才是下次评论的起始位置
            getCommentNews(dynamicsItem.getInfoId(), requestType, capacity, indexNumber);
        }
    }

    @Override
    public void onChildAttached(View view) {
        // With exactly one item in the list, the empty footer is stretched to fill the rest of the
        // refresh area. Example: layout height 1200px, child 300px, and 30dp at density 3 gives
        // 90px, so the footer becomes 810px. This only happens when 810px is taller than the
        // footer's current height, so the footer is never shrunk.
        if (adapter.getItemCount() == 1 && view != null && layFootEmpty != null) {
            int exceptH = refreshLayout.getHeight() - view.getHeight() - DensityUtil.dip2px(ReportDetailActivity.this, 30f);
            if (exceptH > layFootEmpty.getHeight()) {
                ViewGroup.LayoutParams params = layFootEmpty.getLayoutParams();
                params.height = exceptH;
                layFootEmpty.setLayoutParams(params);

            }
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Resets to the first page of 20. This also runs after a comment is sent, so the list is
        // reloaded from the top.
        capacity = 20;
        indexNumber = 0;
        getCommentNews(dynamicsItem.getInfoId(), requestType, capacity, indexNumber);

    }

    /**
     * Asks for every comment in one request, with page size equal to the server's total and offset
     * 0. The next success callback then sees total <= capacity and renders the list instead of
     * asking again.
     */
    private void requestAll(int totalCount) {
        this.capacity = totalCount;
        indexNumber = 0;
        getCommentNews(dynamicsItem.getInfoId(), requestType, capacity, indexNumber);
    }

    /**
     * Sets up the title bar and the comment RecyclerView first, then reads the intent. A missing
     * intent ends the activity before any data is used.
     */
    private void initView() {
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText(getText(R.string.tv_report));

        handler = new Handler();


        refreshLayout.setOnRefreshListener(this);


        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        comment_list.setItemAnimator(new DefaultItemAnimator());
        comment_list.setLayoutManager(manager);
        comment_list.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 1f), ContextCompat.getColor(this, R.color.colorItemListDivider)));

        Intent intent = getIntent();

        if (intent == null) {
            toast(R.string.data_wrong);
            finish();
            return;
        }
        // initTop dereferences this object straight away, so the "ex_data" extra has to be
        // present. The same object is later changed by doUp.
        dynamicsItem = (FRebellion) intent.getSerializableExtra("ex_data");
        initTop(dynamicsItem);
        requestType = getIntent().getIntExtra("ex_type_news", 4);
        commentType = getIntent().getIntExtra("ex_comment_type", 4);
        // The position in the list that opened this screen, or -1 when the extra is absent. It is
        // only echoed back in DoUpEvent.
        position = getIntent().getIntExtra("do_up_pos", -1);

        // The footer starts hidden with load-more wired. onCommentGetListSuc turns loading off
        // once the full list has arrived.
        footer.attachTo(comment_list, false);
        footer.setLoadMoreListener(this);
        footer.setVisibility(View.GONE);

        // This is the only place in initView that starts a comment fetch. The refresh layout
        // reaches onRefresh through the listener set above.
        refreshLayout.autoRefresh();
    }

    /**
     * The report title becomes the dialog subject when it is present, and the report text
     * otherwise. An empty third argument marks a top-level comment, while the reply buttons in
     * initInfo pass the parent's commentId.
     */
    @OnClick(R.id.image_Banner)
    public void commentClick(View view) {
        if (!TextUtils.isEmpty(dynamicsItem.getDiscloseTitle())) {
            showCommentDialog(dynamicsItem.getInfoId(),dynamicsItem.getDiscloseTitle(),"",commentType);
        } else {
            showCommentDialog(dynamicsItem.getInfoId(),dynamicsItem.getDiscloseText(),"",commentType);
        }
    }

    @Override
    protected void onCommentGetListSuc(int total, List<FComment> list) {
        super.onCommentGetListSuc(total, list);
        // Example: total 35 with capacity 20 and offset 0 calls requestAll(35). The next response
        // has 0 < 35 but 35 > 35 is false, so the list is drawn. With total 12, the first response
        // is drawn directly. A partial first page is never drawn.
        if (indexNumber < total && total > capacity) {// 判断，是否加载了所有数据
            // 有数据需要加载
            requestAll(total);// 请求所有评论
        } else {
            // 已经加载完所有数据了
             footer.setLoadEnable(false);
            pb.setVisibility(View.GONE);
            allLoaded.setVisibility(View.VISIBLE);
            // After a full load nothing is left to page, so load-more is turned off and the "all
            // loaded" footer is shown before the ordered list is drawn.
            initInfo(dataHandle(list));
        }
    }

    @Override
    protected void onCommentNetFinish(int type, boolean isSuc) {
        // Only the comment-network callback whose type is 223 ends the refresh or load-more
        // spinner here. Every type still reaches the base class.
        if (type == 223) {
            onNetFinish();
        }
        super.onCommentNetFinish(type, isSuc);
    }

    @Override
    protected void onCommentSendSuc(int type) {
        // A successful send reloads from offset 0 so the new comment shows up in the freshly drawn
        // list.
        super.onCommentSendSuc(type);
        onRefresh();
    }

    /**
     * Ends whichever operation is active: the pull-to-refresh if it is running, otherwise the
     * footer's load-more.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else {
            footer.loadMoreComplete();
        }
    }

    /**
     * Splits the list into top-level comments (empty answerTo) and replies. Each reply is inserted
     * right after the first entry whose commentId matches its answerToCommentId, ignoring case.
     * Inserted replies can themselves be matched by later replies. A reply with no matching entry
     * is dropped. Because each insert goes to i+1, two replies R1 then R2 to parent P end up as P,
     * R2, R1. A null input returns an empty list.
     */
    private List<FComment> dataHandle(List<FComment> list) {
        List<FComment> dataList = new ArrayList<>();
        List<FComment> dataListShow = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                FComment contentItem = list.get(i);
                if (TextUtils.isEmpty(contentItem.getAnswerTo())) {
                    dataListShow.add(contentItem);
                } else {
                    dataList.add(contentItem);
                }
            }

            for (int j = 0; j < dataList.size(); j++) {
                FComment item = dataList.get(j);
                for (int i = 0; i < dataListShow.size(); i++) {

                    if (!TextUtils.isEmpty(item.getAnswerToCommentId()) && item.getAnswerToCommentId().equalsIgnoreCase(dataListShow.get(i).getCommentId())) {
                        dataListShow.add(i + 1, item);
                        break;
                    }
                }

            }

        }
        return dataListShow;
    }

    /**
     * Collects, in list order, every entry whose answerToCommentId equals this comment's id,
     * ignoring case. It only finds direct replies and returns an empty list, never null, when none
     * match.
     */
    private List<FComment> getTargetAnswerList(FComment fnewsComment, List<FComment> normalList) {

        List<FComment> list = new ArrayList<>();
        for (int m = 0; m < normalList.size(); m++) {

            if (!TextUtils.isEmpty(normalList.get(m).getAnswerToCommentId()) && normalList.get(m).getAnswerToCommentId().equalsIgnoreCase(fnewsComment.getCommentId())) {
                list.add(normalList.get(m));
            }
        }
        return list;
    }

    //自定义初始化控件 
    private void initInfo(final List<FComment> list) {

        // Redraws the whole comment block on every call, removing all old views first, so repeated
        // refreshes do not stack rows.
        if (ListUtils.isListValued(list)) {
            llComment.setVisibility(View.VISIBLE);
            llComment.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (final FComment fnewsComment : list) {
                // Entries that reply to another comment are not drawn at top level. They appear
                // only in the reply rows of the top-level comment they answer directly.
                if (!TextUtils.isEmpty(fnewsComment.getAnswerToCommentId())) {
                    continue;
                }


                List<FComment> innerList = getTargetAnswerList(fnewsComment, list);//找相对应的回复

                // Inflating with a null parent means the row's root layout_* attributes are not
                // applied when it is added to llComment.
                LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_author_comment_topic, null);

                // A comment that has replies hides its own divider, because a separator is added
                // after its last reply instead.
                if(innerList!=null &&innerList.size()>0){
                    linearLayout.findViewById(R.id.dv_item).setVisibility(View.GONE);
                }else{
                    linearLayout.findViewById(R.id.dv_item).setVisibility(View.VISIBLE);
                }
                CustomEXImageView exImageView = (CustomEXImageView) linearLayout.findViewById(R.id.item_rebllion_avatar);
                if (!TextUtils.isEmpty(fnewsComment.getAvatar())) {
                    GlideUtil.getGlid(ReportDetailActivity.this, fnewsComment.getAvatar()).error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar).transform(new GlideCircleTransform(ReportDetailActivity.this)).into(exImageView);
                } else {
                    exImageView.setImageResource(R.mipmap.icon_circle_avatar);
                }
                CustomFontTextView username = (CustomFontTextView) linearLayout.findViewById(R.id.item_rebllion_username);
                username.setText(TextUtils.isEmpty(fnewsComment.getNickName()) ? "" : fnewsComment.getNickName());


                TextViewExpandableAnimation comment = (TextViewExpandableAnimation) linearLayout.findViewById(R.id.item_rebllion_pic_title);
                comment.setText(fnewsComment.getComment());
                CustomFontTextView map_keyword = (CustomFontTextView) linearLayout.findViewById(R.id.item_rebllion_time);
                map_keyword.setText(TextUtils.isEmpty(fnewsComment.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(fnewsComment)));
                linearLayout.findViewById(R.id.iv_comment).setVisibility(View.VISIBLE);
                // Each top-level row gets its own reply button. It captures that comment's id, so
                // the dialog posts a reply to that comment.
                linearLayout.findViewById(R.id.iv_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(dynamicsItem.getDiscloseTitle())) {
                            showCommentDialog(dynamicsItem.getInfoId(),dynamicsItem.getDiscloseTitle(),fnewsComment.getCommentId(),commentType);
                        } else {
                            showCommentDialog(dynamicsItem.getInfoId(),dynamicsItem.getDiscloseText(),fnewsComment.getCommentId(),commentType);
                        }
                    }
                });


                llComment.addView(linearLayout);

                if(innerList !=null &&innerList.size()>0){//有回复长度的


                    for (FComment ff : innerList) {
                        LinearLayout linearLayoutcc = (LinearLayout) inflater.inflate(R.layout.item_topic_detail_comment_answer_to, null);
                        CustomEXImageView authorImage = (CustomEXImageView) linearLayoutcc.findViewById(R.id.answer_item_topic_detail_comment_icon_answer_to);

                        if (!TextUtils.isEmpty(ff.getAvatar())) {
                            GlideUtil.getGlid(ReportDetailActivity.this, ff.getAvatar()).error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar).transform(new GlideCircleTransform(ReportDetailActivity.this)).into(authorImage);
                        } else {
                            authorImage.setImageResource(R.mipmap.icon_circle_avatar);
                        }

                        //设置昵称
                        final TextViewExpandableAnimation nickNameTv = (TextViewExpandableAnimation) linearLayoutcc.findViewById(R.id.answer_item_topic_detail_comment_username_answer_to);
                        // Builds HTML in the form "<nick> 回复 <answerTo>", with both names
                        // coloured. An empty nickname or target yields an empty span.
                        String st = "<font color=\"#F75C43\">" + (TextUtils.isEmpty(ff.getNickName()) || TextUtils.isEmpty(ff.getNickName()) ? "" : ff.getNickName()) + "</font>回复<font color=\"#F75C43\">" + (TextUtils.isEmpty(ff.getAnswerTo()) ? "" : ff.getAnswerTo() + "</font>");
                        nickNameTv.setTextHtml(st, true);

                        final TextViewExpandableAnimation comment_new = (TextViewExpandableAnimation) linearLayoutcc.findViewById(R.id.answer_item_topic_detail_comment_comment_answer_to);
                        comment_new.setText(ff.getComment());
                        CustomFontTextView time1 = (CustomFontTextView) linearLayoutcc.findViewById(R.id.answer_item_topic_detail_comment_time_answer_to);
                        // An empty pubTime leaves the time blank. Otherwise the comment's date is
                        // turned into a relative "time ago" text.
                        time1.setText(TextUtils.isEmpty(ff.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(ff)));



                        llComment.addView(linearLayoutcc);


                    }


                    //加一行分隔符

                    View view = new View(this);

                    // This 1px separator, with a 20px top margin, closes a group of replies. It
                    // takes the place of the row divider hidden above.
                    view.setBackgroundColor(getResources().getColor(R.color.colorGrayE7));

                    LinearLayout.LayoutParams pramana_child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);

                    pramana_child.topMargin = 20;

                    view.setLayoutParams(pramana_child);

                    llComment.addView(view);


                }

            }

        } else {
            // With no comments, the count set by initTop is cleared and the whole block is hidden.
            tvComment.setText("");
            llComment.setVisibility(View.GONE);
        }


    }

    /**
     * Sends a like toggle for this report, using the report id, the user id and fType 2, with
     * parameters encrypted using the session token. The server reply alone decides whether local
     * state changes. The like icon grows on tap, before any answer arrives.
     */
    private void doUp() {
        tvUp.setDrawableEnlarge();
        final ParamsEditor paramsEditor = new ParamsEditor();
        paramsEditor.put("dynamicId", dynamicsItem.getInfoId());
        paramsEditor.put("userId", UserManager.getInstance().getUser().getUserId());
        paramsEditor.put("fType", 2);
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), paramsEditor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult model) {
                // A failed reply, or a report that is gone, leaves the like state and count as
                // they were.
                if (!model.isSuccess()) {
                    return;
                }
                if (dynamicsItem == null) {
                    return;
                }
                // Unliking lowers the count by 1 and logs action 2 after the toggle. Liking logs
                // action 1 before the toggle and then raises the count by 1. Both branches post
                // DoUpEvent with the stored list position so the calling list can update.
                if(dynamicsItem.getIsDigg()){
                    dynamicsItem.setIsDigg(!dynamicsItem.getIsDigg());
                    dynamicsItem.setCountDigg(dynamicsItem.getCountDigg() - 1);
                    EventBus.getDefault().post(new DoUpEvent(position, dynamicsItem.getIsDigg(), dynamicsItem.getCountDigg()));
                    StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(), dynamicsItem.getInfoId(), dynamicsItem.getDiscloseTitle(),2);

                }else {

                    StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(), dynamicsItem.getInfoId(), dynamicsItem.getDiscloseTitle(),1);


                    dynamicsItem.setIsDigg(!dynamicsItem.getIsDigg());
                    dynamicsItem.setCountDigg(dynamicsItem.getCountDigg() + 1);
                    EventBus.getDefault().post(new DoUpEvent(position, dynamicsItem.getIsDigg(), dynamicsItem.getCountDigg()));
                }
                if (dynamicsItem.getIsDigg()) {

                    Drawable upPic = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                    upPic.setBounds(0, 0, upPic.getMinimumWidth(), upPic.getMinimumHeight());
                    tvUp.setDrawables(upPic, null, null, null);
                    tvUp.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                    // The chosen icon is stored in showIcon, in the liked branch and in the other
                    // branch alike.
                    showIcon = upPic;

                } else {
                    Drawable upPic = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                    upPic.setBounds(0, 0, upPic.getMinimumWidth(), upPic.getMinimumHeight());
                    tvUp.setDrawables(upPic, null, null, null);
                    tvUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                    showIcon = upPic;
                }


                int countDigg = dynamicsItem.getCountDigg();
                // A count of 0 shows the text "点赞" here, whereas initTop shows an empty label for
                // 0.
                if (countDigg > 0) {
                    tvUp.setText(String.valueOf(countDigg));
                } else {
                    tvUp.setText("点赞");
                }
                
                // addInvitation(9, false) runs only after a like, not after an unlike.
                if (dynamicsItem.getIsDigg()) {
                    addInvitation(9, false);
                }
            }

        });
    }

    /**
     * Written by doUp with the like icon it last chose.
     */
    Drawable showIcon = null;
    /**
     * Filled from the "do_up_pos" extra, -1 by default.
     */
    private int position;

    /**
     * For the video-play button inside an adapter row, joins the media base with that item's video
     * path and resumes playback at the item's saved position.
     */
    OnItemInternalClick internalClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View viewParent, View view, int position) {
            if (view.getId() == R.id.item_anchor_home_dynamics_video_play) {
                ADynamicsItem item = (ADynamicsItem) adapter.getItem(position);
                String url = UrlUtils.linkUrls("http://media.example/", item.getContentVideo());
                SkipUtil.skipToVideoPlay(ReportDetailActivity.this, url, item.getPlayedPos(), position);
            }
        }
    };

    private AnchorHomeDynamicsHolder lastHolder = null;

    /**
     * Fills the header from the report. isAnon == 1 replaces the name with the anonymous label.
     * baoType "2" shows a green done status, "1" shows a red in-progress status, and any other
     * value hides it. A comment or like count of 0 shows blank text. Then it wires the like and
     * play buttons, loads the avatar and chooses one media layout.
     */
    public void initTop(final FRebellion fRebellion) {

        item_title.setText(!TextUtils.isEmpty(fRebellion.getDiscloseTitle()) ? fRebellion.getDiscloseTitle() : "");
        if (fRebellion.getIsAnon() == 1) {
            name.setText(getText(R.string.tv_apply_person) + ": " + getText(R.string.tv_apply_person_annoy));
        } else {
            name.setText(getText(R.string.tv_apply_person) + ": " + (!TextUtils.isEmpty(fRebellion.getUserName()) ? fRebellion.getUserName() : ""));
        }

        // Status mapping: "2" gives green "done", "1" gives red "doing", and "0", empty or any
        // other value hides the label.
        if (!TextUtils.isEmpty(fRebellion.getBaoType()) && fRebellion.getBaoType().equals("2")) {
            tv_status.setText(getResources().getText(R.string.tv_done));
            tv_status.setTextColor(getResources().getColor(R.color.color_3cd28a));
            tv_status.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(fRebellion.getBaoType()) && fRebellion.getBaoType().equals("1")) {
            tv_status.setText(getResources().getText(R.string.tv_doing));
            tv_status.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
            tv_status.setVisibility(View.VISIBLE);

        } else if (!TextUtils.isEmpty(fRebellion.getBaoType()) && fRebellion.getBaoType().equals("0")) {
            tv_status.setVisibility(View.GONE);
        } else {
            tv_status.setVisibility(View.GONE);
        }

        tv_reply.setText(TextUtils.isEmpty(fRebellion.getNote()) ? "" : fRebellion.getNote());
        time.setText(!TextUtils.isEmpty(fRebellion.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(fRebellion)) : "");
        intro.setText(TextUtils.isEmpty(fRebellion.getDiscloseText()) ? "" : fRebellion.getDiscloseText());
        address_cv.setText(fRebellion.getLocation());

        if (TextUtils.isEmpty(fRebellion.getLocation())) {
            address_cv.setVisibility(View.GONE);
        } else {
            address_cv.setVisibility(View.VISIBLE);
        }

        int countComment = fRebellion.getCountComment();
        if (countComment > 0) {
            tvComment.setText(String.valueOf(countComment));
        } else {
            tvComment.setText("");
        }
        if (!fRebellion.getIsDigg()) {
            Drawable upPic = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            upPic.setBounds(0, 0, upPic.getMinimumWidth(), upPic.getMinimumHeight());
            tvUp.setDrawables(upPic, null, null, null);
            tvUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));

        } else {
            Drawable upPic = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            upPic.setBounds(0, 0, upPic.getMinimumWidth(), upPic.getMinimumHeight());
            tvUp.setDrawables(upPic, null, null, null);
            tvUp.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
        }


        int countDigg = fRebellion.getCountDigg();
        if (countDigg > 0) {
            tvUp.setText(String.valueOf(countDigg));
        } else {
            tvUp.setText("");
        }
        // Users who are not logged in are sent to login. Only logged-in users reach doUp.
        tvUp.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (internalClick != null) {
                            if (!UserManager.isLoginS()) {
                                toLogin();
                            } else {
                                doUp();
                            }
                        }
                    }
                }
        );

        tvComment.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }
        );
        // Always starts the report's own video at position 0, using the media base joined with its
        // video path.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = UrlUtils.linkUrls("http://media.example/", dynamicsItem.getDiscloseVideo());
                SkipUtil.skipToVideoPlay(ReportDetailActivity.this, url, 0, 0);
            }
        });

        if (!TextUtils.isEmpty(fRebellion.getUserAvator())) {
            GlideUtil.getGlid(this, fRebellion.getUserAvator()).error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar).transform(new GlideCircleTransform(this)).into(img);
        } else {
            img.setImageResource(R.mipmap.icon_circle_avatar);
        }

        // Media below the text takes the bottom padding, so the text keeps bottom padding only
        // when there is neither a video nor images.
        int padding = getResources().getDimensionPixelOffset(R.dimen.item_list_large_margin_top);

        // Restores the expanded or collapsed state of the text from the report's isShrink flag.
        intro.resetState(fRebellion.isShrink());

        if (!TextUtils.isEmpty(fRebellion.getDiscloseVideo()) || ListUtils.isListValued(fRebellion.getDiscloseImage())) {
            rl_type.setVisibility(View.VISIBLE);
            intro.setPadding(padding, 0, padding, 0);
        } else {
            rl_type.setVisibility(View.GONE);
            intro.setPadding(padding, 0, padding, padding);
        }

        // Chooses the media layout. A video shows its 16:9 cover with a play button. Without a
        // video, 1 image goes into the cover slot without play, 4 images fill a 2x2 grid, and any
        // other count uses a 3-column grid list.
        if (TextUtils.isEmpty(fRebellion.getDiscloseVideo())) {
            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);

            if (ListUtils.isListValued(fRebellion.getDiscloseImage())) {


                if (fRebellion.getDiscloseImage().size() == 1 ) {
                    //一张图的情况
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);

                    GlideUtil.getGlideWith11DefNoFit(ReportDetailActivity.this, fRebellion.getDiscloseImage().get(0).getImageUrl()).into(coverImage);
                }else if(fRebellion.getDiscloseImage().size() == 4 ){
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);

                    GlideUtil.loadImgWith11Def(ReportDetailActivity.this, fRebellion.getDiscloseImage().get(0).getImageUrl(), img1);
                    GlideUtil.loadImgWith11Def(ReportDetailActivity.this, fRebellion.getDiscloseImage().get(1).getImageUrl(), img2);
                    GlideUtil.loadImgWith11Def(ReportDetailActivity.this, fRebellion.getDiscloseImage().get(2).getImageUrl(), img4);
                    GlideUtil.loadImgWith11Def(ReportDetailActivity.this, fRebellion.getDiscloseImage().get(3).getImageUrl(), img5);

                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);


                } else {
                    // Counts of 2, 3, 5 or more use the 3-column RecyclerView grid.
                    initView(fRebellion.getDiscloseImage());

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
            GlideUtil.getGlideWithMid169DefNoFit(this, fRebellion.getCoverImage()).into(coverImage);
        }
    }

    /**
     * Reuses the manager field for a 3-column grid. The comment list keeps the LinearLayoutManager
     * it was given, because only the field is reassigned. Nested scrolling is off so the grid
     * moves with the page. An existing adapter is reused with the new data.
     */
    private void initView(List<ImageUr> picUrl) {
        manager = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);

        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        if (picAdapter == null) {
            picAdapter = new PicAdapter(this, picUrl);
        } else {
            picAdapter.setData(picUrl);
        }

        pic_list.setAdapter(picAdapter);
    }

    /**
     * Opens the full preview at the tapped slot. The preview list holds every disclose image, each
     * prefixed with the media base, so the preview can move between all images.
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img1, R.id.item_anchor_dynamics_home_page_img2, R.id.item_anchor_dynamics_home_page_img4, R.id.item_anchor_dynamics_home_page_img5})
    public void imgClick(View view) {
        Intent intent = new Intent(this, PictureExternalPreviewActivity.class);
        switch (view.getId()) {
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

        List<LocalMedia> list = new ArrayList<>();

        for (ImageUr imageUr : dynamicsItem.getDiscloseImage()) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("http://media.example/" + imageUr.getImageUrl());
            list.add(localMedia);
        }

        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) list);

        startActivity(intent);
    }

    @OnClick({R.id.item_anchor_home_dynamics_img, R.id.item_anchor_home_dynamics_video_coverImg,R.id.item_anchor_home_dynamics_video_play})
    public void onlyImgClick(View view) {

        // Video posts are skipped here. For image posts, the avatar and the cover both open only
        // the first image.
        if (null == dynamicsItem || !TextUtils.isEmpty(dynamicsItem.getDiscloseVideo())) {
            return;
        }

        if (dynamicsItem.getDiscloseImage() == null || dynamicsItem.getDiscloseImage().size() == 0 || dynamicsItem.getDiscloseImage().get(0) == null || TextUtils.isEmpty(dynamicsItem.getDiscloseImage().get(0).getImageUrl())) {
            return;
        }


        String avator = UrlUtils.linkUrls("http://media.example/", dynamicsItem.getDiscloseImage().get(0).getImageUrl());
        String mType = "image";
        // A GIF is detected by its ".gif" or ".GIF" suffix and given the "image/gif" type, while
        // other files get "image".
        if (avator.endsWith(".gif") || avator.endsWith(".GIF")) {
            mType = "image/gif";
        }

        Intent intent = new Intent(this, PictureExternalPreviewActivity.class);

        intent.putExtra("type", 1);

        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia(avator, "", mType));
        intent.putExtra("previewSelectList", list);

        intent.putExtra("position", 0);

        startActivity(intent);

    }

    /**
     * Plays the report's video and resumes at the report's saved played position, unlike the
     * listener set in initTop, which starts at 0.
     */
    @OnClick(R.id.item_anchor_home_dynamics_video_play)
    public void playClick(View view) {
        SkipUtil.skipToVideoPlay(this,  UrlUtils.linkUrls("http://media.example/", dynamicsItem.getDiscloseVideo()), dynamicsItem.getPlayedPos(), 0);
    }

}
