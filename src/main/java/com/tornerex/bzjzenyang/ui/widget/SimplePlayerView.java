/*
 * Video player widget built on StandardGSYVideoPlayer that adds a mute checkbox, a live-mode
 * label, a custom fullscreen button, and center and bottom play icons with a toast text that
 * follow the playback state. init binds these views and wires the checkbox so it drives isMute
 * and, while a video is between preparing and completion, the GSYVideoManager mute flag.
 * onPrepared then re-applies that mute state. Entering fullscreen copies the living, mute and
 * fullClick state onto the new fullscreen player, and returning copies mute and playing state
 * back. Most changeUiTo* overrides replace the base logic and keep the top and bottom bars
 * invisible.
 */
package com.tornerex.bzjzenyang.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.utils.OnFullClick;
import com.tornerex.bzjzenyang.ui.utils.SampleListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.INetPromt;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SimplePlayerView extends StandardGSYVideoPlayer {
    protected ImageView centerPlayView, bottomPlay;
    protected CustomFontTextView liveMode, toastView, fullBtn;
    protected CheckBox muteToggle;
    protected ImageView thumbImge;
    protected ViewGroup progressLay;
    protected CompoundButton.OnCheckedChangeListener muteChangeListener;
    /**
     * Receives each current-time string the base reports through setCurrentTimeStr; release sets
     * it back to null.
     */
    private IPlayerTimeListener timeListener;

    /**
     * isLiving is forwarded to callbacks and to the fullscreen copy, where it hides the progress
     * row. isLandscape is set true on the fullscreen copy and is passed to OnFullClick. isMute
     * mirrors muteToggle. isShowLiveMode decides whether liveMode is shown.
     */
    protected boolean isLiving, isLandscape, isMute, isShowLiveMode;
    //是否显示竖屏顶部
    protected boolean isShowTopPortait = true;

    /**
     * When set, replaces the built-in non-WiFi confirm dialog in showWifiDialog.
     */
    protected INetPromt netPromt;
    protected OnFullClick fullClick;

    /*
     * 内部全屏按钮
     * */
    protected View.OnClickListener internalFullClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Routes through the overridable onInternalFullClick; setFullClick attaches this
            // listener to fullBtn only when it is given a non-null OnFullClick.
            onInternalFullClick();
        }
    };
    //是否正在全屏播放
    protected boolean isFullPlaying;

    public SimplePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        simplePlayerInit(context);
    }

    public SimplePlayerView(Context context) {
        super(context);
        simplePlayerInit(context);
    }

    public SimplePlayerView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        simplePlayerInit(context);
    }

    /**
     * Runs after the super constructor returns and turns off the base touch-gesture handling for
     * both the normal and the full-screen player.
     */
    protected void simplePlayerInit(Context context) {
        mIsTouchWiget = false;
        mIsTouchWigetFull = false;
    }

    @Override
    protected void init(Context context) {
        //不需要自带工具来旋转屏幕
        mRotateViewAuto = false;
        // The flag is cleared before super.init; startWindowFullscreen later turns rotation on for
        // the fullscreen copy only when this flag is true.
        super.init(context);
        // These lookups need the layout from getLayoutId to contain each id; a missing id leaves
        // the field null.
        centerPlayView = (ImageView) findViewById(R.id.player_toast_icon);
        bottomPlay = (ImageView) findViewById(R.id.player_bottom_play);
        liveMode = (CustomFontTextView) findViewById(R.id.player_top_live_mode);
        toastView = (CustomFontTextView) findViewById(R.id.player_toast_text);
        fullBtn = (CustomFontTextView) findViewById(R.id.player_bottom_full);
        progressLay = (ViewGroup) findViewById(R.id.player_bottom_lay_progress);
        muteToggle = findViewById(R.id.player_top_mute);
        thumbImge = findViewById(R.id.player_thumb_view);
        // Pointing the base thumbnail reference at this view makes the base thumbnail handling use
        // it.
        mThumbImageView = thumbImge;


        // The manager is only told to mute while isInVideo holds, but isMute is always updated, so
        // syncMute in onPrepared can apply it once playback is ready. The external listener is
        // called last with the same value.
        muteToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isInVideo()) {
                    GSYVideoManager.instance().setNeedMute(b);
                }
                isMute = b;
                if (muteChangeListener != null) {
                    muteChangeListener.onCheckedChanged(compoundButton, b);
                }
            }
        });
        // setChecked(true) fires the listener above, so a mute requested before init reaches
        // isMute and the optional external listener.
        if (isMute) {
            muteToggle.setChecked(true);
        }

        // Drops any touch listener on the base fullscreen button, leaving only click handling.
        if (mFullscreenButton != null)
            mFullscreenButton.setOnTouchListener(null);
        // The bottom play icon goes through the same start/pause path as the base start button.
        bottomPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
    }

    @Override
    public void onPrepared() {
        // syncMute runs after the base preparation because the mute listener skips the manager
        // before the player enters the preparing-to-complete range.
        super.onPrepared();
        //同步静音！！！
        syncMute();

    }

    /**
     * 视频准备完毕，可以播放
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        super.onPrepared(mp);
    }

    protected View getProgressBar() {
        return mProgressBar;
    }

    public ImageView getThumbImge() {
        return thumbImge;
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // While paused, the start button stays visible even when the other widgets auto-hide.
        if (mCurrentState == CURRENT_STATE_PAUSE
                ) {
            mStartButton.setVisibility(VISIBLE);
        }
    }

    /**
     * 视频暂停播放事件
     */
    @Override
    public void onVideoPause() {
        super.onVideoPause();

    }

    @Override
    protected void changeUiToNormal() {
        // Unlike the base, only the two bars are hidden here; the other views keep their previous
        // visibility.
        Debuger.printfLog("changeUiToNormal");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        // While preparing, the loading spinner and the thumbnail layer are shown and the start
        // button is hidden.
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);

    }

    @Override
    protected void changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }


    @Override
    protected void changeUiToPauseShow() {
        // Paused is the only state handled here that shows the start button.
        Debuger.printfLog("changeUiToPauseShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();

    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        // The same rule as in hideAllWidget applies: clearing the UI while paused leaves the start
        // button showing.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mStartButton.setVisibility(VISIBLE);
        }
    }

    protected boolean showTop() {
        // The top area shows in landscape or, by default, in portrait too, unless
        // setShowTopPortait(false) was called.
        return isLandscape || isShowTopPortait;
    }

    @Override
    public void setThumbImageView(View view) {
        // The view is ignored when the thumbnail container does not exist.
        if (mThumbImageViewLayout != null) {
            mThumbImageView = view;
            resolveThumbImage(view);
        }
    }

    @Override
    protected void updatePauseCover() {
        super.updatePauseCover();
        // Leaving a paused cover resets the flag recorded when fullscreen was exited.
        isFullPlaying = false;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast needs the base to build the fullscreen player as a SimplePlayerView; any other
        // type throws ClassCastException. The copy is marked landscape, so its OnFullClick
        // receives true, and its back button is hidden.
        SimplePlayerView gsyBaseVideoPlayer = (SimplePlayerView) super.startWindowFullscreen(context, actionBar, statusBar);
        gsyBaseVideoPlayer.setLiving(isLiving);
        gsyBaseVideoPlayer.setLandscape(true);
        gsyBaseVideoPlayer.setMute(isMute);
        gsyBaseVideoPlayer.setFullClick(fullClick);
        gsyBaseVideoPlayer.setViewShowState(gsyBaseVideoPlayer.getBackButton(), View.GONE);
        if (isLiving) {
            gsyBaseVideoPlayer.setViewShowState(gsyBaseVideoPlayer.getProgressLay(), GONE);
        }
        // fullListener forwards the fullscreen copy's events to this player's own callback.
        gsyBaseVideoPlayer.setStandardVideoAllCallBack(fullListener);
        if (mRotateViewAuto) {
            gsyBaseVideoPlayer.setRotateViewAuto(true);
        }
        return gsyBaseVideoPlayer;
    }

    public ViewGroup getProgressLay() {
        return progressLay;
    }

    @Override
    protected void showWifiDialog() {
        // The checks run in order: with no network only a toast is shown; a custom netPromt comes
        // next; the dialog is the fallback, and its confirm button starts playback through
        // startPlayLogic.
        if (!NetworkUtils.isAvailable(mContext)) {
            Toast.makeText(mContext, getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }
        if (netPromt != null) {
            netPromt.onNetPromt();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startPlayLogic();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void setLiving(boolean living) {
        isLiving = living;
        // The flag also reaches the current callback, if it is a SampleListener, and fullListener,
        // so both agree on the live state.
        if (this.mStandardVideoAllCallBack != null) {
            if (this.mStandardVideoAllCallBack instanceof SampleListener) ((SampleListener) mStandardVideoAllCallBack).setLiving(living);
        }

        fullListener.setLiving(living);
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public void setShowTopPortait(boolean showTopPortait) {
        isShowTopPortait = showTopPortait;
    }

    @Override
    public void onBackFullscreen() {
        super.onBackFullscreen();
    }

    public void setShowLiveMode(boolean showLiveMode) {
        isShowLiveMode = showLiveMode;
        JLog.e("is show live mode=" + isShowLiveMode + "   live " + liveMode);
        // A hidden label uses INVISIBLE, so it keeps its layout space.
        if (liveMode != null)
            setViewShowState(liveMode, isShowLiveMode ? VISIBLE : INVISIBLE);
    }

    public void setMute(boolean mute) {
        this.isMute = mute;
        if (muteToggle != null) {
            // CompoundButton only calls its listener when the checked state changes, which is why
            // isMute is also assigned directly above.
            muteToggle.setChecked(mute);
        }

    }

    public boolean isMute() {
        return isMute;
    }

    @Override
    public void setTitleStr(String title) {
        super.setTitleStr(title);
        JLog.e("ssas  title=" + title + "    " + mTitleTextView);
    }

    /**
     * 同步静音，提前
     */
    private void syncMute() {
        // When the toggle already matches isMute, setChecked would not fire the listener, so the
        // manager is updated directly. Otherwise setChecked fires the listener, which does the
        // update. For example, with isMute true and the box unchecked, setChecked(true) leads to
        // setNeedMute(true) once isInVideo holds.
        if (isMute) {
            if (muteToggle.isChecked()) {
                GSYVideoManager.instance().setNeedMute(true);
            } else {
                muteToggle.setChecked(true);
            }
        } else {
            if (!muteToggle.isChecked()) {
                GSYVideoManager.instance().setNeedMute(false);
            } else {
                muteToggle.setChecked(false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_base;
    }

    protected boolean isInVideo() {
        // This relies on the ordering of the state constants: it covers preparing up to, but not
        // including, auto-complete.
        return mCurrentState >= CURRENT_STATE_PREPAREING && mCurrentState < CURRENT_STATE_AUTO_COMPLETE;
    }

    protected void onInternalFullClick() {
        if (fullClick != null) {
            // isLandscape lets the receiver tell the inline player from the fullscreen copy.
            fullClick.onFullClick(this, isLandscape);
        }
    }

    @Override
    public void release() {
        super.release();
        this.timeListener = null;
    }

    public void setFullClick(OnFullClick fullClick) {
        this.fullClick = fullClick;
        // Passing null later does not detach the listener from fullBtn, but onInternalFullClick
        // then does nothing.
        if (this.fullClick != null) fullBtn.setOnClickListener(internalFullClick);
    }

    public void setNetPromt(INetPromt netPromt) {
        this.netPromt = netPromt;
    }

    public void startPlay() {
        // Playback goes through the start button's click handling when that button exists, and
        // falls back to startPlayLogic otherwise.
        if (mStartButton != null) {
            mStartButton.callOnClick();
        } else {
            startPlayLogic();
        }
    }

    public boolean isFullPlaying() {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = getFullWindowPlayer();
        // True when the fullscreen copy is playing now, or when it was playing at the moment
        // fullscreen was exited (see resolveNormalVideoShow).
        return (gsyBaseVideoPlayer != null && gsyBaseVideoPlayer.getCurrentState() == CURRENT_STATE_PLAYING) || isFullPlaying;
    }

    public void setMuteChangeListener(CompoundButton.OnCheckedChangeListener muteChangeListener) {
        this.muteChangeListener = muteChangeListener;
    }

    @Override
    protected void setCurrentTimeStr(CharSequence timeStr) {
        // The string is forwarded to the optional timeListener after the base has updated its own
        // text.
        super.setCurrentTimeStr(timeStr);
        if (timeListener != null) {
            timeListener.setCurrentTimeStr(timeStr);
        }
    }

    public void setTimeListener(IPlayerTimeListener timeChangeListener) {
        this.timeListener = timeChangeListener;
    }

    @Override
    public void onInfo(int what, int extra) {
        // Replaces the base handling. At buffering start the current state is always saved, but
        // the UI switches to buffering only after playback has begun and outside preparing. At
        // buffering end a saved state, for example playing, is restored and -1 marks that nothing
        // is saved. Rotation changes are applied to the texture view.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mBackUpPlayingBufferState = mCurrentState;
            //避免在pause的时候调用了buffering
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mBackUpPlayingBufferState != -1) {
                if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                    setStateAndUi(mBackUpPlayingBufferState);
                }
                mBackUpPlayingBufferState = -1;
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
            mRotate = extra;
            if (mTextureView != null)
                mTextureView.setRotation(mRotate);
        }
        JLog.e("what=" + what + "   extra=" + extra);
    }

    @Override
    protected void updateStartImage() {
        // State 2 shows the onair and pause icons and hides the toast. States 6 and 7 show the
        // toast with their own message and the play icons. Any other state hides the toast and
        // shows the play icons.
        switch (this.mCurrentState) {
            case 2:
                centerPlayView.setImageResource(R.mipmap.icon_home_onair);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_pause_white);
                toastView.setVisibility(View.GONE);
                break;
            case 6:
                toastView.setVisibility(View.VISIBLE);

                toastView.setText(R.string.play_complet);
                centerPlayView.setImageResource(R.mipmap.icon_play);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_play_white);
                break;
            case 7:
                toastView.setVisibility(View.VISIBLE);

                toastView.setText(R.string.small_problem);
                centerPlayView.setImageResource(R.mipmap.icon_play);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_play_white);
                break;
            default:
                toastView.setVisibility(View.GONE);

                centerPlayView.setImageResource(R.mipmap.icon_play);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_play_white);

                break;
        }

    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        JLog.e("what=" + what + "   extra=" + extra);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Installed on the fullscreen copy. Each override runs SampleListener's own handling first,
     * then forwards to this player's mStandardVideoAllCallBack, which is read at call time.
     */
    protected SampleListener fullListener = new SampleListener() {
        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null)
                mStandardVideoAllCallBack.onEnterFullscreen(url, objects);

        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            super.onClickStopFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null)
                mStandardVideoAllCallBack.onClickStopFullscreen(url, objects);
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            super.onClickResumeFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null)
                mStandardVideoAllCallBack.onClickResumeFullscreen(url, objects);
        }

        @Override
        public void onClickBlankFullscreen(String url, Object... objects) {
            super.onClickBlankFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null)
                mStandardVideoAllCallBack.onClickBlankFullscreen(url, objects);
        }
    };

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Runs when leaving fullscreen with the fullscreen player, which must be a
        // SimplePlayerView. It records whether that player was still playing, and its mute choice
        // is copied back only when it differs.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        boolean fullMute = ((SimplePlayerView) gsyVideoPlayer).isMute;
        isFullPlaying = gsyVideoPlayer.getCurrentState() == CURRENT_STATE_PLAYING;
        if (isMute != fullMute) {
            setMute(fullMute);
        }
    }

    public void setOrientationChangeEnable(boolean orientationEnable) {
        // Does nothing when the base has no OrientationUtils.
        if (mOrientationUtils != null) mOrientationUtils.setEnable(orientationEnable);
    }

    public OrientationUtils getOrientationUtils() {
        return mOrientationUtils;
    }
}
