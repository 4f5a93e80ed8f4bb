/*
 * Keeps one video player view positioned over a target view inside an AbsoluteLayout and moves it
 * along as a list scrolls. play and showPlayer record the target and build layout params from its
 * size and window location, less statusHeight and otherHeight. They then add the player to
 * videoLayout or update its layout; the player is created lazily by initFloatView, through an
 * optional factory. The RecyclerView scroll listener forwards each delta to recyclerScrolled,
 * which scrolls the layout by the same amount and pauses and hides the player once it leaves view.
 * The lifecycle calls go to the full-window player when one exists, and hasInited (set when the
 * player is first added) gates them.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.jiongbull.jlog.JLog;
import com.briberen.ijkplaylib.bean.IPlayClarity;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class FloatGSYVideoUtils {

    public static final int TOPMODE_DEF = 0;
    public static final int TOPMODE_LIVING = 1;
    public static final int TOPMODE_DEMAND = 2;

    /**
     * Fields from here to isPause are only stored or left at their defaults in the code shown,
     * apart from flParam, statusHeight, otherHeight, isShowFull and shouldSetClaryty, which
     * setters write.
     */
    private View backView;
    private boolean isBackValued;
    private int backViewColor;

    private String currentPath;

    private Context context;
    private Activity activity;
    private Handler handler;
    private BasePlayerView playerView;
    private List<IPlayClarity> claritiesTemp;
    private View targetView;
    private AbsoluteLayout videoLayout;
    /**
     * Layout params shared by showPlayer, both init methods, initFloatView and
     * refreshVideoLocation. refreshVideoLocation writes into it without creating it, so one of the
     * others must have run first.
     */
    private AbsoluteLayout.LayoutParams flParam;
    private AbsoluteLayout.LayoutParams tempParam;

    /**
     * Status bar height in pixels, subtracted from the target's window y. It is -1 when the
     * reflective lookup fails and 0 after setAboutStatusHeiht(false).
     */
    private int statusHeight;
    private int scrolledY;
    /**
     * Extra pixels subtracted, together with statusHeight, from the target's window y. For
     * example, window y 500, statusHeight 60 and otherHeight 140 give flParam.y 300.
     */
    private int otherHeight;
    private long currentPostion;
    private boolean isShowFull;
    private boolean shouldSetClaryty;
    private boolean isPause;

    /**
     * Snapshot of the target's size and window position, taken 200 ms after initFloatView in
     * portrait only. refreshVideoLocation reuses the width and height and re-measures only when
     * they are 0 or less.
     */
    private int parentHeight;
    private int parentWidth;
    private int parentX;
    private int parentY;
    private int topMode;
    private boolean isLiving;
    private IPlayerFactor playerFactor;
    private View.OnClickListener playerMenuClick;
    private View.OnClickListener playerNextClick;


    private float tempY;
    private boolean isStop = false;
    private boolean isAboutStatusHeiht = true;
    /**
     * Cleared by onChangeToPortraitLandscape. After that, the clarity init gives the player -1
     * (MATCH_PARENT) params instead of copying the target.
     */
    private boolean isPortrait = true;
    /**
     * When true, the player is placed at 0,0 instead of at the target's location, and showPlayer
     * accepts a null target.
     */
    private boolean isTop;


    private ScrollTemp scrollTemp = new ScrollTemp();
    protected IMediaPlayer.OnInfoListener infoListener;
    protected IMediaPlayer.OnPreparedListener preparedListener;
    protected IMediaPlayer.OnCompletionListener completionListener;
    /**
     * Becomes true once playerView has been added to videoLayout. It decides addView versus
     * updateViewLayout and gates pause, resume and back handling.
     */
    private boolean hasInited;
    private boolean isPlayerAutoPlay;
    /**
     * Set when the default sample listener sees onPrepared, or through setPlayed. Configuration
     * changes are forwarded to the player only while it is true.
     */
    private boolean isPlayed;

    /**
     * Default callback installed on a newly created player. setSampleListener chains replacement
     * listeners onto it with setInternal.
     */
    private SampleListener sampleListener = new SampleListener() {
        @Override
        public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            isPlayed = true;
        }
    };


    /**
     * statusHeight is read here through activity. When context is not an Activity, activity is
     * null, the lookup throws inside getStatusHeight's try, and statusHeight becomes -1.
     */
    public FloatGSYVideoUtils(Context context, View targetView, AbsoluteLayout videoLayout, int otherHeight) {
        this.context = context;
        // Main-looper handler used only for the delayed size snapshot in initFloatView; onDestory
        // clears its pending callbacks.
        handler = new Handler(Looper.getMainLooper());
        this.otherHeight = otherHeight;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        String name2 = this.getClass().getName();
        String name = context instanceof Activity ? context.getClass().getName() : "";
        this.targetView = targetView;
        this.videoLayout = videoLayout;
        statusHeight = getStatusHeight();
    }


    public void setOninfoListener(IMediaPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    /**
     * Listener handed out by getRecyclerScrollListener. The scroll state is recorded, but only
     * onScrolled moves the player.
     */
    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {

        private boolean isVideoDown;
        private int state;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            state = newState;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            recyclerScrolled(dx, dy);
        }

    };


    /*
     * Moves the floating player along with the list and stops it once it has
     * been scrolled completely out of the layout.
     */
    public void recyclerScrolled(int dx, int dy) {
        JLog.e("qqwq   in recycler scrolled dx=" + dx + "  dy=" + dy);
        // Zero-delta callbacks carry no movement, so they neither scroll the layout nor trigger
        // the stop checks.
        if (dx == 0 && dy == 0) return;
        if (playerView != null && playerView.getVisibility() == View.VISIBLE) {
            // scrollY is read before scrollBy, so the offset below is measured from the position
            // before this step.
            int scrollY = videoLayout.getScrollY();
            final boolean down = dy > 0;
            videoLayout.scrollBy(dx, dy);
            // Distance by which the layout's old scroll position lies past the player's top edge.
            // For example, scrollY 400 and player y 100 give 300.
            final float playerOffset = scrollY - playerView.getY();
            if (down) {//down
                // Scrolling down: the player is fully off the top once the offset reaches its
                // height. For example, offset 300 and height 250 give 50 >= 0, so it stops.
                boolean needStop = playerOffset - playerView.getHeight() >= 0;
                if (needStop) {
                    JLog.e("qqwq  will stop video");
                    // false pauses instead of releasing, so a later startPlay can continue the
                    // same player.
                    stopVideoView(false);
                }
            } else {//up

                // Scrolling up: for example, scrollY -1000 and player y 100 give offset -1100, and
                // a layout height of 1000 makes -100 <= 0, so playback stops.
                if (playerOffset + videoLayout.getHeight() <= 0) {
                    JLog.e("qqwq   will stop video");
                    stopVideoView(false);
                }
            }
        }
    }

    public void setPlayed(boolean played) {
        isPlayed = played;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orient) {
        JLog.e("qqwq  or=" + newConfig.orientation + "   isPlayed=" + isPlayed);
        if (isPlayed) {
            playerView.onConfigurationChanged(activity, newConfig, orient);
        }
    }

    public void setPlayerView(BasePlayerView player) {
        this.playerView = player;
    }

    /**
     * When no player exists yet, initFloatView computes the position itself and ignores isTop.
     * Otherwise the existing player is resized to the target and moved.
     */
    public void showPlayer(View target, boolean ontop) {
        if (videoLayout == null) {
            return;
        }
        if (!isTop && target == null) {
            JLog.e("target view is null and top is false");
            return;
        }
        targetView = target;
        if (playerView == null) {
            initFloatView();
        } else {
            if (flParam == null) {
                flParam = new AbsoluteLayout.LayoutParams(-2, -2, 0, 0);
            }
            flParam.width = targetView.getWidth();
            flParam.height = targetView.getHeight();
            if (!isTop) {
                int[] location = new int[2];
                targetView.getLocationInWindow(location);
                flParam.x = location[0];
                flParam.y = location[1] - statusHeight - otherHeight;
            } else {
                flParam.x = 0;
                flParam.y = 0;
            }
            // An attached player only has its params updated. A detached one is added again, which
            // also marks it as initialised.
            if (ViewCompat.isAttachedToWindow(playerView)) {
                videoLayout.updateViewLayout(playerView, flParam);
            } else {
                videoLayout.addView(playerView, flParam);
                hasInited = true;
            }
        }
    }

    public void setCurrentPostion(long currentPostion) {
        this.currentPostion = currentPostion;
    }

    /**
     * Portrait copies the target's size and, unless isTop, its location. Otherwise the player
     * fills the layout. With isTop set, x and y stay 0 from the constructor.
     */
    private void init(List<? extends IPlayClarity> clarities, int index/*default showed clary*/, boolean autoplay) {
        if (isPortrait) {
            flParam = new AbsoluteLayout.LayoutParams(-2, -2, 0, 0);
            flParam.width = targetView.getWidth();
            flParam.height = targetView.getHeight();

            JLog.e("isTOp=" + isTop);
            if (!isTop) {
                int[] location = new int[2];
                targetView.getLocationInWindow(location);
                flParam.x = location[0];
                flParam.y = location[1] - statusHeight - otherHeight;
            }

        } else {
            flParam = new AbsoluteLayout.LayoutParams(-1, -1, 0, 0);
        }
        clarities.size();
        if (playerView == null) {
            initFloatView();
            if (playerView.getVisibility() == View.GONE) {
                playerView.setVisibility(View.VISIBLE);
            }
        } else {
            videoLayout.updateViewLayout(playerView, flParam);
            if (playerView.getVisibility() == View.GONE) {
                playerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds params from the target, makes sure the player exists and is in the layout, shows it,
     * and loads the URL.
     */
    private void init(String url, String title, boolean autoplay) {
        flParam = new AbsoluteLayout.LayoutParams(-2, -2, 0, 0);
        flParam.width = targetView.getWidth();
        flParam.height = targetView.getHeight();

        if (!isTop) {
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            flParam.x = location[0];
            flParam.y = location[1] - statusHeight - otherHeight;
        }

        // A player that exists but was never added (hasInited false) also goes through
        // initFloatView, which adds it to the layout.
        if (playerView == null || playerView != null && !hasInited) {
            initFloatView();
        } else {
            videoLayout.updateViewLayout(playerView, flParam);
        }
        if (playerView.getVisibility() == View.GONE) {
            playerView.setVisibility(View.VISIBLE);
        }
        // setUp runs only when the URL differs from the player's current one, so replaying the
        // same URL keeps the existing setup.
        if (!TextUtils.equals(url, playerView.getOriUrl())) {
            playerView.setUp(url, false, title);
        }
        if (autoplay) {
            playerView.startPlay();
        }
    }

    /**
     * Creates the player at most once, using the factory first and BasePlayerView as the fallback.
     * Listeners set after creation through the setters are not forwarded, so they must be set
     * before the first play or showPlayer.
     */
    private void initFloatView() {
        if (playerView == null) {
            if (playerFactor != null) {
                playerView = playerFactor.createPlayerView();
            }
            if (playerView == null) {

                playerView = new BasePlayerView(context);
            }
            playerView.setStandardVideoAllCallBack(sampleListener);
            playerView.setOninfoListener(infoListener);
            playerView.setOnCompletionListener(completionListener);
            playerView.setOnPreparedListener(preparedListener);
            playerView.setLiving(isLiving);
            // New players start hidden; the callers make them visible before playing.
            playerView.setVisibility(View.GONE);
        }
        if (targetView != null) {
            if (flParam == null) {
                // The -1 sizes are replaced at once by the target's width and height below.
                flParam = new AbsoluteLayout.LayoutParams(-1, -1, 0, 0);
            }
            flParam.width = targetView.getWidth();
            flParam.height = targetView.getHeight();
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            flParam.x = location[0];
            flParam.y = location[1] - statusHeight - otherHeight;
            tempY = flParam.y;
            if (hasInited) {
                videoLayout.updateViewLayout(playerView, flParam);

            } else {
                videoLayout.addView(playerView, flParam);
                hasInited = true;
            }
        }

        if (playerView != null) {
            // remember the target's size and position once its layout has settled
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The snapshot is skipped in landscape, so a landscape measurement does not
                    // replace the portrait size that refreshVideoLocation reuses.
                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        return;
                    }
                    if (targetView != null) {
                        parentHeight = targetView.getHeight();
                        parentWidth = targetView.getWidth();
                        int[] location = new int[2];
                        targetView.getLocationInWindow(location);
                        parentX = location[0];
                        parentY = location[1];
                    }
                }
            }, 200);
        }


    }

    /**
     * If the player does not exist yet, the flag is applied when initFloatView creates it.
     */
    public FloatGSYVideoUtils setLiving(boolean isLiving) {
        this.isLiving = isLiving;
        if (playerView != null) {
            playerView.setLiving(this.isLiving);
        }
        return this;
    }

    public void setPlayerFactor(IPlayerFactor factor) {
        playerFactor = factor;
    }

    /**
     * A null target or empty URL does nothing. Otherwise the current player is paused and hidden,
     * and the layout scroll is reset to 0 before the new position is computed.
     */
    public void play(View target, String url, String title, boolean autoPlay) {
        JLog.e("url:" + url);
        if (target == null || TextUtils.isEmpty(url)) {
            return;
        }
        stopVideoView(false);
        targetView = target;
        videoLayout.scrollTo(0, 0);
        init(url, title, autoPlay);
    }

    public void scrollBy(int x, int y) {
        videoLayout.scrollBy(x, y);

    }

    public void scrollTo(int x, int y) {
        videoLayout.scrollTo(x, y);
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public boolean isStoped() {
        return false;
    }

    public boolean isShowing() {
        return playerView != null && playerView.getVisibility() == View.VISIBLE;
    }

    public boolean isHasInited() {
        return hasInited;
    }

    /**
     * Stores the list. With no player yet it also sets shouldSetClaryty, which the shown code does
     * not read.
     */
    public void setClarities(List<IPlayClarity> list) {
        JLog.e("clarities::" + list);
        claritiesTemp = list;
        if (playerView == null) {
            shouldSetClaryty = true;
        } else if (list != null) {
            list.size();
        }
    }

    public void setClarities(List<IPlayClarity> list, int index) {
        JLog.e("clarities::" + list);
        claritiesTemp = list;
        if (playerView == null) {
            shouldSetClaryty = true;
        } else if (list != null) {
            list.size();
        }
    }

    public void startPlay() {
        if (playerView == null) {
            JLog.e("Can't start play because player view is null");
            return;
        }
        if (playerView.getVisibility() == View.GONE) {
            playerView.setVisibility(View.VISIBLE);

        }
        playerView.startPlay();
    }

    public void startPlay(Integer seekToPositon) {
        JLog.e("ondemand position=" + seekToPositon);
        if (playerView == null) {
            JLog.e("Can't start play because player view is null");
            return;
        }
        if (playerView.getVisibility() == View.GONE) {
            playerView.setVisibility(View.VISIBLE);

        }
        // Only positive positions seek. Null or 0 start from wherever the player would start by
        // itself.
        if (seekToPositon != null && seekToPositon > 0) {
            JLog.e("ondemand will seek to " + seekToPositon);
            playerView.setPlayPosition(seekToPositon);
        }
        playerView.startPlay();

    }

    public boolean isPlaying() {
        // 334 is the player's "playing" state
        return playerView != null && playerView.getCurrentState() == 334;
    }

    /**
     * Supplied through setPlayerFactor before the first player is created. A null result falls
     * back to BasePlayerView.
     */
    public interface IPlayerFactor {
        BasePlayerView createPlayerView();
    }


    /**
     * Holds a snapshot of videoLayout's scroll offsets taken by temp(). If the layout is null, the
     * previous values are kept.
     */
    private class ScrollTemp {
        protected int dx;
        protected int dy;

        protected void temp() {
            if (videoLayout != null) {
                dx = videoLayout.getScrollX();
                dy = videoLayout.getScrollY();
            }
        }
    }


    public List<IPlayClarity> getClaritiesTemp() {
        return claritiesTemp;
    }

    public FloatGSYVideoUtils setScrolledY(int scrolledY) {
        this.scrolledY = scrolledY;
        return this;
    }

    public FloatGSYVideoUtils setShowFull(boolean showFull) {
        isShowFull = showFull;

        return this;
    }

    public FloatGSYVideoUtils setBackValued(boolean backValued) {
        isBackValued = backValued;
        return this;
    }

    public FloatGSYVideoUtils setBackViewColor(int backViewColor) {
        this.backViewColor = backViewColor;
        return this;

    }

    public GSYBaseVideoPlayer getPlayerView() {
        return playerView;
    }

    /**
     * True only when the player has been added and GSY's backFromWindowFull returns true, so
     * callers consume the back press only in that case.
     */
    public boolean onBackPress() {
        return playerView != null && hasInited && StandardGSYVideoPlayer.backFromWindowFull(context);
    }

    /**
     * A null listener or the listener already stored is ignored. Once the player is added, the new
     * listener is installed on the player but the field keeps the old one. Before that, the field
     * is replaced so initFloatView installs the new one.
     */
    public void setSampleListener(SampleListener sampleListener) {
        if (sampleListener != null) {
            if (playerView != null && hasInited) {
                if (this.sampleListener != sampleListener) {
                    sampleListener.setInternal(this.sampleListener);
                    playerView.setStandardVideoAllCallBack(sampleListener);
                }
            } else {
                if (this.sampleListener != sampleListener) {
                    sampleListener.setInternal(this.sampleListener);
                    this.sampleListener = sampleListener;
                }

            }
        }
    }

    public RecyclerView.OnScrollListener getRecyclerScrollListener() {
        return recyclerScrollListener;
    }

    /**
     * Re-anchors the player to the target using the snapshot size and the target's current window
     * location. The layout scroll is reset to 0 first, so layout and window coordinates line up.
     */
    public void refreshVideoLocation() {
        if (targetView != null) {
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            if (parentHeight <= 0) {
                parentHeight = targetView.getHeight();
            }
            if (parentWidth <= 0) {
                parentWidth = targetView.getWidth();
            }
            flParam.width = parentWidth;
            flParam.height = parentHeight;
            flParam.x = location[0];
            flParam.y = location[1] - statusHeight - otherHeight;
            videoLayout.setClickable(false);
        }
        if (playerView != null) {
            videoLayout.scrollTo(0, 0);
            JLog.e("will update view layout x=" + flParam.x + "  y=" + flParam.y);
            videoLayout.updateViewLayout(playerView, flParam);
        }
    }

    public void onChangeToPortraitLandscape() {
        isPortrait = false;
        if (playerView != null) {
        }
    }

    /**
     * isPause is set even when no player exists or it has not been added.
     */
    public void onPause() {
        GSYBaseVideoPlayer curPlayer = getCurPlayer();
        if (curPlayer != null && hasInited) curPlayer.onVideoPause();
        isPause = true;
    }

    /**
     * Drops the pending size snapshot, releases whichever player is current and clears references.
     * After this, methods that check playerView return early or do nothing.
     */
    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
        this.playerFactor = null;
        playerMenuClick = null;
        playerNextClick = null;
        GSYBaseVideoPlayer curPlayer = getCurPlayer();
        if (curPlayer != null) {
            curPlayer.release();
        }
        context = null;
        activity = null;
        playerView = null;
        System.gc();
    }

    /**
     * Returns the full-window player when one exists, otherwise playerView, so pause, resume and
     * release act on the instance returned by getFullWindowPlayer while that is non-null. Null
     * when there is no player.
     */
    private GSYBaseVideoPlayer getCurPlayer() {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = null;
        if (playerView != null) {
            if (playerView.getFullWindowPlayer() != null) {
                gsyBaseVideoPlayer = playerView.getFullWindowPlayer();
            } else {
                gsyBaseVideoPlayer = playerView;
            }
        }
        return gsyBaseVideoPlayer;
    }

    public void onResume() {
        GSYBaseVideoPlayer curPlayer = getCurPlayer();
        if (curPlayer != null && hasInited) {
            curPlayer.onVideoResume();
        } else {
            JLog.e("bbab  p=" + curPlayer + "  has inited=" + hasInited);
        }
        isPause = false;
    }


    public void pausePlay() {
        GSYBaseVideoPlayer player = getCurPlayer();
        if (player != null && hasInited) {
            player.onVideoPause();
        }
    }

    /**
     * true releases the player and false only pauses it. In both cases it is hidden and a
     * SampleListener callback is told through onPlayerHiddened.
     */
    public void stopVideoView(boolean changeState) {
        if (playerView != null) {
            if (changeState) {
                playerView.release();
            } else {
                playerView.onVideoPause();
            }
            playerView.setVisibility(View.GONE);
            if (playerView.getStandardVideoAllCallBack() != null && playerView.getStandardVideoAllCallBack() instanceof SampleListener) {
                SampleListener standardCallBack = (SampleListener) playerView.getStandardVideoAllCallBack();
                standardCallBack.onPlayerHiddened();
            }
        }
        // The scroll is reset only when the horizontal offset is non-zero, so a purely vertical
        // offset is left in place.
        if (videoLayout != null && videoLayout.getScrollX() != 0) {
            videoLayout.scrollTo(0, 0);
        }
    }

    private void showVideView() {
        if (!isStop) {
        }

    }


    public FloatGSYVideoUtils setOtherHeight(int h) {
        otherHeight = h;
        return this;
    }

    // reads the system status bar height through reflection, -1 on failure
    public int getStatusHeight() {
        // Stays -1 when the class lookup, field read or resource lookup throws, including when
        // activity is null.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = activity.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("getStatusHeight", "getStatusHeight:" + statusHeight);
        return statusHeight;
    }

    public View getTargetView() {
        return targetView;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public boolean isAboutStatusHeiht() {
        return isAboutStatusHeiht;
    }

    /**
     * false makes positions use the raw window y minus otherHeight; true reads the status bar
     * height again.
     */
    public void setAboutStatusHeiht(boolean useStatusHeiht) {
        this.isAboutStatusHeiht = useStatusHeiht;
        statusHeight = useStatusHeiht ? getStatusHeight() : 0;
    }

    public boolean isShowControlPanl() {
        return false;
    }
}
