/*
 * Builds a video player inside a caller-supplied root view: an IjkVideoView goes to the bottom of
 * the root's child order and a full-size RelativeLayout for controllers goes on top, and the
 * constructor callback receives both. Player events from the view go through setStatus, which
 * records the status, starts or stops a once-a-second progress message on a main-thread handler,
 * and pushes the new state to bottom controllers and the status listener. The source is either one
 * URL or a list of clarities whose selected entry supplies currentUrl, and startPlay opens that
 * URL. A seek issued before the player is prepared waits in seekWhenPrepared until onPrepared
 * applies it. The host forwards onPause, onResume, onDestroy and onBackPressed so playback follows
 * its lifecycle and resources are released.
 */
package com.briberen.ijkplaylib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.briberen.ijkplaylib.bean.IPlayClarity;
import com.briberen.ijkplaylib.listener.OnStatusChanged;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放器: 在 rootView 中放入播放视图与控制层, 管理播放源、播放状态与各控制器
 * 控制器面板参数顺序按 IGPlayBaseController: (anim, enableControl, isPortrait);
 * 底部 onUpdateUI 按 IGPlayerBottomControll: (playerIsPlaying, isComplete, canReplay)
 */
public class GPlayerView {
    /**
     * Status codes are only compared for equality, so their values matter only in being distinct.
     */
    public static final int STATUS_IDLE = 330;
    public static final int STATUS_ERROR = 331;
    public static final int STATUS_PREPARING = 332;
    public static final int STATUS_PREPARED = 333;
    public static final int STATUS_PLAYING = 334;
    public static final int STATUS_PAUSE = 335;
    public static final int STATUS_COMPLETED = 336;
    /**
     * 进度同步消息
     */
    public static final int MSG_PROGRESS = 1;

    private final Context context;
    private final IjkVideoView videoView;
    private final RelativeLayout controllerLay;
    /**
     * Controllers are told apart with instanceof against the bottom, top and screen controller
     * interfaces, so one object implementing several of them receives each kind of event.
     */
    private final List<IGPlayBaseController> controllers = new ArrayList<>();
    /**
     * seekWhenPrepared holds a position in milliseconds for onPrepared to apply; 0 means none,
     * because onPrepared only seeks when it is positive.
     */
    private int status = STATUS_IDLE, seekWhenPrepared;
    /**
     * isPortrait starts true; isShowPanl is flipped by operatorPanl; pausedByLife records whether
     * onPause stopped active playback, so onResume restarts only what it paused.
     */
    private boolean isLive, isAutoPlay, isForbidTouch, isPortrait = true, isShowPanl, pausedByLife;
    private List<IPlayClarity> clarities;
    private String currentUrl;
    private OnStatusChanged onStatusChanged;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;

    /**
     * Bound to the main looper so progress syncing runs on the UI thread whichever thread sent the
     * message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PROGRESS) {
                for (IGPlayBaseController c : controllers) {
                    if (c instanceof IGPlayerBottomControll) {
                        ((IGPlayerBottomControll) c).syncProgress(videoView);
                    }
                }
                // The message re-posts itself every 1000 ms only while playing; setStatus also
                // removes pending messages on any other status, so the chain stops at once.
                if (status == STATUS_PLAYING) {
                    sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
                }
            }
        }
    };

    public GPlayerView(Context context, View rootView, IGPlayerConstructorCallback callback) {
        this.context = context;
        ViewGroup root = (ViewGroup) rootView;
        videoView = new IjkVideoView(context);
        // Index 0 puts the video beneath any children already in root, and the controller layer
        // added next sits above it and receives touches.
        root.addView(videoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controllerLay = new RelativeLayout(context);
        root.addView(controllerLay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap on an empty part of the controller layer toggles the panel unless touch is
        // forbidden.
        controllerLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isForbidTouch) {
                    operatorPanl();
                }
            }
        });
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                setStatus(STATUS_PREPARED);
                // A pending seek is applied before start and then cleared so a later prepare does
                // not reuse it; for example switchStream at 42000 ms stores 42000 while PREPARING,
                // and this seeks there and resets it to 0.
                if (seekWhenPrepared > 0) {
                    videoView.seekTo(seekWhenPrepared);
                    seekWhenPrepared = 0;
                }
                // Each successful prepare starts playback right away and ends in PLAYING;
                // isAutoPlay is not consulted here.
                videoView.start();
                setStatus(STATUS_PLAYING);
            }
        });
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                setStatus(STATUS_COMPLETED);
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Returning true reports the error as handled back through IjkVideoView to the
                // player.
                setStatus(STATUS_ERROR);
                return true;
            }
        });
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // Screen controllers see every info event first; the outer listener's result is
                // then returned, and false when none is set.
                for (IGPlayBaseController c : controllers) {
                    if (c instanceof IGPlayerScreenControll) {
                        ((IGPlayerScreenControll) c).onInfo(mp, what, extra);
                    }
                }
                return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
            }
        });
        videoView.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete(mp);
                }
            }
        });
        // The callback runs after all listeners are wired, so it works on a fully built player and
        // may call its setters.
        if (callback != null) {
            callback.onGPlayerConstructor(this, controllerLay);
        }
    }

    /**
     * Pending progress messages are removed on every change; PLAYING then posts one immediately,
     * so repeated PLAYING calls never start two chains. Bottom controllers get (isPlaying,
     * isComplete, canReplay) with canReplay equal to !isLive, and the outside listener is called
     * last.
     */
    private void setStatus(int newStatus) {
        status = newStatus;
        if (newStatus == STATUS_PLAYING) {
            handler.removeMessages(MSG_PROGRESS);
            handler.sendEmptyMessage(MSG_PROGRESS);
        } else {
            handler.removeMessages(MSG_PROGRESS);
        }
        for (IGPlayBaseController c : controllers) {
            if (c instanceof IGPlayerBottomControll) {
                ((IGPlayerBottomControll) c).onUpdateUI(newStatus == STATUS_PLAYING, newStatus == STATUS_COMPLETED, !isLive);
            }
        }
        if (onStatusChanged != null) {
            onStatusChanged.onStatusChanged(newStatus);
        }
    }

