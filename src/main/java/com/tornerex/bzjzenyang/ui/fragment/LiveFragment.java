/*
 * Shows a vertically scrolling list of live content inside a pull-to-refresh layout, with video
 * players embedded in some rows. A refresh pauses playback, clears the shared row list and fetches
 * the channel columns, picking the ones with sub-channel types 2, 1 and 3. It then fetches
 * upcoming broadcasts, dropping past or undated ones, and after that the live and playback list,
 * appending rows as the answers arrive; a GroupOrderHelper counter and onNetFinish decide when the
 * refresh indicator closes. lastPlayIndex marks the row treated as playing: scrolling it out of
 * view, hiding the fragment, pausing or refreshing pauses it. Clicks scroll to a row and start its
 * player after a network check, which can defer the start to a dialog callback. Playing items also
 * send statistics: a live item every 60 seconds through a reposting Runnable, other items once on
 * start and once on end.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.GroupOrderHelper;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.ServerTime;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.beans.FChannel;
import com.tornerex.bzjzenyang.beans.FSubscribe;
import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.beans.LiveHomeAdvance;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.beans.Titles;
import com.tornerex.bzjzenyang.beans.TvLivingList;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.activities.MySubscribeActivity;
import com.tornerex.bzjzenyang.ui.adapter.LiveHomeAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.LiveHomeItemHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.LiveHomeTvItemHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.OnlyTitleHolder;
import com.tornerex.bzjzenyang.ui.dialog.NetModeDiaFragment;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.LiveListGetHelper;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 直播页面
 */
