/*
 * Shows a paged, pull-to-refresh list of FRebellion items and lets a logged-in user open the
 * submission screen, pick or shoot media for it, like a row, open its comments or play its video.
 * onRefresh resets mPageNo and calls getData, whose callback feeds initData, which replaces or
 * appends adapter rows and advances mPageNo. onNetFinish then clears mIsLoading and enables
 * load-more only while mPageNo is below mPageAll. Like state changes both through doUp's network
 * reply and through DoUpEvent posts handled on the main thread, each keyed by adapter position.
 * Media picking runs through two chained dialogs and onActivityResult, which forwards the chosen
 * list to RebllionCommitActivity.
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
import android.util.Pair;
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
import com.alnonia.tracker.AlnoniaWebDissector;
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
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.activities.BaoCommentDetailActivity;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.activities.RebllionCommitActivity;
import com.tornerex.bzjzenyang.ui.adapter.RebllionAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.RebllionPicHolder;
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

/**
 * Serves as refreshLayout's refresh and load-more listener, and answers the content view's scroll
 * queries by asking rebllion_list directly.
 */
public class RebllionFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    /**
     * Intent extra key for the submission mode sent to RebllionCommitActivity: -1 when opened from
     * the card without media, 1 when a picker result is attached under ex_data.
     */
    public static final String EX_TYPE = "ex_type";

    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;

    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;

    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;

    @BindView(R.id.rebllion_top_lay)
    protected LinearLayout title_lay;
    @BindView(R.id.title_top_back)
    protected ImageView backImg;
    @BindView(R.id.title_top_logo)
    protected ImageView homeLog;

    /**
     * Set only in onRefresh and cleared in onNetFinish, so a refresh requested while one is in
     * flight is dropped.
     */
    private boolean mIsLoading = false;

    /**
     * Zero-based index of the next page to request; initData increments it after every reply,
     * including empty ones.
     */
    private int mPageNo = 0;
    /**
     * Page total from the first non-empty reply. For example, with a total of 3, pages 0, 1 and 2
     * bring mPageNo to 3 and load-more is switched off.
     */
    private int mPageAll = 0;
    private final static int pageSize = 10;

    /**
     * Media returned for request code 188; it is sent on as a Serializable extra.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Last EX_TYPE value sent; it is written only just before RebllionCommitActivity is started.
     */
    private int type = -1;
    /**
     * Backing list handed to the adapter when it is created; it is cleared and refilled only for
     * page 0, while later pages go through addDatas.
     */
    private List<IListShowData> dataList = new ArrayList<>();

    private RebllionAdapter mAdapter;


    private Handler mHandler;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";

    /**
     * Style given to PictureUtils.choicePic when the gallery is opened; set in onViewCreated.
     */
    private int themeId;

    /**
     * Dispatches clicks on child views inside a row by the child's id. Like and comment clicks
     * need a login and an FRebellion at position i; otherwise the login screen opens or the click
     * is dropped.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View view1, int i) {
            switch (view1.getId()) {
                case R.id.item_rebllion_video_play:
                    itemPlayClick(view, view1, i);
                    break;
                case R.id.li_doup:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    if (!(mAdapter.getItem(i) instanceof FRebellion)) {
                        return;
                    }
                    FRebellion item = (FRebellion) mAdapter.getItem(i);
                    doUp(item, i);
                    break;
                case R.id.tv_anchor_comment:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    if (!(mAdapter.getItem(i) instanceof FRebellion)) {
                        return;
                    }
                    FRebellion item2 = (FRebellion) mAdapter.getItem(i);
                    Intent backIntent = new Intent(getActivity(), BaoCommentDetailActivity.class);
                    backIntent.putExtra("ex_data", item2);
                    // The row position travels with the item; handlerDoup expects DoUpEvent
                    // positions in the same adapter indexing.
                    backIntent.putExtra("ex_comment_type", 4);
                    backIntent.putExtra("do_up_pos", i);
                    startActivity(backIntent);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Holder of the row most recently liked, used to call setDrawableEnlarge before the request
     * returns.
     */
    private RebllionPicHolder lastHolder = null;
    /**
     * Title bar height plus the divider offset, measured 300 ms after initView and passed to
     * initFloat; it stays 0 until that runnable runs.
     */
    private int height;
    private RecyclerView.OnScrollListener scrollListener;

    private GSFPlayerScreenControllImp screenController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View item = inflater.inflate(R.layout.fragment_rebllion, container, false);
        ButterKnife.bind(this, item);
        // Registered here and unregistered in onDestroyView, so DoUpEvents are handled only while
        // the view exists.
        EventBus.getDefault().register(this);
        // Sets the current channel from the column lookup; onHiddenChanged repeats this whenever
        // the fragment is shown again.
        Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
        return item;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backImg.setVisibility(View.GONE);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A reload happens only when the adapter exists but is empty. A null adapter means
        // initData has not run yet.
        if (!hidden) {
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
            if(mAdapter != null && mAdapter.getItemCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the float player's scroll listener that playVideo added, before the view is torn
        // down.
        if (floatVideoUtils != null) {
            rebllion_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Copies the like flag and count from the event onto the row at its position, skipping
     * negative positions and non-FRebellion rows, then redraws just that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent event) {
        if (event != null) {
            if (event.getPosition() > -1) {
                IListShowData showData = mAdapter.getItem(event.getPosition());
                if (showData instanceof FRebellion) {
                    FRebellion rebellion = (FRebellion) mAdapter.getItem(event.getPosition());
                    rebellion.setIsDigg(event.isDigg());
                    rebellion.setCountDigg(event.getCountDigg());
                    mAdapter.notifyItemChanged(event.getPosition());
                }
            }
        }
    }


    /**
     * True only once floatVideoUtils exists and reports that it has been initialised.
     */
    @Override
    public boolean hasShowPlayer() {
        return (floatVideoUtils != null && floatVideoUtils.isHasInited());
    }

    private void initView() {
        final int offset = getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        // The delay gives the title bar time to be laid out before its height is read.
        title_lay.postDelayed(new Runnable() {
            @Override
            public void run() {
                height = title_lay.getHeight() + offset;
            }
        }, 300);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more starts disabled; onNetFinish turns it on once mPageAll is known and pages
        // remain.
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        detail.setiScrollView(this);
        refreshLayout.autoRefresh();
    }


    /**
     * Requests the page at mPageNo, which initData has already advanced past the last page loaded.
     * Unlike onRefresh, this method does not check or set mIsLoading.
     */
    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        if (mIsLoading) return;
        mPageNo = 0;
        mIsLoading = true;
        getData();
    }

    /**
     * Sends page and size, plus the user id, or an empty userId when no user is logged in. An
     * empty or null reply goes to initData(null); otherwise the list goes through. onEnd calls
     * onNetFinish.
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", mPageNo);
        map.put("size", pageSize);
        FUsers fUser = UserManager.getInstance().getUser();
        if (fUser != null && !TextUtils.isEmpty(fUser.getUserId())) {
            map.put("userId", fUser.getUserId());
        } else {
            map.put("userId", "");
        }
        NetUtils.getNetAdapter().getTopiciscloseList(getOwnerName(), map, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> list) {
                if (list == null || list.size() == 0) {
                    initData(null);
                    return;
                }
                // The total is read from the page wrapper only while it is still 0, so later
                // replies keep the first value.
                if (mPageAll == 0) {
                    mPageAll = getPageResponse().getData().getPageAll();
                }
                initData(list);
            }

            @Override
            public void onError(Throwable error, String msg) {
                // On error only a toast is shown; the list and mPageNo stay unchanged.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }

    /**
     * For example, a first refresh returning 10 rows is page 0, so dataList is replaced, setData
     * is called and mPageNo becomes 1. A load-more returning 10 rows is then appended through
     * addDatas and mPageNo becomes 2. An empty page 0 clears the list.
     */
    private void initData(List<FRebellion> list) {
        List<IListShowData> temp;
        if (list == null || list.size() == 0) {
            temp = new ArrayList<>();
        } else {
            // Raw cast so the FRebellion rows can be passed as IListShowData.
            temp = (List) list;
        }
        if (mPageNo == 0) {
            dataList.clear();
            dataList.addAll(temp);
        }
        // The adapter is created lazily on the first reply, with dataList as its source and
        // itemClick for row child clicks.
        if (mAdapter == null) {
            mAdapter = new RebllionAdapter(getContext(), dataList).setItemInternalClick(itemClick);
            rebllion_list.setAdapter(mAdapter);
        }
        if (mPageNo == 0) {
            mAdapter.setData(dataList);
        } else {
            mAdapter.addDatas(temp);
        }
        // Advanced even for an empty reply, so an empty load-more still moves past that page.
        ++mPageNo;
    }

    /**
     * Ends both the refresh and the load-more indicator, whichever was running. While mPageAll is
     * 0 (no non-empty reply yet), load-more stays disabled.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }


    /**
     * Both targets log the same click event with page and action pairs before the login check, so
     * clicks are tracked even when logged out. The card opens RebllionCommitActivity with type -1;
     * the image opens the pick-or-shoot dialog, reusing one instance.
     */
    @OnClick({R.id.rebllion_content_cv, R.id.rebllion_content_iv})
    public void rebllionClick(View view) {
        List<Pair<String, String>> list = new ArrayList<>();
        list.add(new Pair<>("页面", "投稿"));
        switch (view.getId()) {
            case R.id.rebllion_content_cv:
                list.add(new Pair<>("行为类型", "点击"));
                AlnoniaWebDissector.getInstance().trackEvent(this, "", "投稿", "", 200, list);
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent(getContext(), RebllionCommitActivity.class);
                type = -1;
                intent.putExtra(EX_TYPE, type);
                startActivity(intent);
                break;
            case R.id.rebllion_content_iv:
                list.add(new Pair<>("行为类型", "点击"));
                AlnoniaWebDissector.getInstance().trackEvent(this, "", "投稿", "", 200, list);
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                if (picChoiceDiaFragment == null) {
                    picChoiceDiaFragment = new PicChoiceDiaFragment();
                }
                // The callback is set again on each show, before the dialog is displayed.
                picChoiceDiaFragment.setCallBack(picCallBack);
                picChoiceDiaFragment.show(getChildFragmentManager(), PIC_TAG);
                break;
            default:
                break;
        }
    }

    /**
     * Request code used when starting LoginActivity for a result.
     */
    protected static final int CODE_REQUEST_LOGIN = 0X12f;

    @Override
    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    /**
     * Joins the media host with the item's video path and passes the saved play position and row
     * index to the player screen.
     */
    private void itemPlayClick(View view, View view1, int i) {
        if (!(mAdapter.getItem(i) instanceof FRebellion)) {
            return;
        }

        FRebellion item = (FRebellion) mAdapter.getItem(i);
        if (item != null) {
            SkipUtil.skipToVideoPlay(this, UrlUtils.linkUrls("http://media-files.example/", item.getDiscloseVideo()),
                    item.getPlayedPos(), i);
        }
    }

    /**
     * Toggles the like on one row. The visible holder is enlarged at once. A successful reply
     * flips the model's flag and count, swaps the row's icon and colour if the row is still on
     * screen, and sets the label to the count, or to the fallback text at 0 or less. Example: a
     * row at 3 that is not yet liked becomes liked at 4, shows 4, and addInvitation(9) is called.
     */
    private void doUp(final FRebellion news, final int position) {
        ParamsEditor paramsEditor = new ParamsEditor();
        paramsEditor.put("dynamicId", news.getInfoId());
        paramsEditor.put("userId", UserManager.getInstance().getUser().getUserId());
        paramsEditor.put("fType", 2);
        // findViewByPosition returns null for rows not currently laid out, so the enlarge step is
        // skipped for them.
        final View view = rebllion_list.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            lastHolder = (RebllionPicHolder) rebllion_list.getChildViewHolder(view);
            if (lastHolder != null) {
                lastHolder.tv_anchor_up.setDrawableEnlarge();
            }
        }
        // Params are encrypted with the user's token before they are sent.
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), paramsEditor.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult data) {
                        if (data.isSuccess()) {
                            // Looked up again because the row's view may have been recycled while
                            // the request ran.
                            View view = rebllion_list.getLayoutManager().findViewByPosition(position);
                            if (!(mAdapter.getItem(position) instanceof FRebellion)) {
                                return;
                            }
                            FRebellion rebellion = (FRebellion) mAdapter.getItem(position);
                            RebllionPicHolder holder = null;
                            if (view != null) {
                                holder = (RebllionPicHolder) rebllion_list.getChildViewHolder(view);
                            }
                            // The direction of the toggle comes from the local model, not from the
                            // reply.
                            if (rebellion.getIsDigg()) {
                                rebellion.setIsDigg(false);
                                rebellion.setCountDigg(rebellion.getCountDigg() - 1);
                                if (holder != null) {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                    /// 这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                    holder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                                }
                            } else {
                                rebellion.setIsDigg(true);
                                rebellion.setCountDigg(rebellion.getCountDigg() + 1);
                                if (holder != null) {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                    /// 这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    holder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                    holder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                                }
                                addInvitation(9);
                            }
                            // the item may have scrolled off screen while the request was running
                            if (holder != null) {
                                int countDigg = rebellion.getCountDigg();
                                if (countDigg > 0) {
                                    holder.tv_anchor_up.setText(String.valueOf(countDigg));
                                } else {
                                    holder.tv_anchor_up.setText("点赞");
                                }
                            }
                        }
                    }
                });
    }


    /**
     * what 1 opens the shooting dialog and what 2 opens the gallery picker with themeId; any other
     * value does nothing.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message msg) {
            if (msg.what == 1) {
                //拍摄
                getShotDiaFragment();
            } else if (msg.what == 2) {
                //本地图库
                PictureUtils.choicePic(RebllionFragment.this, themeId, null);
            }
        }
    };


    /**
     * Reuses one dialog instance and sets its callback again before each show.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getChildFragmentManager(), SHOT_TAG);
    }

    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message msg) {

            // Any other what value is ignored.
            if (msg.what == 1) {
                //拍照
                PictureUtils.choicePhoto(RebllionFragment.this);
            } else if (msg.what == 2) {
                //录像
                PictureUtils.choiceVideo(RebllionFragment.this);
            }
        }
    };

    /**
     * An empty URL is refused with a toast. initFloat receives videoContainer and the measured
     * title height; when it returns true, the player's scroll listener is added, and onDestroyView
     * removes it.
     */
    private void playVideo(View view, String url, String pic) {
        if (TextUtils.isEmpty(url)) {
            toast(R.string.loading_invalid_data);

            return;
        }
        NetModeUtil.GetNetype(getContext());
        if (initFloat(view, videoContainer, height)) {
            rebllion_list.addOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        floatVideoUtils.play(view, url, pic, true);
    }

    /**
     * Consumes back only when the float player handles it, and then switches to portrait;
     * otherwise it returns false.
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
     * Request 121 carries playback results. Request 188 carries the picker's media list, which is
     * forwarded with EX_TYPE 1 only when the list is not empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 121) {
            //播放返回
            playResult(resultCode, data);
        } else if (requestCode == 188) {
            selectList = PictureSelector.obtainMultipleResult(data);
            if (!ListUtils.isListValued(selectList)) {
                return;
            }
            Intent intent = new Intent(getContext(), RebllionCommitActivity.class);
            type = 1;
            intent.putExtra(EX_TYPE, type);
            intent.putExtra("ex_data", (Serializable) selectList);
            startActivity(intent);
        }
    }


    /**
     * Direction -1 asks whether the list can still move toward its top, and 1 toward its bottom;
     * the pull layout queries these through detail.
     */
    @Override
    public boolean canScrollUp(MotionEvent e) {
        return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent e) {
        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }

    /**
     * Ignored without data or during a refresh, when positions may no longer match rows. RESULT_OK
     * resets the saved position to 0. Any other result stores ex_pos only if it is positive, so 0
     * or a missing value keeps the old one.
     */
    private void playResult(int resultCode, Intent data) {
        if (data == null || refreshLayout.isRefreshing()) {
            return;
        }
        int pos = data.getIntExtra("ex_pos_item", -1);
        if (pos >= 0 && mAdapter != null) {
            IListShowData iListShowData = mAdapter.getItem(pos);
            if (!(iListShowData instanceof FRebellion)) return;
            FRebellion rebellion = (FRebellion) iListShowData;
            if (rebellion == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                rebellion.setPlayedPos(0);
            } else {
                int playedPos = data.getIntExtra("ex_pos", -1);
                if (playedPos > 0) {
                    rebellion.setPlayedPos(playedPos);
                }
            }
        }
    }

}
