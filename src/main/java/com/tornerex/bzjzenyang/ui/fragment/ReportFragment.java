/*
 * Shows a paged list of user-submitted reports with a topic-filter header, and lets a logged-in
 * user like, comment on, play or add reports. A refresh first loads every page of topics into
 * mVals, then adds one topic header item to dataList and loads report pages, which initData
 * appends behind that header. Picking a topic in the header restarts report paging with that topic
 * as a filter. Likes are sent to the server and reflected in the visible row, and DoUpEvent posts
 * sync like state from elsewhere. The fragment registers on the EventBus in onCreateView and
 * unregisters in onDestroyView.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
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
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.activities.RebllionCommitActivity;
import com.tornerex.bzjzenyang.ui.activities.ReportCommitActivity;
import com.tornerex.bzjzenyang.ui.activities.ReportDetailActivity;
import com.tornerex.bzjzenyang.ui.adapter.ReportAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.ReportHolder;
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
 * Acts as its own refresh/load-more listener, topic-selection listener and scroll probe for the
 * refresh layout, so all paging state lives in the fields below.
 */
public class ReportFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, TopicHolder.OnTopicSelectListener, CanRefreshLayout.IScrollView {
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    public static final String EX_TYPE = "ex_type";
    /**
     * Page size sent with both the topic request and the report request.
     */
    private static final int pageSize = 10;
    /**
     * Request code used when starting the login screen for a result.
     */
    protected static final int CODE_REQUEST_LOGIN = 303;

    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;
    @BindView(R.id.iv_add)
    protected ImageView iv_add;

    /**
     * Created lazily by the first initData call, so it stays null until the first report response
     * arrives.
     */
    private ReportAdapter mAdapter;
    /**
     * Set by onRefresh and cleared in onNetFinish, so a second refresh is ignored while one is
     * still in progress.
     */
    private boolean mIsLoading = false;
    /**
     * Next report page to request; zero means the next result replaces the list instead of being
     * appended.
     */
    private int mPageNo = 0;
    /**
     * Total report page count, read only from the page-0 response; load-more stays enabled while
     * mPageNo is below it.
     */
    private int mPageAll = 0;

    /**
     * Next topic page to request during a refresh; getTagData stops once it equals tag_mPageAll.
     */
    private int tag_mPageNo = 0;
    /**
     * Zero means unknown; the first topic response sets it, and an empty or failed response sets
     * it to tag_mPageNo to end the loop.
     */
    private int tag_mPageAll=0;
    private List<LocalMedia> selectList = new ArrayList<>();
    private int type = -1;
    private int themeId;
    private Handler mHandler;
    private LayoutInflater mInflater;
    /**
     * Topic list shown in the header, seeded with a placeholder whose id is -1 and which means no
     * topic filter. It is also passed to the commit screen.
     */
    private ArrayList<TopicContent> mVals=new ArrayList<>();
    /**
     * Topic currently chosen in the header; when it is null or has id -1, no topicId filter is
     * sent.
     */
    private TopicContent tp;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;

    //播放
    private GSFPlayerScreenControllImp screenController;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Backing list for the adapter: one TopicListItem header followed by the FRebellion reports
     * loaded so far.
     */
    private List<IListShowData> dataList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Sets the app-wide current channel from the column lookup, so requests made while this
        // page is visible use this column; onHiddenChanged repeats this when the page is shown
        // again.
        Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料","投稿"));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        themeId = R.style.picture_default_style;
        // Handler created on the main thread during view creation.
        mHandler = new Handler();
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料","投稿"));
            // Reloads only when the adapter exists but holds nothing; before the first response
            // mAdapter is null and no reload is started here.
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the floating player's scroll listener before the view goes away, then drops the
        // EventBus registration made in onCreateView.
        if (floatVideoUtils != null) {
            rebllion_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread and copies the like flag and count from the event into the report at
     * the event's position, then redraws that row. Events without a position (-1 or below) are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent event) {
        if (event == null || event.getPosition() <= -1)
            return;
        if (mAdapter.getItem(event.getPosition()) instanceof FRebellion) {
            FRebellion rebellion = (FRebellion) mAdapter.getItem(event.getPosition());
            rebellion.setIsDigg(event.isDigg());
            rebellion.setCountDigg(event.getCountDigg());
            mAdapter.notifyItemChanged(event.getPosition());
        }
    }

