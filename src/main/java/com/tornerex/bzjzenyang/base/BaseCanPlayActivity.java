/*
 * Base activity for pages that play video. It ties a GSY/ijk player view, an optional
 * floating-player manager and orientation handling to the activity lifecycle, and reports playback
 * to a VideoTracker. Subclasses supply the player through getVideoPlayer or createdPlayerView and
 * call initFloatVideoUtils, whose factory builds each player view and wires it with
 * initVideoPlayer. initVideoPlayer creates the tracker play object and routes ijk info, prepared
 * and completion events back to this activity, which forwards them to that play object. Lifecycle
 * callbacks resume, pause and release the manager, the orientation helper, the player and the play
 * object together, and a network dialog holds playback until the user allows it.
 */
package com.tornerex.bzjzenyang.base;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.alnonia.videotracker.VideoTracker;
import com.alnonia.videotracker.entity.LiveMetaInfo;
import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.entity.VodMetaInfo;
import com.alnonia.videotracker.play.LivePlay;
import com.alnonia.videotracker.play.Play;
import com.alnonia.videotracker.play.VodPlay;
import com.alnonia.videotracker.provider.IInfoProvider;
import com.alnonia.videotracker.provider.ILiveInfoProvider;
import com.alnonia.videotracker.provider.IVodInfoProvider;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.ui.dialog.NetModeDiaFragment;
import com.tornerex.bzjzenyang.ui.utils.FloatGSYVideoUtils;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.OnFullClick;
import com.tornerex.bzjzenyang.ui.utils.SampleListener;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.shuyu.gsyvideoplayer.listener.INetPromt;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 所有支持视频播放页面的基类
 * 完成所有视频播放基本功能的实现
 */

