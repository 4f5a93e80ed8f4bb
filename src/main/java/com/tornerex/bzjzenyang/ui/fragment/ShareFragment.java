/*
 * Shows a paged, pull-to-refresh feed of posts (FRebellion items) in a RecyclerView and handles
 * row actions: video play, report, comment and like. In reward mode the feed can also start with a
 * prize image and a row of topic tags. A refresh resets the paging counters and then either calls
 * getData directly or, in reward mode, chains getPic, then getTagData page by page, then getData,
 * each step starting from the previous request's onEnd. dataList is the shared list of ImageInfo,
 * TopicListItem and FRebellion entries that initData hands to ShareAdapter, and mVals holds the
 * topic tags led by an entry with id -1. Like state is updated by doUp and by DoUpEvent messages
 * from EventBus, while activity results bring back video play positions and picked media.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.beans.DoUpEvent;
import com.tornerex.bzjzenyang.beans.FRebellion;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.ImageInfo;
import com.tornerex.bzjzenyang.beans.PrizeImage;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.beans.TopicContent;
import com.tornerex.bzjzenyang.beans.TopicListItem;
import com.tornerex.bzjzenyang.beans.TopicVo;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.activities.RebllionCommitActivity;
import com.tornerex.bzjzenyang.ui.activities.ShareCommitActivity;
import com.tornerex.bzjzenyang.ui.activities.ShareDetailActivity;
import com.tornerex.bzjzenyang.ui.adapter.ShareAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.ShareHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.TopicHolder;
import com.tornerex.bzjzenyang.ui.dialog.ConfirmFragment;
import com.tornerex.bzjzenyang.ui.dialog.PicChoiceDiaFragment;
import com.tornerex.bzjzenyang.ui.dialog.ShotChoiceDiaFragment;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.bzjzenyang.ui.utils.PictureUtils;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Acts as refresh and load-more listener for the CanRefreshLayout, as topic-tag selection listener
 * for TopicHolder, and as the scroll probe that CustomLinearLayout asks whether the list can still
 * scroll.
 */
