/*
 * Shows a pageable list of submitted reports with a topic-filter header row, plus likes, comments,
 * video playback and a button to start a new submission. A refresh resets paging and, outside "my"
 * mode, first pages through every topic list into mVals, then adds one header row wrapping mVals
 * to dataList and loads report page 0 through getData. Each getData reply passes through initData,
 * which appends rows, creates or feeds the adapter and advances mPageNo; onNetFinish then clears
 * the loading flag and decides whether load-more stays enabled. Topic selection, like toggling,
 * EventBus like updates and player results all change rows in place by adapter position.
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
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.beans.DoUpEvent;
import com.tornerex.bzjzenyang.beans.FRebellion;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.beans.TopicContent;
import com.tornerex.bzjzenyang.beans.TopicListItem;
import com.tornerex.bzjzenyang.beans.TopicVo;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.activities.ApplyCommitActivity;
import com.tornerex.bzjzenyang.ui.activities.ApplyDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.activities.RebllionCommitActivity;
import com.tornerex.bzjzenyang.ui.adapter.ApplyAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.ApplyHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.TopicHolder;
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
 * Serves as refresh and load-more listener for the refresh layout, as topic-select listener for
 * the header row, and as scroll probe that tells the layout whether the list can still scroll.
 */
public class ApplyFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, TopicHolder.OnTopicSelectListener, CanRefreshLayout.IScrollView {
    @BindView(R.id.iv_add)
    protected ImageView iv_add;
    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;
    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.my_content_no)
    protected LinearLayout contentnoLayout;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;

    private ApplyAdapter mAdapter;
    private Handler mHandler;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Page size sent with both the topic request and the report request.
     */
    private static final int pageSize = 10;
    /**
     * mPageNo and tag_mPageNo are zero-based indexes of the next page to request; mPageAll and
     * tag_mPageAll hold the page totals reported by the server.
     */
    private int mPageNo = 0, mPageAll = 0, tag_mPageNo = 0, tag_mPageAll=0;
    /**
     * Set only by onRefresh and cleared only by onNetFinish, so a second pull-to-refresh is
     * ignored until the report request ends.
     */
    private boolean mIsLoading = false;

    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";

    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private int themeId;

    public static final String EX_TYPE = "ex_type";

    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Stays -1 until media is picked; then set to 1 and sent to the commit screen under EX_TYPE.
     */
    private int type = -1;
    private GSFPlayerScreenControllImp screenController;

    protected static final int CODE_REQUEST_LOGIN = 303;
    /**
     * Topics for the header row and the commit screen; the first entry is always the catch-all
     * topic with id -1.
     */
    private ArrayList<TopicContent> mVals= new ArrayList<>();
    /**
     * Rows given to the adapter: an optional topic header (view type 1) followed by report items.
     */
    private List<IListShowData> dataList = new ArrayList<>();
    /**
     * Topic currently filtering the list; null or id -1 sends an empty topicId, so no filter
     * applies.
     */
    private TopicContent tp;
    /**
     * my comes from the "my" string argument and makes refresh skip the topic request; is_mine
     * comes from a boolean argument and sends isAll=false.
     */
    private boolean my = false,is_mine = false;
    private LayoutInflater mInflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // EventBus registration here is paired with unregistration in onDestroyView.
        View mContentView = inflater.inflate(R.layout.fragment_apply, container, false);
        ButterKnife.bind(this, mContentView);
        EventBus.getDefault().register(this);
        // Points the shared cache at this column's channel; onHiddenChanged repeats this whenever
        // the fragment becomes visible again.
        Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料","投稿"));
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        // Argument checks run before initView, so the add button is already hidden when the list
        // first draws in is_mine mode.
        if(getArguments() != null && getArguments().getString("my") != null && getArguments().getString("my").equals("my")){
            my = true;
        }
        if(getArguments() != null && getArguments().getBoolean("is_mine")){
            is_mine = true;
            iv_add.setVisibility(View.GONE);
        }
        // In "my" mode with no login, listeners are never attached, so refresh and load-more never
        // call back into this fragment.
        if (my && !UserManager.isLoginS()){
            return;
        }
        initView();
    }

    @Override
    protected boolean onFragmentShow(boolean isShow, boolean isFirstShow) {
        // Each time the fragment is shown, a refresh is started through the layout, which calls
        // onRefresh when listeners are attached.
        if (isShow) {
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isShow, isFirstShow);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料","投稿"));
            // Refreshes only when an adapter exists but holds no rows; before the first load
            // mAdapter is null and nothing is triggered.
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the floating player's scroll listener before the view is released.
        if (floatVideoUtils != null) {
            rebllion_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent doUpEvent) {
        // The position is an adapter index, the same index sent as do_up_pos when the detail
        // screen opens; only report rows are updated, and other row types are left unchanged.
        if (doUpEvent != null && doUpEvent.getPosition() > -1) {
            Object object = mAdapter.getItem(doUpEvent.getPosition());
            if (object instanceof FRebellion) {
                FRebellion rebellion = (FRebellion) object;
                rebellion.setIsDigg(doUpEvent.isDigg());
                rebellion.setCountDigg(doUpEvent.getCountDigg());
                mAdapter.notifyItemChanged(doUpEvent.getPosition());
            }
        }
    }

    @Override
    public boolean hasShowPlayer() {

        // True only when the floating player exists and has finished setting up.
        return floatVideoUtils != null && floatVideoUtils.isHasInited();
    }

    private void initView() {
        getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish learns the page total from the first report page.
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        // Lets the content layout ask canScrollUp and canScrollDown, so the pull gesture starts
        // only when the list is at its edge.
        detail.setiScrollView(this);

        mInflater = LayoutInflater.from(getActivity());
        // Seeds mVals with the catch-all topic (id -1), which getData turns into an empty topicId.
        TopicContent tips = new TopicContent();
        tips.setId(-1);
        tips.setTopicContent("#全部#");
        if(!mVals.contains(tips)) {
            mVals.add(tips);
        }
    }

    @Override
    public void OnTopicSelected(Integer pos, TopicContent tp) {
        this.tp = tp;
        mPageNo =0;
        dataList.clear();
        TopicListItem topicListItem = new TopicListItem();
        topicListItem.setTopicList(mVals);
        topicListItem.setViewType(1);
        dataList.add(topicListItem);
        getData();
    }

    /**
     * Requests topic page tag_mPageNo and, on success, calls itself until all pages are in mVals;
     * only the callback that starts no further request adds the header row and starts getData.
     */
    private void getTagData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", tag_mPageNo);
        params.put("size", pageSize);
        params.put("topicType", 1);

        NetUtils.getNetAdapter().getTopicList(getOwnerName(), params, new AbsNetCallBack<TopicVo>(TopicVo.class) {
            // Belongs to one callback instance; true only when that reply started another page
            // request, which lets the last reply in the chain alone build the header.
            private boolean hasNextPage = false;

            @Override
            public void onSuc(TopicVo result) {
                // The total is stored only while it is 0, and onRefresh does not reset it, so the
                // first total received is kept across refreshes.
                if (tag_mPageAll==0) {
                    tag_mPageAll = result.getPageAll();
                }
                if (result.getTopicList() != null
                        && result.getTopicList().size() != 0) {
                    mVals.addAll(result.getTopicList());
                    tag_mPageNo++;
                    // keep paging until every topic page has been fetched
                    if (tag_mPageNo < tag_mPageAll) {
                        hasNextPage = true;
                        getTagData();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, String errMsg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // An empty topic page also leaves hasNextPage false, so the header is still built
                // and the reports still load.
                if(!hasNextPage){
                    LogUtil.e("==getTagData=====mVals size="+mVals.size());
                    TopicListItem topicListItem = new TopicListItem();
                    topicListItem.setTopicList(mVals);
                    topicListItem.setViewType(1);
                    dataList.add(topicListItem);
                    getData();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        if (mIsLoading)
            return;
        // Both page counters reset, and rows and topics are cleared, so the header and page 0 are
        // rebuilt from scratch.
        mPageNo = 0;
        tag_mPageNo = 0;
        mIsLoading = true;
        dataList.clear();

        mVals.clear();
        TopicContent tips = new TopicContent();
        tips.setId(-1);
        tips.setTopicContent("#全部#");
        if(!mVals.contains(tips)) {
            mVals.add(tips);
        }

        // "my" mode skips the topic list and its header row and loads reports directly.
        if(!my) {
            getTagData();
        }else {
            getData();
        }
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        // The server receives the zero-based page index as currPage and the page size as offset.
        params.put("currPage", mPageNo);
        params.put("offset", pageSize);
        FUsers user = UserManager.getInstance().getUser();
        // Missing user or user id is sent as an empty userId, not omitted.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            params.put("userId", user.getUserId());
        } else {
            params.put("userId", "");
        }
        if(is_mine) {
            params.put("isAll", false);
        }else {
            params.put("isAll", true);
        }

        // Only a selected topic with id of 0 or more is sent; no topic or the catch-all id -1 both
        // give an empty topicId.
        if(tp != null) {
            if (tp.getId() > -1) {
                params.put("topicId", tp.getId());
            } else {
                params.put("topicId", "");
            }
        }else {
            params.put("topicId", "");
        }
        params.put("topicType", 1);

        NetUtils.getNetAdapter().getWenzheng(getOwnerName(), params, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> result) {
                if (result != null && result.size() != 0) {
                    // The page total is read only from the page-0 reply; later pages reuse it.
                    if (mPageNo == 0) {
                        mPageAll = getPageResponse().getData().getPageAll();
                    }
                    initData(result);
                } else {
                    // An empty or null reply still goes through initData, so visibility updates
                    // and mPageNo advances.
                    initData(null);
                }
            }

            @Override
            public void onError(Throwable ex, String errMsg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }

    /**
     * Appends the page to dataList, switches between the list and the empty view, builds the
     * adapter on first use, and advances mPageNo by one even when the page was empty.
     */
    private void initData(List<FRebellion> result) {
        if (result == null || result.size() == 0) {
            result = new ArrayList<>();
        }
        dataList.addAll(result);
        // Outside "my" mode the header row keeps dataList non-empty, so the empty view appears
        // only in "my" mode with no items.
        if(dataList.size() > 0){
            refreshLayout.setVisibility(View.VISIBLE);
            contentnoLayout.setVisibility(View.GONE);
        }else {
            refreshLayout.setVisibility(View.GONE);
            contentnoLayout.setVisibility(View.VISIBLE);
        }

        if (mAdapter == null) {
            mAdapter = new ApplyAdapter(getContext(), dataList, this).setItemInternalClick(itemClick);
            rebllion_list.setAdapter(mAdapter);
            if(my) {
                mAdapter.setMy(my);
            }
        }
        // Page 0 hands the whole dataList (header plus items) to the adapter; later pages pass
        // only the new items to addDatas.
        if(mPageNo ==0) {
            mAdapter.setData(dataList);
        }else {
            if(ListUtils.isListValued(result)){
                List<IListShowData> list = new ArrayList<>();
                list.addAll(result);
                mAdapter.addDatas(list);
            }
        }
        mPageNo++;
    }

    /**
     * Runs when each report request ends and closes both the refresh and the load-more indicators.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        // Example: total 3; after page 0 mPageNo is 1 and load-more is on; after the third page
        // mPageNo is 3 and load-more turns off.
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    @Override
    protected void toLogin() {
        // Started for a result under CODE_REQUEST_LOGIN; onActivityResult has no case for this
        // code.
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parentView, View clickedView, int position) {
            // Routes taps inside a row by the id of the tapped child view; likes and comments
            // require login and open the login screen otherwise.
            switch (clickedView.getId()) {
                case R.id.item_rebllion_video_play:
                    itemPlayClick(parentView, clickedView, position);
                    break;
                case R.id.tv_anchor_up_apply:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    Object object = mAdapter.getItem(position);
                    if (object instanceof FRebellion) {
                        FRebellion rebellion = (FRebellion) object;
                        doUp(rebellion, position);
                    }
                    break;
                case R.id.tv_anchor_comment:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    Object object2 = mAdapter.getItem(position);
                    if (object2 instanceof FRebellion) {
                        FRebellion rebellion2 = (FRebellion) object2;
                        // Opens the detail screen with the report, comment type 4 and the row
                        // position, which handlerDoup later receives as an adapter index.
                        Intent intent = new Intent(getActivity(), ApplyDetailActivity.class);
                        intent.putExtra("ex_data", rebellion2);
                        intent.putExtra("ex_comment_type", 4);
                        intent.putExtra("do_up_pos", position);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void itemPlayClick(View parentView, View clickedView, int position) {
        // Builds the video address from a fixed base and the report's video path, and passes the
        // saved playback offset so playback can resume.
        Object object = mAdapter.getItem(position);
        if (object instanceof FRebellion) {
            FRebellion rebellion = (FRebellion) object;
            if (rebellion != null) {
                SkipUtil.skipToVideoPlayWithCover(this, UrlUtils.linkUrls("http://file.example/", rebellion.getDiscloseVideo()),
                        rebellion.getPlayedPos(), position, rebellion.getCoverImage());
            }
        }
    }

    /**
     * Holder of the row last liked; the like callback updates this field's views, so it always
     * reflects the most recent doUp call.
     */
    private ApplyHolder lastHolder = null;
    Drawable showIcon = null;

    /**
     * Sends an encrypted like request (fType 101) signed with the user's token; it expects a
     * logged-in user, which the click handler checks first.
     */
    private void doUp(final FRebellion data, int position) {
        ParamsEditor paramsEditor = new ParamsEditor();
        paramsEditor.put("dynamicId", data.getInfoId());
        paramsEditor.put("userId", UserManager.getInstance().getUser().getUserId());
        paramsEditor.put("fType", 101);

        // The holder is found only if the row is on screen; the enlarge animation starts before
        // the server replies.
        final View view = rebllion_list.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            lastHolder = (ApplyHolder) rebllion_list.getChildViewHolder(view);
            if (lastHolder != null) {
                lastHolder.tv_anchor_up.setDrawableEnlarge();
            }
        }
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), paramsEditor.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        // Only a successful reply changes state; the row is looked up again by
                        // position when the reply arrives.
                        if (result.isSuccess()) {
                            Object object = mAdapter.getItem(position);
                            if (object instanceof FRebellion) {
                                FRebellion rebellion = (FRebellion) object;
                                // toggle the like state locally once the server accepted it
                                if (rebellion.getIsDigg()) {
                                    rebellion.setIsDigg(false);
                                    rebellion.setCountDigg(rebellion.getCountDigg() - 1);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    lastHolder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                    lastHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                                    showIcon = drawable;
                                    if (UserManager.isLoginS()){
                                        // The statistics log gets the phone number when logged in,
                                        // otherwise an empty string; the last argument is 2 for
                                        // unlike and 1 for like.
                                        StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(), rebellion.getInfoId(), rebellion.getDiscloseTitle(), 2);
                                    }else {
                                        StatisticsMainInit.thumbsUpLog("",rebellion.getInfoId(),rebellion.getDiscloseTitle(),2);
                                    }
                                } else {
                                    rebellion.setIsDigg(true);
                                    rebellion.setCountDigg(rebellion.getCountDigg() + 1);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    lastHolder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                    lastHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                                    showIcon = drawable;
                                    addInvitation(9);
                                    if (UserManager.isLoginS()){
                                        StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(), rebellion.getInfoId(), rebellion.getDiscloseTitle(), 1);
                                    }else {
                                        StatisticsMainInit.thumbsUpLog("",rebellion.getInfoId(),rebellion.getDiscloseTitle(),1);
                                    }
                                }
                                int good = rebellion.getCountDigg();
                                if (good > 0) {
                                    lastHolder.tv_anchor_up.setText(String.valueOf(good));
                                } else {
                                    lastHolder.tv_anchor_up.setText("点赞");
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Source dialog: what 1 opens the capture dialog, what 2 opens the gallery picker with
     * themeId.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment currDialogFragment, Message msg) {
            if (msg.what == 1) {
                getShotDiaFragment();
            } else if (msg.what == 2) {
                PictureUtils.choicePic(ApplyFragment.this, themeId, null);
            }
        }
    };
    /**
     * Capture dialog: what 1 takes a photo, what 2 records a video.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment currDialogFragment, Message msg) {
            if (msg.what == 1) {
                PictureUtils.choicePhoto(ApplyFragment.this);
            } else if (msg.what == 2) {
                PictureUtils.choiceVideo(ApplyFragment.this);
            }
        }
    };

    private void getShotDiaFragment() {
        // One dialog instance is reused; the callback is set again before each show.
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getChildFragmentManager(), SHOT_TAG);
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when the floating player handles it, and the screen then returns
        // to portrait.
        if (floatVideoUtils != null && floatVideoUtils.onBackPress()) {
            actionToPortrait();
            return true;
        } else {
            return false;
        }

    }


    @Override
    protected void onChangedToLandscape(Configuration configuration) {
        super.onChangedToLandscape(configuration);
    }

    @Override
    protected void onChangedToPortrait(Configuration configuration) {
        super.onChangedToPortrait(configuration);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // media picked through the picture selector
            case 188:
                selectList = PictureSelector.obtainMultipleResult(data);
                // The commit screen opens only when at least one media item came back; the list is
                // passed as Serializable under ex_data.
                if (ListUtils.isListValued(selectList)) {
                    Intent resultIntent = new Intent(getContext(), RebllionCommitActivity.class);
                    type = 1;
                    resultIntent.putExtra(ApplyFragment.EX_TYPE, type);
                    resultIntent.putExtra("ex_data", (Serializable) selectList);
                    startActivity(resultIntent);
                }
                break;
            // returning from the video player
            case 121:
                playResult(resultCode, data);
                break;
        }

    }

    @Override
    public boolean canScrollUp(MotionEvent event) {
        // Direction -1 checks for content above, 1 for content below; the refresh layout uses
        // these to decide whether a drag should pull.
        return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent event) {
        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }

    private void playResult(int resultCode, Intent data) {
        // Ignored during a refresh, because positions then point into rows that are being rebuilt.
        if (data == null || refreshLayout.isRefreshing()) {
            return;
        }
        int pos = data.getIntExtra("ex_pos_item", -1);
        if (pos >= 0 && mAdapter != null) {
            Object object = mAdapter.getItem(pos);
            if (object instanceof FRebellion) {
                FRebellion rebellion = (FRebellion) object;
                if (rebellion != null) {
                    // RESULT_OK resets the saved offset to 0; any other result saves ex_pos in
                    // milliseconds only when it is above 0, otherwise the old offset stays.
                    if (resultCode == Activity.RESULT_OK) {
                        rebellion.setPlayedPos(0);
                    } else {
                        int pos_ms = data.getIntExtra("ex_pos", -1);
                        if (pos_ms > 0) {
                            rebellion.setPlayedPos(pos_ms);
                        }
                    }

                }

            }

        }
    }

    @OnClick({R.id.iv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                if (!UserManager.isLoginS()) {
                    toLogin();
                } else {
                    Intent intent = new Intent(getContext(), ApplyCommitActivity.class);
                    // The commit screen receives the full topic list, including the catch-all
                    // entry.
                    intent.putExtra("vals", mVals);
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * Same login check and launch as the add button, callable from outside the fragment.
     */
    public void toJump() {
        if (!UserManager.isLoginS()) {
            toLogin();
        } else {
            Intent intent = new Intent(getContext(), ApplyCommitActivity.class);
            intent.putExtra("vals", mVals);
            startActivity(intent);
        }
    }
}
