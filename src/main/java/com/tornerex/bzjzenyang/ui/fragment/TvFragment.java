/*
 * Runs the live TV page: fetches a channel list, builds two tabs (TV channels and news replay)
 * over a ViewPager, and plays the chosen stream in a floating player laid over a placeholder
 * image. getTvData feeds initTvData, which starts the first TV or radio channel through
 * getTvLivingData, setVideoPlayer and playVideo; pager pages call back into setPlayMedia or
 * setData to switch streams. The shared fields isFront, isPlayingWhenPause and pauseType decide
 * whether playback is paused or resumed as the page is shown, hidden or paused. Two periodic jobs
 * run alongside: a Handler runnable reports the first channel as played every minute, and a Timer
 * pings an online message every minute while sendId is non-empty.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.FloatVideoUtils2;
import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.beans.FChannel;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.beans.TvItem;
import com.tornerex.bzjzenyang.beans.TvLivingList;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.TVPagerAdapter;
import com.tornerex.bzjzenyang.ui.dialog.NetModeDiaFragment;
import com.tornerex.bzjzenyang.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.OnFullClick;
import com.tornerex.bzjzenyang.ui.utils.SampleListener;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.TVBottomControllerImp;
import com.tornerex.bzjzenyang.ui.utils.TVTopControllerImp;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.tornerex.bzjzenyang.utils.UserManager;
import com.shuyu.gsyvideoplayer.listener.INetPromt;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.LogUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * @describe：电视直播的界面
 */
public class TvFragment extends ColumnBaseFragment {
    /**
     * Set through setLoadingState; while true, requestProgramBackUrl defers by setting
     * mIsProgramBackUrlRequesting, and setData later consumes that pending flag.
     */
    private boolean mIsLoading = false;
    private boolean mIsProgramBackUrlRequesting = false;
    /**
     * Look-back URL from the list response, handed to the replay tab; setData overwrites it with
     * its ts argument.
     */
    private String mProgramBackUrl;
    /**
     * URL last given to the player; while empty, onFragmentShow only builds the player instead of
     * playing, and click shows an error toast.
     */
    private String mVideoUrl;
    /**
     * Whether the current stream is audio; onPause reads it to choose pauseType and the completion
     * listener uses it to restart radio streams.
     */
    private boolean isRadio;

    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;

    @BindView(R.id.view_pager)
    protected ViewPager viewPager;

    /**
     * Tab descriptors rebuilt by initTvData; list index equals tab position, so the tab listener
     * looks up icons with tab.getPosition().
     */
    private List<TvItem> dataList = new ArrayList<>();

    @BindView(R.id.fragment_tv_img)
    protected CustomEXImageView img;


    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;

    /**
     * Built lazily by initVideoPlayer and null until then, which is why callers null-check it.
     */
    private BasePlayerView videoPlayer;

    @BindView(R.id.fragment_tv_img_play)
    protected ImageView play;
    private TVPagerAdapter adapter;
    /**
     * Created once in initVideoPlayer; once non-null, later initVideoPlayer calls return false
     * without rebuilding anything.
     */
    private FloatVideoUtils2 floatVideoUtilss;
    private boolean isPortrait = true;
    /**
     * True until the first playVideo, so the player is unmuted only on that first setup.
     */
    private boolean isFirst = true;

    /**
     * Last non-null list response; onFragmentShow refetches while it is null or holds no channels.
     */
    private TvLivingList tvLivingList;
    private String liveImgUrl;
    /**
     * Live URL of the current channel; compared with mVideoUrl on tab 0 to detect that something
     * other than live is loaded.
     */
    private String liveUrl;
    /**
     * Channel title saved so tab 0 can restore it into titleTemp after a replay has changed it.
     */
    private String liveTitleTemp;

    /**
     * Last selected tab, restored by onFragmentShow when the page comes back.
     */
    private int currentItem = 0;
    /**
     * Changed only in onHiddenChanged and only once floatVideoUtilss exists; onResume uses it to
     * set isFront.
     */
    private boolean isFragmentShow = true;

