/*
 * Shows a vertical feed of short videos and plays the item that settles into the top slot, pausing
 * the one before it. The list starts from videos the Cache already holds, with page numbers taken
 * from the Intent. It grows a page at a time through getHotVideoList as the user nears the end,
 * and pull-to-refresh reloads page 0. Scroll events, item clicks and playHandler all end in
 * initPlayer followed by setVideoPlay, and lastIndex records which position owns the player. The
 * flags isNotScrolled and isNotScrollStateChanged switch the scroll listeners off during
 * programmatic jumps, and isCanPlayVideo blocks playback once the screen is pausing or leaving.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.alnonia.videotracker.entity.VideoInfo;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseCanPlayActivity;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.adapter.VideoPlayAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.VideoPlayHolder;
import com.tornerex.bzjzenyang.ui.dialog.NetModeDiaFragment;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

/**
 * Serves as the adapter's listener for item, title and like clicks, the refresh layout's refresh
 * and load-more listener, and the base activity's full-screen listener.
 */
public class VideoPlayViewActivity extends BaseCanPlayActivity implements VideoPlayHolder.NewsItemClickListener,
        VideoPlayHolder.NewsItemTitleClickListener, VideoPlayHolder.NewsItemDoUpClickListener,
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, BaseCanPlayActivity.OnPlayerFullClickListener {
    @BindView(R.id.fm_live_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.title_top_back)
    protected ImageView back;
    @BindView(R.id.no_data)
    protected CustomFontTextView noDataView;
    /**
     * Indices in this list are used directly as RecyclerView adapter positions, so every change
     * here is mirrored into the adapter in the same step.
     */
    private List<NewsItem> newsList = new ArrayList<>();
    private VideoPlayAdapter adapter;
    private Handler handler;

    /**
     * Position taken from the CURRENT_TO extra (-1 when absent); playHandler's message 0 scrolls
     * there after a refresh and makes it lastIndex.
     */
    private int currentToIndex = -1;
    /**
     * Adapter position that currently owns playback; pause, resume and back handling all look up
     * the view at this position.
     */
    private int lastIndex = 0;
    /**
     * Last visible position that already triggered loadMore, so repeated scroll events at the same
     * position do not fire duplicate page requests.
     */
    private int lastLoadMoreIndex = 0;
    /**
     * Page bookkeeping: seeded from the Intent, then overwritten from each server response;
     * loadMore requests currentPage + 1 only while that is below pageAll.
     */
    private int currentPage = 0;
    private int pageAll = 0;

    /**
     * Set when a page request starts and cleared by onNetFinish; loadMore does nothing while it is
     * true.
     */
    private boolean isLoading = false;

    public static final String JUMP_INTO_INDEX = "jump_into_index";
    public static final String JUMP_INTO_PAGE_INDEX = "jump_into_page_index";
    public static final String JUMP_INTO_PAGEALL_INDEX = "jump_into_pageAll_index";

    /**
     * Cleared in onPause, onBackPressed and onDestroy and set again in onResume; setVideoPlay and
     * playHandler return early while it is false, so delayed play runnables that fire late do
     * nothing.
     */
    private boolean isCanPlayVideo = true;//用来标识是否可以播放
    /**
     * Player most recently started by setVideoPlay; paused in onPause, onDestroy and the delayed
     * back handler, whether or not its row is still on screen.
     */
    private BasePlayerView playPlayer = null;
    public static final String PLAYING_URL = "playing_url";
    public static final String CHANNEL_URL_KEY = "live_channel_url";
    public static final String CURRENT_TO = "current_to";
    public static final String IS_LIVE = "is_live_data";
    /**
     * When true, onResume restarts playback at lastIndex and then clears the flag.
     */
    private boolean isLoadDetail = false;
    private FocusColumn reviewColumn;
    private FocusColumn livingColumn;

    /**
     * Channel id that was current before this screen switched it; onDestroy puts it back.
     */
    private String lastChannelId = "";
    /**
     * Mute state reported by the adapter, applied to each newly started video so the choice
     * carries from one item to the next.
     */
    private boolean isMute = false;

    /**
     * Updated by onFullClick; onBackPressed takes the delayed pause-then-exit path only while this
     * is true.
     */
    private boolean isNormalScreenShow = true;


    /**
     * Position of the last title click; onActivityResult applies the returned like state to this
     * index.
     */
    private int selectedToInfoIndex = 0;
    /**
     * Request code checked in onActivityResult together with RESULT_OK.
     */
    public static final int INTO_NEWSINFO = 1;
    public static final String INTO_NEWSINFO_ISDIGG = "info_isDigg";
    //记录是否滑动到底部
    private boolean mIsLoadAll = false;

    /**
     * When the network dialog reports 202, sets the Cache check flag so checkNet passes from then
     * on, and retries the play that checkNet blocked, using willHolder and index saved by
     * setVideoPlay. 101 and every other code leave playback stopped.
     */
    BaseDialogFragment.ICallBack netClickBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            int what = msg.what;
            if (what != 101) {
                if (what == 202) {
                    Cache.getInstance().setCheckNet(true);
                    setVideoPlay(willHolder, index);
                }
            }
        }
    };

    /**
     * Position whose play start has been sent to statistics; OnPlaying reports only when this
     * differs, and OnEnd resets it to -1.
     */
    private int playIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastChannelId = Cache.getInstance().getCurrentChannelId();
        // Switches the cache's current channel to the id found for the "精选" column; the old id
        // saved just above is restored in onDestroy.
        Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("精选", "精选"));
        newsList = new ArrayList<>();
        // Carries every delayed runnable on this screen; onDestroy removes them all at once.
        handler = new Handler();
        currentToIndex = getIntent().getIntExtra(CURRENT_TO, -1);
        // Runs after the handler exists, because initFirstData, called from initView, posts
        // delayed work to it.
        initView();
        //页面访问统计，进入页面
        if (UserManager.isLoginS()) {
            // The last argument is "0" here and "1" in the matching call in onDestroy.
            StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", "短视频播放", "", "0");
        } else {
            StatisticsMainInit.newsInfoVisit("", "", "短视频播放", "", "0");
        }
    }

    @Override
    protected void initInject() {
        // The @BindView fields stay null until ButterKnife.bind runs here, and initView
        // dereferences them.
        setContentView(R.layout.activity_video_play_view);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isCanPlayVideo = true;
        if (isLoadDetail) {
            // findViewByPosition returns only laid-out views, so if lastIndex is off screen
            // nothing restarts, but the flag is still cleared.
            View child = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
            if (null != child) {
                VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(child);
                initPlayer(holder.videoPlayer, lastIndex);
                setVideoPlay(holder, lastIndex);
            }
            isLoadDetail = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Removed first so pending setVideoPlay or exit runnables cannot fire during teardown.
        handler.removeCallbacksAndMessages(null);
        Cache.getInstance().setCurrentChannelId(lastChannelId);
        isCanPlayVideo = false;
        // Pauses both the row at lastIndex and playPlayer, because the player that last started
        // may no longer sit at lastIndex.
        View lastChild = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
        if (lastChild != null) {
            VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastChild);
            holder.pauseVideo();
        }
        if (null != playPlayer) {
            playPlayer.onVideoPause();
        }
        recyclerView.removeAllViews();
        // After this, playHandler and the back runnable see a null recyclerView and stop.
        recyclerView = null;

        //页面访问统计，离开页面
        if (UserManager.isLoginS()) {
            StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", "短视频播放", "", "1");
        } else {
            StatisticsMainInit.newsInfoVisit("", "", "短视频播放", "", "1");
        }
        super.onDestroy();

    }

    private void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayViewActivity.this.finish();
            }
        });

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts with no data; initFirstData or the first refresh fills it.
        adapter = new VideoPlayAdapter(VideoPlayViewActivity.this, null);
        adapter.setActivity(VideoPlayViewActivity.this);
        adapter.setDoUpClickListener(this);
        adapter.setNewsItemListener(this);
        adapter.setTitleClickListener(this);
        adapter.setMuteChangeListener(new VideoPlayAdapter.OnMuteChangeListener() {
            @Override
            public void OnMuteChange(boolean mute) {
                isMute = mute;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(VideoPlayViewActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second half of smoothMoveToPosition's far-target case: once the first smooth
                // scroll stops, it is called again so the target is aligned to the top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
                // Skips auto-selection during programmatic jumps, and while the list bottom is in
                // view (see the assignment at the end of this block).
                if (isNotScrollStateChanged) return;

                if (recyclerView.getLayoutManager() != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滑动的时候，判断是否需要播放
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    View firstView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                    VideoPlayHolder holder = null;
                    int first = firstVisibleItemPosition;
                    if (firstView != null) {
                        int bottom = firstView.getBottom();
                        int firstHeight = firstView.getHeight();
                        //滑动超过三分之一 则第一个显示的就是下一个了
                        if (bottom < firstHeight * 2 / 3) {
                            first = firstVisibleItemPosition + 1;
                            View child = manager.findViewByPosition(first);
                            if (child != null) {
                                holder = (VideoPlayHolder) recyclerView.getChildViewHolder(child);
                            }
                        } else {
                            first = firstVisibleItemPosition;
                            View child = manager.findViewByPosition(first);
                            if (child != null) {
                                holder = (VideoPlayHolder) recyclerView.getChildViewHolder(child);
                            }
                        }
                    }
                    // Switches only when the chosen position changed and its row is laid out;
                    // otherwise the current item keeps playing.
                    if (first != lastIndex && holder != null) {
                        View lastChild = manager.findViewByPosition(lastIndex);
                        if (lastChild != null) {
                            VideoPlayHolder lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastChild);
                            lastHolder.pauseVideo();
                        }

                        final VideoPlayHolder playHolder = holder;
                        final int index = first;
                        JLog.e("viewplay", "---onScrollStateChanged----setVideoPlay----");
                        // The player is configured at once but started 500 ms later on handler,
                        // and lastIndex moves now so later pause logic already targets the new
                        // row.
                        initPlayer(playHolder.videoPlayer, first);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setVideoPlay(playHolder, index);
                            }
                        }, 500);
                        lastIndex = first;
                    }

                    // Runs on every idle event, so a drag that stays under the threshold settles
                    // back onto the item at lastIndex.
                    smoothMoveToPosition(recyclerView, lastIndex);

                    // At the bottom, onScrolled returns before it can clear this flag, so later
                    // idle events are ignored until a scroll away from the bottom clears it.
                    isNotScrollStateChanged = mIsLoadAll;
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Suppressed during jumps started by initFirstData and OnItemClick.
                if (isNotScrolled) return;
                //滑动中离开当前播放项时暂停播放
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                View firstView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                int first = firstVisibleItemPosition;
                if (firstView != null) {
                    int bottom = firstView.getBottom();
                    int firstHeight = firstView.getHeight();
                    //滑动超过三分之一 则第一个显示的就是下一个了
                    if (bottom < firstHeight * 2 / 3) {
                        first = firstVisibleItemPosition + 1;
                    }
                }

                // Pauses the old item as soon as the top slot moves away from it; starting the new
                // one waits for the idle handler above.
                if (first != lastIndex) {
                    View lastChild = manager.findViewByPosition(lastIndex);
                    if (lastChild != null) {
                        VideoPlayHolder lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastChild);
                        lastHolder.pauseVideo();
                    }
                }
                if (dy > 0) {
                    //加载更多的判断
                    if (lastVisibleItemPosition >= (newsList.size() - 3) && lastVisibleItemPosition != lastLoadMoreIndex) {
                        lastLoadMoreIndex = lastVisibleItemPosition;
                        loadMore(0);
                    }
                }
                //判断是否滑动到了底部
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    // Example: 10 items, first visible 8, 2 children: 8 + 2 = 10 >= 10, so the
                    // bottom has been reached.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        mIsLoadAll = true;
                        // Returning here leaves isNotScrollStateChanged untouched, keeping idle
                        // selection off while at the bottom.
                        return;
                    } else {
                        mIsLoadAll = false;
                    }
                }
                isNotScrollStateChanged = false;
            }
        });
        recyclerView.setAdapter(adapter);
        initFirstData();
        // Called through handleMessage directly rather than sent: 0 is used after a refresh to
        // jump to currentToIndex (when set) and play lastIndex, 1 replays lastIndex.
        playHandler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                if (!isCanPlayVideo) return;
                if (isFinishing()) return;
                if (isDestroyed()) return;
                if (msg.what == 0) {
                    if (recyclerView == null) return;
                    // Because currentToIndex is not changed in this method, every refresh that
                    // reaches here goes back to the same position.
                    if (currentToIndex >= 0) {
                        recyclerView.scrollToPosition(currentToIndex);
                        lastIndex = currentToIndex;
                    }
                    View currentView = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
                    if (currentView != null) {
                        VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(currentView);
                        initPlayer(holder.videoPlayer, lastIndex);
                        setVideoPlay(holder, lastIndex);
                    }
                } else if (msg.what == 1) {
                    if (recyclerView == null) return;
                    View currentView = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
                    if (currentView != null) {
                        VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(currentView);
                        initPlayer(holder.videoPlayer, lastIndex);
                        setVideoPlay(holder, lastIndex);
                    }
                }
            }
        };
    }

    private void initFirstData() {
        List<NewsItem> list = Cache.getInstance().getShortVideonList();
        // Index defaults to 0 and page values to 0; with pageAll 0, loadMore requests nothing
        // until a server response sets it.
        int index = getIntent().getIntExtra(JUMP_INTO_INDEX, 0);
        currentPage = getIntent().getIntExtra(JUMP_INTO_PAGE_INDEX, 0);
        pageAll = getIntent().getIntExtra(JUMP_INTO_PAGEALL_INDEX, 0);
        if (ListUtils.isListValued(list)) {
            newsList.clear();
            newsList.addAll(list);
            adapter.setData(newsList);
            // Both scroll listeners are muted so the jump below neither pauses nor reselects an
            // item.
            isNotScrolled = true;
            isNotScrollStateChanged = true;
            // An index of -1 or past the end skips the jump; the delayed lookup below then finds
            // no view for it and nothing plays.
            if (index < newsList.size() && index != -1) {
                recyclerView.scrollToPosition(index);
            }
            final int position = index;
            // After 500 ms the jump has had a layout pass, so findViewByPosition can return the
            // row at position.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = recyclerView.getLayoutManager().findViewByPosition(position);
                    if (view != null) {
                        VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                        initPlayer(holder.videoPlayer, position);
                        lastIndex = position;
                        setVideoPlay(holder, position);
                        // The listeners come back 1000 ms after playback starts; if no view was
                        // found, this runnable is never posted and both flags stay set.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isNotScrolled = false;
                                isNotScrollStateChanged = false;
                            }
                        }, 1000);
                    }
                }
            }, 500);
            // Clears isLoading and both refresh indicators before the optional preload below.
            onNetFinish();
            // Example: with 10 cached items and index 7, 7 >= 7 starts loading the next page at
            // once.
            if (index >= newsList.size() - 3) {
                lastLoadMoreIndex = index;
                loadMore(0);
            }
        } else {
            // Empty cache: autoRefresh leads to onRefresh, which loads page 0.
            refreshLayout.autoRefresh();
        }

    }

    private boolean checkNet() {
        // Passes when the Cache flag is set or when NetModeUtil.GetNetype returns 1; any other
        // type shows the dialog and blocks play.
        if (!Cache.getInstance().isCheckNet()) {
            if (1 != NetModeUtil.GetNetype(this)) {
                showNetDialog();
                return false;
            }
        }
        return true;
    }

    /**
     * 显示网络提示对话框
     */
    private void showNetDialog() {
        // One dialog instance is reused; nothing is shown while fragmentDialogShowHelper reports
        // it is not resuming, and isAdded prevents a second show.
        if (netModeDiaFragment == null) {
            netModeDiaFragment = new NetModeDiaFragment();
        }
        if (null != fragmentDialogShowHelper && !fragmentDialogShowHelper.isResuming()) {
            return;
        }
        if (!netModeDiaFragment.isAdded()) {
            netModeDiaFragment.setCallBack(netClickBack);
            netModeDiaFragment.show(getSupportFragmentManager(), "dia_net_mode_fragment");
        }
    }

    /**
     * Last play target, saved even when checkNet fails, so netClickBack can retry it.
     */
    private VideoPlayHolder willHolder;
    private int index;


    /**
     * Records the target first, then checks network, play permission and activity state; only
     * after all pass does it start the video, apply isMute and report a view click.
     */
    private void setVideoPlay(final VideoPlayHolder willHolder, int position) {
        LogUtil.e("-----VideoPlayHolder position =" + position + "------");
        this.willHolder = willHolder;
        this.index = position;
        if (!checkNet()) {
            return;
        }
        if (!isCanPlayVideo) return;
        if (isFinishing()) return;
        if (isDestroyed()) return;
        playPlayer = willHolder.videoPlayer;
        willHolder.playVideo();
        willHolder.setMute(isMute);
        // The range check stops a view click being sent for a position missing from newsList.
        if (position < newsList.size()) {
            initViewClickData(newsList.get(position).getNewsId());
        }
    }

    /**
     * Does nothing for positions outside newsList; otherwise builds the VideoInfo from the item's
     * title and media path and attaches a status listener that reports play start and end for this
     * position.
     */
    private void initPlayer(BasePlayerView videoPlayer, int position) {
        if (newsList.size() > position) {
            final int index = position;
            VideoInfo info = new VideoInfo("");
            info.Cdn = "cdn";
            info.VideoOriginalName = newsList.get(position).getNewsTitle();
            info.VideoName = newsList.get(position).getNewsTitle();
            info.VideoUrl = "http://media-files.example/" + newsList.get(position).getNewsMediaUrl();
            info.extendProperty1 = "大美巴州APP_Android";
            info.extendProperty1 = "";
            info.extendProperty1 = NetUtils.GetNetName(this);
            info.setVideoWebChannel("///");
            if (null != videoPlayer) {
                // The m3u8 suffix check on the built URL is passed as the third argument of
                // initVideoPlayer.
                initVideoPlayer(videoPlayer, info, info.VideoUrl.endsWith("m3u8"), this);
                videoPlayer.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
                    @Override
                    public void OnPlaying() {
                        //开始播放
                        if (playIndex != index) {
                            playIndex = index;
                            if (UserManager.isLoginS()) {
                                // The trailing 0 marks a start report; OnEnd sends the same call
                                // with 1.
                                StatisticsMainInit.newsVideoPlay(UserManager.getInstance().getUser().getPhoneNumber(),
                                        newsList.get(index).getNewsId(), newsList.get(index).getNewsTitle(), videoPlayer.getDurationSecond(), 0);
                            } else {
                                StatisticsMainInit.newsVideoPlay("", newsList.get(index).getNewsId(), newsList.get(index).getNewsTitle(), videoPlayer.getDurationSecond(), 0);
                            }
                        }
                    }

                    @Override
                    public void OnError() {
                        //播放错误
                        JLog.e("OnPlayerStatusListener", "----OnError");
                    }

                    @Override
                    public void OnStop() {
                        //暂停
                        JLog.e("OnPlayerStatusListener", "----OnStop");
                    }

                    @Override
                    public void OnEnd() {
                        //播放结束
                        if (playIndex == index) {
                            playIndex = -1;
                            JLog.e("OnPlayerStatusListener", "----OnEnd");
                            if (UserManager.isLoginS()) {
                                StatisticsMainInit.newsVideoPlay(UserManager.getInstance().getUser().getPhoneNumber(),
                                        newsList.get(index).getNewsId(), newsList.get(index).getNewsTitle(), videoPlayer.getDurationSecond(), 1);
                            } else {
                                StatisticsMainInit.newsVideoPlay("", newsList.get(index).getNewsId(), newsList.get(index).getNewsTitle(), videoPlayer.getDurationSecond(), 1);
                            }
                        }
                    }
                });
            }
        }
    }


    @Override
    public void onFullClick(boolean isNormal) {
        // isNormal false means the player is in full screen; onBackPressed then hands straight to
        // super.
        isNormalScreenShow = isNormal;
    }

    @Override
    public void onBackPressed() {
        if (!isNormalScreenShow) {
            super.onBackPressed();
        } else {
            // Blocks new playback, then after 200 ms pauses the current row and playPlayer and
            // only then runs the normal back handling.
            isCanPlayVideo = false;
            handler.postDelayed(new Runnable() {//退出时稍微延时一下
                @Override
                public void run() {
                    if (recyclerView != null) {
                        View lastChild = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
                        if (lastChild != null) {
                            VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastChild);
                            holder.pauseVideo();
                        }
                        if (null != playPlayer) {
                            playPlayer.onVideoPause();
                        }
                    }
                    VideoPlayViewActivity.super.onBackPressed();
                }
            }, 200);
        }
    }

    @Override
    protected void onPause() {
        // Set before pausing so a delayed setVideoPlay firing during the pause does nothing;
        // onResume sets it back.
        isCanPlayVideo = false;
        View lastChild = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
        if (lastChild != null) {
            VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastChild);
            holder.pauseVideo();
        }
        if (null != playPlayer) {
            playPlayer.onVideoPause();
        }

        super.onPause();
    }

    @Override
    public void onLoadMore() {
        // Only closes the layout's load-more indicator; pages are requested from scroll position
        // through loadMore.
        refreshLayout.loadMoreComplete();
    }

    /**
     * 加载更多
     *
     * @param tipType 是否提示数据全部加载完成  1提示  0不提示
     */
    private void loadMore(int tipType) {
        if (!isLoading) {
            // Example: currentPage 2 and pageAll 3 give nextPage 3, which is not below 3, so no
            // request is made and the "no more" toast appears when tipType is 1.
            int nextPage = currentPage + 1;
            if (nextPage < pageAll) {
                getHotVideoList(nextPage);
            } else {
                onNetFinish();
                if (tipType == 1) {
                    Toast.makeText(VideoPlayViewActivity.this, "没有更多视频了", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private Handler playHandler;

    private void refreshDataPause() {
        //暂停当前正在播放的
        View lastChild = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
        if (lastChild != null) {
            VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastChild);
            holder.pauseVideo();
        }
    }

    private void onNetFinish() {
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        // Clearing isLoading lets the next loadMore go ahead.
        isLoading = false;
    }

    @Override
    public void onRefresh() {
        // Page 0 marks a refresh; onSuc replaces the list instead of appending to it.
        getHotVideoList(0);
    }

    private void getHotVideoList(final int currentPage) {
        // Set before the request so scroll-triggered loadMore calls are ignored until onEnd.
        isLoading = true;
        Map<String, Object> map = new ArrayMap<>();
        map.put("siteNumber", "405");
        map.put("page", currentPage);
        map.put("size", 10);
        FUsers users = UserManager.getInstance().getUser();
        // Sends the user id when logged in with a non-empty id, otherwise an empty string.
        if (users != null && !TextUtils.isEmpty(users.getUserId())) {
            map.put("userId", users.getUserId());
        } else {
            map.put("userId", "");
        }
        NetUtils.getNetAdapter().getShortVideos(getOwnerName(), map,
                new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), currentPage) {

                    @Override
                    public void onSuc(List<NewsItem> list) {
                        // An empty page changes nothing, including pageAll and currentPage.
                        if (ListUtils.isListValued(list)) {
                            pageAll = getPageResponse().getData().getPageAll();
                            VideoPlayViewActivity.this.currentPage = getPageResponse().getData().getPageIndex();
                            // The branch follows the page index in the response, not the page
                            // requested.
                            if (VideoPlayViewActivity.this.currentPage == 0) {//刷新
                                refreshDataPause();
                                newsList.clear();
                                newsList.addAll(list);
                                adapter.setData(list);
                                // Waits 1000 ms for the new rows to lay out, then message 0 jumps
                                // to currentToIndex if set and plays lastIndex.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message msg = new Message();
                                        msg.what = 0;
                                        playHandler.handleMessage(msg);
                                    }
                                }, 1000);
                            } else {
                                newsList.addAll(list);
                                adapter.addData(list);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable ex, String isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // A failed load with nothing on screen swaps the refresh layout for the
                        // no-data view; an existing list stays as it is.
                        if (newsList.isEmpty()) {
                            refreshLayout.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // onNetFinish here clears isLoading and both refresh indicators.
                        onNetFinish();
                    }
                });

    }


    private void initViewClickData(String newID) {
        // Reports a view of item newID with type 0; it runs on every setVideoPlay, and the result
        // is only logged.
        final ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("id", newID);
        map.put("type", 0);
        NetUtils.getNetAdapter().addNewOrLivingClick(
                getOwnerName(), map,
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult info) {
                        JLog.e("initViewClickData", newID + "  video click  " + info.isSuccess());
                    }

                    @Override
                    public void onError(Throwable ex, String isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }
                });
    }

    /**
     * Like-button holder whose enlarge effect was last started.
     */
    private VideoPlayHolder lastHolder = null;

    @Override
    public void OnItemDoUpClick(int position, String newsId) {
        shortVideoDoUp(position, newsId);
    }

    private void shortVideoDoUp(final int selectPos, final String shortVideoId) {
        // An empty id does nothing; a logged-out user is sent to login instead.
        if (TextUtils.isEmpty(shortVideoId)) return;
        if (UserManager.isLoginS()) {
            View view = recyclerView.getLayoutManager().findViewByPosition(selectPos);
            if (view != null) {
                lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                if (lastHolder != null) {
                    // The enlarge effect starts before the request and does not wait for the
                    // server.
                    lastHolder.doUp.setDrawableEnlarge();
                }
            }
            ParamsEditor editor = new ParamsEditor();
            editor.put("dynamicId", shortVideoId);
            editor.put("fType", 3);
            editor.put("userId", UserManager.getInstance().getUser().getUserId());
            NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), editor.getEncryptedParams(UserManager.getInstance().getToken()),
                    new AbsNetCallBack<SingleResult>(SingleResult.class) {
                        @Override
                        public void onSuc(SingleResult result) {
                            if (result.isSuccess()) {
                                SkipUtil.skipToAddUserOperate(VideoPlayViewActivity.this, VideoPlayViewActivity.this.getOwnerName(), 13, 4, "短视频点赞/取消点赞", shortVideoId, Cache.getInstance().getCurrentChannelId());
                                // Stops if the list no longer reaches selectPos, for example after
                                // a refresh replaced it while the request ran.
                                if (newsList == null || selectPos >= newsList.size()) {
                                    return;
                                }
                                View view = recyclerView.getLayoutManager().findViewByPosition(selectPos);
                                VideoPlayHolder holder = null;
                                if (view != null) {
                                    holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                                }
                                // item is the same entry as newsList.get(selectPos), so isDigg()
                                // still returns the state before this toggle.
                                NewsItem item = newsList.get(selectPos);
                                if (item.isDigg()) {
                                    // Example: a liked item with 5 likes drops to 4 and shows the
                                    // normal icon; an unliked one rises from 5 to 6, shows the
                                    // pressed icon and also calls addInvitation.
                                    newsList.get(selectPos).setCountDigg(item.getCountDigg() - 1);
                                    if (null != holder) {
                                        Drawable likePicNo = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                        likePicNo.setBounds(0, 0, likePicNo.getMinimumWidth(), likePicNo.getMinimumHeight());
                                        holder.doUp.setDrawables(likePicNo, null, null, null);
                                        holder.doUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                                        holder.doUp.setText(newsList.get(selectPos).getCountDigg() + "");
                                        if (UserManager.isLoginS()) {
                                            StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber()
                                                    , newsList.get(selectPos).getNewsId(), newsList.get(selectPos).getNewsTitle(), 2);
                                        } else {
                                            StatisticsMainInit.thumbsUpLog("", newsList.get(selectPos).getNewsId(), newsList.get(selectPos).getNewsTitle(), 2);
                                        }
                                    }
                                } else {
                                    newsList.get(selectPos).setCountDigg(item.getCountDigg() + 1);
                                    if (null != holder) {
                                        Drawable likePicYes = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                        likePicYes.setBounds(0, 0, likePicYes.getMinimumWidth(), likePicYes.getMinimumHeight());
                                        holder.doUp.setDrawables(likePicYes, null, null, null);
                                        holder.doUp.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                                        holder.doUp.setText(newsList.get(selectPos).getCountDigg() + "");
                                        if (UserManager.isLoginS()) {
                                            StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber()
                                                    , newsList.get(selectPos).getNewsId(), newsList.get(selectPos).getNewsTitle(), 1);
                                        } else {
                                            StatisticsMainInit.thumbsUpLog("", newsList.get(selectPos).getNewsId(), newsList.get(selectPos).getNewsTitle(), 1);
                                        }
                                    }
                                    //我的主页邀约
                                    addInvitation(9, false);
                                }
                                //点赞或者取消点赞
                                newsList.get(selectPos).setDigg(!item.isDigg());
                                adapter.updateData(newsList);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, String isOnCallback, int type) {
                            super.onError(ex, isOnCallback, type);
                        }
                    });
        } else {
            toLogin();
        }
    }

    /**
     * Set by smoothMoveToPosition when the target was below the visible range; the idle handler
     * then calls it again with mToPosition.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    @Override
    public void OnItemClick(final int position) {
        // Listeners are muted for 500 ms so the jump's own scroll events do not pause or reselect
        // items.
        isNotScrolled = true;
        isNotScrollStateChanged = true;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        View lastChild = manager.findViewByPosition(lastIndex);
        if (lastChild != null) {
            VideoPlayHolder lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastChild);
            lastHolder.pauseVideo();
        }
        if (position < newsList.size()) {
            if (position != -1) {
                smoothMoveToPosition(recyclerView, position);
            } else {
                // A position of -1 scrolls to 0.
                smoothMoveToPosition(recyclerView, position + 1);
            }
        }
        final View child = manager.findViewByPosition(position);
        // Plays only if the clicked row is already laid out; the 500 ms delay lets the smooth
        // scroll run first.
        if (child != null) {
            final VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(child);
            initPlayer(holder.videoPlayer, position);
            lastIndex = position;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVideoPlay(holder, position);
                }
            }, 500);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isNotScrolled = false;
                isNotScrollStateChanged = false;
            }
        }, 500);

        // Same load-more rule as in onScrolled, checked here because the scroll listeners are
        // muted.
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        //加载更多的判断
        if (last >= (newsList.size() - 3) && last != lastLoadMoreIndex) {
            lastLoadMoreIndex = last;
            loadMore(0);
        }
    }


    @Override
    public void OnShareClick(int pos, NewsItem item) {
        // Items with no share URL show an error toast; the share dialog's click callback does
        // nothing here.
        if (!TextUtils.isEmpty(item.getNewsShareUrl())) {
            showShareFragment(item, new ShareFragment.OnShareFragmentClickListener() {
                @Override
                public void onClick(Pair<String, String> pair) {

                }
            });
        } else {
            toast(R.string.share_data_wrong);
        }
    }

    /**
     * 记录点击标题的位置，返回时据此刷新点赞状态
     */
    @Override
    public void OnItemTitleClick(int pos, NewsItem item) {
        selectedToInfoIndex = pos;
    }

    /**
     * Set around programmatic jumps to switch off onScrolled and the idle-state selection
     * respectively.
     */
    private boolean isNotScrolled = false;
    private boolean isNotScrollStateChanged = false;


    //平滑滚动到指定位置
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // Example of the middle case: visible positions 4 to 6 and target 5 give movePosition 1,
        // so the list scrolls by child 1's top to bring 5 to the top.
        JLog.e("OnItemClick---", "smoothMoveToPosition  position = " + position);
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置在第一个可见项之前，则smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，且在最后一个可见项之前
            // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            // Guards against the view count changing between reading the visible range and the
            // lookup.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用smoothMoveToPosition，执行上一个判断中的方法
            mRecyclerView.smoothScrollToPosition(position);
            // Arms the second pass, which runs from onScrollStateChanged once this scroll stops.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the item detail screen, with RESULT_OK, are applied.
        if (resultCode == RESULT_OK && requestCode == INTO_NEWSINFO) {
            NewsItem item = newsList.get(selectedToInfoIndex);
            boolean isDigg = data.getBooleanExtra(INTO_NEWSINFO_ISDIGG, false);
            // Returns with no change when the returned like state equals the stored one; otherwise
            // the count moves by one, so 5 becomes 6 when liked there or 4 when unliked.
            if (isDigg != item.isDigg()) {
                View view = recyclerView.getLayoutManager().findViewByPosition(selectedToInfoIndex);
                VideoPlayHolder holder = null;
                if (view != null) {
                    holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                }
                if (isDigg) {
                    newsList.get(selectedToInfoIndex).setCountDigg(item.getCountDigg() + 1);
                    if (null != holder) {
                        Drawable likePicYes = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                        likePicYes.setBounds(0, 0, likePicYes.getMinimumWidth(), likePicYes.getMinimumHeight());
                        holder.doUp.setDrawables(likePicYes, null, null, null);
                        holder.doUp.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                        holder.doUp.setText(newsList.get(selectedToInfoIndex).getCountDigg() + "");
                    }
                } else {
                    newsList.get(selectedToInfoIndex).setCountDigg(item.getCountDigg() - 1);
                    if (null != holder) {
                        Drawable likePicNo = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                        likePicNo.setBounds(0, 0, likePicNo.getMinimumWidth(), likePicNo.getMinimumHeight());
                        holder.doUp.setDrawables(likePicNo, null, null, null);
                        holder.doUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                        holder.doUp.setText(newsList.get(selectedToInfoIndex).getCountDigg() + "");
                    }
                }
                // Stores the returned state and passes the list to the adapter, which also covers
                // a row that was not on screen.
                newsList.get(selectedToInfoIndex).setDigg(isDigg);
                adapter.updateData(newsList);
            }
        }
    }


}