public class LiveFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, LiveHomeItemHolder.LiveItemClickListener, LiveHomeTvItemHolder.LiveItemClickListener {
    /**
     * Bound in onCreateView; initViews registers this fragment as both its refresh listener and
     * its load-more listener.
     */
    @BindView(R.id.fm_live_refresh)
    protected CanRefreshLayout refreshLayout;
    /**
     * Scrolling content of the refresh layout; several methods cast its layout manager to
     * LinearLayoutManager, so it must stay the LinearLayoutManager set in initViews.
     */
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    /**
     * Row list shared with the adapter: setListDatas hands this same instance to LiveHomeAdapter,
     * onRefresh clears it, and the network callbacks append to it, so the order of appends is the
     * order of rows.
     */
    private List<IListShowData> dataList = new ArrayList<>();
    /**
     * Created in initViews and bound to the looper of the thread that runs it; it carries the 500
     * ms delayed tasks and the repeating statistics Runnable, which holderPause and the player
     * callbacks remove again.
     */
    private Handler handler;
    /**
     * Counts outstanding list requests: addOne before the upcoming-list and live-list requests,
     * removeOne when a request is skipped or finishes, and onNetFinish completes the refresh when
     * removeOne reports true.
     */
    private GroupOrderHelper groupOrderHelper;
    /**
     * Gate for the live statistics chain: while true, a live player's OnPlaying posts the
     * Runnable; the Runnable clears it after its first run, and pauses, new starts and stop, error
     * or end callbacks set it back to true.
     */
    private boolean isFirst = true;
    /**
     * Sent as the "ex_type" extra when the subscription activity is opened.
     */
    private int types = 1;//直播
    /**
     * Column whose sub-channel type is 2; its channel URL drives the upcoming-broadcast request
     * and the subscription activity, and null means neither happens.
     */
    private FocusColumn appiontColumn;
    /**
     * Column with sub-channel type 1, handed to the list helper through setLiving; null when the
     * response lacks it.
     */
    private FocusColumn livingColumn;
    /**
     * Column with sub-channel type 3, handed to the list helper through setRetrospect; null when
     * the response lacks it.
     */
    private FocusColumn reviewColumn;
    /**
     * Created on the first successful channel fetch and reused afterwards; getLiveDatas
     * dereferences it, so the live list can only be requested after getChannels has succeeded
     * once.
     */
    private LiveListGetHelper liveListGetHelper;
    private LiveHomeAdapter adapter;
    /**
     * Adapter position of the row treated as playing; starts at 0, is set when a click starts a
     * player, and becomes -1 when onScrolled pauses that row, after which onScrolled stops
     * checking until the next click.
     */
    private int lastPlayIndex = 0;
    private BasePlayerView playingPlayer;
    /**
     * Candidate LiveHomeItemHolder picked by the idle-scroll logic; nothing resets it to null, so
     * it keeps the holder from an earlier scroll.
     */
    private LiveHomeItemHolder playHolder = null;
    /**
     * Candidate position picked by the idle-scroll logic, reset to -1 at the start of each
     * evaluation.
     */
    private int playTemp = -1;
    /**
     * Bottom edge of the list as last read in onScrolled, used for the upward-scroll visibility
     * test.
     */
    private int recyclerViewBottom = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        // Fills the @BindView fields from this view; refreshLayout and recyclerView are null
        // before this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up the handler, the request counter, the refresh listeners and a vertical linear list,
     * then adds one scroll listener that both finishes deferred moves from smoothMoveToPosition
     * and pauses the playing row once it leaves view.
     */
    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        handler = new Handler();
        groupOrderHelper = new GroupOrderHelper();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Vertical and not reversed, so layout position 0 is the top row and positions grow
        // downward, which the visible-range and scroll logic below relies on.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isUp = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // smoothMoveToPosition only brings a target below the visible range into view;
                // once scrolling stops it is called again, and because the target is now visible
                // it takes the branch that scrolls that row to the top.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
                // Click handlers set this flag for 500 ms so their own programmatic scroll does
                // not re-run the playback selection below.
                if (isNotScrollStateChanged) return;
                if (recyclerView.getLayoutManager() != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Stores the visible range that pauseAll walks later.
                    topPosition = llm.findFirstVisibleItemPosition();
                    bottomPosition = llm.findLastVisibleItemPosition();
                    playTemp = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    //指定位置上是否正在播放视频 如果播放则停止， 获取指定位置的RecyclerView
                    View itemView = llm.findViewByPosition(topPosition);
                    if (itemView != null) {
                        // getBottom is relative to the list, so for a row partly scrolled off the
                        // top it equals the row's visible height; with height 300 and bottom 120
                        // the row is more than half hidden (120 < 150) and the next row becomes
                        // the candidate, while with bottom 200 the top row itself stays the
                        // candidate.
                        int top = itemView.getBottom();
                        int height = itemView.getHeight();

                        // When the top row is a title row, the choice is made between the rows
                        // beneath it instead.
                        if (recyclerView.getChildViewHolder(itemView) instanceof OnlyTitleHolder) {
                            View temp = llm.findViewByPosition(topPosition + 1);

                            // The row under the title is less than half visible, e.g. height 400
                            // and bottom 150 (150 < 200), so the holder two rows down is taken
                            // instead; playTemp is recorded as topPosition + 1 in both branches.
                            if (temp.getBottom() < temp.getHeight() / 2) {
                                View view = layoutManager.findViewByPosition(topPosition + 2);
                                if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
                                    playHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                                    playTemp = topPosition + 1;
                                }
                            } else {
                                View view = layoutManager.findViewByPosition(topPosition + 1);
                                if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
                                    playHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                                    playTemp = topPosition + 1;
                                }
                            }

                        } else {
                            //如果（topPosition处recycleView的底部）的一半大于height，那么考虑加载topPosition的下一个recycleView
                            // 如果recycleView的高度的一半大于（它在屏幕中的可见高度），则考虑加载下一个recycleView
                            if (top < height / 2) {
                                View view = layoutManager.findViewByPosition(topPosition + 1);
                                if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
                                    playHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                                    playTemp = topPosition + 1;
                                }
                            } else {
                                View view = layoutManager.findViewByPosition(topPosition);
                                if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
                                    playHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                                    playTemp = topPosition;
                                }
                            }
                        }
                    }

                    if (playTemp != lastPlayIndex) { //判断当前处于可见视图里的RecycleView的位置 和 正在播放的视频位置是否相等
                        if (playHolder != null) {
                            View lastView = layoutManager.findViewByPosition(lastPlayIndex);
                            if (lastView == null) return;

                        }
                    }


                }
            }

            // Pauses the row at lastPlayIndex as it scrolls out of view, judged by how much of it
            // remains visible in the direction of travel.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Set during click-driven scrolling so the row just started is not paused by its
                // own scroll.
                if (isNotScrolled) return;
                //dy > 0 表示向下滚动
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = llm.findFirstVisibleItemPosition();
                int end = llm.findLastVisibleItemPosition();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //指定位置上是否正在播放视频 如果播放则停止， 获取指定位置的RecyclerView
                View playingView = llm.findViewByPosition(lastPlayIndex);
                // Nothing is tracked as playing (lastPlayIndex is -1) or its row is no longer laid
                // out, so there is nothing to pause.
                if (playingView == null) return;
                //正在播放的item滑出可见区域时暂停
                if ((recyclerView.getChildViewHolder(playingView) instanceof LiveHomeItemHolder) ||
                        (recyclerView.getChildViewHolder(playingView) instanceof LiveHomeTvItemHolder)) {
                    //滚动状态
                    recyclerViewBottom = recyclerView.getBottom();
                    int top = playingView.getTop();
                    int bottom = playingView.getBottom();
                    int height = playingView.getHeight();
                    boolean condition = false;
                    // dy > 0 means the content moves up; the row keeps playing while at least half
                    // of it is still below the list's top edge, e.g. height 400 needs bottom of at
                    // least 200, and bottom 190 pauses it.
                    if (dy > 0) {
                        //向下滚动
                        condition = bottom >= height / 2;
                    } else {
                        //播放项在列表中的可见高度
                        int remainHeight = recyclerViewBottom - top;
                        //向上滚动
                        condition = remainHeight >= height / 3;
                    }

                    // For the other direction the row's top is measured against the stored list
                    // bottom: with height 300 the row must keep at least 100 pixels above that
                    // edge, and a remainHeight of 90 pauses it.
                    if (!condition) {
                        if (recyclerView.getChildViewHolder(playingView) instanceof LiveHomeTvItemHolder) {
                            LiveHomeTvItemHolder tvItemHolder = (LiveHomeTvItemHolder) recyclerView.getChildViewHolder(playingView);
                            if (tvItemHolder != null) {
                                holderPause(tvItemHolder);
                            }
                        } else if (recyclerView.getChildViewHolder(playingView) instanceof LiveHomeItemHolder) {
                            LiveHomeItemHolder holder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(playingView);
                            if (holder != null) {
                                holderPause(holder);
                            }
                        }

                        // Marks nothing as playing, so later onScrolled calls return early until a
                        // click sets a new index.
                        lastPlayIndex = -1;
                    }
                }
            }
        });
    }

    /**
     * Reads the current visible range into topPosition and bottomPosition; it runs before pauseAll
     * so the loop covers what is on screen now rather than the range saved at the last idle
     * scroll.
     */
    private void intTop() {
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (llm != null) {
            topPosition = llm.findFirstVisibleItemPosition();
            bottomPosition = llm.findLastVisibleItemPosition();
        }
    }

    /**
     * Called when the fragment stops being shown: it clears isFront so a player that starts
     * afterwards pauses itself in OnPlaying, pauses every visible player, then pauses the row at
     * lastPlayIndex as well.
     */
    @Override
    protected void onFragmentUnShowed(boolean hasShowedBefore) {
        super.onFragmentUnShowed(hasShowedBefore);
        isFront = false;
        if (recyclerView != null) {
            intTop();
            pauseAll();
            //指定位置上是否正在播放视频 如果播放则停止， 获取指定位置的RecyclerView
            View itemView = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
            if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof LiveHomeItemHolder) {
                holderPause((LiveHomeItemHolder) recyclerView.getChildViewHolder(itemView));
            }
            if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof LiveHomeTvItemHolder) {
                holderPause((LiveHomeTvItemHolder) recyclerView.getChildViewHolder(itemView));
            }
        }
    }

    /**
     * Runs the same pause sequence as onFragmentUnShowed, but only when the fragment becomes
     * hidden; becoming visible again is handled by onFragmentShow and onResume setting isFront.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && recyclerView != null) {
            isFront = false;
            intTop();
            pauseAll();
            //指定位置上是否正在播放视频 如果播放则停止， 获取指定位置的RecyclerView
            View itemView = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
            if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof LiveHomeItemHolder) {
                holderPause((LiveHomeItemHolder) recyclerView.getChildViewHolder(itemView));
            }
            if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof LiveHomeTvItemHolder) {
                holderPause((LiveHomeTvItemHolder) recyclerView.getChildViewHolder(itemView));
            }
        }
    }

    /**
     * Walks positions topPosition to bottomPosition inclusive and pauses each laid-out row of
     * either player type through holderPause, which also stops the live statistics Runnable; with
     * an empty list both bounds are -1 (RecyclerView.NO_POSITION), findViewByPosition(-1) finds no
     * view and nothing happens.
     */
    private void pauseAll() {
        for (int i = topPosition; i <= bottomPosition; i++) {
            if (recyclerView != null) {
                View itemView1 = recyclerView.getLayoutManager().findViewByPosition(i);
                if (itemView1 != null && recyclerView.getChildViewHolder(itemView1) instanceof LiveHomeItemHolder) {
                    holderPause((LiveHomeItemHolder) recyclerView.getChildViewHolder(itemView1));
                }
                if (itemView1 != null && recyclerView.getChildViewHolder(itemView1) instanceof LiveHomeTvItemHolder) {
                    holderPause((LiveHomeTvItemHolder) recyclerView.getChildViewHolder(itemView1));
                }
            }
        }
    }

    /**
     * Installs a status listener on a row's player and then passes the player to initVideoPlayer;
     * the callbacks look up the row at lastPlayIndex and, when it is a TV row, show its state on
     * playing and hide it on error, stop or end.
     */
    public void initPlayer(final BasePlayerView player) {
        if (player != null) {
            player.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
                @Override
                public void OnPlaying() {
                    JLog.d("OnPlayerStatusChanged  OnPlaying ");
                    // The row is resolved through lastPlayIndex rather than through the player
                    // this listener was installed on, so it updates whichever TV row is currently
                    // tracked.
                    View view = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
                    if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeTvItemHolder) {
                        LiveHomeTvItemHolder tvItemHolder = (LiveHomeTvItemHolder) recyclerView.getChildViewHolder(view);
                        tvItemHolder.isShowState(true);
                    }
                    // Playback that starts while the fragment is not in front, for example a start
                    // that completes after the fragment was hidden, is paused at once.
                    if (!isFront) {
                        JLog.d("OnPlayerStatusChanged  OnPlaying onVideoPause ");
                        player.onVideoPause();
                    }
                }

                @Override
                public void OnError() {
                    JLog.d("OnPlayerStatusChanged  OnError ");
                    View view = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
                    if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeTvItemHolder) {
                        LiveHomeTvItemHolder tvItemHolder = (LiveHomeTvItemHolder) recyclerView.getChildViewHolder(view);
                        tvItemHolder.isShowState(false);
                    }
                }

                @Override
                public void OnStop() {
                    JLog.d("OnPlayerStatusChanged  OnStop ");
                    View view = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
                    if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeTvItemHolder) {
                        LiveHomeTvItemHolder tvItemHolder = (LiveHomeTvItemHolder) recyclerView.getChildViewHolder(view);
                        tvItemHolder.isShowState(false);
                    }
                }

                @Override
                public void OnEnd() {
                    JLog.d("OnPlayerStatusChanged  OnEnd ");
                    View view = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
                    if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeTvItemHolder) {
                        LiveHomeTvItemHolder tvItemHolder = (LiveHomeTvItemHolder) recyclerView.getChildViewHolder(view);
                        tvItemHolder.isShowState(false);
                    }
                }
            });
            initVideoPlayer(player);
        }
    }

    /**
     * Pauses only the row at lastPlayIndex; isFront is left unchanged here, and onResume sets it
     * true again.
     */
    @Override
    public void onPause() {
        super.onPause();
        //指定位置上是否正在播放视频 如果播放则停止， 获取指定位置的RecyclerView
        View itemView = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
        if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof LiveHomeItemHolder) {
            holderPause((LiveHomeItemHolder) recyclerView.getChildViewHolder(itemView));
        }
        if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof LiveHomeTvItemHolder) {
            holderPause((LiveHomeTvItemHolder) recyclerView.getChildViewHolder(itemView));
        }
    }

    /**
     * Releases only a TV row's player at lastPlayIndex; item-row players are not released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        View view = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
        if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeTvItemHolder) {
            LiveHomeTvItemHolder tvItemHolder = (LiveHomeTvItemHolder) recyclerView.getChildViewHolder(view);
            tvItemHolder.onDestroy();
        }
    }

    /**
     * Marks the fragment as in front and asks the refresh layout to refresh only on the first
     * showing, so later showings keep the rows already loaded.
     */
    @Override
    protected boolean onFragmentShow(boolean isFirstShow, boolean hasShowedBefore) {
        isFront = true;
        if (isFirstShow) {
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isFirstShow, hasShowedBefore);
    }

    /**
     * The list has no paging, so the load-more indicator is closed as soon as it opens.
     */
    @Override
    public void onLoadMore() {
        refreshLayout.loadMoreComplete();
    }

    /**
     * Pauses all visible players and the tracked row before the rows are dropped, then clears the
     * shared row list and starts the channel request that rebuilds it; the adapter is handed the
     * list again only when setListDatas runs.
     */
    @Override
    public void onRefresh() {
        if (recyclerView != null) {
            intTop();
            pauseAll();
            //指定位置上是否正在播放视频 如果播放则停止， 获取指定位置的RecyclerView
            View itemView2 = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
            if (itemView2 != null && recyclerView.getChildViewHolder(itemView2) instanceof LiveHomeItemHolder) {
                LiveHomeItemHolder holder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(itemView2);
                holder.pauseVideo();
            }
            if (itemView2 != null && recyclerView.getChildViewHolder(itemView2) instanceof LiveHomeTvItemHolder) {
                LiveHomeTvItemHolder tvItemHolder = (LiveHomeTvItemHolder) recyclerView.getChildViewHolder(itemView2);
                tvItemHolder.pauseVideo();
            }
        }

        // Must be cleared before getChannels because every callback in the request chain appends
        // to this list.
        dataList.clear();
        getChannels();


    }

    /**
     * 获取各个频道
     */
    private void getChannels() {
        // Loads the channel columns from channelUrl and picks three of them by sub-channel type;
        // on success it starts the upcoming request, or the live request directly when there is no
        // type-2 column, and on failure onEnd closes the refresh indicator.
        String url = channelUrl;

        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), url, new AbsListNetCallback<FocusColumn>(ListTypeUtils.FocusColums()) {
            @Override
            public void onSuc(List<FocusColumn> list) {
                // Reset first so a column missing from this response does not survive from the
                // previous refresh.
                appiontColumn = null;
                livingColumn = null;
                reviewColumn = null;

                // getChannelColumn removes each match from list, so the three lookups search a
                // shrinking list and one column cannot be picked twice.
                if (ListUtils.isListValued(list)) {
                    appiontColumn = getChannelColumn(list, 2);
                    livingColumn = getChannelColumn(list, 1);
                    reviewColumn = getChannelColumn(list, 3);
                }
                // The helper is built once; later refreshes only pass it the newly picked live and
                // playback columns, which may be null.
                if (liveListGetHelper == null) {
                    liveListGetHelper = new LiveListGetHelper(LiveFragment.this, getString(R.string.livinging_ing), getString(R.string.live_retrospect));
                }
                liveListGetHelper.setLiving(livingColumn);
                liveListGetHelper.setRetrospect(reviewColumn);
                isSuc = true;
                // When neither request is started, the counter increment made inside getLiveDatas
                // is undone and the indicator is closed here, because no onNetFinish will run.
                if (!getAdvanceData() && !getLiveDatas(true)) {
                    groupOrderHelper.removeOne();
                    refreshLayout.refreshComplete();
                }
            }

            // Field of this callback object, false when it is constructed, so each getChannels
            // call tracks its own success; onEnd uses it to close the indicator only when onSuc
            // did not run.
            private boolean isSuc = false;

            @Override
            public void onEnd() {
                super.onEnd();
                if (!isSuc) {
                    refreshLayout.refreshComplete();
                }
            }
        });
    }

    /**
     * 查找直播频道的数据，非recycleview直播播放
     */
    private void getTvData() {
        // Fetches the TV channel list from the URL held in Cache and appends the first channel as
        // a view-type-1 row; an empty URL shows a toast and sends no request.
        JLog.e("getTvData=" + Cache.getInstance().getUrl());
        if (TextUtils.isEmpty(Cache.getInstance().getUrl())) {
            toast(R.string.data_wrong);
            return;
        }
        NetUtils.getNetAdapter().getTvLivingList(getOwnerName(), Cache.getInstance().getUrl(), new AbsNetCallBack<TvLivingList>(TvLivingList.class) {
            @Override
            public void onSuc(TvLivingList list) {
                JLog.e("getTvData=onSuconSuconSuc");

                // Only the first channel is used, and it is added to dataList without notifying
                // the adapter, so it appears once setListDatas next hands the list over.
                if (list != null && ListUtils.isListValued(list.getChannel())) {
                    FChannel fChannel = list.getChannel().get(0);
                    fChannel.setViewType(1);
                    List<Pair<String, String>> data = new ArrayList<>();
                    data.add(new Pair("页面", "首页"));
                    data.add(new Pair("栏目", "直播"));

                    dataList.add(fChannel);
                }
            }

            @Override
            public void onError(Throwable t, String error) {
                JLog.e("getTvData=onErro+" + error);

                super.onError(t, error);

            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });

    }

    /**
     * Returns false and sends nothing when there is no type-2 column; otherwise it counts one
     * request, saves the column URL in ColumnBaseFragment and in shared preferences under
     * "subscribe_key", asks for page 0 of upcoming broadcasts, and returns true at once while the
     * answer arrives later.
     */
    private boolean getAdvanceData() {
        if (appiontColumn == null) {
            return false;
        }
        groupOrderHelper.addOne();
        ColumnBaseFragment.setSubscribeUrl(appiontColumn.getChannelUrl());
        SharedPreferencesUtil.setParam(getContext(), "subscribe_key", appiontColumn.getChannelUrl());
        NetUtils.getNetAdapter().getSubscribeListPage(getOwnerName(), appiontColumn.getChannelUrl(), 0, new AbsListNetCallback<FSubscribe>(null) {
            @Override
            public void onSuc(List<FSubscribe> listData) {
                JLog.e("lives==\n" + listData);

                if (ListUtils.isListValued(listData)) {
//时间处理
                    for(int i = 0;i<listData.size();i++) {
                        // Server time is read again for each element. An element with an empty
                        // live time, or with a parsed date earlier than server time, is removed,
                        // and i-- keeps the index on the element that shifted into the gap: for
                        // [past, future], i=0 removes past, i becomes -1, then i=0 checks future
                        // and keeps it. Null elements and elements whose date parses to null are
                        // kept.
                        long currenTimeMillis = ServerTime.getInstance(0).getServerRealTimeMilByEla();
                        FSubscribe liveValues = listData.get(i);
                        if (liveValues != null) {
                            if(!TextUtils.isEmpty(liveValues.getLiveTime())) {
                                Date date = DateUtils.getDataDate(liveValues);
                                if (date != null) {
                                    if (currenTimeMillis > date.getTime()) {
                                        //过期
                                        listData.remove(i);
                                        i--;
                                    }
                                }
                            }else {
                                //去除
                                listData.remove(i);
                                i--;
                            }
                        }
                    }
                    // Filtering may have removed every entry; only a non-empty remainder becomes a
                    // view-type-2 row.
                    if(ListUtils.isListValued(listData)) {
                        LiveHomeAdvance advance = new LiveHomeAdvance();
                        advance.setViewType(2);
                        advance.setList(listData);
                        //预约直播
                        dataList.add(advance);
                    }
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // The live request is chained here whether this request succeeded or failed; if
                // the helper declines it, removeOne undoes the increment made inside getLiveDatas.
                if (!getLiveDatas(true)) {
                    groupOrderHelper.removeOne();
                }
            }
        });
        return true;
    }

    /**
     * 获取直播数据
     */
    private boolean getLiveDatas(final boolean isRefresh) {
        // Counts one request and asks the helper for the live and playback list, passing 100 and
        // the refresh flag; it returns whether the helper's result is non-negative, and callers
        // treat false as no request and undo the count themselves.
        groupOrderHelper.addOne();
        return liveListGetHelper.getLiveList(100, isRefresh, new AbsListNetCallback<IListShowData>(null, isRefresh, 0) {

            @Override
            public void onSuc(List<IListShowData> listData) {
                // Appends the received rows and hands the list to the adapter.
                setListDatas(listData, null, null, isRefresh);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Runs after success or failure, so the refresh indicator is closed in both cases.
                onNetFinish();
            }


        }) >= 0;

    }

    /**
     * Marks the fragment as in front so OnPlaying no longer pauses new playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    /**
     * 设置列表数据
     *
     * @param newListData   新闻列表数据
     * @param firstLiving   第一个正在直播的数据
     * @param firstReview   第一个回看的数据
     * @param isRefreshData true,是刷新的页面
     */
    private synchronized void setListDatas(List<IListShowData> newListData, IListShowData firstLiving, IListShowData firstReview, boolean isRefreshData) {
        // As called from getLiveDatas both middle arguments are null, so the whole new list is
        // appended when non-empty; a non-null firstReview skips appending entirely, and a non-null
        // firstLiving appends only that row.
        if (firstReview == null) {
            if (firstLiving != null) {
                dataList.add(firstLiving);
            } else if (ListUtils.isListValued(newListData)) {
                dataList.addAll(newListData);
            }
        }

        // The adapter is created once, on the first call, around dataList itself, and receives the
        // subscribe click handler and both item click listeners; later calls only pass dataList
        // again through setData.
        if (adapter == null) {//设置Adapter
            adapter = new LiveHomeAdapter(getContext(), dataList);
            adapter.setOnItemSubscribeClick(onItemSubscribeClick);//预约点击事件
            recyclerView.setAdapter(adapter);

            adapter.setListener(this);
            adapter.setListener2(this);
            adapter.setCanSelector(true);//可以点击
        } else {
            adapter.setData(dataList);
        }

        List<Pair<String, String>> data = new ArrayList<>();
        data.add(new Pair("页面", "首页"));
        data.add(new Pair("栏目", "直播"));

    }

    /**
     * Turns live items into rows: a "living" title before the first item when liveFirst < 0 and
     * that item is living, view type 4 on every item, and a playback title before the first
     * non-living item from index 1 on when reviewFirst < 0. It returns that item's index, the
     * incoming reviewFirst if none is found, or -1 for an empty list. With -1, -1 and [live, live,
     * past, past] the rows are title, live, live, title, past, past, and it returns 2.
     */
    private int parseListData(List<IListShowData> showDataList, List<LiveItem> liveItemList, int liveFirst, int reviewFirst) {
        if (!ListUtils.isListValued(liveItemList)) {
            return -1;
        }
        LiveItem first = liveItemList.get(0);
        if (liveFirst < 0) {
            if (first.isLiving()) {
                Titles titles = new Titles();
                titles.setTitle(getString(R.string.livinging));
                titles.setViewType(3);
                showDataList.add(titles);
            }
        }
        first.setViewType(4);
        showDataList.add(first);
        // Starts at 1, so the first item never gets a playback title even when it is not living.
        for (int i = 1; i < liveItemList.size(); i++) {
            LiveItem item = liveItemList.get(i);
            if (reviewFirst < 0) {
                if (!liveItemList.get(i).isLiving()) {
                    Titles titles = new Titles();
                    titles.setTitle(getString(R.string.retrospect));
                    titles.setViewType(3);
                    showDataList.add(titles);
                    reviewFirst = i;
                }
            }
            item.setViewType(4);
            showDataList.add(item);
        }
        return reviewFirst;
    }

    /**
     * Returns the first column whose sub-channel type equals the given value and removes it from
     * the caller's list, or null when the list is empty or has no match; null entries met on the
     * way are removed too, and i-- re-reads the element that moved into their slot. Example:
     * searching 2 in [null, A(type 1), B(type 2)] leaves [A] and returns B.
     */
    private FocusColumn getChannelColumn(List<FocusColumn> appointList, int reviewType) {
        if (ListUtils.isListValued(appointList)) {
            for (int i = 0; i < appointList.size(); i++) {
                FocusColumn column = appointList.get(i);
                if (column == null) {
                    appointList.remove(column);
                    i--;
                    continue;
                }
                if (column.getSubChannelType() == reviewType) {
                    appointList.remove(i);
                    return column;
                }
            }

        }
        return null;
    }

    /**
     * Closes the refresh indicator when removeOne returns true or when the layout is still
     * refreshing; then, 500 ms later and only on network type 1 (the value checkNet accepts
     * without a dialog), simulates a click on the background view of a TV row at position 0.
     */
    private synchronized void onNetFinish() {
        if (groupOrderHelper.removeOne()) {
            refreshLayout.refreshComplete();
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (1 == NetModeUtil.GetNetype(getContext())) {
                    if (recyclerView != null) {
                        //指定位置上是否正在播放视频 如果播放则停止， 获取指定位置的RecyclerView
                        View itemView2 = recyclerView.getLayoutManager().findViewByPosition(0);
                        if (itemView2 != null && recyclerView.getChildViewHolder(itemView2) instanceof LiveHomeTvItemHolder) {
                            LiveHomeTvItemHolder tvItemHolder = (LiveHomeTvItemHolder) recyclerView.getChildViewHolder(itemView2);
                            tvItemHolder.playerBg.callOnClick();
                        }
                    }

                }
            }
        }, 500);
    }

    /**
     * Builds a random list of upcoming entries from a string array resource: num = (int)(random ×
     * length + 1) lies between 1 and length, e.g. 1 to 5 for five titles, and each entry's title
     * is its index followed by a random title from the array, which must not be empty.
     */
    private List<FSubscribe> getTestAdvanceDatq() {
        String[] titles = getResources().getStringArray(R.array.titlesss);
        int length = titles.length;
        int num = (int) (Math.random() * length + 1);
        ArrayList<FSubscribe> listSub = new ArrayList<>();

        for (int i = 0; i < num; i++) {
            FSubscribe advanceBook = new FSubscribe();

            advanceBook.setLiveTitle(i + titles[((int) (Math.random() * length))]);
            listSub.add(advanceBook);
        }
        return listSub;
    }

    /**
     * Builds random items from the same title array: at most 4 living items followed by at most 10
     * non-living ones, each with a title, a date and an index-based channel name.
     */
    private List<LiveItem> getTestLiveData() {
        String[] titles = getResources().getStringArray(R.array.titlesss);
        int length = titles.length;
        int live = (int) (Math.random() * 4 + 1);
        ArrayList<LiveItem> liveItems = new ArrayList<>();
        long nowTime = System.currentTimeMillis();
        // time 同时作为循环上限
        int time = live;
        // time is both the loop bound and the next date value and shrinks by 60000 × i plus up to
        // 600000 each pass; with live = 3, the first pass uses date 3 and then sets time to
        // (int)(3 − random × 600000), which is below 2 in nearly every case and ends the loop
        // after one item.
        for (int i = 0; i < time; i++) {
            LiveItem item = new LiveItem();
            item.setTitle(titles[(int) (Math.random() * length)]);
            item.setDataDate(new Date(time));
            time = (int) (time - 60000 * i - Math.random() * 600000);
            item.setChannelName(i + "资讯");
            item.setLiving(true);
            liveItems.add(item);
        }

        int review = (int) (Math.random() * 10 + 1);
        time = review;
        for (int i = 0; i < time; i++) {
            LiveItem item = new LiveItem();
            item.setTitle(titles[(int) (Math.random() * length)]);
            item.setDataDate(new Date(time));
            time = (int) (time - i * 60000 - Math.random() * 600000);
            item.setChannelName(i + "资讯");
            liveItems.add(item);
        }
        return liveItems;
    }

    /************************************** 列表预约配置 ************************************************/
    OnItemInternalClick onItemSubscribeClick = new OnItemInternalClick() {//预约点击事件
        // Opens the subscription activity with the type and the type-2 column URL, but only when
        // that URL is non-empty and ends in ".json"; otherwise a short toast is shown, and with no
        // type-2 column nothing happens.
        @Override
        public void onItemInternalClick(View v, View itemView, int position) {
            Intent intent = new Intent(getContext(), MySubscribeActivity.class);

            if (appiontColumn != null) {
                if (!TextUtils.isEmpty(appiontColumn.getChannelUrl()) &&
                        appiontColumn.getChannelUrl().endsWith(".json")) {
                    intent.putExtra("ex_type", types);
                    intent.putExtra("ex_url", appiontColumn.getChannelUrl());
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "url错误", Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    /**
     * Both flags mute the scroll listener while a click-driven scroll runs; the click handlers set
     * them and clear them again 500 ms later.
     */
    private boolean isNotScrolled = false;
    private boolean isNotScrollStateChanged = false;

    /**
     * Handles a click on a TV channel row: it pauses the item row at lastPlayIndex, then either
     * toggles the top row in place or scrolls to the clicked row and starts it, each time only
     * after checkNet allows playback.
     */
    @Override
    public void OnItemClick(FChannel holder, int position) {
        Log.e("Log", "OnItemClick FChannel" + position);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //指定位置上是否正在播放视频 如果播放则停止， 获取指定位置的RecyclerView
        View itemView2 = layoutManager.findViewByPosition(lastPlayIndex);
        // pauseVideo is called directly, so unlike holderPause this leaves isFirst and any posted
        // statistics Runnable unchanged; a TV row at lastPlayIndex is not paused here.
        if (itemView2 != null && recyclerView.getChildViewHolder(itemView2) instanceof LiveHomeItemHolder) {
            LiveHomeItemHolder holder2 = (LiveHomeItemHolder) recyclerView.getChildViewHolder(itemView2);
            holder2.pauseVideo();
        }
        //播放
        if (position == 0) {
            // Position 0 is played in place without scrolling; willHolder is cleared so a start
            // deferred by the network dialog resumes this TV row and not an older item row.
            View itemView = recyclerView.getLayoutManager().findViewByPosition(0);
            if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof LiveHomeTvItemHolder) {
                tvHolder = (LiveHomeTvItemHolder) recyclerView.getChildViewHolder(itemView);
                willHolder = null;
                // When checkNet refuses, the dialog is shown and the toggle is skipped; playback
                // then starts from netCallBack.
                if (checkNet()) {
                    // lastPlayIndex moves to 0 only when the row is about to start, not when the
                    // toggle pauses it.
                    if (!tvHolder.isPlaying()) {
                        lastPlayIndex = 0;
                    }
                    tvHolder.exchangeStatus();
                }
            }
            return;
        }

        // Muted before scrolling so the scroll listener does not pause or re-select rows during
        // this move.
        isNotScrolled = true;
        isNotScrollStateChanged = true;

        if (position < adapter.getItemCount()) {
            // A position of -1 is turned into 0.
            if (position != -1) {
                smoothMoveToPosition(recyclerView, position);
            } else {
                smoothMoveToPosition(recyclerView, position + 1);
            }
        }
        //指定位置上是否正在播放视频 如果播放则停止， 获取指定位置的RecyclerView
        View itemView = layoutManager.findViewByPosition(position);
        // The row is looked up right after the smooth scroll starts, so it is found only if it was
        // already laid out before the move.
        if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof LiveHomeTvItemHolder) {
            tvHolder = (LiveHomeTvItemHolder) recyclerView.getChildViewHolder(itemView);
            willHolder = null;
            index = position;
            if (checkNet()) {
                tvHolder.playVideo();
                lastPlayIndex = position;

            }
        }


        // Unmutes the scroll listener after 500 ms, a fixed delay not tied to the end of the
        // scroll.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isNotScrolled = false;
                isNotScrollStateChanged = false;
            }
        }, 500);
    }

    //直播非RecycleView视频
    private LiveHomeTvItemHolder tvHolder;
    /**
     * willHolder and tvHolder are the targets of a start deferred by the network check;
     * netCallBack tries willHolder before tvHolder, while showNetDialog tries tvHolder first. A
     * TV-row click sets willHolder to null, but item-row clicks do not clear tvHolder.
     */
    private LiveHomeItemHolder willHolder;
    /**
     * Position stored with a deferred item-row start; it becomes lastPlayIndex when netCallBack or
     * showNetDialog starts willHolder.
     */
    private int index;
    private Calendar calendar;

    /**
     * Listener callback that passes a row's player to initPlayer so it gets this fragment's status
     * listener.
     */
    @Override
    public void OnItemInit(BasePlayerView player, int position) {
        initPlayer(player);
    }

    /**
     * Item from the last item-row click; the statistics Runnable and the non-live listener read
     * its id and title, so it must be set before startVideo.
     */
    private LiveItem liveItem;
    /**
     * Sends one live-play statistic with the user's phone number when logged in, otherwise an
     * empty string, plus the item id, title and 60, then reposts itself every 60000 ms; the chain
     * runs until holderPause or a live player's error, stop or end callback removes it from the
     * handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Clearing isFirst after the first run keeps a later OnPlaying from posting a second
            // chain.
            if (liveItem != null & isFirst) {
                isFirst = false;
            }
            if (UserManager.isLoginS()) {
                StatisticsMainInit.livePlay(UserManager.getInstance().getUser().getPhoneNumber(), liveItem.getLiveId(), liveItem.getTitle(), 60);
            } else {
                StatisticsMainInit.livePlay("", liveItem.getLiveId(), liveItem.getTitle(), 60);
            }
            handler.postDelayed(this, 60 * 1000);
        }
    };

    /**
     * Handles a click on a live or playback item row: clicking the row already at lastPlayIndex
     * toggles its player; any other row pauses the tracked row, scrolls to the clicked row, starts
     * it when checkNet allows, records lastPlayIndex and reports the view with the returned id.
     */
    @Override
    public void OnItemClick(LiveItem holder, int position) {
        // Stored first so startVideo and the Runnable report the clicked item; isFirst is reset so
        // a new statistics chain can start.
        liveItem = holder;
        isFirst = true;
        if (lastPlayIndex == position) {
            View currentView = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
            if (currentView != null && recyclerView.getChildViewHolder(currentView) instanceof LiveHomeItemHolder) {
                LiveHomeItemHolder tvItemHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(currentView);
                tvItemHolder.exchangeStatus();
            }

            return;
        }

        isNotScrolled = true;
        isNotScrollStateChanged = true;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //指定位置上是否正在播放视频 如果播放则停止， 获取指定位置的RecyclerView
        View itemView2 = layoutManager.findViewByPosition(lastPlayIndex);
        if (itemView2 != null && recyclerView.getChildViewHolder(itemView2) instanceof LiveHomeItemHolder) {
            LiveHomeItemHolder holder2 = (LiveHomeItemHolder) recyclerView.getChildViewHolder(itemView2);
            holderPause(holder2);
        }
        if (itemView2 != null && recyclerView.getChildViewHolder(itemView2) instanceof LiveHomeTvItemHolder) {
            LiveHomeTvItemHolder holder2 = (LiveHomeTvItemHolder) recyclerView.getChildViewHolder(itemView2);
            holderPause(holder2);
        }

        if (position < adapter.getItemCount()) {
            if (position != -1) {
                smoothMoveToPosition(recyclerView, position);
            } else {
                smoothMoveToPosition(recyclerView, position + 1);
            }
        }
        //指定位置上是否正在播放视频 如果播放则停止， 获取指定位置的RecyclerView
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof LiveHomeItemHolder) {
            willHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(itemView);
            index = position;
            if (checkNet()) {
                // holderStartPlay resets the one-shot statistic flags and installs the listener
                // matching whether the item is living; an empty returned id skips the view report.
                String liveId = holderStartPlay(willHolder);
                lastPlayIndex = position;

                if (!TextUtils.isEmpty(liveId)) {
                    initViewClickData(liveId);
                }

            }

        }


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isNotScrolled = false;
                isNotScrollStateChanged = false;
            }
        }, 500);
    }

    /**
     * Result handler for the network dialog: msg.what 202 sets the Cache check flag, so later
     * checkNet calls pass without a dialog, and starts the deferred willHolder, or else tvHolder;
     * 101 and any other value do nothing.
     */
    BaseDialogFragment.ICallBack netCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialog, Message msg) {
            switch (msg.what) {
                case 101:
                    break;
                case 202:

                    Cache.getInstance().setCheckNet(true);
                    if (willHolder != null) {
                        String liveId = holderStartPlay(willHolder);
                        lastPlayIndex = index;
                        if (!TextUtils.isEmpty(liveId)) {
                            initViewClickData(liveId);
                        }

                    }
                    else if (tvHolder != null) {
                        tvHolder.playVideo();
                    }

                    break;
            }
        }
    };
    /**
     * One-shot flags for the non-live statistics: isStart limits the start report to the first
     * OnPlaying and isComplement limits the end report to the first OnEnd; both are reset in
     * holderStartPlay.
     */
    private boolean isStart= false;
    private boolean isComplement= false;

    /**
     * Starts the holder's player and returns the id it gives back; the flags are reset before
     * startVideo so each new start is reported again.
     */
    private String holderStartPlay(LiveHomeItemHolder holder) {
        String liveId = holder.playVideo();
        isStart = false;
        isComplement = false;
        isFirst =true;
        startVideo(holder);
        return liveId;
    }
    /**
     * Pauses an item row and stops the live statistics chain; isFirst becomes true so the next
     * OnPlaying can start a new chain, and a null holder still stops the chain.
     */
    private void holderPause(LiveHomeItemHolder holder1) {
        isFirst = true;
        handler.removeCallbacks(runnable);
        if (holder1 != null) {
            holder1.pauseVideo();
        }
    }

    /**
     * Same as the item-row overload for a TV row: the statistics Runnable is removed and isFirst
     * reset even when the holder is null.
     */
    private void holderPause(LiveHomeTvItemHolder holder1) {
        isFirst = true;
        handler.removeCallbacks(runnable);
        if (holder1 != null) {
            holder1.pauseVideo();
        }
    }

    /**
     * Does nothing unless liveItem and holder are set. For a living item it posts the statistics
     * Runnable at once and installs a listener that re-posts it on OnPlaying while isFirst is true
     * and removes it on error, stop or end; for other items the listener sends newsVideoPlay with
     * the player's duration and 0 on the first OnPlaying, and with 1 on the first OnEnd.
     */
    private void startVideo(LiveHomeItemHolder holder) {
        if (liveItem != null && holder != null) {
            if (liveItem.isLiving()) {
                handler.postDelayed(runnable, 0);
                holder.getVideoPlayer().setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
                    @Override
                    public void OnPlaying() {
                        JLog.d("OnPlayerStatusListenerRunnable","----start    isFirst ="+isFirst);
                        if(isFirst) {
                            handler.postDelayed(runnable, 0);
                        }

                    }

                    @Override
                    public void OnError() {
                        isFirst=true;
                        handler.removeCallbacks(runnable);
                        JLog.d("OnPlayerStatusListenerRunnable","----stop  ");
                    }

                    @Override
                    public void OnStop() {
                        isFirst=true;
                        handler.removeCallbacks(runnable);
                        JLog.d("OnPlayerStatusListenerRunnable","----stop  ");
                    }

                    @Override
                    public void OnEnd() {
                        isFirst=true;
                        handler.removeCallbacks(runnable);
                        JLog.d("OnPlayerStatusListenerRunnable","----OnEnd  ");
                    }
                });

            }else {
                holder.getVideoPlayer().setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
                    @Override
                    public void OnPlaying() {
                        if (!isStart) {
                            if (UserManager.isLoginS()) {
                                StatisticsMainInit.newsVideoPlay(UserManager.getInstance().getUser().getPhoneNumber(), liveItem.getLiveId(), liveItem.getTitle(), holder.getVideoPlayer().getDurationSecond(), 0);
                            } else {
                                StatisticsMainInit.newsVideoPlay("", liveItem.getLiveId(), liveItem.getTitle(), holder.getVideoPlayer().getDurationSecond(), 0);
                            }
                        }
                        isStart = true;
                    }

                    @Override
                    public void OnError() {
                        JLog.e("OnPlayerStatusListener", "----OnError");
                    }

                    @Override
                    public void OnStop() {
                        JLog.e("OnPlayerStatusListener", "----OnStop");
                    }

                    @Override
                    public void OnEnd() {
                        JLog.e("OnPlayerStatusListener", "----OnEnd");
                        if (!isComplement) {
                            if (UserManager.isLoginS()) {
                                StatisticsMainInit.newsVideoPlay(UserManager.getInstance().getUser().getPhoneNumber(), liveItem.getLiveId(), liveItem.getTitle(), holder.getVideoPlayer().getDurationSecond(), 1);
                            } else {
                                StatisticsMainInit.newsVideoPlay("", liveItem.getLiveId(), liveItem.getTitle(), holder.getVideoPlayer().getDurationSecond(), 1);
                            }
                        }
                        isComplement= true;
                    }

                });
            }
        }
    }

    /**
     * Reports a view of the item by sending the id and type 1 through addNewOrLivingClick; the
     * result is only logged, and onError only defers to the superclass.
     */
    private void initViewClickData(String liveId) {
        //访问量埋点
        int type = 1;
        ArrayMap<String, Object> dataMap = new ArrayMap<>();
        dataMap.put("id", liveId);
        dataMap.put("type", type);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), dataMap, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                JLog.e("initViewClickData","GreatestFragment liveID = "+liveId+result.isSuccess());
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable t, String error) {
                super.onError(t, error);
            }

        });
    }