    private ColumnBaseFragment showingFragment;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the listener is added because tabLayout is a bound field.
        View view = inflater.inflate(R.layout.fragment_tv, container, false);
        ButterKnife.bind(this, view);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                // On tab 0, if a live URL is known and the player holds a different URL (for
                // example a replay), the live title is put back into titleTemp for the next player
                // setup.
                if(tab.getPosition() == 0) {
                    if (!TextUtils.isEmpty(liveUrl) && !TextUtils.equals(liveUrl, mVideoUrl)){
                        titleTemp = liveTitleTemp;
                    }
                }

                // Custom views are attached only in initTabData, so tabs selected before that have
                // none and are skipped.
                if (tab.getCustomView() != null) {
                    ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_img);
                    imageView.setImageDrawable(getContext().getResources().getDrawable(dataList.get(index).getSelectImg()));
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                    textView.setTextColor(getContext().getResources().getColor(R.color.colorRedMain));
                }
                currentItem = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Any deselection clears the home-to-audio flag, so later shows stop forcing tab
                // 1.
                Cache.getInstance().setHomeToAudio(false);
                int index = tab.getPosition();
                if (tab.getCustomView() != null) {
                    ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_img);
                    imageView.setImageDrawable(getContext().getResources().getDrawable(dataList.get(index).getNormalImg()));
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                    textView.setTextColor(getContext().getResources().getColor(R.color.colorTabColor));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    @Override
    protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        // The handler is assigned only here; every later post or removeCallbacks on it relies on
        // this having run.
        handler = new Handler();
        // getTvData ignores this call if a request is already in flight.
        getTvData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private boolean isThisPageShowing() {
        if (isFragmentShow ) {
            return true;
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();

        // The float player is resumed only if isFront is still true from an earlier show; isFront
        // itself is raised afterwards when the page is visible.
        if (floatVideoUtilss != null && isFront) {

            floatVideoUtilss.onResume();
        }

        if (isThisPageShowing()) {
            isFront = true;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility is forwarded to the float player and recorded in isFragmentShow, but only
        // once the player exists.
        if (floatVideoUtilss != null) {
            if(!hidden) {
                isFragmentShow = true;
                floatVideoUtilss.onResume();
            } else {
                isFragmentShow = false;
                floatVideoUtilss.onPause();
            }
        }

        // The play-report runnable stops while hidden; delay 0 restarts it on the next message
        // loop turn, after which it reschedules itself every 60 seconds.
        if(hidden) {
            handler.removeCallbacks(runnable);
        } else {
            handler.postDelayed(runnable, 0);
        }
    }

    public void parentTitleClick() {
        // Remembers in isPlayingWhenPause that playback was running so a later show can resume it,
        // then clears sendId so sendOnlineMsg stops pinging.
        if (videoPlayer != null) {
            if (videoPlayer.getCurrentState() == videoPlayer.CURRENT_STATE_PLAYING) {
                isPlayingWhenPause = true;
            }
            Log.e("Log", "onVideoPause    parentTitleClick");
            videoPlayer.onVideoPause();
            videoPlayer.setOrientationChangeEnable(false);
            sendId = "";
            sendType = 0;
        }
    }


    @Override
    protected int getCurrentScrollY() {
        return 0;
    }

    @Override
    protected boolean onFragmentShow(boolean isVisible, boolean isReShow) {
        isFront = true;
        // Without channels the list is fetched again; otherwise the pager returns to its tab, with
        // the home-to-audio flag forcing tab 1 once and then clearing it.
        if (tvLivingList == null || tvLivingList.getChannel() == null || tvLivingList.getChannel().size() == 0) {
            getTvData();
        } else {
            if (viewPager != null) {
                if (Cache.getInstance().isHomeToAudio()) {
                    viewPager.setCurrentItem(1);
                    Cache.getInstance().setHomeToAudio(false);
                } else {
                    viewPager.setCurrentItem(currentItem);
                }
            }
        }


        if(isVisible) {
            // A known URL is replayed as live; otherwise the player is only built, waiting 300 ms
            // while img has no height because the float player is placed over img.
            if (!TextUtils.isEmpty(mVideoUrl)) {
                playVideo(true, false);
            } else {
                if (img == null || img.getHeight() == 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initVideoPlayer();
                        }
                    }, 300);
                } else {
                    initVideoPlayer();
                }
            }
        } else {
            // On a non-visible show the float player resumes only if it was playing when paused;
            // the bare player is resumed only when no float player exists.
            if (floatVideoUtilss != null) {
                if(isPlayingWhenPause) {
                    JLog.e("Log", "Tv   floatVideoUtilss.onResume()");
                    floatVideoUtilss.onResume();
                }
            } else if (videoPlayer != null) {
                JLog.e("Log", "Tv     videoPlayer.onVideoResume()");
                videoPlayer.onVideoResume();
            }
        }

        // Reapplies the last chosen media: a programme goes to the replay overload, anything else
        // to the channel overload with the current radio flag.
        if (livingChannel != null) {
            if (livingChannel instanceof FProgram) {
                setPlayMedia(livingChannel);
            } else {
                setPlayMedia(livingChannel, isRadio);
            }
        }
        handler.postDelayed(runnable, 0);
        return super.onFragmentShow(isVisible, isReShow);

    }

    private Handler handler;
    /**
     * While the TV list is non-empty, reports the first channel as played with the user's phone
     * number when logged in (empty string otherwise) and the value 60, then reposts itself after
     * 60 000 ms; with an empty list it stops until posted again.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (ListUtils.isListValued(channel)) {
                // Both branches report and reschedule identically; the first run only clears
                // isFirstStart.
                if (isFirstStart) {
                    isFirstStart = false;
                    if (UserManager.isLoginS()) {
                        StatisticsMainInit.tvPlay(UserManager.getInstance().getUser().getPhoneNumber(), channel.get(0).getChannelId(), channel.get(0).getChannelName(), 60);
                    } else {
                        StatisticsMainInit.tvPlay("", channel.get(0).getChannelId(), channel.get(0).getChannelName(), 60);
                    }
                    handler.postDelayed(this, 60 * 1000);
                } else {
                    if (UserManager.isLoginS()) {
                        StatisticsMainInit.tvPlay(UserManager.getInstance().getUser().getPhoneNumber(), channel.get(0).getChannelId(), channel.get(0).getChannelName(), 60);
                    } else {
                        StatisticsMainInit.tvPlay("", channel.get(0).getChannelId(), channel.get(0).getChannelName(), 60);
                    }
                    handler.postDelayed(this, 60 * 1000);
                }
            }
        }
    };

    private boolean isFirstStart = true;
    /**
     * Set when a pause interrupted running playback; read by onFragmentShow to decide whether to
     * resume the float player.
     */
    private boolean isPlayingWhenPause;


    @Override
    protected void onFragmentUnShowed(boolean isReUnshow) {
        super.onFragmentUnShowed(isReUnshow);
        isFront = false;
        // Pauses the float player only if it is playing, remembering that in isPlayingWhenPause.
        if (floatVideoUtilss != null && floatVideoUtilss.isPlaying()) {
            JLog.e("ddac   will to pause");
            isPlayingWhenPause = true;
            floatVideoUtilss.onPause();
        }

        // pauseType 1 comes from onPause during radio, so in that case the player is left running;
        // the flag is reset to 0 afterwards so it applies to one hide only.
        if (videoPlayer != null && pauseType != 1) {
            if (videoPlayer.getCurrentState() == videoPlayer.CURRENT_STATE_PLAYING) {
                isPlayingWhenPause = true;
            }
            Log.e("Log", "onVideoPause    onFragmentUnShowed");

            videoPlayer.onVideoPause();
            videoPlayer.setOrientationChangeEnable(false);
            sendId = "";
            sendType = 0;
        }
        pauseType = 0;

        // Rotation sensing stays off while hidden; onPrepared turns it back on.
        if (orientationUtils2 != null) {
            orientationUtils2.setEnable(false);
        }
        handler.removeCallbacks(runnable);
    }

    /**
     * Guards against overlapping list requests; cleared in onEnd.
     */
    private boolean isRequesting = false;
    /**
     * Only counted and logged.
     */
    int tvDataRequestCount = 0;

    private void getTvData() {
        if (isRequesting) {
            return;
        }
        JLog.e("getTvData=" + channelUrl);
        // An empty channelUrl falls back to the URL held in Cache.
        if (TextUtils.isEmpty(channelUrl)) {
            channelUrl = Cache.getInstance().getUrl();
        }
        tvDataRequestCount++;
        JLog.e("getTvData count=" + tvDataRequestCount);
        isRequesting = true;
        NetUtils.getNetAdapter().getTvLivingList(getOwnerName(), channelUrl, new AbsNetCallBack<TvLivingList>(TvLivingList.class) {
            @Override
            public void onSuc(TvLivingList TvLivingList) {
                JLog.e("getTvData=onSuconSuconSuc");

                // A null response is ignored, leaving tvLivingList unchanged so the next show
                // retries.
                if (TvLivingList != null) {
                    tvLivingList = TvLivingList;
                    initTvData(TvLivingList);
                }
            }

            @Override
            public void onError(Throwable e, String s) {
                JLog.e("getTvData=onErro+" + s);
                super.onError(e, s);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                JLog.e("getTvData=onEnd+");

                // Cleared in onEnd so the next getTvData can send a request.
                isRequesting = false;
            }
        });
    }

    /**
     * Title passed to the player's setUp and to the top controller.
     */
    private String titleTemp;

    /**
     * Last media chosen, either a channel or a programme; setVideoPlayer casts it to FChannel when
     * playing live, so it must be a channel in that case.
     */
    private IListData livingChannel;

    private void initTvData(TvLivingList tvLivingList) {

        channel = tvLivingList.getChannel();
        radioChannel = tvLivingList.getAudioChannel();
        mProgramBackUrl = tvLivingList.getLookbackUrl();

        // With the home-to-audio flag and a non-empty radio list the first radio channel plays;
        // otherwise the first TV channel; with both lists empty nothing starts.
        if (Cache.getInstance().isHomeToAudio() && ListUtils.isListValued(radioChannel)) {
            getTvLivingData(radioChannel.get(0), true);
        } else if (ListUtils.isListValued(channel)) {
            getTvLivingData(channel.get(0), false);
        }

        // Cleared first so repeated responses do not append duplicate tabs; tab 0 carries the TV
        // channel list and tab 1 the look-back URL.
        dataList.clear();
        TvItem item = new TvItem("电视频道", 1, R.mipmap.icon_tv_play_press, R.mipmap.icon_tv_play_normal, channel, "");
        TvItem item1 = new TvItem("新闻回放", 3, R.mipmap.icon_tv_history_press, R.mipmap.icon_tv_history_normal, null, mProgramBackUrl);
        dataList.add(item);
        dataList.add(item1);

        // The adapter is built once and setupWithViewPager creates the tabs from it; tab mode 1 is
        // TabLayout's fixed mode. Later responses only swap the adapter data.
        if (adapter == null) {
            adapter = new TVPagerAdapter(getContext(), this, getActivity().getSupportFragmentManager(), dataList);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(1);
        } else {
            adapter.setData(dataList);
        }
        adapter.notifyDataSetChanged();

        // Runs after notifyDataSetChanged so the tabs it styles already exist.
        initTabData(dataList);
    }

    private void onChangeToPlaying() {
    }

    private void onChangeToStop() {
    }

    private TVTopControllerImp topController;
    private TVBottomControllerImp bottomControllerImp;
    private GSFPlayerScreenControllImp screenController;

    private void onPlayerConstructor(GPlayerView player, ViewGroup rootContainer) {
    }

    /**
     * Gives each tab its custom view and the unselected look, paints tab 0 as selected, then picks
     * page 1 for the home-to-audio case and page 0 otherwise.
     */
    private void initTabData(List<TvItem> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));

            // Child 0 of the TabLayout is the strip holding the tab views; its divider settings
            // are reapplied on each pass.
            LinearLayout root = (LinearLayout) tabLayout.getChildAt(0);
            root.setDividerPadding(30);

            root.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            root.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.layout_divider_vertical));
            if (tab.getCustomView() != null) {
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_img);
                imageView.setImageDrawable(getContext().getResources().getDrawable(dataList.get(i).getNormalImg()));
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                textView.setTextColor(getContext().getResources().getColor(R.color.colorTabColor));
            }
            // Tab 0 is repainted selected over the normal styling just applied; this assumes its
            // custom view is non-null.
            if (i == 0) {
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_img);
                imageView.setImageDrawable(getContext().getResources().getDrawable(dataList.get(0).getSelectImg()));
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                textView.setTextColor(getContext().getResources().getColor(R.color.colorRedMain));
            }
        }
        if (Cache.getInstance().isHomeToAudio()) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
    }

    @Override
    protected void onChangedToPortrait(Configuration newConfig) {
    }

    @Override
    public boolean hasShowPlayer() {
        // True only once the player exists and is visible.
        return videoPlayer != null && videoPlayer.getVisibility() == View.VISIBLE;
    }


    @Override
    public void onDestroyView() {

        if (tabLayout != null) {
            tabLayout.removeAllTabs();
        }
        if (floatVideoUtils != null) {
            floatVideoUtils.onDestory();
        }
        if (orientationUtils2 != null) {
            orientationUtils2.releaseListener();
        }
        // The timer and task are nulled after cancelling so startOnlineService can create fresh
        // ones when the view is rebuilt.
        if (RHTask != null) {
            RHTask.cancel();
            RHTask = null;
        }
        if (readyOnlineTimer != null) {
            readyOnlineTimer.cancel();
            readyOnlineTimer.purge();
            readyOnlineTimer = null;
        }
        // Stops the play reports before the base class tears the view down.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @OnClick(R.id.fragment_tv_img)
    public void click(View view) {
        // Only reacts when no URL is set; with a URL the tap does nothing here.
        if (TextUtils.isEmpty(mVideoUrl)) {
            toast("数据错误");
            return;
        }
    }

    private void getProgramBackData() {
        // Clears the pending request flag raised by requestProgramBackUrl.
        mIsProgramBackUrlRequesting = false;
    }

    public void requestProgramBackUrl() {
        // Runs at once when not loading and a look-back URL is known; otherwise marks the request
        // pending for setData.
        if (!mIsLoading && mProgramBackUrl != null) {
            getProgramBackData();
        } else
            mIsProgramBackUrlRequesting = true;
    }

    public void setLoadingState(boolean state) {
        mIsLoading = state;
    }

    public String getProgramBackUrl() {
        return mProgramBackUrl;
    }

    /**
     * Loads a non-live stream: setVideoPlayer with isLiving false clears sendId, so online pings
     * stop while it plays.
     */
    public void setData(String ts, String channel, String title, String url) {
        mProgramBackUrl = ts;
        JLog.e("dada=" + url);

        liveUrl = url;

        setVideoPlayer(url, false, false);
        titleTemp = title;
        liveTitleTemp = title;
        if (topController != null) {
            topController.setTitle(titleTemp);
        }

        // Completes a request that requestProgramBackUrl deferred.
        if (mIsProgramBackUrlRequesting) {
            getProgramBackData();
        }
    }

    /**
     * Channel id and kind sent by the online ping; an empty id disables the ping, and lastSendId
     * keeps one operation report per channel change.
     */
    private String sendId = "";
    private String lastSendId = "";
    private int sendType = 0;

    /**
     * Always stores the URL and radio flag, but plays only while isFront and returns whether it
     * did; a stored URL is picked up by onFragmentShow later.
     */
    private boolean setVideoPlayer(String url, boolean isLiving, boolean isRadio) {
        this.isRadio = isRadio;
        this.mVideoUrl = url;
        if (isFront) {
            if (livingChannel != null && isLiving) {
                // Radio gets sendType 3 and operType 6, TV gets 2 and 5.
                sendId = ((FChannel) livingChannel).getChannelId();
                int operType = 0;
                if (isRadio) {
                    sendType = 3;
                    operType = 6;
                } else {
                    sendType = 2;
                    operType = 5;
                }
                // Reports only when the id changes, so replaying channel A twice reports once
                // while moving from A to B reports again.
                if (!lastSendId.equalsIgnoreCase(sendId)) {
                    lastSendId = sendId;
                    SkipUtil.skipToAddUserOperate(getContext(), getOwnerName(), operType, 0, "频道/广播 播放", sendId, Cache.getInstance().getCurrentChannelId());
                }
            } else {
                // Non-live playback clears the ping id.
                sendId = "";
                sendType = 0;
            }
            playVideo(isLiving, isRadio);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getChannelUrl() {
        return channelUrl;
    }

    private void playVideo(boolean isLiving, boolean isRadio) {
        // Configures and loads the player from mVideoUrl and titleTemp; it starts automatically
        // only when NetModeUtil.GetNetype reports 1 and the page is in front.
        JLog.e("Log", "Tv     playVideo");
        int type = NetModeUtil.GetNetype(getContext());
        if (getContext() == null) {
            return;
        }

        // Called for its side effect of creating the player on first use; later calls return false
        // but videoPlayer already exists.
        if (initVideoPlayer() && orientationUtils2 != null) {
        }

        videoPlayer.setLiving(isLiving);
        videoPlayer.setRadio(isRadio);
        // Radio streams play with the thumbnail showing, since there is no picture.
        videoPlayer.setThumbPlay(isRadio);
        if (isFirst) {
            videoPlayer.setMute(false);
        }

        if (isLiving && videoPlayer.getThumbImge() != null) {
            GlideUtil.getGlideWithLarge169DefNotFit(getContext(), liveImgUrl).into(videoPlayer.getThumbImge());
        }

        videoPlayer.setUp(mVideoUrl, false, titleTemp);
        if (type == 1 && isFront) {
            videoPlayer.startPlay();
        }

        isFirst = false;
    }


    private NetModeDiaFragment netDiaFragment;

    /**
     * Dialog result handler: 202 remembers the user's answer in Cache and starts playback; 101
     * changes nothing.
     */
    BaseDialogFragment.ICallBack netBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialog, Message msg) {
            switch (msg.what) {
                case 101:

                    break;
                case 202:
                    Cache.getInstance().setCheckNet(true);
                    videoPlayer.startPlayLogic();
                    break;
            }
        }
    };

    /**
     * Called from the player's network prompt: starts at once if the answer is already remembered,
     * otherwise shows one dialog, reusing the instance and skipping it while added or showing.
     */
    private void showNetProt() {
        if (Cache.getInstance().isCheckNet()) {
            videoPlayer.startPlayLogic();
        } else {
            if (netDiaFragment == null) {
                netDiaFragment = new NetModeDiaFragment();
            }
            if (!netDiaFragment.isAdded() && !netDiaFragment.isShow()) {
                netDiaFragment.setCallBack(netBack);
                netDiaFragment.show(getChildFragmentManager(), "dia_net_mode_fragment");
            }
        }
    }

    private OrientationUtils orientationUtils2;

    private boolean isInitListener = false;
    /**
     * Set to -1 by onPause for video and 1 for radio; onFragmentUnShowed reads it and resets it to
     * 0.
     */
    private int pauseType = 0;

    /**
     * Returns true only on the call that creates floatVideoUtilss; that call also builds and wires
     * the player if needed, starts the play reports and shows the player over img.
     */
    private synchronized boolean initVideoPlayer() {
        JLog.e("Log", "Tv     initVideoPlayer");
        JLog.e("jjaj   c=" + getContext());
        if (getContext() == null) {
            return false;
        }

        JLog.e("jjaj    img h=" + img.getHeight());
        if (floatVideoUtilss == null) {
            floatVideoUtilss = new FloatVideoUtils2(getContext(), img, videoContainer, 0, true);

            if (videoPlayer == null) {
                videoPlayer = new BasePlayerView(getContext());
                JLog.e("vvav  tv player has created");

                videoPlayer.setLiving(true);
                videoPlayer.setNetPromt(new INetPromt() {
                    @Override
                    public boolean onNetPromt() {
                        showNetProt();
                        return false;
                    }
                });

                videoPlayer.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
                    @Override
                    public void OnPlaying() {
                            // Playback that starts while the page is not in front is paused
                            // straight away.
                            if(!isFront) {
                                Log.e("Log", "onVideoPause    initVideoPlayer");
                                videoPlayer.onVideoPause();
                            }
                    }

                    @Override
                    public void OnError() {

                    }

                    @Override
                    public void OnEnd() {

                    }

                    @Override
                    public void OnStop() {

                    }
                });


                videoPlayer.setFullClick(new OnFullClick() {
                    @Override
                    public void onFullClick(StandardGSYVideoPlayer player, boolean isFull) {
                        JLog.e("rrsr player=" + player + "   islandscape=" + isFull);
                        // isFull true means the player is fullscreen, so it returns to portrait;
                        // otherwise it goes landscape. Orientation utilities are used when
                        // present, else the base class actions.
                        if (isFull) {
                            if (orientationUtils2 != null) {
                                orientationUtils2.resolveByClick();
                                orientationUtils2.backToProtVideo();
                            } else {
                                actionToPortrait();
                            }
                            StandardGSYVideoPlayer.backFromWindowFull(getContext());
                        } else {
                            if (orientationUtils2 != null) {
                                orientationUtils2.resolveByClick();
                            } else {
                                actionToLandscape();
                            }
                        }
                    }
                });

                videoPlayer.setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation sensing is enabled once media is prepared; onFragmentUnShowed
                        // disables it again.
                        if (orientationUtils2 != null) {
                            orientationUtils2.setEnable(true);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils2 != null) {
                            JLog.e("ttat  " + orientationUtils2.isEnable() + "   " + orientationUtils2.isRotateWithSystem() + "   " + videoPlayer.getOrientationUtils());
                        }
                    }
                });

                videoPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer iMediaPlayer) {
                        LogUtil.e("videoPlayer----------onCompletion--");
                        // When a radio stream completes, the same channel is set up again so audio
                        // reconnects; TV completion does nothing.
                        if (livingChannel != null && isRadio) {
                            LogUtil.e("videoPlayer----------onCompletion--reset");
                            setPlayMedia(livingChannel, isRadio);
                        }
                    }
                });
                handler.postDelayed(runnable, 0);

                floatVideoUtilss.setPlayerView(videoPlayer);
            }

            floatVideoUtilss.showPlayer(img, false);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (floatVideoUtilss != null) {

            // The float player is repositioned for the new orientation, and the player itself is
            // told only while the page is in front.
            isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isPortrait) {
                floatVideoUtilss.setScrolledY(getCurrentScrollY());
                floatVideoUtilss.onChangeToPortrait();

            } else {
                floatVideoUtilss.onChangeToPortraitLandscape();
            }
        }

        if (videoPlayer != null && isFront) {
            videoPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils2);
        }
    }

    @Override
    public void onPause() {
        // Video pauses the float player and sets pauseType -1; radio keeps playing and sets 1 so
        // onFragmentUnShowed skips its pause.
        if(!isRadio) {
            if (floatVideoUtilss != null) {
                floatVideoUtilss.onPause();
            }
            pauseType = -1;
        } else {
            pauseType = 1;
        }
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        JLog.e("float VideoUtils " + floatVideoUtilss);

        if (orientationUtils2 != null) {
            orientationUtils2.backToProtVideo();
        }

        // Leaving window fullscreen consumes the back press; otherwise the base class handles it.
        if (StandardGSYVideoPlayer.backFromWindowFull(getContext())) {
            if (orientationUtils2 == null) {
                actionToPortrait();
            }
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (floatVideoUtilss != null) {
            floatVideoUtilss.onDestory();
        }
        if (adapter != null) {
            adapter.clear(viewPager);
        }
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


    /**
     * TV channel list from the last response; null before the first one.
     */
    public List<FChannel> getChannel() {
        return channel;
    }

    private List<FChannel> channel;
    private List<FChannel> radioChannel;
    private Timer readyOnlineTimer;
    private TimerTask RHTask;
    /**
     * Starts a channel live: liveUrl and livingChannel change only when the channel has a URL, the
     * titles only when it has a name, so a channel without a URL replays the previous liveUrl.
     */
    private void getTvLivingData(FChannel channel, boolean isRadio) {
        if (!TextUtils.isEmpty(channel.getLiveUrl())) {
            liveUrl = channel.getLiveUrl();
            livingChannel = channel;
        }
        if (!TextUtils.isEmpty(channel.getChannelName())) {
            titleTemp = channel.getChannelName();
            liveTitleTemp = channel.getChannelName();
        }
        liveImgUrl = channel.getDataImg();

        if (topController != null) {
            topController.setTitle(titleTemp);
        }
        // Starts the minute online ping, if not already running, before playback sets sendId.
        startOnlineService(handlerOnline);
        setVideoPlayer(liveUrl, true, isRadio);
    }

    /**
     * Plays a replay programme: the programme URL is joined to a fixed media base and loaded as
     * non-live; it auto-starts only when the network type is 1 and the player exists.
     */
    public void setPlayMedia(IListData channel) {
        livingChannel = channel;
        isRadio = false;
        FProgram fChannel = (FProgram) channel;
        String title = fChannel.getProgrammeTitle();
        if (!TextUtils.isEmpty(fChannel.getProgrammeUrl())) {

            mVideoUrl = UrlUtils.linkUrls("http://media-files.example/", fChannel.getProgrammeUrl());
            titleTemp = fChannel.getProgrammeTitle();
            if(setVideoPlayer(mVideoUrl, false, false)) {
                int type = NetModeUtil.GetNetype(getContext());
                if (videoPlayer.getThumbImge() != null) {
                    GlideUtil.getGlideWithLarge169DefNotFit(getContext(), fChannel.getProgrammeImage()).into(videoPlayer.getThumbImge());
                }
                JLog.e("bbab  net type=" + type + "  img=" + fChannel.getProgrammeImage());
                if (type == 1 && floatVideoUtilss != null && videoPlayer != null) {
                    videoPlayer.setRadio(false);
                    videoPlayer.startPlay();
                }
            }
        }
    }


    public void setPlayMedia(IListData channel, boolean isRadio) {
        // A null channel only shows a toast and leaves the current media unchanged.
        if (channel == null) {
            toast("无效播放地址");
            return;
        }

        livingChannel = channel;
        this.isRadio = isRadio;
        FChannel fChannel = (FChannel) channel;
        String title = fChannel.getChannelName();
        if (!TextUtils.isEmpty(fChannel.getLiveUrl())) {
            // The channel's live URL is joined to the same media base and played live; an empty
            // URL only shows a toast.
            mVideoUrl = UrlUtils.linkUrls("http://media-files.example/", fChannel.getLiveUrl());
            titleTemp = fChannel.getChannelName();
            if(setVideoPlayer(mVideoUrl, true, isRadio)) {
                int type = NetModeUtil.GetNetype(getContext());
                if (videoPlayer.getThumbImge() != null) {
                    GlideUtil.getGlideWithLarge169DefNotFit(getContext(), fChannel.getChannelImage()).into(videoPlayer.getThumbImge());
                }

                // Here playback is started, with the float player resumed, when the network type
                // is 0.
                if (type == 0 && floatVideoUtilss != null  && videoPlayer != null) {
                    videoPlayer.setLiving(true);
                    videoPlayer.setRadio(isRadio);
                    videoPlayer.startPlay();
                    floatVideoUtilss.onResume();
                }
            }
        } else {
            toast("播放地址为空");
        }
    }


    /**
     * Creates one daemon Timer that fires at once and then every 60 000 ms, posting message 22 to
     * the given handler; it does nothing while a timer already exists.
     */
    public void startOnlineService(final Handler mHandler) {
        if (readyOnlineTimer == null) {
            try {
                readyOnlineTimer = new Timer(true);

                Date date = new Date();

                if (RHTask == null) {
                    RHTask = new TimerTask() {
                        @Override
                        public void run() {
                            // The Message is handed to the handler so the ping runs on the
                            // handler's looper rather than the timer thread.
                            Message msg = new Message();
                            msg.what = 22;
                            mHandler.sendMessage(msg);
                        }
                    };
                }

                readyOnlineTimer.schedule(RHTask, date, 60 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Pings only while sendId is set: live channels set it, replays and pauses clear it.
     */
    private void sendOnlineMsg() {
        if (!TextUtils.isEmpty(sendId)) {
            SkipUtil.skipToAddOnline(getContext(), getOwnerName(), sendId, sendType);
        }
    }

    /**
     * Runs the online ping for each message 22 from the timer and ignores other codes.
     */
    Handler handlerOnline = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null) {
                switch (msg.what) {
                    case 22:
                        sendOnlineMsg();
                        break;
                }
            }
        }
    };

}