public class ShareFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, TopicHolder.OnTopicSelectListener, CanRefreshLayout.IScrollView {
    public final static String SHOT_TAG = "dia_shot_choice_fragment"; // 获取图片的方式选择
    public final static String PIC_TAG = "dia_pic_choice_fragment"; // 图片选择
    public final static String REPORT_TAG = "report_fragment";
    /**
     * Page size sent with both the post request and the topic-tag request.
     */
    private final static int pageSize = 10;
    public final static String EX_TYPE = "ex_type";
    /**
     * The scroll host; initView registers this fragment with it as its IScrollView, so canScrollUp
     * and canScrollDown decide how touches are handed on.
     */
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;
    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.iv_add)
    protected ImageView iv_add;
    /**
     * Set by onRefresh and cleared by onNetFinish, so a second refresh during a running chain
     * returns at once; onLoadMore does not check or set it.
     */
    private boolean mIsLoading = false;
    /**
     * Index of the next post page to request; reset to 0 on refresh or topic change, and raised by
     * initData after every response, even an empty one.
     */
    private int mPageNo = 0;
    /**
     * Total post pages, read only from the first page's response; onNetFinish compares it with
     * mPageNo to switch load-more on or off.
     */
    private int mPageAll = 0;
    private ShareAdapter mAdapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Extra passed to RebllionCommitActivity under EX_TYPE; onActivityResult sets it to 1 before
     * starting that activity.
     */
    private int type = -1;
    /**
     * Mixed entries shown by ShareAdapter, in order: an optional ImageInfo (view type 2), an
     * optional TopicListItem (view type 1), then the posts.
     */
    private List<IListShowData> dataList = new ArrayList<>();
    /**
     * Set from the fragment arguments; reward selects topicType 3 and the image-and-tags refresh
     * chain, while hudong selects topicType 4.
     */
    private boolean reward=false;
    private boolean hudong=false;
    /**
     * Paging for getTagData; tag_mPageAll stays 0 until the first tag response supplies the page
     * count.
     */
    private int tag_mPageNo = 0;
    private int tag_mPageAll = 0;
    private int themeId;
    private int dataVersion;
    private GSFPlayerScreenControllImp screenController;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Topic tags for the tag row and for ShareCommitActivity; onRefresh clears it and re-adds the
     * id -1 entry first, so the tag list always starts with it.
     */
    private ArrayList<TopicContent> mVals = new ArrayList<>();
    @BindView(R.id.my_content_no)
    protected LinearLayout contentnoLayout;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;
    /**
     * When set from the arguments, posts are requested with isAll false and the add button is
     * hidden.
     */
    private boolean is_mine = false;


    /**
     * Routes clicks on child views inside a row by view id; report, comment and like first send a
     * signed-out user to login and do nothing else.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View clickedView, int position) {
            switch (clickedView.getId()) {
                case R.id.item_rebllion_video_play:
                    itemPlayClick(itemView, clickedView, position);
                    break;
                case R.id.tv_report:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    showConfirm(position);
                    break;
                case R.id.tv_anchor_comment:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    // Only FRebellion rows can open the detail screen; image and tag rows at the
                    // same positions are skipped. The position goes along as do_up_pos, and
                    // handlerDoup reads a position from DoUpEvent when likes come back.
                    if (mAdapter.getItem(position) instanceof FRebellion) {
                        FRebellion rebellion = (FRebellion) mAdapter.getItem(position);
                        Intent detail = new Intent(getActivity(), ShareDetailActivity.class);
                        detail.putExtra("ex_data", rebellion);
                        detail.putExtra("ex_comment_type", 4);
                        detail.putExtra("do_up_pos", position);
                        startActivity(detail);
                    }
                    break;
                case R.id.li_doup:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    if (mAdapter.getItem(position) instanceof FRebellion) {
                        FRebellion rebellion = (FRebellion) mAdapter.getItem(position);
                        doUp(rebellion, position);
                    }
                    break;
            }
        }
    };

    //举报
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment frg, Message message) {
            // Treats message.what as the adapter position of the row to report, matching the
            // position given to ConfirmFragment in showConfirm.
            doReport(message.what);
        }
    };
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private Handler mHandler;


    /**
     * Registers with EventBus here, and onDestroyView unregisters, so each created view has one
     * matching registration.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_share, container, false);
        ButterKnife.bind(this, root);
        EventBus.getDefault().register(this);
        // The current channel id is looked up by two column names and set again in
        // onHiddenChanged, so a report sent by doReport carries this column's channel.
        Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
        return root;
    }

    /**
     * The mode flags are read from the arguments only after initView has asked the refresh layout
     * to start refreshing.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        initView();
         if(getArguments()!=null && getArguments().getString("reward")!=null && getArguments().getString("reward").equals("reward")){
             reward = true;
         }
        if(getArguments()!=null && getArguments().getString("hudong")!=null && getArguments().getString("hudong").equals("hudong")){
            hudong = true;
        }
        // getBoolean returns false when the key is absent, so without arguments is_mine stays
        // false and the add button stays visible.
        if(getArguments() !=null && getArguments().getBoolean("is_mine")){
                is_mine = true;
                iv_add.setVisibility(View.GONE);
        }
    }

    /**
     * Fires when the fragment is shown or hidden inside its container rather than recreated.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
            // Refetches only when an adapter exists and is empty; before the first response
            // mAdapter is null and nothing is started here.
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // floatVideoUtils only exists once a video has been played; the scroll listener that
        // playVideo added is removed before the view goes away.
        if (floatVideoUtils != null) {
            rebllion_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread because it changes adapter items and calls notifyItemChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent event) {
        // Positions below 0 mean no row; the update only applies when that position still holds an
        // FRebellion.
        if (event != null && event.getPosition() > -1) {
            if (mAdapter.getItem(event.getPosition()) instanceof FRebellion) {
                FRebellion rebellion = (FRebellion) mAdapter.getItem(event.getPosition());
                rebellion.setIsDigg(event.isDigg());
                rebellion.setCountDigg(event.getCountDigg());
                mAdapter.notifyItemChanged(event.getPosition());
            }
        }
    }
    /**
     * True only after the floating player has been created and initialised by a play.
     */
    @Override
    public boolean hasShowPlayer() {
        return floatVideoUtils != null && floatVideoUtils.isHasInited();
    }
    /**
     * Sets up the list and refresh layout; load-more starts disabled until onNetFinish learns that
     * more pages exist.
     */
    private void initView() {
        getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        detail.setiScrollView(this);
        // Starts the first load through the refresh layout, which in turn calls onRefresh.
        refreshLayout.autoRefresh();
        // 创建 全部
        TopicContent all = new TopicContent();
        // The id -1 entry stands for all topics; getData sends an empty topicId for any topic id
        // of -1 or below.
        all.setId(-1);
        all.setTopicContent("#全部#");

        if(!mVals.contains(all))
        mVals.add(all);
    }

    /**
     * Fetches the next page at mPageNo; the refresh layout only offers this once onNetFinish has
     * enabled load-more.
     */
    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        // Drops a refresh while a chain is still running, so two chains cannot append to dataList
        // at once.
        if (mIsLoading) return;
        mPageNo = 0;
        tag_mPageNo = 0;
        tag_mPageAll = 0;
        mIsLoading = true;
        // dataList and mVals are emptied before any request, so each chain rebuilds the header
        // rows and the posts from scratch.
        dataList.clear();
        mVals.clear();
        TopicContent all = new TopicContent();
        all.setId(-1);
        all.setTopicContent("#全部#");

        if(!mVals.contains(all))
        mVals.add(all);
        // Reward mode builds the header rows first: getPic may add the image, then getTagData adds
        // the tag row, and only then does getData load posts.
        if(reward) {
            getPic();
        }else{
            getData();
        }
    }

    /**
     * 获取话题列表标签
     *
     */
    private void getTagData(){
        // Fetches topic tags of type 3 one page at a time, calling itself from onSuc until every
        // page is read, then adds one tag row and starts getData.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", tag_mPageNo);
        params.put("size", pageSize);
        params.put("topicType",3);
        NetUtils.getNetAdapter().getTopicList(getOwnerName(), params, new AbsNetCallBack<TopicVo>(TopicVo.class) {
            private boolean failed = false;

            @Override
            public void onSuc(TopicVo result) {
                // The first response fixes the page count for the rest of the chain; later
                // responses do not change it.
                if (tag_mPageAll == 0) tag_mPageAll = result.getPageAll();
                // An empty page stops paging without advancing tag_mPageNo; onEnd then moves on
                // only if the counters already match or the request failed.
                if (result.getTopicList() == null || result.getTopicList().size() == 0) return;
                mVals.addAll(result.getTopicList());
                tag_mPageNo++;
               // Example: with tag_mPageAll 2, page 0 raises tag_mPageNo to 1 and requests page 1,
               // whose success raises it to 2, so only that last request's onEnd sees 2 == 2 and
               // continues.
               if(tag_mPageNo<tag_mPageAll)
                getTagData();
            }

            @Override
            public void onError(Throwable throwable, String msg) {
                failed = true;
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // failed belongs to each callback object, so an error on any tag page still adds
                // the tag row and loads posts with whatever tags arrived.
                if (failed || tag_mPageNo == tag_mPageAll) {
                    LogUtil.e("==getTagData=====mVals size="+mVals.size());
                    TopicListItem tag = new TopicListItem();
                    tag.setTopicList(mVals);
                    tag.setViewType(1);
                    dataList.add(tag);
                    getData();
                }
            }
        });

     }
    /**
     * Fetches the prize image with no parameters; an empty image URL adds nothing, and on success
     * or error onEnd always continues with getTagData.
     */
    private void getPic(){
        HashMap<String, Object> params = new HashMap<>();
        NetUtils.getNetAdapter().getPrizeImg(getOwnerName(), params, new AbsNetCallBack<PrizeImage>(PrizeImage.class) {
            @Override
            public void onSuc(PrizeImage result) {
               if(!TextUtils.isEmpty(result.getImage())){
                   ImageInfo info = new ImageInfo();
                   info.setImageUrl(result.getImage());
                   info.setViewType(2);
                   dataList.add(info);
               }
            }

            @Override
            public void onError(Throwable throwable, String msg) {

            }

            @Override
            public void onEnd() {
                getTagData();
            }
        });
    }
    /**
     * Builds the post query from the current page, the user, the mode flags and the selected
     * topic, then appends the response through initData and ends the loading state in onNetFinish.
     */
    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", mPageNo);
        params.put("size", pageSize);
        // A signed-out user or an empty user id sends an empty userId instead of leaving the key
        // out.
        FUsers myuser = UserManager.getInstance().getUser();
        if (myuser!=null&&!TextUtils.isEmpty(myuser.getUserId())){
            params.put("userId", myuser.getUserId());
        } else{
            params.put("userId", ""); }
        // isAll is the inverse of is_mine: false restricts the list to the user's own posts.
        if(is_mine){
            params.put("isAll",false);
        }else {
            params.put("isAll",true);
        }
        // reward wins over hudong when both are set; neither gives topicType 0.
        if(reward){
            params.put("topicType",3);
        }else if (hudong) {
            params.put("topicType",4);
        }else {
            params.put("topicType",0);
        }
        // tp is null until a tag is picked; both null and an id of -1 or below send an empty
        // topicId.
        if(tp != null) {
            if (tp.getId() > -1) {
                params.put("topicId", tp.getId());
            } else {
                params.put("topicId", "");
            }
        }else{
            params.put("topicId", "");
        }
        NetUtils.getNetAdapter().getTopiciscloseList(getOwnerName(), params, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> result) {
                // An empty or null page still goes through initData, so the empty-state view is
                // updated and mPageNo still advances.
                if (result == null || result.size() == 0) {
                    initData(null);
                    return;
                }
                // mPageAll is read only from the response to page 0; later pages keep that count.
                if (mPageNo == 0) mPageAll = getPageResponse().getData().getPageAll();

                initData(result);
            }

            @Override
            public void onError(Throwable throwable, String msg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }

    /**
     * Appends the page to dataList, shows the list or the empty view, creates the adapter on first
     * use, and then advances mPageNo.
     */
    private void initData(List<FRebellion> result) {
       if(null == result|| result.size() ==0){
           result = new ArrayList<>();
       }
        // dataList already holds any header rows and earlier pages, so the visibility check below
        // counts those too.
        dataList.addAll(result);
        if (dataList.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            contentnoLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            contentnoLayout.setVisibility(View.VISIBLE);
        }
        // The adapter's reward mode (3 or 4) is set only when it is created, so a later change of
        // mode flags does not reach it.
        if (mAdapter == null) {
            mAdapter = new ShareAdapter(getContext(), dataList,this).setItemInternalClick(itemClick);
            if(reward) {
                mAdapter.setReward(3);
            }else if(hudong){
                mAdapter.setReward(4);
            }
            rebllion_list.setAdapter(mAdapter);
            }
        // Page 0 hands the whole dataList to the adapter; later pages pass only the new posts to
        // addDatas, and an empty page passes none.
        if (mPageNo == 0) {
            mAdapter.setData(dataList);
        } else {
            if (ListUtils.isListValued(result)) {
                List<IListShowData> datas = new ArrayList<>();
                datas.addAll(result);
                mAdapter.addDatas(datas);
            }
        }
        mAdapter.notifyDataSetChanged();
        // Advancing after every response means an empty later page still counts; for example, with
        // mPageAll 1, the first load leaves mPageNo 1 and load-more turns off.
        mPageNo++;
    }

    /**
     * Runs from getData's onEnd, after success or error, and ends both refresh and load-more
     * animations together.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        // Example: with mPageAll 3, load-more stays on after pages 0 and 1 (mPageNo 1 and 2) and
        // turns off after page 2 (mPageNo 3).
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    /**
     * Opens the post editor for a signed-in user; toJump runs the same steps for callers outside
     * this view.
     */
    @OnClick(R.id.iv_add)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent(getContext(), ShareCommitActivity.class);
                // Only one mode extra is sent, with reward taking priority over hudong, matching
                // how getData picks topicType.
                if(reward){
                    intent.putExtra("reward","reward");
                }
                else if(hudong){
                    intent.putExtra("hudong","hudong");
                }
                // Passes the current tag list, including the id -1 entry, so the editor can offer
                // the same topics.
                intent.putExtra("vals",mVals);
                startActivity(intent);
                break;
        }
    }
    /**
     * Request code for the login screen started by toLogin.
     */
    protected static final int CODE_REQUEST_LOGIN = 0x12F;
    @Override
    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    private ConfirmFragment confirmFragment;

    /**
     * Reuses one ConfirmFragment; its callback and target position are set again before each show,
     * since the same instance serves every row.
     */
    private void showConfirm(int position) {
        if (confirmFragment == null) {
            confirmFragment = new ConfirmFragment();
        }
        confirmFragment.setCallBack(callBack);
        confirmFragment.setPosition(position);
        confirmFragment.show(getActivity().getSupportFragmentManager(), REPORT_TAG);
    }

    /**
     * Reports only FRebellion rows with a non-null item, through SkipUtil with the current channel
     * id.
     */
    private void doReport(int position) {
        if (mAdapter.getItem(position) instanceof FRebellion) {
            FRebellion rebellion = (FRebellion) mAdapter.getItem(position);
            if (rebellion != null) {
                SkipUtil.skipToAddUserOperate(getActivity(), getOwnerName(), 17, 3, "举报", rebellion.getInfoId(), Cache.getInstance().getCurrentChannelId());
            }
        }
    }

    /**
     * Opens the full player with the stored play position and the row position, which come back to
     * playResult through onActivityResult.
     */
    private void itemPlayClick(View view, View playBtn, int position) {
        if (mAdapter.getItem(position) instanceof FRebellion) {
            FRebellion rebellion = (FRebellion) mAdapter.getItem(position);
            if (rebellion != null) {
                // The video path from the item is joined onto a fixed media base URL by
                // UrlUtils.linkUrls.
                SkipUtil.skipToVideoPlayWithCover(this,
                        UrlUtils.linkUrls("http://media.example/", rebellion.getDiscloseVideo()),
                        rebellion.getPlayedPos(), position, rebellion.getCoverImage());
            }
        }
    }
    /**
     * The holder of the row whose like icon was last animated; only set when that row is on
     * screen.
     */
    private ShareHolder lastHolder = null;
    /**
     * Sends a like toggle for the post; the request does not say like or unlike, so the new state
     * is taken from the item's current isDigg when the server reports success.
     */
    private void doUp(FRebellion reb, final int position) {
        ParamsEditor params = new ParamsEditor();
        params.put("dynamicId", reb.getInfoId());
        params.put("userId", UserManager.getInstance().getUser().getUserId());
        params.put("fType", 2);
        // The row may be off screen, in which case no view exists and the icon animation is
        // skipped.
        final View itemView = rebllion_list.getLayoutManager().findViewByPosition(position);
        if (itemView != null) {
            lastHolder = (ShareHolder) rebllion_list.getChildViewHolder(itemView);
            if(lastHolder !=null){
                lastHolder.tv_anchor_up.setDrawableEnlarge();
            }

        }

        // The parameters are encrypted with the user's token before sending, and a signed-in user
        // is assumed, since the click handler sends signed-out users to login first.
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), params.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        if (result.isSuccess()) {
                            ShareHolder holder = null;
                            // The view is looked up again, since the list may have scrolled while
                            // the request was running.
                            final View itemView = rebllion_list.getLayoutManager().findViewByPosition(position);
                            if (mAdapter.getItem(position) instanceof FRebellion) {
                                FRebellion reb = (FRebellion) mAdapter.getItem(position);
                                // The like flag and count change only inside this branch, so when
                                // the row has no attached view the item keeps its old values.
                                if (itemView != null && holder == null) {
                                    holder = (ShareHolder) rebllion_list.getChildViewHolder(itemView);
                                    // An item already liked becomes unliked: the count drops by
                                    // one, the normal icon and colour are set, and the statistics
                                    // log gets 2.
                                    if(reb.getIsDigg()){
                                        reb.setIsDigg(false);
                                        reb.setCountDigg(reb.getCountDigg() - 1);
                                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        holder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                        holder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                                        // The drawable in use is kept in showIcon after each
                                        // toggle.
                                        showIcon = drawable;
                                        if(UserManager.isLoginS()) {
                                            StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(), reb.getInfoId(), reb.getDiscloseTitle(), 2);
                                        }
                                        else{
                                            StatisticsMainInit.thumbsUpLog("",reb.getInfoId(),reb.getDiscloseTitle(),2);
                                        }
                                    }else {
                                        reb.setIsDigg(true);
                                        reb.setCountDigg(reb.getCountDigg() + 1);
                                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        holder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                        holder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                                        showIcon = drawable;
                                        // A new like also calls addInvitation(9) and logs 1 to
                                        // statistics, with the phone number only for a signed-in
                                        // user.
                                        addInvitation(9);
                                        if(UserManager.isLoginS()) {
                                            StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(), reb.getInfoId(), reb.getDiscloseTitle(), 1);
                                        }
                                        else{
                                            StatisticsMainInit.thumbsUpLog("",reb.getInfoId(),reb.getDiscloseTitle(),1);
                                        }
                                    }
                                }

                                // 条目已滑出屏幕时没有可更新的视图
                                if (holder != null) {
                                    int countDoUp = reb.getCountDigg();
                                    // A count of 0 or less shows the text label instead of a
                                    // number.
                                    if (countDoUp > 0) {
                                        holder.tv_anchor_up.setText(String.valueOf(countDoUp));

                                    } else {
                                        holder.tv_anchor_up.setText("点赞");
                                    }
                                }
                            }
                        }
                    }
                });
    }
    Drawable showIcon = null;
    /**
     * Reuses one shooting-mode dialog and resets its callback before each show.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getChildFragmentManager(), SHOT_TAG);
    }

    //拍照方式选择监听
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        // 0x001 opens the shooting-mode choice; 0x002 opens the album picker with the fragment's
        // themeId.
        @Override
        public void onCallBackMsg(BaseDialogFragment frg, Message message) {
            if (message.what == 0x001) {
                // 弹窗选择拍照方式
                getShotDiaFragment();

            } else if (message.what == 0x002) {
                // 从相册选择
                PictureUtils.choicePic(ShareFragment.this, themeId, null);

            }
        }
    };

    /**
     * 0x001 starts photo capture and 0x002 starts video capture, both with this fragment as the
     * result receiver.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {

        @Override
        public void onCallBackMsg(BaseDialogFragment frg, Message message) {
            if (message.what == 0x001) {
                PictureUtils.choicePhoto(ShareFragment.this);

            } else if (message.what == 0x002) {
                PictureUtils.choiceVideo(ShareFragment.this);

            }
        }
    };
    /**
     * Height passed to initFloat for the floating player; it is not assigned anywhere in this
     * class, so it stays 0.
     */
    private int height;

    /**
     * Plays a video in the floating player laid over videoContainer; an empty URL only shows a
     * toast.
     */
    private void playVideo(View itemview, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            toast(R.string.loading_invalid_data);
            return;
        }
        NetModeUtil.GetNetype(getContext()); // 數據網絡檢察
        // The scroll listener is added only when initFloat reports it set the player up, and
        // onDestroyView removes it.
        if (initFloat(itemview, videoContainer, height)) {
            rebllion_list.addOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        floatVideoUtils.play(itemview, url, title, true);
    }

    /**
     * 响应点击Back的事件
     */
    @Override
    public boolean onBackPressed() {
        // When the floating player takes the back press, the screen is returned to portrait and
        // the press counts as handled.
        if (floatVideoUtils != null && floatVideoUtils.onBackPress()) {
            actionToPortrait();
            return true;
        }
        return false;
    }

    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
        super.onChangedToLandscape(newConfig);

    }

    @Override
    protected void onChangedToPortrait(Configuration newConfig) {
        super.onChangedToPortrait(newConfig);
    }

    /**
     * Code 121 carries a play position back from the video player; 188 carries media picked
     * through PictureSelector.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 121:
                playResult(resultCode, data);
                break;
            // A non-empty selection opens RebllionCommitActivity with type 1 and the selected
            // media list; an empty or null one does nothing.
            case 188:
                selectList = PictureSelector.obtainMultipleResult(data);
                if (ListUtils.isListValued(selectList)) {
                    Intent commit = new Intent(getContext(), RebllionCommitActivity.class);
                    type = 1;
                    commit.putExtra(EX_TYPE, type);
                    commit.putExtra("ex_data", (Serializable) selectList);
                    startActivity(commit);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Direction -1 asks whether the list can still scroll toward its top, which decides whether a
     * pull reaches the refresh layout.
     */
    @Override
    public boolean canScrollUp(MotionEvent mEvent) {
       return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent mEvent) {
       return ViewCompat.canScrollVertically(rebllion_list, 1);
    }

    /**
     * Saves how far a video played so the next play can resume from there.
     */
    private void playResult(int resultCode, Intent data) {
        // Skipped during a refresh, since dataList is being rebuilt and the returned row position
        // may no longer match.
        if (data == null || refreshLayout.isRefreshing()) return;
        int itemPos = data.getIntExtra("ex_pos_item", -1);
        // -1 is the default when no item position came back, so such results are ignored.
        if (itemPos >= 0 && mAdapter != null && mAdapter.getItem(itemPos) instanceof FRebellion) {
            FRebellion rebellion = (FRebellion) mAdapter.getItem(itemPos);
            if (rebellion != null) {
                // RESULT_OK resets the saved position to 0; otherwise a returned position above 0
                // is kept and 0 or -1 leaves the old value.
                if (resultCode == Activity.RESULT_OK) {
                    rebellion.setPlayedPos(0);
                } else {
                    int pos = data.getIntExtra("ex_pos", -1);
                    if (pos > 0) {
                        rebellion.setPlayedPos(pos);  // 设置播放的位置
                    }
                }
            }
        }
    }


    /**
     * Restarts the post list for the picked topic, keeping the header rows and replacing every
     * post row.
     */
    @Override
    public void OnTopicSelected(Integer position, TopicContent tp) {
         this.tp = tp;
         mPageNo = 0; // 条件变化，先置零
        // When the first entry is not an ImageInfo, a new empty ImageInfo is inserted in its
        // place, so the list always starts with an image row and then the tag row.
        ImageInfo image = new ImageInfo();
        if (dataList.get(0) instanceof ImageInfo) {
             image = (ImageInfo) dataList.get(0); }
        dataList.clear();
        TopicListItem tag = new TopicListItem();
        tag.setTopicList(mVals);
        tag.setViewType(1);
        dataList.add(image);
        dataList.add(tag);
        // mPageNo was set to 0, so initData passes the rebuilt list to setData instead of
        // appending.
        getData();
    }
    /**
     * Topic picked in the tag row; read by getData to set topicId.
     */
    private TopicContent tp;
    /**
     * Same steps as clicking the add button: login check, mode extra, tag list, then the editor.
     */
    public void toJump(){
        if (!UserManager.isLoginS()) {
            toLogin();
            return;
        }
        Intent intent = new Intent(getContext(), ShareCommitActivity.class);
        if(reward){
            intent.putExtra("reward","reward");
        }
        else if(hudong){
            intent.putExtra("hudong","hudong");
        }
        intent.putExtra("vals",mVals);
        startActivity(intent);
    }

}