public class BaseCanPlayActivity extends BaseDetailActivity
        implements IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener {
    /**
     * Tag under which showNetProt adds the network dialog to the fragment manager.
     */
    public static final String NET_TAG = "dia_net_mode_fragment";
    /**
     * Kept in line with the real orientation by onConfigurationChanged. actionToPortrait and
     * actionToLandscape read it to skip the request when the screen already has the wanted
     * orientation.
     */
    protected boolean isPortrait = true;
    protected final String Action_Net_Change = "android.net.conn.CONNECTIVITY_CHANGE";
    protected View playView;// 播放控件
    /** 视频播放控件管理类 */
    protected FloatGSYVideoUtils floatVideoUtils;
    /** 自动横竖屏切换 */
    protected OrientationUtils orientationUtils;
    /** 视频地址 */
    protected String contentVideoUrl;
    /** 视频播放器网络提示的Fragment */
    protected NetModeDiaFragment netModeDiaFragment;
    /** 自动旋转播放器模式 */
    private boolean isAutoRotation = false;
    /** 是否在视频界面 */
    protected boolean isVideoTop = true;
    private boolean hasRegistNetReciever;
    private VideoTracker tracker = null;
    /**
     * Built by initGSMCode and polled by the tracker for frame rate and bitrate, plus position for
     * on-demand play.
     */
    private IInfoProvider infoProvider = null;
    /**
     * Tracker session created by initGSMCode and null until then. Every callback here that uses it
     * checks for null first.
     */
    private Play play = null;

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        new IntentFilter(Action_Net_Change);
        hasRegistNetReciever = true;
    }

    @Override
    protected void onResume () {
        super.onResume();
        if (floatVideoUtils != null) {
            floatVideoUtils.onResume();
        }
        // Sensor rotation was turned off in onPause, so it is turned back on only when the manager
        // reports its player is showing.
        if (orientationUtils != null && canEnableOrientationWhenResume()) {
            orientationUtils.setEnable(true);
        }
        // Tells the tracker the page is visible again, matching setVisibility(false) in onPause.
        if(play!=null){
            play.setVisibility(true);
        }
    }

    /**
     * onResume 方法中 是否能启用横竖屏切换
     */
    protected boolean canEnableOrientationWhenResume () {
        return floatVideoUtils != null && floatVideoUtils.isShowing();
    }

    @Override
    protected void onPause () {
        if (floatVideoUtils != null) {
            floatVideoUtils.onPause();
        }
        if (orientationUtils != null) {
            // 停止后禁用自动旋转
            orientationUtils.setEnable(false);
        }
        if(play!=null){
            play.setVisibility(false);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed () {
        // Portrait is restored through the orientation helper before checking for a window
        // fullscreen player.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // When a window fullscreen player was closed, back only leaves fullscreen and the activity
        // stays open.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            actionToPortrait();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Set before the manager and the hooks run, so both see the new orientation.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (floatVideoUtils != null) {
            floatVideoUtils.onConfigurationChanged(this, newConfig, orientationUtils);
        }
        if (isPortrait) {
            onChangedToPortrait(newConfig);
        } else {
            onChangedToLandscape(newConfig);
        }
    }

    @Override
    protected void onDestroy () {
        // Pauses requests made through the application-level Glide manager, so image loads stop
        // while the page goes away.
        Glide.with(getApplicationContext()).pauseRequests();//暂停Glide加载图片
        if (floatVideoUtils != null) {
            floatVideoUtils.onDestory();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // getVideoPlayer returns null in this class, so only subclasses that override it get their
        // player released here.
        if (getVideoPlayer() != null) {
            getVideoPlayer().release();
        }
        // Closes the tracker session opened by initGSMCode.
        if(play!=null){
            play.endPlay();
        }
        super.onDestroy();
    }

    /**
     * 切换到竖屏后执行
     */
    protected void onChangedToPortrait (Configuration configuration) {
    }

    /**
     * 切换到横屏后执行
     */
    protected void onChangedToLandscape (Configuration configuration) {
    }

    /**
     * @param playerView 播放器
     * @param container  父布局
     */
    protected void onPlayerConstructor (GPlayerView playerView, ViewGroup container) {

    }

    // ===================================== 视频播放相关 =======================================

    /**
     * 网络改变时暂停播放 子类实现
     */
    protected void whenNetReceiveToPause () {

    }

    protected void onChangeToStop () {

    }

    protected void onChangeToPlaying () {

    }

    /**
     * Runs from videoListener.onPrepared once the player is ready. It applies the same rotation
     * rule as onResume and marks the manager as having played.
     */
    protected void onPlayPrepare (String url, Object... objects) {
        if (orientationUtils != null && canEnableOrientationWhenResume()) {
            orientationUtils.setEnable(true);
        }
        if (floatVideoUtils != null) {
            floatVideoUtils.setPlayed(true);
        }
    }

    /**
     * Subclasses override this to expose their active player. The null returned here makes
     * onDestroy, onNetPromptCallBacked and setSampleVideoListener skip all player work.
     */
    protected StandardGSYVideoPlayer getVideoPlayer () {
        return null;
    }

    /**
     * @return 0:directly start  1:reLoadUrl ：0 直接播放、1.重新设置url
     */
    protected int actionPlay (@NonNull BasePlayerView playerView, @NonNull String url, String title, String imageUrl, boolean immediatePlay) {
        // 如果是可以直接播放的状态就直接播放（状态 2 为正在播放）
        if (immediatePlay && TextUtils.equals(playerView.getOriUrl(), url) && playerView.getCurrentState() != 2) {
            // Fast path when the view already holds this URL and its state is not 2. For example,
            // a paused view with the same URL resumes here and returns 0, while a state-2 view or
            // a new URL falls through to setUp.
            playerView.startPlay();
            return 0;
        } else {
            // Any other case loads the URL and title again and starts only when immediatePlay is
            // true. This path always returns 1.
            playerView.setUp(url, false, title);
            if (isShouldMuteStart()) {
                playerView.setMute(false);
            }
            if (immediatePlay) {
                playerView.startPlay();
            }
        }
        // The thumbnail is only set on the reload path, and never once the activity is finishing
        // or destroyed.
        if (playerView.getThumbImge() != null && !isFinishing() && !isDestroyed()) {
            // Glide loads only on the main thread with a non-empty URL. Otherwise the bundled 16:9
            // default image is shown.
            if (!TextUtils.isEmpty(imageUrl) && Util.isOnMainThread()) {
                GlideUtil.getGlideWithLarge169DefNotFit(this, imageUrl).into(playerView.getThumbImge());
            } else {
                playerView.getThumbImge().setImageResource(R.mipmap.icon_def_16_9_l);
            }
        }
        return 1;
    }

    /**
     * Hook that actionPlay reads after setUp; this class answers false.
     */
    protected boolean isShouldMuteStart () {
        return false;
    }

    /**
     * 创建视频播放器，子类实现
     */
    protected BasePlayerView initVideoPlayer () {
        // Returns null here; subclasses that build their own player return it.
        return null;
    }

    /**
     * initGSMCode runs first, so the play object exists before any player callback can arrive.
     */
    protected void initVideoPlayer (@NonNull BasePlayerView playerView, VideoInfo info, boolean autoRotate) {
        initGSMCode(autoRotate, info);
        // Listeners go to the manager when one exists, otherwise straight to the player view.
        // Either route ends in this activity's onInfo, onPrepared and onCompletion.
        if (floatVideoUtils != null) {
            floatVideoUtils.setSampleListener(videoListener);
            floatVideoUtils.setOninfoListener(this);
            floatVideoUtils.setOnCompletionListener(this);
            floatVideoUtils.setOnPreparedListener(this);
        } else {
            playerView.setStandardVideoAllCallBack(videoListener);
            playerView.setOninfoListener(this);
            playerView.setOnPreparedListener(this);
            playerView.setOnCompletionListener(this);
        }
        // The fullscreen button hands off to onFullClicked, which decides the direction from
        // isFullScreen.
        playerView.setFullClick(new OnFullClick() {
            @Override
            public void onFullClick (StandardGSYVideoPlayer player, boolean isFullScreen) {
                onFullClicked(player, isFullScreen);
            }
        });
        // The player's network prompt goes through showNetProt, which either starts playback or
        // shows the dialog.
        playerView.setNetPromt(new INetPromt() {
            @Override
            public boolean onNetPromt () {
                showNetProt();
                return false;
            }
        });
    }

    /**
     * Same wiring as the three-argument overload, except the full-click callback tells
     * fullClickListener (when non-null) before calling onFullClicked.
     */
    protected void initVideoPlayer (@NonNull BasePlayerView playerView, VideoInfo info, boolean autoRotate, final OnPlayerFullClickListener fullClickListener) {
        initGSMCode(autoRotate, info);
        if (floatVideoUtils != null) {
            floatVideoUtils.setSampleListener(videoListener);
            floatVideoUtils.setOninfoListener(this);
            floatVideoUtils.setOnCompletionListener(this);
            floatVideoUtils.setOnPreparedListener(this);
        } else {
            playerView.setStandardVideoAllCallBack(videoListener);
            playerView.setOninfoListener(this);
            playerView.setOnPreparedListener(this);
            playerView.setOnCompletionListener(this);
        }
        playerView.setFullClick(new OnFullClick() {
            @Override
            public void onFullClick (StandardGSYVideoPlayer player, boolean isFullScreen) {
                if (fullClickListener != null) {
                    fullClickListener.onFullClick(isFullScreen);
                }
                onFullClicked(player, isFullScreen);
            }
        });
        playerView.setNetPromt(new INetPromt() {
            @Override
            public boolean onNetPromt () {
                showNetProt();
                return false;
            }
        });
    }

    /**
     * 视频或者播放点击全屏后调用
     */
    protected void onFullClicked (StandardGSYVideoPlayer player, boolean isFull) {
        // A player with no URL cannot switch to fullscreen. The toast says whether data is still
        // loading, as reported by isDataGetting, or is wrong.
        if (player == null || TextUtils.isEmpty(player.getOriUrl())) {
            if (isDataGetting()) {
                toast(R.string.loading_data_wait);
            } else {
                toast(R.string.data_wrong);
            }
            return;
        }
        // isFull true means the player is already fullscreen, so this branch leaves fullscreen and
        // returns to portrait.
        if (isFull) {
            player.setHideKey(false);
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            } else {
                actionToPortrait();
            }
            StandardGSYVideoPlayer.backFromWindowFull(this);
        } else {
            player.setHideKey(true);
            if (orientationUtils != null) {
                orientationUtils.resolveByClick();
            } else {
                // Without the orientation helper, the screen turns only when the ratio is unknown
                // (0) or wider than tall. For example, 1080x1920 gives 0.5625, so that video opens
                // fullscreen in portrait.
                if (player.getWidthToHeightRatio() == 0 || player.getWidthToHeightRatio() > 1) {
                    actionToLandscape();//当width<height时，不旋转
                }
            }
            // The back button of the fullscreen copy is routed to onBackPressed, so leaving
            // fullscreen follows the same path as the hardware back key.
            StandardGSYVideoPlayer standardPlayer = (StandardGSYVideoPlayer) player.startWindowFullscreen(this, true, true);
            if (standardPlayer != null) {
                standardPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * 是否正加载数据
     */
    protected boolean isDataGetting () {
        return false;
    }

    /**
     * 启用自动旋转模式
     */
    protected void enableAutoRotation () {
        if (orientationUtils != null) {
            orientationUtils.setEnable(true);
        }
        // Read by actionToPortrait and actionToLandscape to choose the sensor-based orientation
        // constants.
        isAutoRotation = true;
    }

    /**
     * 禁用自动旋转模式
     */
    protected void disableAutoRotation () {
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
        }
        isAutoRotation = false;
    }

    protected boolean isAutoRotation () {
        return isAutoRotation;
    }

    public void setAutoRotation (boolean checked) {
        // Acts only on a change, so repeating the current value does not call setEnable again.
        if (checked != isAutoRotation) {
            if (checked) {
                enableAutoRotation();
            } else {
                disableAutoRotation();
            }
        }
    }

    /**
     * 切换到竖屏
     */
    protected void actionToPortrait () {
        // With auto rotation on, the sensor variant lets the device use either portrait direction;
        // otherwise plain portrait is fixed.
        if (!isPortrait) {
            if (isAutoRotation) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * 切换到横屏
     */
    protected void actionToLandscape () {
        // Same choice as actionToPortrait, for landscape: the sensor variant when auto rotation is
        // on, fixed landscape otherwise.
        if (isPortrait) {
            if (isAutoRotation) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * 全屏按钮点击监听
     */

    public interface OnPlayerFullClickListener {
        /**
         * Receives the fullscreen state as it was when the button was pressed, before
         * onFullClicked changes it.
         */
        void onFullClick (boolean isFullScreen);
    }

    /**
     * 初始化视频播放控件管理类(播放器创建后的初始化放到{@link #initVideoPlayer}中完成)
     *
     * @param container         播放器的容器
     * @param video             播放信息
     * @return 是否新建了管理类
     */
    protected boolean initFloatVideoUtils (View top, AbsoluteLayout container, int autoReleaseWhenGC, VideoInfo video) {
        // The manager is built only once. Later calls return false and keep the first factory and
        // the video it captured.
        if (floatVideoUtils == null) {
            floatVideoUtils = new FloatGSYVideoUtils(this, top, container, autoReleaseWhenGC);
            floatVideoUtils.setPlayerFactor(new FloatGSYVideoUtils.IPlayerFactor() {
                @Override
                public BasePlayerView createPlayerView () {
                    // Each player view the manager asks for comes from createdPlayerView and is
                    // wired by initVideoPlayer, with true as autoRotate.
                    BasePlayerView view = createdPlayerView();
                    initVideoPlayer(view, video, true);
                    return view;
                }
            });
            return true;
        }
        return false;
    }

    @NonNull
    protected BasePlayerView createdPlayerView () {
        // Default player view; subclasses may override it to supply their own type.
        return new BasePlayerView(this);
    }

    /**
     * 当前页面顶部滑动高度
     */
    protected int getCurrentScrollY () {
        return 0;
    }

    /**
     * 网络提示
     */
    private void showNetProt () {
        // Once Cache records that the network was accepted, no dialog is shown and playback starts
        // at once.
        if (Cache.getInstance().isCheckNet()) {
            onNetPromptCallBacked(true);
        } else {
            // The dialog is created lazily and reused on later prompts.
            if (netModeDiaFragment == null) {
                netModeDiaFragment = new NetModeDiaFragment();
            }
            // Nothing is shown while the helper reports the page is not resuming.
            if (fragmentDialogShowHelper != null && !fragmentDialogShowHelper.isResuming()) {
                return;
            }
            // The isAdded check stops the same dialog from being shown twice.
            if (!netModeDiaFragment.isAdded()) {
                netModeDiaFragment.setCallBack(netBack);
                netModeDiaFragment.show(getSupportFragmentManager(), NET_TAG);
            }
        }
    }

    /**
     * Handles the dialog result. Message 202 stores the consent in Cache, so later prompts skip
     * the dialog, and then starts playback; 101 does nothing.
     */
    BaseDialogFragment.ICallBack netBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg (BaseDialogFragment fragment, Message msg) {
            switch (msg.what) {
                case 202:
                    Cache.getInstance().setCheckNet(true);
                    onNetPromptCallBacked(true);
                    break;
                case 101:

                    break;
            }
        }
    };

    /**
     * 收到网络变化后处理播放
     */
    protected void recieveNetBrodcast () {
        // Type 1 pauses a playing manager and calls the pause hook. Any type above 1 closes an
        // open network dialog and starts playback as if the user had allowed it. Other values do
        // nothing.
        int type = NetModeUtil.GetNetype(this);
        if (type == 1) {
            if (floatVideoUtils != null && floatVideoUtils.isPlaying()) {
                floatVideoUtils.pausePlay();
            }
            whenNetReceiveToPause();
        } else if (type >= 1) {
            if (netModeDiaFragment != null && netModeDiaFragment.isShowing()) {
                netModeDiaFragment.dismissAllowingStateLoss();
                onNetPromptCallBacked(true);
            }
        }
    }

    /**
     * 网络标记状态确认后
     *
     * @param isAllowUseNet 是否允许使用当前网络播放
     */
    public void onNetPromptCallBacked (boolean isAllowUseNet) {
        // Acts only when the manager exists. When allowed, it starts the player from
        // getVideoPlayer; when refused, it stops the manager's view.
        if (floatVideoUtils != null) {
            if (isAllowUseNet) {
                StandardGSYVideoPlayer player = getVideoPlayer();
                if (player != null) {
                    player.startPlayLogic();
                }
            } else {
                floatVideoUtils.stopVideoView(false);
            }
        }
    }

    // ===================================== 视频播放相关 end  =====================================

    // ===================================== 视频播放监听 start  ============================================================
    public void setSampleVideoListener (SampleListener listener) {
        // Ignored when there is no player, or the listener is null or already videoListener.
        // Otherwise videoListener is handed to the new listener as its internal one before the new
        // listener is installed.
        if (getVideoPlayer() != null) {
            if (listener != null && listener != videoListener) {
                listener.setInternal(videoListener);
                getVideoPlayer().setStandardVideoAllCallBack(listener);
            }
        }
    }

    /**
     * Default callbacks: onPrepared triggers onPlayPrepare, and leaving fullscreen returns the
     * screen to portrait.
     */
    protected SampleListener videoListener = new SampleListener() {
        @Override
        public void onPrepared (String url, Object... objects) {
            super.onPrepared(url, objects);
            onPlayPrepare(url, objects);
        }

        @Override
        public void onClickBlank (String url, Object... objects) {
            super.onClickBlank(url, objects);
        }

        @Override
        public void onQuitFullscreen (String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            } else {
                actionToPortrait();
            }
        }

        @Override
        public void onEnterFullscreen (String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
        }

        @Override
        public void onAutoComplete (String url, Object... objects) {
            super.onAutoComplete(url, objects);
        }
    };
    protected boolean canEnableOrientationWhenPrepare () {
        return true;
    }
    // ===================================== 视频播放 end  ================================================================


    // ===================================== GSMCode start   ============================================================
    private IjkMediaPlayer mediaPlayer;

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // The first non-null player reported is kept for the info providers and later reports
        // never replace it. The cast expects an ijk player.
        if (iMediaPlayer != null) {
            if (mediaPlayer==null) {
                mediaPlayer = (IjkMediaPlayer)iMediaPlayer;
            }
        }

        // Without a tracker session there is nothing to report, and every path here returns false.
        if (play==null) {
            return false;
        }
        // Buffering start and end are reported as buffering and playing, and code 10100 is
        // reported as seeking.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            Log.e("onInfo", "MEDIA_INFO_BUFFERING_START");
            play.onStateChanged("buffering");
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            Log.e("onInfo", "MEDIA_INFO_BUFFERING_END");
            play.onStateChanged("playing");
        } else if (what == 10100) {
            play.onStateChanged("seeking");
        }
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Completion closes the tracker's preparing phase with meta info. Bitrate is cast to int,
        // and duration goes from milliseconds to seconds, for example 90500 to 90.5. Live meta
        // carries no duration.
        if (play != null) {
            if (play instanceof VodPlay) {
                VodMetaInfo vodMetaInfo = new VodMetaInfo();
                vodMetaInfo.setBitrateKbps((int) iMediaPlayer.getMediaInfo().mMeta.mBitrate);
                vodMetaInfo.videoDuration = iMediaPlayer.getDuration() / 1000.0f;
                vodMetaInfo.setIsBitrateChangeable(false);
                ((VodPlay) play).endPerparing(true, vodMetaInfo);
            } else if (play instanceof LivePlay) {
                LiveMetaInfo liveMetaInfo = new LiveMetaInfo();
                liveMetaInfo.setBitrateKbps((int) iMediaPlayer.getMediaInfo().mMeta.mBitrate);
                liveMetaInfo.setIsBitrateChangeable(false);
                ((LivePlay) play).endPerparing(true, liveMetaInfo);
            }
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Opens the tracker's preparing phase, which onCompletion later closes with endPerparing.
        if (play!=null) {
            play.beginPerparing();
        }
    }

    /**
     * Gets the tracker through getInstance and sets the device fields on every call. True for the
     * first argument builds a live play, false an on-demand play, and each call replaces the
     * previous play and provider.
     */
    private void initGSMCode(boolean isLive, VideoInfo video) {
        VideoTracker videoTracker = VideoTracker.getInstance("YOUR_GVD_ID", "YOUR_GSD_ID", this);
        VideoTracker.setMfrs(Build.MANUFACTURER);
        VideoTracker.setDevice("android");
        VideoTracker.setChip(android.os.Build.VERSION.RELEASE);
        if (isLive) {
            infoProvider = new ILiveInfoProvider() {
                @Override
                public double getFramesPerSecond() {
                    // Each provider method reads the cached mediaPlayer and reports 0 until onInfo
                    // has stored it.
                    if (mediaPlayer!=null) {
                        return mediaPlayer.getVideoDecodeFramesPerSecond();
                    }
                    return 0l;
                }

                @Override
                public double getBitrate() {
                    if (mediaPlayer!=null) {
                        return mediaPlayer.getBitRate();
                    }
                    return 0l;
                }

            };
            play = videoTracker.newLivePlay(video, (ILiveInfoProvider)infoProvider);
        } else {
            infoProvider = new IVodInfoProvider() {
                @Override
                public double getPosition() {
                    if (mediaPlayer!=null) {
                        // Converts milliseconds to seconds, for example 12345 to 12.345.
                        return mediaPlayer.getCurrentPosition()/1e3;
                    }
                    return 0l;
                }

                @Override
                public double getFramesPerSecond() {
                    if (mediaPlayer!=null) {
                        return mediaPlayer.getVideoDecodeFramesPerSecond();
                    }
                    return 0l;
                }

                @Override
                public double getBitrate() {
                    if (mediaPlayer!=null) {
                        return mediaPlayer.getBitRate();
                    }
                    return 0l;
                }
            };
            play = videoTracker.newVodPlay(video, (IVodInfoProvider)infoProvider);
        }
    }
    // ======================================== GSMCode end ==================================================
}