    public GPlayerView setOnStatusChanged(OnStatusChanged onStatusChanged) {
        this.onStatusChanged = onStatusChanged;
        return this;
    }

    public GPlayerView setLive(boolean live) {
        isLive = live;
        return this;
    }

    public GPlayerView setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
        return this;
    }

    public GPlayerView forbidTouch(boolean forbidTouch) {
        isForbidTouch = forbidTouch;
        return this;
    }

    public GPlayerView setSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
        return this;
    }

    public GPlayerView setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
        return this;
    }

    /**
     * Clearing clarities makes a later switchStream a no-op, since selectStream fails without a
     * list.
     */
    public GPlayerView setPlaySource(String url) {
        clarities = null;
        currentUrl = url;
        return this;
    }

    /**
     * Picks the first entry marked selected, else index 0; for [A, B selected, C selected] the
     * index is 1. A null list ends with clarities null and currentUrl unchanged.
     */
    public GPlayerView setPlaySource(List<? extends IPlayClarity> list) {
        int index = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    index = i;
                    break;
                }
            }
        }
        return setPlaySource(list, index);
    }

    public GPlayerView setPlaySource(List<? extends IPlayClarity> list, int index) {
        // Copies the list container only; the clarity items are shared, so setSelect in
        // selectStream changes the caller's objects.
        clarities = list == null ? null : new ArrayList<IPlayClarity>(list);
        selectStream(index);
        return this;
    }

    /**
     * An out-of-range index or missing list returns false without touching selection or URL;
     * otherwise exactly one entry ends selected, its URL becomes current and top controllers are
     * told.
     */
    private boolean selectStream(int index) {
        if (clarities == null || index < 0 || index >= clarities.size()) {
            return false;
        }
        for (int i = 0; i < clarities.size(); i++) {
            clarities.get(i).setSelect(i == index);
        }
        currentUrl = clarities.get(index).getUrl();
        for (IGPlayBaseController c : controllers) {
            if (c instanceof IGPlayerTopControll) {
                ((IGPlayerTopControll) c).onClarityChange(clarities.get(index));
            }
        }
        return true;
    }

    /**
     * 切换到第 index 路流; 正在播放且自动播放时从原位置继续播放
     */
    public GPlayerView switchStream(int index) {
        // PREPARING and PREPARED count as playing so a switch during loading reopens with the new
        // stream; the position is read before openAndPlay releases the old player, after which it
        // would read 0.
        boolean wasPlaying = status == STATUS_PLAYING || status == STATUS_PREPARING || status == STATUS_PREPARED;
        int position = videoView.getCurrentPosition();
        // The stream reopens only when selection succeeds, something was playing and auto-play is
        // on; otherwise only currentUrl changes and the next startPlay uses it.
        if (selectStream(index) && wasPlaying && isAutoPlay) {
            openAndPlay();
            // Live streams restart without seeking; for others status is now PREPARING, so seekTo
            // stores the position for onPrepared.
            if (!isLive && position > 0) {
                seekTo(position);
            }
        }
        return this;
    }

    private void openAndPlay() {
        // A null or empty URL moves straight to ERROR without touching the view.
        if (TextUtils.isEmpty(currentUrl)) {
            setStatus(STATUS_ERROR);
            return;
        }
        // setVideoPath releases any previous player and starts asynchronous preparation; status
        // stays PREPARING until onPrepared moves it through PREPARED to PLAYING.
        videoView.setVideoPath(currentUrl);
        setStatus(STATUS_PREPARING);
    }

    public void startPlay() {
        // PAUSE resumes the same player; PLAYING and PREPARING are left alone; IDLE, ERROR,
        // COMPLETED and PREPARED reopen the current URL from the start.
        if (status == STATUS_PAUSE) {
            videoView.start();
            setStatus(STATUS_PLAYING);
        } else if (status != STATUS_PLAYING && status != STATUS_PREPARING) {
            openAndPlay();
        }
    }

    public void pausePlay() {
        // Only PLAYING is paused; any other status is left unchanged.
        if (status == STATUS_PLAYING) {
            videoView.pause();
            setStatus(STATUS_PAUSE);
        }
    }

    /**
     * The player is released, so the IDLE status makes the next startPlay reopen the URL.
     */
    public void stopPlay() {
        videoView.stopPlayback();
        setStatus(STATUS_IDLE);
    }

    /**
     * 播放器准备好之前(含正在准备)的跳转在准备好后执行
     */
    public void seekTo(int position) {
        // In these statuses the position is stored for onPrepared, a later call replacing an
        // earlier one; in PREPARED, PLAYING, PAUSE and COMPLETED it goes straight to the view.
        if (status == STATUS_IDLE || status == STATUS_PREPARING || status == STATUS_ERROR) {
            seekWhenPrepared = position;
        } else {
            videoView.seekTo(position);
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getStatus() {
        return status;
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public long getDuration() {
        return videoView.getDuration();
    }

    public IjkVideoView getVideoView() {
        return videoView;
    }

    public boolean isShowControlPanl() {
        return isShowPanl;
    }

    /**
     * 显示/隐藏控制面板
     */
    public void operatorPanl() {
        // The flag flips first so every controller gets the same new state; true asks for
        // animation and enableControl is !isForbidTouch.
        isShowPanl = !isShowPanl;
        for (IGPlayBaseController c : controllers) {
            if (isShowPanl) {
                c.onShowPanl(true, !isForbidTouch, isPortrait);
            } else {
                c.onHidePanl(true, !isForbidTouch, isPortrait);
            }
        }
    }

    public void setPortrait(boolean portrait) {
        // Only records the orientation; unlike onPortraitControll it notifies no controller.
        isPortrait = portrait;
    }

    public void onPortraitControll() {
        isPortrait = true;
        for (IGPlayBaseController c : controllers) {
            c.onPortrait();
        }
    }

    public void onLandscapeControll() {
        isPortrait = false;
        for (IGPlayBaseController c : controllers) {
            c.onLandscape();
        }
    }

    public void callPlayerHide() {
        for (IGPlayBaseController c : controllers) {
            c.onPlayerHide(this);
        }
    }

    /**
     * 横屏时返回竖屏
     */
    public boolean onBackPressed() {
        // Only in landscape with an Activity context is the back press consumed, by requesting
        // portrait; otherwise false lets the caller handle it.
        if (!isPortrait && context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public void onPause() {
        // Must be read before pausePlay, which changes the status to PAUSE.
        pausedByLife = status == STATUS_PLAYING;
        pausePlay();
    }

    public void onResume() {
        if (pausedByLife) {
            // Cleared before startPlay so a second onResume without a pause does not restart
            // playback.
            pausedByLife = false;
            startPlay();
        }
    }

    public void onDestroy() {
        // Pending messages are dropped first so no progress sync touches the released player; each
        // controller is detached from the layer, then destroyed, and the list emptied.
        handler.removeCallbacksAndMessages(null);
        videoView.release();
        for (IGPlayBaseController c : controllers) {
            c.onDetach(controllerLay);
            c.onDestory();
        }
        controllers.clear();
    }

    public void removeMsg(int what) {
        // handleMessage acts only on MSG_PROGRESS, so any other code sent through these methods is
        // only queued and removable.
        handler.removeMessages(what);
    }

    public void sendEmptyMsg(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }
}
