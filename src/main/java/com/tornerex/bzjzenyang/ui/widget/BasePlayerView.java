/*
 * Extends the GSYVideoPlayer standard player with its own layout, a mute toggle, screenshot
 * capture and saving, live and radio display modes, and a full-screen hand-off. The library drives
 * the view through the changeUiTo* overrides. They set control visibility from isLiving, isRadio
 * and showTop(), and most of them call updateStartImage, which swaps the play icons and reports
 * playing, stopped, error or end to an OnPlayerStatusChanged listener. Mute state lives in isMute,
 * in the checkbox and in the shared GSYVideoManager, and syncMute makes the three agree.
 * startWindowFullscreen copies settings onto the full-screen instance, and resolveNormalVideoShow
 * copies mute and playing state back from the player passed to it.
 */
package com.tornerex.bzjzenyang.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.utils.OnFullClick;
import com.tornerex.bzjzenyang.ui.utils.SampleListener;
import com.tornerex.bzjzenyang.utils.BitmapUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.INetPromt;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class BasePlayerView extends StandardGSYVideoPlayer {

    /**
     * Display flags read by the changeUiTo* methods: isLiving hides the progress row and blocks
     * touch seeking, and isLandscape or isShowTopPortait makes showTop() true; isMute is the
     * intended mute state that syncMute pushes to the checkbox and the manager; isFullPlaying
     * records whether the player handed back by resolveNormalVideoShow was playing, and
     * updatePauseCover clears it.
     */
    protected boolean isLiving;
    protected boolean isShowTopPortait = true;
    protected boolean isLandscape;
    protected boolean isShowLiveMode;
    protected boolean isMute;
    protected boolean isFullPlaying;

    protected CustomFontTextView fullBtn;
    protected RelativeLayout fullre;
    protected ViewGroup progressLay;
    protected ImageView centerPlayView;
    protected ImageView bottomPlay;
    protected ImageView thumbImge;
    protected CustomFontTextView toastView;
    protected CheckBox muteToggle;
    protected CustomFontTextView liveMode;

    /**
     * Screenshot views: the cut button captures a frame, vCutPreview shows it, and tapping the
     * preview saves the bitmap kept in ivCutView's tag.
     */
    protected View vCutButton;
    protected View vCutPreview;
    protected ImageView ivCutView;
    protected View vCutSave;

    /**
     * When set, showWifiDialog calls it instead of building its own confirmation dialog.
     */
    protected INetPromt netPromt;

    protected OnFullClick fullClick;
    protected OnSendComment sendListener;
    protected OnPlayerStatusChanged playerStatusListener;
    protected CompoundButton.OnCheckedChangeListener muteChangeListener;
    protected IMediaPlayer.OnInfoListener infoListener;
    protected IMediaPlayer.OnPreparedListener preparedListener;
    protected IMediaPlayer.OnCompletionListener completionListener;

    public static int STATUS_PREPARE = 100;
    public static int STATUS_PAUSE = 101;
    public static int STATUS_COMPLETE = 102;
    /**
     * Each constructor runs basePlayerInit after the superclass constructor, so that value wins
     * over whatever the base setup left behind.
     */
    public BasePlayerView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        basePlayerInit(context);
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePlayerInit(context);
    }

    public BasePlayerView(Context context) {
        super(context);
        basePlayerInit(context);
    }

    /**
     * These three listeners receive the raw media-player callbacks forwarded by
     * onInfo(IMediaPlayer, ...), onPrepared(IMediaPlayer) and onCompletion(IMediaPlayer).
     */
    public void setOninfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    protected void basePlayerInit(Context context) {
        mIsTouchWiget = false;
    }

    @Override
    public void setThumbImageView(View view) {
        super.setThumbImageView(view);
    }

    @Override
    protected void init(Context context) {
        // Keeps automatic rotation off; startWindowFullscreen enables it on the full-screen copy
        // only when this flag is true.
        mRotateViewAuto = false;
        super.init(context);
        centerPlayView = (ImageView) findViewById(R.id.player_toast_icon);
        bottomPlay = (ImageView) findViewById(R.id.player_bottom_play);
        thumbImge = (ImageView) findViewById(R.id.player_thumb_view);
        // Points the base class's thumbnail field at this layout's view, so the isRadio branches
        // that show mThumbImageView act on it.
        mThumbImageView = thumbImge;
        liveMode = (CustomFontTextView) findViewById(R.id.player_top_live_mode);
        toastView = (CustomFontTextView) findViewById(R.id.player_toast_text);
        fullBtn = (CustomFontTextView) findViewById(R.id.player_bottom_full);
        fullre = (RelativeLayout) findViewById(R.id.re_full);
        progressLay = (ViewGroup) findViewById(R.id.player_bottom_lay_progress);
        muteToggle = (CheckBox) findViewById(R.id.player_top_mute);

        vCut = findViewById(R.id.rl_cut);
        vCutButton = findViewById(R.id.v_screen_cut);
        vCutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads vCutPreview and ivCutView when it is clicked, after the lines
                // below have assigned them. Storing the bitmap in the tag is how the preview's
                // click handler finds it to save.
                Bitmap bitmap = cutScreenBitmap();
                if (vCutPreview != null && ivCutView != null) {
                    vCutPreview.setVisibility(View.VISIBLE);
                    ivCutView.setImageBitmap(bitmap);
                    ivCutView.setTag(bitmap);
                }
            }
        });

        vCutPreview = findViewById(R.id.ll_cut_preview);
        ivCutView = (ImageView) findViewById(R.id.iv_cut_preview);
        vCutPreview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivCutView != null) {
                    // Shows a success or failure toast from the boolean result, then hides the
                    // preview either way.
                    if (BitmapUtils.saveImageToGallery(getContext(), (Bitmap) ivCutView.getTag())) {
                        Toast.makeText(getContext(), "保存成功，请到系统相册查看", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    }
                    vCutPreview.setVisibility(GONE);
                }
            }
        });
        muteToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The manager is only told to mute while a video is between preparing and
                // auto-complete; otherwise only isMute changes and syncMute applies it at the next
                // prepare or reset.
                if (isInVideo()) {
                    GSYVideoManager.instance().setNeedMute(b);
                }
                isMute = b;
                if (muteChangeListener != null) {
                    muteChangeListener.onCheckedChanged(compoundButton, b);
                }
            }
        });
        // Restores a checked box if isMute is already true when init runs; the change listener
        // above then forwards the state.
        if (isMute) {
            muteToggle.setChecked(true);
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnTouchListener(null);
        }
        // The bottom play icon goes through clickStartIcon, the same handling as the start button.
        bottomPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
    }

    /**
     * Re-applies the mute state once the player is prepared. syncMute needs muteToggle, which init
     * assigns.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        syncMute();
    }

    /**
     * Only forwards to the caller's listener; the no-argument onPrepared above does the base
     * handling and the mute sync.
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // After the base class hides the controls, a paused player keeps its start button so the
        // user can still resume.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mStartButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }

    @Override
    protected void changeUiToNormal() {
        Debuger.printfLog("changeUiToNormal");
        // Resetting to normal re-syncs mute and refreshes the icons, which also reports OnStop
        // through updateStartImage's default branch.
        syncMute();
        updateStartImage();
        setViewShowState(mTopContainer, showTop() ? VISIBLE : INVISIBLE);
        setViewShowState(liveMode, isShowLiveMode ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, GONE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(fullBtn, TextUtils.isEmpty(mOriginUrl) ? GONE : VISIBLE);

        if (isRadio) {
            setViewShowState(fullBtn, GONE);
        } else {
            setViewShowState(fullBtn, VISIBLE);
        }
        // Live streams have no meaningful progress, so the progress row is hidden;
        // canChangePositionInTouch also blocks swipe seeking for them.
        if (isLiving) {
            setViewShowState(progressLay, GONE);
        } else {
            setViewShowState(progressLay, VISIBLE);
        }
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, showTop() ? VISIBLE : INVISIBLE);
        setViewShowState(liveMode, isShowLiveMode ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);

        // In radio mode the thumbnail stays visible as artwork instead of video, and full screen
        // is not offered.
        if (isRadio) {
            setViewShowState(mThumbImageView, VISIBLE);
            mThumbImageViewLayout.setVisibility(VISIBLE);
            setViewShowState(fullBtn, GONE);
        } else {
            setViewShowState(fullBtn, VISIBLE);
            setViewShowState(mThumbImageViewLayout, VISIBLE);
        }

        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, GONE);
        setViewShowState(mLockScreen, GONE);

        if (isLiving) {
            setViewShowState(progressLay, GONE);
        } else {
            setViewShowState(progressLay, VISIBLE);
        }

        if (mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow");
        setViewShowState(mTopContainer, showTop() ? VISIBLE : INVISIBLE);
        setViewShowState(liveMode, isShowLiveMode ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        // isStartClick hides the start button only for the playing state that directly follows a
        // start click; it is reset right away, so later playing updates show the button again.
        if (isStartClick) {
            setViewShowState(mStartButton, GONE);
        } else {
            setViewShowState(mStartButton, VISIBLE);
        }
        isStartClick = false;
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // Radio keeps its thumbnail over the player and makes the full button invisible. Video
        // hides the thumbnail so the picture shows.
        if (isRadio) {
            setViewShowState(mThumbImageView, VISIBLE);
            mThumbImageViewLayout.setVisibility(VISIBLE);
            setViewShowState(fullBtn, INVISIBLE);
        } else {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
            setViewShowState(fullBtn, VISIBLE);
        }
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, GONE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);

        if (isLiving) {
            setViewShowState(progressLay, GONE);
        } else {
            setViewShowState(progressLay, VISIBLE);
        }
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow");
        // Unlike the other states, pause shows the top container regardless of showTop() and
        // leaves liveMode untouched.
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        if (isRadio) {
            setViewShowState(mThumbImageView, VISIBLE);
            mThumbImageViewLayout.setVisibility(VISIBLE);
            setViewShowState(fullBtn, INVISIBLE);
        } else {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
            setViewShowState(fullBtn, VISIBLE);
        }
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, View.GONE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updateStartImage();
        // updatePauseCover is overridden below and also clears isFullPlaying.
        updatePauseCover();
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();

    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        // Logs the current state and this instance on each buffering transition. This method does
        // not call updateStartImage, so no status callback fires while buffering.
        JLog.e("qqaq  state=" + mCurrentState + "   " + this);
        setViewShowState(mTopContainer, showTop() ? VISIBLE : INVISIBLE);
        setViewShowState(liveMode, isShowLiveMode ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        if (isRadio) {
            setViewShowState(mThumbImageViewLayout, VISIBLE);
            setViewShowState(mThumbImageView, VISIBLE);
            setViewShowState(fullBtn, INVISIBLE);
        } else {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
            setViewShowState(fullBtn, VISIBLE);
        }
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        setViewShowState(mBackButton, GONE);

        if (mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, showTop() ? VISIBLE : INVISIBLE);
        setViewShowState(liveMode, isShowLiveMode ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, GONE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (isRadio) {
            setViewShowState(fullBtn, GONE);
        } else {
            setViewShowState(fullBtn, VISIBLE);
        }

        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updateStartImage();
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        // Same rule as hideAllWidget: clearing the controls must not hide the resume button of a
        // paused player.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mStartButton.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void updatePauseCover() {
        super.updatePauseCover();
        isFullPlaying = false;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast requires super to return a BasePlayerView. The copy gets the live flag, send
        // listener, mute state and full-click handler of this view. setLandscape(true) makes its
        // showTop() true.
        BasePlayerView controlView = (BasePlayerView) super.startWindowFullscreen(context, actionBar, statusBar);
        controlView.setLiving(isLiving);
        controlView.setSendListener(sendListener);
        controlView.setLandscape(true);
        controlView.setMute(isMute);
        controlView.setFullClick(fullClick);
        // The full-screen copy's full button shows the shrink drawable.
        controlView.fullBtn.setBackground(getResources().getDrawable(R.drawable.video_shrink));
        controlView.setViewShowState(controlView.getBackButton(), GONE);
        if (isLiving) {
            controlView.setViewShowState(controlView.getProgressLay(), GONE);
        }
        // fullListener belongs to this outer instance, so callbacks from the full-screen copy
        // reach this view's mStandardVideoAllCallBack.
        controlView.setStandardVideoAllCallBack(fullListener);
        if (mRotateViewAuto) {
            controlView.setRotateViewAuto(true);
        }
        return controlView;
    }

    /**
     * Touch seeking is turned off for live streams only.
     */
    @Override
    protected boolean canChangePositionInTouch() {
        return !isLiving;
    }

    @Override
    protected void showWifiDialog() {
        // With no network, a toast is shown and no prompt appears, so playback is not started from
        // here.
        if (!NetworkUtils.isAvailable(mContext)) {
            Toast.makeText(mContext, this.getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }
        if (netPromt != null) {
            netPromt.onNetPromt();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
            builder.setMessage(getResources().getString(com.tornerex.bzjzenyang.R.string.tips_not_wifi));
            builder.setPositiveButton(getResources().getString(com.tornerex.bzjzenyang.R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming starts playback through startPlayLogic. Cancelling only closes
                    // the dialog.
                    startPlayLogic();
                }
            });
            builder.setNegativeButton(getResources().getString(com.tornerex.bzjzenyang.R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Runs the OnFullClick callback and then the onClickFullBtn hook, which is empty here and can
     * be overridden. setFullClick attaches it to fullre only when a non-null handler is given.
     */
    protected View.OnClickListener internalFullClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onInternalFullClick();
            onClickFullBtn();
        }
    };

    @Override
    public void onBackFullscreen() {
        super.onBackFullscreen();
    }

    protected void onClickFullBtn() {

    }

    @Override
    public void setTitleStr(String title) {
        super.setTitleStr(title);
        JLog.e("ssas  title=" + title + "    " + mTitleTextView);
    }

    public interface OnPlayerStatusChanged {
        void OnPlaying();

        void OnStop();

        void OnError();

        void OnEnd();
    }

    @Override
    public void release() {
        // Drops the time listener after the base release, so no further time strings are
        // forwarded.
        super.release();
        timeListener = null;
    }

    private IPlayerTimeListener timeListener;

    @Override
    protected void setCurrentTimeStr(CharSequence time) {
        // Mirrors every current-time string the base class shows to the optional time listener.
        super.setCurrentTimeStr(time);
        if (timeListener != null) {
            timeListener.setCurrentTimeStr(time);
        }
    }

    public void hidePlayIcon() {
        setViewShowState(centerPlayView, GONE);
    }

    @Override
    protected void updateStartImage() {
        // The centre icon is made visible on every call, so hidePlayIcon only lasts until the next
        // state refresh.
        setViewShowState(centerPlayView, VISIBLE);
        // Maps the player state to icons, toast text and a status callback. PLAYING shows the
        // on-air icon and a pause button; ERROR and AUTO_COMPLETE show a message plus a play
        // button; every other state, including normal and paused, reports OnStop. The callback
        // fires on each call, so a listener can get the same status more than once.
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                if (playerStatusListener != null) {
                    playerStatusListener.OnPlaying();
                }
                centerPlayView.setImageResource(R.mipmap.icon_onair);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_pause_white);
                toastView.setVisibility(GONE);
                break;
            case CURRENT_STATE_ERROR:
                if (playerStatusListener != null) {
                    playerStatusListener.OnError();
                }
                toastView.setVisibility(VISIBLE);
                toastView.setText(R.string.small_problem);
                centerPlayView.setImageResource(R.mipmap.icon_play);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_play_white);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (playerStatusListener != null) {
                    playerStatusListener.OnEnd();
                }
                toastView.setVisibility(VISIBLE);
                toastView.setText(R.string.play_complet);
                centerPlayView.setImageResource(R.mipmap.icon_play);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_play_white);
                break;
            default:
                if (playerStatusListener != null) {
                    playerStatusListener.OnStop();
                }
                toastView.setVisibility(GONE);
                centerPlayView.setImageResource(R.mipmap.icon_play);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_play_white);
                break;
        }
    }

    @Override
    public void onInfo(IMediaPlayer mp, int what, int extra) {
        if (infoListener != null) {
            infoListener.onInfo(mp, what, extra);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        //缓冲开始
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Remembers the state before buffering so buffering end can restore it. The UI
            // switches to buffering only after playback has started and when the state is past
            // preparing and positive.
            mBackUpPlayingBufferState = mCurrentState;
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            //缓冲结束，恢复缓冲前的状态
            if (mBackUpPlayingBufferState != -1) {
                if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                    setStateAndUi(mBackUpPlayingBufferState);
                }
                mBackUpPlayingBufferState = -1;
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
            // The rotation from extra is stored and, when a texture view exists, applied to it.
            mRotate = extra;
            if (mTextureView != null) {
                mTextureView.setRotation(mRotate);
            }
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

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_base;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer == null) {
            return;
        }
        boolean isMute = ((BasePlayerView) gsyVideoPlayer).isMute;
        isFullPlaying = gsyVideoPlayer.getCurrentState() == CURRENT_STATE_PLAYING;
        if (this.isMute != isMute) {
            setMute(isMute);
        }
    }

    /**
     * Each override keeps the SampleListener base behaviour, then forwards the same url and
     * arguments to this view's own callback if one is set.
     */
    protected SampleListener fullListener = new SampleListener() {

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null) {
                mStandardVideoAllCallBack.onEnterFullscreen(url, objects);
            }
        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            super.onClickStopFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null) {
                mStandardVideoAllCallBack.onClickStopFullscreen(url, objects);
            }
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            super.onClickResumeFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null) {
                mStandardVideoAllCallBack.onClickResumeFullscreen(url, objects);
            }
        }

        @Override
        public void onClickBlankFullscreen(String url, Object... objects) {
            super.onClickBlankFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null) {
                mStandardVideoAllCallBack.onClickBlankFullscreen(url, objects);
            }
        }
    };

    /**
     * The top bar shows in landscape, or in portrait while isShowTopPortait is true, which is its
     * default.
     */
    protected boolean showTop() {
        return isLandscape || isShowTopPortait;
    }

    public void setLiving(boolean isLiving) {
        this.isLiving = isLiving;
        // Keeps the live flag the same on a SampleListener callback and on fullListener, so both
        // know whether the stream is live.
        if (mStandardVideoAllCallBack != null && mStandardVideoAllCallBack instanceof SampleListener) {
            ((SampleListener) mStandardVideoAllCallBack).setLiving(isLiving);
        }
        fullListener.setLiving(isLiving);
    }

    public void setRadio(boolean isRadio) {
        this.isRadio = isRadio;
    }

    public void setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    public void setShowTopPortait(boolean showTopPortait) {
        isShowTopPortait = showTopPortait;
    }

    /**
     * Returns the base class's mProgressBar, which is separate from progressLay, the row that live
     * mode hides.
     */
    protected View getProgressBar() {
        return mProgressBar;
    }

    public ViewGroup getProgressLay() {
        return progressLay;
    }

    public void setShowLiveMode(boolean showLiveMode) {
        // Before init assigns liveMode, only the flag is stored; the changeUiTo* methods apply it
        // at the next state change.
        isShowLiveMode = showLiveMode;
        JLog.e("is show live mode=" + isShowLiveMode + "   live " + liveMode);
        if (liveMode != null) {
            setViewShowState(liveMode, isShowLiveMode ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * setChecked fires the toggle's listener when the state changes, which mutes the manager
     * during playback. syncMute then applies the same value to the manager. Before init, when
     * muteToggle is null, only the flag changes.
     */
    public void setMute(boolean mute) {
        isMute = mute;
        if (muteToggle != null) {
            muteToggle.setChecked(mute);
            syncMute();
        }
    }

    public boolean isMute() {
        return isMute;
    }

    /**
     * Example: isMute true and box unchecked, so setChecked(true) fires the toggle listener, which
     * sets isMute and mutes the manager when in video. If the box already matches, the manager is
     * set directly. muteToggle must be non-null.
     */
    private void syncMute() {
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

    /**
     * True from the preparing state up to, but not including, auto-complete, using the base
     * class's state constants. The toggle listener uses it to decide whether to touch the manager.
     */
    protected boolean isInVideo() {
        return mCurrentState >= CURRENT_STATE_PREPAREING && mCurrentState < CURRENT_STATE_AUTO_COMPLETE;
    }

    protected void onInternalFullClick() {
        if (fullClick != null) {
            fullClick.onFullClick(this, isLandscape);
        }
    }

    /**
     * The click handler goes on fullre, not on the full button itself, and only when the new
     * handler is non-null.
     */
    public void setFullClick(OnFullClick fullClick) {
        this.fullClick = fullClick;
        if (this.fullClick != null) {
            fullre.setOnClickListener(internalFullClick);
        }
    }

    public void setNetPromt(INetPromt netPromt) {
        this.netPromt = netPromt;
    }

    /**
     * Clicking the start button runs the same path as a user tap. Without a button it falls back
     * to startPlayLogic.
     */
    public void startPlay() {
        if (mStartButton != null) {
            mStartButton.callOnClick();
        } else {
            startPlayLogic();
        }
    }

    public boolean isFullPlaying() {
        // True while a full-screen player exists and is playing, or when the last hand-back
        // recorded playback that no pause cover has cleared since.
        GSYBaseVideoPlayer fullPlayer = getFullWindowPlayer();
        return (fullPlayer != null && fullPlayer.getCurrentState() == CURRENT_STATE_PLAYING) || isFullPlaying;
    }

    public void setMuteChangeListener(android.widget.CompoundButton.OnCheckedChangeListener muteChangeListener) {
        this.muteChangeListener = muteChangeListener;
    }

    public void setTimeListener(IPlayerTimeListener timeListener) {
        this.timeListener = timeListener;
    }

    /**
     * Does nothing when the base class has no OrientationUtils.
     */
    public void setOrientationChangeEnable(boolean enable) {
        if (mOrientationUtils != null) {
            mOrientationUtils.setEnable(enable);
        }
    }

    public ImageView getThumbImge() {
        return thumbImge;
    }

    public OrientationUtils getOrientationUtils() {
        return mOrientationUtils;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        super.onCompletion();
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    /**
     * Stored here and passed to the full-screen copy in startWindowFullscreen.
     */
    public void setSendListener(OnSendComment sendListener) {
        this.sendListener = sendListener;
    }

    public interface OnSendComment {
        void onSendComment();
    }

    public void setOnPlayerStatusListener(OnPlayerStatusChanged playerStatusListener) {
        this.playerStatusListener = playerStatusListener;
    }

    private int Status;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