//check网络

    private boolean checkNet() {
        // Playback may go ahead when Cache already holds the check flag or the network type is 1;
        // otherwise the dialog is shown and false is returned, so the caller skips the start and
        // leaves it to netCallBack.
        if (!Cache.getInstance().isCheckNet() && 1 != NetModeUtil.GetNetype(getContext())) {
            showNetDialog();

            return false;
        }
        return true;
    }

    /**
     * Starts the deferred play directly when Cache already holds the check flag; otherwise it
     * shows the network dialog, reusing the one instance held in netModeDiaFragment.
     */
    @Override
    protected void showNetDialog() {
        if (Cache.getInstance().isCheckNet()) {
            //播放
            if (tvHolder != null) {
                tvHolder.playVideo();
            } else if (willHolder != null) {
                String liveId = holderStartPlay(willHolder);
                lastPlayIndex = index;
                if (!TextUtils.isEmpty(liveId)) {
                    initViewClickData(liveId);
                }
            }
            return;
        }

        if (netModeDiaFragment == null) {
            netModeDiaFragment = new NetModeDiaFragment();
        }
        // A dialog that is already added is not shown again, so two quick clicks open only one
        // dialog.
        if (netModeDiaFragment.isAdded()) {
            return;
        }
        // The callback is set again on every showing, before show is called.
        netModeDiaFragment.setCallBack(netCallBack);
        netModeDiaFragment.show(getFragmentManager(), "dia_net_mode_fragment");
    }

    /**
     * Handoff to the scroll listener: these are set when a target lies below the visible rows,
     * then read once scrolling becomes idle to finish the move.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * Visible range read at the last idle scroll or by intTop; pauseAll walks it.
     */
    private int topPosition = 0;
    private int bottomPosition = 0;

    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // Takes the layout positions of the first and last attached children as the visible range
        // and picks one of three moves; with rows 3 to 7 attached, target 1 scrolls up with
        // smoothScrollToPosition, target 5 scrolls by the top of child 5 − 3 = 2 so row 5 lands at
        // the top, and target 10 scrolls until it appears and leaves the final alignment to the
        // scroll listener.
        JLog.e("OnItemClick---", "smoothMoveToPosition  position = " + position);

        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在可见范围之内
            int movePosition = position - firstItem;
            // Keeps the child index inside the attached children, so getChildAt does not return
            // null here.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }

        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // Read by onScrollStateChanged, which calls this method again once the list stops.
            mToPosition = position;
            mShouldScroll = true;
        }
    }
}