    /**
     * True only when the inherited floating player exists and reports that it has been
     * initialised.
     */
    @Override
    public boolean hasShowPlayer() {
        return floatVideoUtils != null&&floatVideoUtils.isHasInited();
    }

    private void initView() {
        getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish finds more report pages than have been loaded.
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        // Lets the container ask canScrollUp/canScrollDown, so pull gestures go to the list while
        // it can still scroll.
        detail.setiScrollView(this);
        // Starts the first refresh, which goes through onRefresh and loads topics before reports.
        refreshLayout.autoRefresh();

        mInflater = LayoutInflater.from(getActivity());
        // Adds the placeholder topic with id -1 so the header has a no-filter choice before any
        // topics load.
        TopicContent tp=new TopicContent();
        tp.setId(-1);
        tp.setTopicContent("#全部#");
        if(!mVals.contains(tp)){
            mVals.add(tp);
        }

    }

    /**
     * Restarts report paging for the chosen topic. It rebuilds dataList with only the topic header
     * and requests page 0, which initData then installs with setData.
     */
    @Override
    public void OnTopicSelected(Integer i, TopicContent tag) {
        this.tp=tag;
        mPageNo=0;
        dataList.clear();
        TopicListItem listViewItem=new TopicListItem();
        listViewItem.setTopicList(mVals);
        listViewItem.setViewType(1);
        dataList.add(listViewItem);
        getData();
    }

