/*
 * Shows a vertical feed of short videos, autoplays the row that is mostly on screen, loads pages
 * from the network, and handles like, share and tap actions on rows. getHotVideoList fills
 * newsList and the adapter. After page 0 arrives, a delayed runnable calls playHandler, which
 * finds the holder at lastIndex and runs initPlayer and then setVideoPlay. The scroll listener and
 * OnItemClick move lastIndex, pause the previous row and schedule setVideoPlay 500 ms later;
 * setVideoPlay starts playback only when checkNet and isCanPlayVideo allow it. onCreateView
 * replaces the cached current channel id, and onDestroy writes the saved one back.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.IShares;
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

/* 短视频页面 */
public class ShortVideoPlayFragment extends ColumnBaseFragment implements VideoPlayHolder.NewsItemClickListener,
        VideoPlayHolder.NewsItemTitleClickListener, VideoPlayHolder.NewsItemDoUpClickListener,
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, BaseCanPlayActivity.OnPlayerFullClickListener {

    /**
     * The views below are injected by ButterKnife.bind in onCreateView, so they are null until
     * that call; initView and every later use depend on it having run.
     */
    @BindView(R.id.fm_live_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.no_data)
    protected CustomFontTextView noDataView;
    @BindView(R.id.title_top_back)
    protected ImageView back;
    private VideoPlayAdapter adapter;
    /**
     * Mirrors the adapter data: a page-0 response replaces it and later pages append to it, so an
     * index here is the same position the layout manager uses.
     */
    private List<NewsItem> newsList = new ArrayList<>();
    /**
     * Read only by playHandler message 0; while it stays negative, that handler skips the jump and
     * plays whatever row sits at lastIndex.
     */
    private int currentToIndex = -1;

    /* 上一次播放的 视频 体的位置 */
    private int lastIndex = 0;
    /**
     * The last visible position that triggered loadMore, so that scrolling around that same
     * position does not ask for another page.
     */
    private int lastLoadMoreIndex = 0;
    /* 当前页 */
    private int currentPage = 0;
    /* 总页数 */
    private int pageAll = 0;
    /* 是否请求中 */
    private boolean isLoading = false;

    /**
     * Cleared by videoPause and onDestroy and set again by onFragmentShow; setVideoPlay and
     * playHandler refuse to start playback while it is false.
     */
    private boolean isCanPlayVideo = true;
    /**
     * Main-thread handler used only for delayed runnables: the 500 ms play delay after a scroll or
     * tap, and the 1000 ms delay after page 0 loads.
     */
    private Handler handler;
    /**
     * Its handleMessage is invoked directly from a runnable, not through sendMessage, so it runs
     * at once inside that runnable.
     */
    private Handler playHandler;
    /**
     * Player of the row that setVideoPlay last started; videoPause and onDestroy pause it directly
     * as well as the row at lastIndex, which also covers a row that is no longer laid out.
     */
    private BasePlayerView playPlayer = null;

    private FocusColumn livingColumn;
    private FocusColumn reviewColumn;
    private ArrayList<Pair<String, String>> pairs;
    public static final String CHANNEL_URL_KEY = "live_channel_url";
    public static final String PLAYING_URL = "playing_url";
    public static final String SHARE_TAG = "share_fragment";
    public static final String IS_LIVE = "is_live_data";

    /**
     * Holder and position of the latest setVideoPlay call, kept so that netClickBack can retry the
     * same playback once the network dialog reports acceptance.
     */
    private VideoPlayHolder willHolder;
    private int index;
    /**
     * When true, onFragmentShow restarts the player at lastIndex and then resets this flag.
     */
    private boolean isLoadDetail = false;
    /**
     * Channel id that was cached before this fragment replaced it; onDestroy writes it back.
     */
    private String lastChannelId = "";
    /* 是否静音 */
    private boolean isMute = false;
    /**
     * Updated from the hosting activity through onFullClick.
     */
    private boolean isNormalScreenShow = true;
    /**
     * Position of the last title tapped, recorded by OnItemTitleClick.
     */
    private int selectedToInfoIndex = 0;

    /**
     * 进入新闻详情页传入的参数，是否点赞过
     */
    public static final String INTO_NEWSINFO_ISDIGG = "info_isDigg";
    public static final String CURRENT_TO = "current_to";
    public static final String JUMP_INTO_INDEX = "jump_into_index";
    public static final String JUMP_INTO_PAGE_INDEX = "jump_into_page_index";
    public static final String JUMP_INTO_PAGEALL_INDEX = "jump_into_pageAll_index";
    public static final int INTO_NEWSINFO = 1;
    /* 是否加载了所有的数据 */
    private boolean mIsLoadAll = false;
    /*网络状态的回调监听*/
    BaseDialogFragment.ICallBack netClickBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment baseDiaFragment, Message msg) {
            // Code 101 does nothing. Code 202 records in the cache that the network prompt has
            // been answered, so checkNet no longer shows it, and then replays willHolder at index.
            switch (msg.what) {
                case 101:
                    break;
                case 202:
                    Cache.getInstance().setCheckNet(true);
                    setVideoPlay(willHolder, index);
                    break;
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_video_play_view, container, false);
        ButterKnife.bind(this, view);
        // Save the current channel id before overwriting it with this column's id, so onDestroy
        // can restore it.
        lastChannelId = Cache.getInstance().getCurrentChannelId();
        String id = Cache.getInstance().getCurrentColumnId("精选", "短视频");
        Cache.getInstance().setCurrentChannelId(id);
        newsList = new ArrayList<>();

        // Created on the thread running onCreateView, so its delayed runnables run there too; it
        // must exist before initView because playback scheduling uses it.
        handler = new Handler();
        // initView wires the list and listeners and calls autoRefresh on the refresh layout.
        initView();
        return view;
    }

    @Override
    protected boolean onFragmentShow(final boolean firstCall, final boolean needInit) {
        // Re-enables playback whenever the fragment becomes visible. A pending restart only works
        // if the row at lastIndex is still laid out; the flag is cleared either way.
        isFront = true;
        isCanPlayVideo = true;
        if (isLoadDetail) {
            View view = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
            if (view != null) {
                VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                initPlayer(holder.videoPlayer, lastIndex);
                setVideoPlay(holder, lastIndex);
            }
            isLoadDetail = false;
        }
        return super.onFragmentShow(firstCall, needInit);
    }

    @Override
    protected void onFragmentUnShowed(boolean isLast) {
        super.onFragmentUnShowed(isLast);
        isFront = false;
        // Pausing also clears isCanPlayVideo, so delayed play runnables that fire while the
        // fragment is hidden do not start a video.
        videoPause();
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding pauses; showing again relies on onFragmentShow to re-enable playback.
        if (hidden) {
            videoPause();
        }
    }

    @Override
    public void onDestroy() {
        Cache.getInstance().setCurrentChannelId(lastChannelId);
        // Cleared first so that any setVideoPlay runnable still queued on handler cannot start a
        // video after teardown.
        isCanPlayVideo = false;
        View view = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
        if (view != null) {
            ((VideoPlayHolder) recyclerView.getChildViewHolder(view)).pauseVideo();
        }
        if (playPlayer != null) {
            playPlayer.onVideoPause();
        }
        // After this, recyclerView is null. playHandler checks for that, while videoPause,
        // refreshDataPause and the click handlers use it directly, so they must not run after
        // onDestroy.
        recyclerView.removeAllViews();
        recyclerView = null;
        super.onDestroy();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The adapter starts with no data; getHotVideoList fills it through setData and addData.
        adapter = new VideoPlayAdapter(getContext(), null);
        adapter.setFragment(this);
        adapter.setDoUpClickListener(this);
        adapter.setNewsItemListener(this);
        adapter.setTitleClickListener(this);
        // Keeps isMute in step with the toggle on a row, so setVideoPlay gives the next row the
        // same mute state.
        adapter.setMuteChangeListener(new VideoPlayAdapter.OnMuteChangeListener() {
            @Override
            public void OnMuteChange(boolean mIsNoMute) {
                isMute = mIsNoMute;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Picks the row to autoplay when scrolling settles, pauses the old row while dragging,
        // triggers paging near the end, and completes two-step scrolls begun by
        // smoothMoveToPosition.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step of a far jump: once the first smooth scroll has brought the target
                // into view, calling smoothMoveToPosition again aligns it to the top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
                // Set by OnItemClick for 500 ms, and after each settle set to mIsLoadAll, so
                // autoplay selection is skipped during a tap-driven scroll and while the list sits
                // at its end.
                if (isNotScrollStateChanged) {
                    return;
                }

                //获取第一个完整的item view
                if (recyclerView.getLayoutManager() != null && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int index = manager.findFirstVisibleItemPosition();
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    VideoPlayHolder holder = null;
                    View view = manager.findViewByPosition(index);
                    if (view != null) {
                        int bottom = view.getBottom();
                        if (bottom < view.getHeight() * 2 / 3) {
                            index = index + 1;
                            View view1 = layoutManager.findViewByPosition(index);
                            if (view1 != null) {
                                holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view1);
                            }
                        } else {
                            View view1 = layoutManager.findViewByPosition(index);
                            if (view1 != null) {
                                holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view1);
                            }
                        }
                    }
                    // Switch only when a different row was found. Pause the old row, prepare the
                    // new player now, start it 500 ms later to let the scroll settle, and move
                    // lastIndex at once so later events compare against the new row.
                    if (index != lastIndex && holder != null) {
                        View view1 = layoutManager.findViewByPosition(lastIndex);
                        if (view1 != null) {
                            ((VideoPlayHolder) recyclerView.getChildViewHolder(view1)).pauseVideo();
                        }
                        JLog.e("viewplay", "---onScrollStateChanged----setVideoPlay----");
                        initPlayer(holder.videoPlayer, index);
                        final VideoPlayHolder playHolder = holder;
                        final int id = index;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setVideoPlay(playHolder, id);
                            }
                        }, 500);
                        lastIndex = index;
                    }
                    // Snap the playing row to the top. The resulting scroll ends in another idle
                    // event, but then index equals lastIndex, so nothing is replayed.
                    smoothMoveToPosition(recyclerView, lastIndex);
                    // If the last downward scroll reached the end of the list, later idle events
                    // are ignored until onScrolled sees an upward scroll or a position short of
                    // the end.
                    isNotScrollStateChanged = mIsLoadAll;
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Set during a tap-driven scroll so that this programmatic movement does not pause
                // rows or trigger paging.
                if (isNotScrolled) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int index = manager.findFirstVisibleItemPosition();
                int lastPosition = manager.findLastVisibleItemPosition();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View view = manager.findViewByPosition(index);
                if (view != null) {
                    int bottom = view.getBottom();
                    if (bottom < view.getHeight() * 2 / 3) {
                        index = index + 1;
                    }
                }
                // While dragging, a row that crosses the same two-thirds threshold only pauses the
                // old video; the new one starts on the idle state.
                if (index != lastIndex) {
                    View view1 = layoutManager.findViewByPosition(lastIndex);
                    if (view1 != null) {
                        ((VideoPlayHolder) recyclerView.getChildViewHolder(view1)).pauseVideo();
                    }
                }

                // Prefetch when scrolling down with the last visible row among the final three.
                // For example, with 10 items, lastPosition 7 meets 7 >= 7 and calls loadMore(0),
                // and lastLoadMoreIndex stops position 7 from firing again.
                if (dy > 0 && lastPosition >= newsList.size() - 3 && lastPosition != lastLoadMoreIndex) {
                    lastLoadMoreIndex = lastPosition;
                    loadMore(0);
                }
                // 判断是否滚动超过可视范围内容大小，若超过，则设置mIsLoadAll为true
                if (dy > 0) {
                    // The last adapter item is laid out when childCount + first >= itemCount. For
                    // example, 3 children starting at 7 with 10 items gives 10 >= 10, so
                    // mIsLoadAll becomes true.
                    int visibleItemCount = manager.getChildCount();
                    int totalItemCount = manager.getItemCount();
                    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        mIsLoadAll = true;
                    } else {
                        mIsLoadAll = false;
                        isNotScrollStateChanged = false;
                    }
                } else {
                    isNotScrollStateChanged = false;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
        // Both codes act only while isCanPlayVideo and isFront hold. Code 0, sent after page 0
        // loads, first jumps to currentToIndex when it is non-negative and adopts it as lastIndex.
        // Both codes then prepare and play the row at lastIndex if it is laid out.
        playHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (isCanPlayVideo && isFront) {
                    if (msg.what == 0) {

                        if (recyclerView != null) {
                            if(currentToIndex >= 0) {
                                recyclerView.scrollToPosition(currentToIndex);
                                lastIndex = currentToIndex;
                            }
                            View view = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
                            if (view != null) {
                                VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                                initPlayer(holder.videoPlayer, lastIndex);
                                setVideoPlay(holder, lastIndex);
                            }
                        }
                    } else if (msg.what == 1) {
                        if (recyclerView != null) {
                            View view = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
                            if (view != null) {
                                VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                                initPlayer(holder.videoPlayer, lastIndex);
                                setVideoPlay(holder, lastIndex);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * 检查网络状态
     */
    private boolean checkNet() {
        // Returns true without a prompt if the cache records that the prompt was answered or
        // NetModeUtil.GetNetype returns 1. Otherwise it shows the dialog and returns false, so
        // setVideoPlay does not start playback.
        if (!Cache.getInstance().isCheckNet() && 1 != NetModeUtil.GetNetype(getContext())) {
            showNetDialog();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showNetDialog() {
        // The dialog is created once and reused. It is shown only when it is neither added nor
        // showing, so repeated setVideoPlay calls while scrolling do not stack dialogs.
        if (netModeDiaFragment == null) {
            netModeDiaFragment = new NetModeDiaFragment();
        }
        if (!netModeDiaFragment.isAdded() && !netModeDiaFragment.isShow()) {
            netModeDiaFragment.setCallBack(netClickBack);
            netModeDiaFragment.show(getFragmentManager(), "dia_net_mode_fragment");
        }
    }

    /**
     * 设置视频播放参数
     *
     * @param holder 播放的VideoHolder
     * @param id     播放视频的位置
     */
    private void setVideoPlay(final VideoPlayHolder holder, int id) {
        LogUtil.e("-----VideoPlayHolder position =" + id + "------");
        // Recorded before the gate, so a blocked attempt can be retried by netClickBack with the
        // same row.
        willHolder = holder;
        index = id;
        if (checkNet() && isCanPlayVideo) {
            playPlayer = holder.videoPlayer;
            holder.playVideo();
            holder.setMute(isMute);
            // The click report is sent only for positions inside newsList; the row still plays
            // when the position is out of range.
            if (id < newsList.size()) {
                /* 视频播放视频增加点击数 */
                initViewClickData(newsList.get(id).getNewsId());
            }
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer(BasePlayerView vp, int position) {
        // Null player views are skipped; preparation is delegated to the inherited
        // initVideoPlayer.
        if (null != vp) {
            initVideoPlayer(vp);
        }
    }

    @Override
    public void onFullClick(boolean isNormalShowScreen) {
        // Only records whether the hosting activity is showing the player at normal size.
        isNormalScreenShow = isNormalShowScreen;
    }

    private void videoPause() {
        // Besides pausing, this blocks setVideoPlay and playHandler until onFragmentShow sets
        // isCanPlayVideo again. Both the row at lastIndex and playPlayer are paused, in case they
        // differ.
        isCanPlayVideo = false;
        View view = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
        if (view != null) {
            ((VideoPlayHolder) recyclerView.getChildViewHolder(view)).pauseVideo();
        }
        if (playPlayer != null) {
            playPlayer.onVideoPause();
        }
        super.onPause();
    }

    @Override
    public void onLoadMore() {
        // The pull-up gesture only closes the footer; paging is driven by the scroll listener and
        // OnItemClick through loadMore.
        refreshLayout.loadMoreComplete();
    }

    private void loadMore(int type) {
        // Ignored while a request is in flight. Pages are 0-based: with currentPage 2 and pageAll
        // 3, nextPage 3 is not below 3, so no request is made and onNetFinish resets the
        // indicators. Only type 1 shows the no-more toast.
        if (!isLoading) {
            int nextPage = currentPage + 1;
            if (nextPage < pageAll) {
                getHotVideoList(nextPage);
            } else {
                onNetFinish();
                if (type == 1) {
                    Toast.makeText(getContext(), "没有更多视频了", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void refreshDataPause() {
        // Pauses the row at lastIndex before a refresh replaces the data, so the old row's video
        // does not keep playing under new content.
        View view = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
        if (view != null) {
            ((VideoPlayHolder) recyclerView.getChildViewHolder(view)).pauseVideo();
        }
    }

    /**
     * Closes both indicators and clears isLoading, which lets the next loadMore send a request.
     */
    private void onNetFinish() {
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        isLoading = false;
    }

    @Override
    public void onRefresh() {
        // A pull-down always asks for page 0, whose result replaces the whole list.
        getHotVideoList(0);
    }

    /**
     * 网络请求获取视频列表
     *
     * @param pg 请求的第几页的参数
     */
    private void getHotVideoList(final int pg) {
        // Set before the request and cleared in onEnd through onNetFinish, whatever the outcome.
        isLoading = true;
        Map<String, Object> mapParams = new ArrayMap<>();
        mapParams.put("siteNumber", "405");
        mapParams.put("page", pg);
        mapParams.put("size", 10);
        FUsers user = UserManager.getInstance().getUser();
        // A logged-out user, or one with an empty id, is sent as an empty userId.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            mapParams.put("userId", user.getUserId());
        } else {
            mapParams.put("userId", "");
        }
        NetUtils.getNetAdapter().getShortVideos(getOwnerName(), mapParams, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), pg) {

            @Override
            public void onSuc(final List<NewsItem> body) {
                // A null or empty body changes nothing. pageAll and currentPage come from the
                // response's page data, not from pg.
                if (ListUtils.isListValued(body)) {
                    pageAll = getPageResponse().getData().getPageAll();
                    currentPage = getPageResponse().getData().getPageIndex();
                    // For page 0: pause the current row, replace the list and adapter data, and
                    // after 1000 ms start the first video through playHandler code 0, once rows
                    // have been laid out.
                    if (currentPage == 0) {
                        refreshDataPause();
                        newsList.clear();
                        newsList.addAll(body);
                        adapter.setData(body);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 0;
                                playHandler.handleMessage(message);
                            }
                        }, 1000);
                    } else {
                        // Later pages are appended to newsList and to the adapter together, so
                        // positions stay aligned.
                        newsList.addAll(body);
                        adapter.addData(body);
                    }

                }
            }


            @Override
            public void onError(final Throwable ex, final String msg) {
                super.onError(ex, msg);
                // Only a failed first page hides the list and shows the no-data view; a failed
                // later page leaves the current list in place.
                if (pg == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });

    }

    /**
     * 添加相应视频点击数
     *
     * @param newID 要添加点击数据的新闻的ID
     */
    private void initViewClickData(final String newID) {
        // Reports a play for the item with type 0; the result is only logged, and errors go to the
        // base callback.
        ArrayMap<String, Object> mapParams = new ArrayMap<>();
        mapParams.put("id", newID);
        mapParams.put("type", 0);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), mapParams, new AbsNetCallBack<SingleResult>(SingleResult.class) {

            @Override
            public void onSuc(final SingleResult body) {
                JLog.e("initViewClickData", newID + "  video click  " + body.isSuccess());
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(final Throwable ex, final String msg) {
                super.onError(ex, msg);
            }
        });
    }

    @Override
    public void OnItemDoUpClick(int position, String dynamicId) {
        shortVideoDoUp(position, dynamicId);
    }

    @Override
    public void OnShareClick(int position, NewsItem newsItem) {
        // Sharing needs a non-empty share URL; otherwise only a toast is shown. The click listener
        // passed here does nothing.
        if (!TextUtils.isEmpty(newsItem.getNewsShareUrl())) {
            showShareFragment(newsItem, new ShareFragment.OnShareFragmentClickListener() {
                @Override
                public void onClick(Pair<String, String> pair) {

                }
            });
        } else {
            toast(R.string.share_data_wrong);
        }
    }

    /**
     * 视频点赞
     *
     * @param position 点赞位置
     * @param dynamicId 视频ID
     */
    private void shortVideoDoUp(final int position, final String dynamicId) {
        // Empty ids are ignored, and users who are not logged in are sent to toLogin without a
        // request.
        if (!TextUtils.isEmpty(dynamicId)) {
            if (UserManager.isLoginS()) {
                // The enlarge effect plays at once on the visible row, before the server answers.
                View view = recyclerView.getLayoutManager().findViewByPosition(position);
                if (view != null) {
                    lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                    if (lastHolder!=null) {
                        lastHolder.doUp.setDrawableEnlarge();
                    }
                }
                // The parameters are encrypted with the user's token before they are sent; fType
                // is 3.
                ParamsEditor paramsEditor = new ParamsEditor();
                paramsEditor.put("dynamicId", dynamicId);
                paramsEditor.put("fType", 3);
                paramsEditor.put("userId", UserManager.getInstance().getUser().getUserId());
                NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), paramsEditor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {

                    @Override
                    public void onSuc(SingleResult body) {
                        // On success the like state is toggled locally. For example, isDigg false
                        // with countDigg 5 becomes count 6, the pressed icon, addInvitation(9) and
                        // isDigg true; the reverse path subtracts 1 and restores the normal icon.
                        if (body.isSuccess()) {
                            SkipUtil.skipToAddUserOperate(getContext(), getOwnerName(), 13, 4, "短视频点赞/取消点赞", dynamicId, Cache.getInstance().getCurrentChannelId());
                            // Checks that the position is still inside newsList, since a refresh
                            // may have replaced it while the request was pending; the row is
                            // looked up again because it may have scrolled away.
                            if (newsList != null && newsList.size() > position) {
                                View view = recyclerView.getLayoutManager().findViewByPosition(position);
                                VideoPlayHolder holder = null;
                                if (view != null) {
                                    holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                                }
                                NewsItem item = newsList.get(position);
                                if (item.isDigg()) {
                                    newsList.get(position).setCountDigg(item.getCountDigg() - 1);
                                    if (holder != null) {
                                        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        holder.doUp.setDrawables(drawable, null, null, null);
                                        holder.doUp.setTextColor(getContext().getResources().getColor(R.color.colorOpinionSelectNo));
                                        holder.doUp.setText("" + newsList.get(position).getCountDigg());
                                    }
                                } else {
                                    newsList.get(position).setCountDigg(item.getCountDigg() + 1);
                                    if (holder != null) {
                                        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        holder.doUp.setDrawables(drawable, null, null, null);
                                        holder.doUp.setTextColor(getContext().getResources().getColor(R.color.colorTxRedMain_));
                                        holder.doUp.setText("" + newsList.get(position).getCountDigg());
                                    }
                                    addInvitation(9);
                                }
                                // item is the same object as newsList.get(position) and its flag
                                // has not been changed yet, so this flips the old value.
                                newsList.get(position).setDigg(!item.isDigg());
                                adapter.updateData(newsList);
                            }
                        }
                    }

                    @Override
                    public void onError(final Throwable ex, final String msg, int code) {
                        super.onError(ex, msg, code);
                    }
                });
            } else {
                toLogin();
            }
        }
    }
    /**
     * Both flags are set by OnItemClick and cleared by a runnable 500 ms later, so the scroll
     * listener does not fight the programmatic scroll.
     */
    private boolean isNotScrolled = false;
    private boolean isNotScrollStateChanged = false;
    /**
     * Row whose like icon was last enlarged by shortVideoDoUp.
     */
    private VideoPlayHolder lastHolder = null;
    @Override
    public void OnItemClick(final int index) {
        // Suppresses the scroll listener's own selection and pausing while this tap scrolls the
        // list.
        isNotScrolled = true;
        isNotScrollStateChanged = true;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View view = layoutManager.findViewByPosition(lastIndex);
        if (view != null) {
            ((VideoPlayHolder) recyclerView.getChildViewHolder(view)).pauseVideo();
        }
        // Scrolls only for positions below newsList.size(); index -1 becomes position 0.
        if (index < newsList.size()) {
            if (index != -1) {
                smoothMoveToPosition(recyclerView, index);
            } else {
                smoothMoveToPosition(recyclerView, index + 1);
            }
        }
        // If the tapped row is laid out, prepare its player now, make it lastIndex, and start it
        // 500 ms later, after the smooth scroll.
        view = layoutManager.findViewByPosition(index);
        if (view != null) {
            final VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
            initPlayer(holder.videoPlayer, index);
            lastIndex = index;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVideoPlay(holder, index);
                }
            }, 500);
        }
        // Scroll handling resumes after 500 ms. The mShouldScroll second step is checked before
        // isNotScrollStateChanged, so it still runs during this window.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isNotScrolled = false;
                isNotScrollStateChanged = false;
            }
        },500);


        // Same prefetch rule as onScrolled, applied whatever the scroll direction.
        int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (lastPosition >= newsList.size() - 3 && lastPosition != lastLoadMoreIndex) {
            lastLoadMoreIndex = lastPosition;
            loadMore(0);
        }
    }

    @Override
    public void OnItemTitleClick(int position, NewsItem newsItem) {
        // Only records the position; no navigation happens here.
        selectedToInfoIndex = position;
    }

    /**
     * 展示分享的Fragment
     */
    protected synchronized void showShareFragment(IShares shares, ShareFragment.OnShareFragmentClickListener fragmentClickListener) {
        // A new ShareFragment is built for each call. executePendingTransactions commits the show
        // at once, so the dialog is added before this method returns.
        shareFragment = new ShareFragment();
        shareFragment.setShares(shares);
        shareFragment.setOnShareFragmentClickListener(fragmentClickListener);
        shareFragment.setShareSuccessListener(new ShareFragment.ShareSuccess() {
            @Override
            public void OnShareSuccess(String s, int i) {
            }
        });
        shareFragment.show(getFragmentManager(), SHARE_TAG);
        FragmentManager manager  = getFragmentManager();
        manager.executePendingTransactions();
    }
    protected ShareFragment shareFragment;
    /**
     * Target of a pending second scroll step, used when mShouldScroll is true.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    /**
     * For example, with rows 4 to 6 visible, target 5 gives movePosition 1 and scrolls by that
     * child's top so row 5 reaches the top. Target 9 first scrolls toward row 9 and sets
     * mShouldScroll, and the idle event then calls this method again and lands in the middle case.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        JLog.e("OnItemClick---","smoothMoveToPosition  position = "+position);
        // 在RecyclerView可视范围内第一个item position
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 在RecyclerView可视范围内最后一个item ，最后显示出来item positio = firstItem + 最后一个可视item位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可视项之前   smoothScrollToPosition这个方法可以将选中的选项进行平滑滑动
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可视项之后，最后一个可视项之前
            int movePosition = position - firstItem;
            // Guards the child lookup, because the layout can change between reading the visible
            // range and this call.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                //getChildAt：返回对应于指定位置的子视图，位置是相对于当前可见视图的偏移量。
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                // smoothScrollBy 带有偏移量为   相当于从顶部开始滚动需要的距离
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可视项之后,则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前方法,从而实现指定项置顶
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }
}