    /**
     * Loads topic pages one at a time by calling itself from onSuc until tag_mPageNo reaches
     * tag_mPageAll. For example, with a page count of 2: page 0 is added and the counter becomes
     * 1, so page 1 is requested; after page 1 the counter becomes 2 and the loop stops.
     */
    private void getTagData(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", tag_mPageNo);
        params.put("size", pageSize);
        // Topic type 2 is also sent with the report request in getData.
        params.put("topicType", 2);
        NetUtils.getNetAdapter().getTopicList(getOwnerName(), params, new AbsNetCallBack<TopicVo>(TopicVo.class) {
            @Override
            public void onSuc(TopicVo response) {
                if(tag_mPageAll==0){
                    tag_mPageAll=response.getPageAll();
                }
                // An empty page ends the loop early by making the counters equal, so onEnd still
                // builds the header and starts loading reports.
                if(response.getTopicList()==null||response.getTopicList().size()==0){
                    tag_mPageAll=tag_mPageNo;
                    return;
                }else{
                    mVals.addAll(response.getTopicList());
                }
                tag_mPageNo ++;
                if (tag_mPageNo < tag_mPageAll) {
                    getTagData();
                }
            }

            @Override
            public void onError(Throwable throwable, String content) {
                // A failure also makes the counters equal, so the report list still loads after a
                // topic error.
                tag_mPageAll=tag_mPageNo;
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // Only the call that finishes the last topic page matches here; earlier pages see
                // tag_mPageNo below tag_mPageAll and skip, so exactly one header is added per
                // completed loop.
                if (tag_mPageNo == tag_mPageAll) {
                    LogUtil.e("==getTagData=====mVals size="+mVals.size());
                    TopicListItem listViewItem=new TopicListItem();
                    listViewItem.setTopicList(mVals);
                    listViewItem.setViewType(1);
                    dataList.add(listViewItem);
                    getData();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    /**
     * Resets report and topic paging, clears the list and topics, re-adds the placeholder topic
     * and starts the topic loop. Reports are loaded only after the topics finish.
     */
    @Override
    public void onRefresh() {
        if (mIsLoading) return;
        mPageNo = 0;
        tag_mPageNo = 0;
        tag_mPageAll = 0;
        mIsLoading = true;
        dataList.clear();
        mVals.clear();
        TopicContent tp=new TopicContent();
        tp.setId(-1);
        tp.setTopicContent("#全部#");
        if(!mVals.contains(tp)){
            mVals.add(tp);
        }
        getTagData();
    }

    /**
     * Requests report page mPageNo. When no user is logged in it sends an empty userId, and it
     * sends an empty topicId when no real topic is chosen. The results go to initData, and
     * onNetFinish always ends the request.
     */
    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", mPageNo);
        params.put("size", pageSize);
        FUsers fUsers = UserManager.getInstance().getUser();
        if (fUsers!=null && !TextUtils.isEmpty(fUsers.getUserId())) {
            params.put("userId", fUsers.getUserId());
        }else{
            params.put("userId", "");
        }
        if(tp!=null){
            if(tp.getId()>-1){
                params.put("topicId", tp.getId());
            }else{
                params.put("topicId", "");
            }
        }else{
            params.put("topicId", "");
        }
        params.put("topicType", 2);
        NetUtils.getNetAdapter().getTopiciscloseList(getOwnerName(), params, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> response) {
                if (response == null || response.size() == 0) {
                    initData(null);
                    return ;
                }
                // The total page count is read only from the first page's response; later pages
                // keep the value from page 0.
                if (mPageNo == 0) {
                    mPageAll = getPageResponse().getData().getPageAll();
                }
                initData(response);
            }

            @Override
            public void onError(Throwable throwable, String content) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }


    /**
     * Appends a page of reports to dataList and to the adapter, then moves mPageNo forward even
     * when the page is empty. On page 0 the whole dataList, header included, is handed to the
     * adapter with setData; later pages add only the new reports.
     */
    private void initData(List<FRebellion> val) {
        if(val==null||val.size()==0){
            val=new ArrayList<>();
        }
        dataList.addAll(val);
        if (mAdapter == null) {
            mAdapter = new ReportAdapter(getContext(), dataList, this);
            mAdapter.setItemInternalClick(itemClick);
            rebllion_list.setAdapter(mAdapter);
        }
        if (mPageNo == 0) {
            mAdapter.setData(dataList);
        } else {
            if(ListUtils.isListValued(val)) {
                List<IListShowData> datas=new ArrayList<>();
                datas.addAll(val);
                mAdapter.addDatas(datas);
            }
        }
        mPageNo++;
    }

    /**
     * Ends both refresh and load-more animations. For example, with mPageAll 3, load-more stays on
     * after pages 1 and 2 (mPageNo 1 and 2) and turns off once mPageNo reaches 3.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    @Override
    protected void toLogin() {
        Intent loginIntent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(loginIntent, CODE_REQUEST_LOGIN);
    }

    private ReportHolder lastHolder=null;
    /**
     * Sends taps on a row's child views by view id: play opens the video, while comment and like
     * first require login and act only on FRebellion rows.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View v, View view_Clicked, int position) {
            switch (view_Clicked.getId()) {
                case R.id.item_rebllion_video_play:
                    itemPlayClick(v, view_Clicked, position);
                    break;
                case R.id.tv_anchor_comment:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    if (mAdapter.getItem(position) instanceof FRebellion) {
                        FRebellion rebellion = (FRebellion) mAdapter.getItem(position);
                        Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                        // Passes the row position so the detail screen can report like changes
                        // back for this row.
                        intent.putExtra("ex_data", rebellion);
                        intent.putExtra("ex_comment_type", 4);
                        intent.putExtra("do_up_pos", position);
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_anchor_up_apply:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    if (mAdapter.getItem(position) instanceof FRebellion) {
                        FRebellion rebellion = (FRebellion) mAdapter.getItem(position);
                        doUp( rebellion, position);
                    }
                    break;
            }
        }
    };
    Drawable showIcon=null;
    /**
     * Dialog choice 1 opens the shot dialog and choice 2 opens the picture picker.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message message) {
            if (message.what == 1) {
                getShotDiaFragment();

            } else if (message.what == 2) {
                PictureUtils.choicePic(ReportFragment.this, themeId, null);
            }
        }
    };
    /**
     * Choice 1 picks a photo and choice 2 picks a video.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message message) {
            if (message.what == 1) {
                PictureUtils.choicePhoto(ReportFragment.this);
            } else if (message.what == 2) {
                PictureUtils.choiceVideo(ReportFragment.this);
            }
        }
    };

    /**
     * If the floating player consumes the back press, the screen returns to portrait and the press
     * counts as handled.
     */
    @Override
    public boolean onBackPressed() {
        if (floatVideoUtils != null) {
            if (floatVideoUtils.onBackPress()) {
                actionToPortrait();
                return true;
            }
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
     * Opens the video player for the row, passing the saved playback position and row index so
     * playResult can update the same row.
     */
    private void itemPlayClick(View v, View view_Clicked, int position) {
        if (mAdapter.getItem(position) instanceof FRebellion) {
            FRebellion rebellion = (FRebellion) mAdapter.getItem(position);
            //大图
            if (rebellion != null)
                SkipUtil.skipToVideoPlayWithCover(this, UrlUtils.linkUrls("http://files.example/", rebellion.getDiscloseVideo()), rebellion.getPlayedPos(), position, rebellion.getCoverImage());
        }
    }

    /**
     * Sends a like toggle for the report. It uses the user from UserManager, which is reached here
     * only after the login check. It enlarges the row's like icon at once if the row is on screen.
     * On success it flips isDigg, changes the count by one, and swaps icon, colour and text.
     */
    private void doUp(FRebellion rebellion, int position) {
        ParamsEditor editor = new ParamsEditor();
        editor.put("dynamicId", rebellion.getInfoId());
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        editor.put("fType", 2);
        View v = rebllion_list.getLayoutManager().findViewByPosition(position);
        if(v!=null){
            lastHolder= (ReportHolder) rebllion_list.getChildViewHolder(v);
            if(lastHolder!=null){
                lastHolder.tv_anchor_up.setDrawableEnlarge();
            }
        }

        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), editor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult suc) {
                if(suc.isSuccess()){
                    if(mAdapter.getItem(position) instanceof FRebellion){
                        FRebellion rebellion= (FRebellion) mAdapter.getItem(position);
                       if(rebellion.getIsDigg()){
                           rebellion.setIsDigg(false);
                           rebellion.setCountDigg(rebellion.getCountDigg()-1);
                               Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                               drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                               lastHolder.tv_anchor_up.setDrawables(drawable,null,null,null);
                               lastHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                               showIcon=drawable;
                       }else{
                           rebellion.setIsDigg(true);
                           rebellion.setCountDigg(rebellion.getCountDigg()+1);
                               Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                               drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                               lastHolder.tv_anchor_up.setDrawables(drawable,null,null,null);
                               lastHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                               showIcon=drawable;
                               // Runs only when a like is added, not when one is removed.
                               addInvitation(9);
                       }
                       int count_up=rebellion.getCountDigg();
                       // A count of zero shows the fixed label instead of the number; for example,
                       // unliking at count 1 drops it to 0 and shows the label.
                       if(count_up>0){
                           lastHolder.tv_anchor_up.setText(String.valueOf(count_up));
                       }else{
                           lastHolder.tv_anchor_up.setText("点赞");
                       }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result from the video player started in itemPlayClick.
            case 121:
                playResult(resultCode, data);
                break;
            case 188:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // Only a non-empty selection opens the commit screen, with type 1 and the picked
                // media.
                if (ListUtils.isListValued(selectList)) {
                    Intent intent = new Intent(getContext(), RebllionCommitActivity.class);
                    type = 1;
                    intent.putExtra(EX_TYPE, type);
                    intent.putExtra("ex_data", (Serializable) selectList);
                    startActivity(intent);
                }

                break;

        }
    }

    /**
     * Direction -1 asks whether the list can scroll toward its top, and 1 toward its bottom; the
     * refresh layout uses these to decide when a pull starts a refresh or load-more.
     */
    @Override
    public boolean canScrollUp(MotionEvent ev) {
        return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }

    /**
     * Saves the playback position back into the report at ex_pos_item. It skips while a refresh
     * runs, since the list is then being rebuilt. RESULT_OK resets the position to 0; otherwise
     * only a positive ex_pos is stored.
     */
    private void playResult(int resultCode, Intent data) {
        if (data == null || refreshLayout.isRefreshing()) return;
        int playedPos = -1, position = data.getIntExtra("ex_pos_item", -1);
        if (position >= 0 && mAdapter != null) {
            if (mAdapter.getItem(position) instanceof FRebellion) {
                FRebellion rebellion = (FRebellion) mAdapter.getItem(position);
                if (rebellion != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        rebellion.setPlayedPos(0);
                    } else {
                        playedPos = data.getIntExtra("ex_pos", -1);
                        if (playedPos > 0) {
                            rebellion.setPlayedPos(playedPos);
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_add)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent(getContext(), ReportCommitActivity.class);
                // Hands the loaded topic list, placeholder included, to the commit screen.
                intent.putExtra("vals",mVals);
                startActivity(intent);
                break;

        }
    }

    /**
     * Reuses one shot dialog instance and attaches the callback again before each show.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getChildFragmentManager(), SHOT_TAG);
    }
}
