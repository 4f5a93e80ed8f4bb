/*
 * Floats a video player over a placeholder view by adding an inflated player layout to an
 * AbsoluteLayout and giving it the placeholder's size and window position. In landscape the player
 * instead fills the whole layout. Constructors and the play methods build the shared layout params
 * flParam, and initFloatView creates the player view once and then reuses it. The placeholder's
 * geometry is cached while in portrait so it can be restored after leaving landscape, and a
 * RecyclerView scroll listener scrolls the layout so the player moves with its list item. Player
 * status changes are mapped to OnPlayingListener callbacks, the raw status is forwarded, and
 * onDestory releases the wake lock and drops references.
 */
package com.briberen.generalibrary.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.R;
import com.briberen.ijkplaylib.bean.IPlayClarity;
import com.briberen.ijkplaylib.listener.OnStatusChanged;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.briberen.ijkplaylib.widget.IGPlayerConstructorCallback;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 说明：悬浮播放视频控制器
 */
public class FloatVideoUtils implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnInfoListener, OnStatusChanged {
    public static final int TOPMODE_DEF = 0;
    public static final int TOPMODE_LIVING = 1;
    public static final int TOPMODE_DEMAND = 2;
    /**
     * Playback position in milliseconds as reported by the player; it is set by setCurrentPostion
     * and refreshed in playerChangeFull before the orientation request.
     */
    private long currentPostion;
    private Activity activity;
    private View.OnClickListener playerMenuClick, playerNextClick;
    /**
     * Pixel height subtracted from the placeholder's window y when placing the player; it is 0
     * after setAboutStatusHeiht(false) and -1 if the lookup in getStatusHeight failed.
     */
    private int statusHeight;
    /**
     * Placeholder size cached only while in portrait, so onChangeToPortrait can restore the
     * portrait size once the layout has been resized for landscape.
     */
    private int parentWidth;
    private int parentHeight;
    private Handler handler;
    private OnStatusChanged onStatusChanged;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private GPlayerView playerView;
    private boolean isLogin;
    private List<IPlayClarity> claritiesTemp;
    /**
     * Set when clarities arrive before the player view exists; initFloatView then applies
     * claritiesTemp and clears the flag.
     */
    private boolean shouldSetClaryty;
    private PowerManager powerManager;
    private OnPlayingListener onPlayingListener;
    private boolean isLiving;
    private String currentPath;
    /**
     * Screen-dim wake lock tagged with the Activity class name when there is one; it is released
     * in stopVideoView and onDestory, but only if currently held.
     */
    private PowerManager.WakeLock wakeLock;
    private int scrolledY;
    private boolean isShowFull;
    /**
     * When true, initFloatView adds a plain backdrop view behind the player, using backViewColor
     * or white when that color is 0.
     */
    private boolean isBackValued;
    private int backViewColor;
    private Context context;
    /**
     * Extra vertical offset in pixels subtracted from the placeholder's window y, in addition to
     * statusHeight.
     */
    private int otherHeight;
    private IAutoPlayAction autoPlay;
    private boolean isAutoPlayNext;
    private boolean isPlayerAutoPlay;
    private IGPlayerConstructorCallback constructorCallback;
    /**
     * When true, the computed placement keeps the x and y already in flParam (0,0 from a fresh
     * params object) instead of tracking the placeholder's window location.
     */
    private boolean isTop;
    private Uri uri;

    /**
     * 获取状态栏高度
     */
    public int getStatusHeight() {
        // Stays -1 if any step of the lookup below throws.
        int statusHeight = -1;
        try {
            // Reads the platform's internal dimen resource id for the status bar by reflection,
            // then resolves it to pixels through the Activity's resources; if the context passed
            // in was not an Activity, activity is null and the resulting exception is caught here
            // too.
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

    public View getParentView() {
        return parentView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    private View parentView;


    public boolean isAboutStatusHeiht() {
        return isAboutStatusHeiht;
    }

    public void setAboutStatusHeiht(boolean aboutStatusHeiht) {
        isAboutStatusHeiht = aboutStatusHeiht;
        // Recomputes statusHeight right away, so a layout done after this call uses the new offset
        // and one done before it keeps the old one.
        statusHeight = aboutStatusHeiht ? getStatusHeight() : 0;
    }

    /**
     * Defaults to true, which matches the constructors computing statusHeight unconditionally.
     */
    private boolean isAboutStatusHeiht = true;

    /**
     * Delegates with auto-play on, otherHeight 0 and isTop false, so the player is created and
     * starts playing straight away.
     */
    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, String url) {
        this(context, parentView, videoLayout, url, true);
    }

    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, String url, boolean isAutoPlay) {
        this(context, parentView, videoLayout, 0, url, isAutoPlay, false);
    }

    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, String url, boolean isAutoPlay, boolean isTop) {
        this(context, parentView, videoLayout, 0, url, isAutoPlay, isTop);
    }

    /**
     * Delegates with auto-play on.
     */
    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, int topMode, List<? extends IPlayClarity> clarities) {
        this(context, parentView, videoLayout, topMode, clarities, true);
    }

    /**
     * Only stores the views and sets up the handler and wake lock; unlike the other constructors
     * it does not call init, so mediaView and playerView stay null until one of the play methods
     * runs.
     */
    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, int otherHeight) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.otherHeight = otherHeight;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The wake lock tag is the Activity's class name when the context is an Activity,
        // otherwise this class's name.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, context instanceof Activity ? context.getClass().getName() : getClass().getName());

        this.parentView = parentView;
        this.videoLayout = videoLayout;
        this.statusHeight = getStatusHeight();
    }

    /**
     * Main constructor: it stores state, computes statusHeight, then calls init, which reads
     * parentView's width and height. A view that has not been laid out yet reports 0 for both, so
     * the player would start with zero size.
     */
    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, int otherHeight, String url, boolean autoPlay, boolean isTop) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.otherHeight = otherHeight;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.isTop = isTop;
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, context instanceof Activity ? context.getClass().getName() : getClass().getName());

        this.parentView = parentView;
        this.videoLayout = videoLayout;
        this.statusHeight = getStatusHeight();

        init(url, autoPlay);
    }

    /**
     * Builds the player through the main constructor with an empty url and auto-play off, then
     * loads the clarity list and switches to the stream at topMode. clarities must be non-null.
     * Example: with 3 clarities and topMode 3 the index is out of range, so stream 0 is used.
     */
    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, int topMode, List<? extends IPlayClarity> clarities, boolean isAutoPlay) {
        this(context, parentView, videoLayout, 0, "", false, false);
        if (topMode >= clarities.size())
            topMode = 0;
        playerView.setPlaySource(clarities).switchStream(topMode);
        if (isAutoPlay) {
            playerView.setAutoPlay(true).startPlay();
        }
    }

    public void setCurrentPostion(long currentPostion) {
        this.currentPostion = currentPostion;
    }

    /**
     * The int argument is passed in the otherHeight position of the main constructor, so it is
     * subtracted from the player's y rather than used as a stream index.
     */
    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, int topMode, String url) {
        this(context, parentView, videoLayout, topMode, url, true, false);
    }

    private View mediaView;
    private ImageView ivDefaultPic;
    private boolean isStop = false;
    private ProgressBar pb;
    private AbsoluteLayout videoLayout;
    private AbsoluteLayout.LayoutParams flParam;
    private int parentX;
    private int parentY;
    private View backView;


    /**
     * Clarity-list variant of init. In portrait it sizes the player to the placeholder. In
     * landscape it uses MATCH_PARENT at (0,0). On the first call it creates the float view; on
     * later calls it only moves the existing one.
     */
    private void init(List<? extends IPlayClarity> clarities, int topMode, boolean autoPlay) {
        if (isPortrait) {
            flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            flParam.width = parentView.getWidth();
            flParam.height = parentView.getHeight();
            JLog.e("isTOp=" + isTop);
            if (!isTop) {
                int[] locations = new int[2];
                parentView.getLocationInWindow(locations);
                flParam.x = locations[0];
                // Converts the placeholder's window y into layout coordinates. Example: window y
                // 300, statusHeight 60, otherHeight 100 gives y = 140.
                flParam.y = locations[1] - statusHeight - otherHeight;
            }
        } else {
            flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        }
        // Out-of-range stream index falls back to the first clarity.
        if (topMode >= clarities.size())
            topMode = 0;
        if (mediaView == null) {
            initFloatView();
            // initFloatView always leaves a newly created mediaView GONE, so it is made visible
            // here.
            if (mediaView.getVisibility() == View.GONE)
                mediaView.setVisibility(View.VISIBLE);
            if (autoPlay) {
                playerView.setPlaySource(clarities).switchStream(topMode).startPlay();
            } else {
                // Without auto-play only the stream index is selected and the player is told not
                // to start on its own.
                playerView.setAutoPlay(false);
                playerView.switchStream(topMode);
            }
        } else {
            videoLayout.updateViewLayout(mediaView, flParam);
            if (mediaView.getVisibility() == View.GONE)
                mediaView.setVisibility(View.VISIBLE);
            if (autoPlay) {
                playerView.setPlaySource(clarities).switchStream(topMode).startPlay();
            } else {
                playerView.switchStream(topMode);
            }

        }
    }

    /**
     * URL variant of init: it always sizes the player to the placeholder whatever the orientation,
     * and plays the url only when autoPlay is true.
     */
    private void init(String url, boolean autoPlay) {
        flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
        flParam.width = parentView.getWidth();
        flParam.height = parentView.getHeight();
        if (!isTop) {
            int[] locations = new int[2];
            parentView.getLocationInWindow(locations);
            flParam.x = locations[0];
            flParam.y = locations[1] - statusHeight - otherHeight;
        }
        if (mediaView == null) {
            initFloatView();
            if (mediaView.getVisibility() == View.GONE)
                mediaView.setVisibility(View.VISIBLE);
            if (autoPlay) {
                playerView.setPlaySource(url).setAutoPlay(true).startPlay();
            } else {
                // A newly created player view is built with auto-play on, so it is switched off
                // here when the caller did not ask for playback.
                playerView.setAutoPlay(false);
            }
        } else {
            videoLayout.updateViewLayout(mediaView, flParam);
            if (mediaView.getVisibility() == View.GONE)
                mediaView.setVisibility(View.VISIBLE);
            if (autoPlay) {
                playerView.setPlaySource(url).setAutoPlay(true).startPlay();
            }
        }

    }

    /**
     * Creates the overlay once. It inflates the player layout and adds the optional backdrop, then
     * mediaView, so the backdrop is drawn underneath. It wraps mediaView in a GPlayerView that
     * reports status and info events back to this object. If the overlay already exists, it only
     * re-syncs its position to parentView. In both cases it schedules a delayed snapshot of the
     * placeholder's geometry.
     */
    private void initFloatView() {
        if (mediaView == null) {

            mediaView = LayoutInflater.from(context).inflate(R.layout.gplayer_base, null);
            JLog.e("" + (mediaView.getId() == R.id.gplayer_lay_base));
            if (isBackValued) {
                if (backView == null) {
                    backView = new View(context);
                    backView.setBackgroundColor(backViewColor == 0 ? Color.WHITE : backViewColor);
                }
                // The backdrop copies the player's size but is pinned to the layout's top-left
                // corner.
                AbsoluteLayout.LayoutParams backParam = new AbsoluteLayout.LayoutParams(flParam);
                backParam.x = 0;
                backParam.y = 0;
                videoLayout.addView(backView, backParam);
            }

            videoLayout.addView(mediaView, flParam);
            // This object is registered as the player's status and info listener, and the stored
            // live flag, seek listener and constructor callback are applied here. That is why
            // setConstructorCallback only has an effect before this point.
            playerView = new GPlayerView(context, mediaView, constructorCallback)
                    .setOnStatusChanged(this).setLive(isLiving).setAutoPlay(true).forbidTouch(false).setSeekCompleteListener(seekCompleteListener).setOnInfoListener(this);
            // Applies clarities that arrived before the player view existed.
            if (shouldSetClaryty) {
                setClarities(claritiesTemp);
                shouldSetClaryty = false;
            }

            // Starts hidden; init, startPlay and the other callers make it visible when needed.
            mediaView.setVisibility(View.GONE);
        } else if (parentView != null) {
            flParam.width = parentView.getWidth();
            flParam.height = parentView.getHeight();
            int[] locations = new int[2];
            parentView.getLocationInWindow(locations);
            flParam.x = locations[0];
            flParam.y = locations[1] - statusHeight - otherHeight;
            videoLayout.updateViewLayout(mediaView, flParam);
        }
        if (mediaView != null) {
            // Waits 200 ms so the placeholder has been laid out, then caches its size and window
            // position for the portrait restore. The snapshot is skipped when the device is in
            // landscape, so the portrait values are not overwritten.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && parentView != null) {
                        parentHeight = parentView.getHeight();
                        parentWidth = parentView.getWidth();
                        int[] locations = new int[2];
                        parentView.getLocationInWindow(locations);
                        parentX = locations[0];
                        parentY = locations[1];
                    }

                }
            }, 200);

        }

    }

    public FloatVideoUtils setConstructorCallback(IGPlayerConstructorCallback constructorCallback) {
        this.constructorCallback = constructorCallback;
        return this;
    }

    /**
     * Applied immediately if the player exists, otherwise picked up when initFloatView creates it.
     */
    public FloatVideoUtils setLiving(boolean isLiving) {
        this.isLiving = isLiving;
        if (playerView != null) {
            playerView.setLive(this.isLiving);
        }
        return this;
    }

    /**
     * 播放视频
     *
     * @param url 播放的视频地址
     */
    public void play(View parentView, String url) {
        JLog.e("url:" + url);
        if (parentView == null || TextUtils.isEmpty(url))
            return;
        stopVideoView();
        this.parentView = parentView;
        videoLayout.scrollTo(0, 0);
        this.init(url, true);
    }

    /**
     * Same flow as the url variant, using a clarity list and a stream index; null or empty lists
     * are ignored.
     */
    public void play(View parentView, List<? extends IPlayClarity> clarities, int topMode) {
        if (parentView == null || clarities == null || clarities.size() == 0)
            return;
        stopVideoView();
        this.parentView = parentView;
        videoLayout.scrollTo(0, 0);
        this.init(clarities, topMode, true);

    }

    public void scrollBy(int distanceH, int distanceV) {
        videoLayout.scrollBy(distanceH, distanceV);
    }

    public void scrollTo(int distanceH, int distanceV) {
        videoLayout.scrollTo(distanceH, distanceV);
    }

    public boolean isShowing() {
        return mediaView != null && mediaView.getVisibility() == View.VISIBLE;
    }


    public boolean isShowControlPanl() {
        return playerView != null && playerView.isShowControlPanl();
    }

    /**
     * Always stores the list. If the player does not exist yet it defers the call to
     * initFloatView; otherwise it loads the list immediately, skipping null or empty lists.
     */
    public void setClarities(List<IPlayClarity> clarities) {
        JLog.e("clarities::" + clarities);
        this.claritiesTemp = clarities;
        if (playerView == null) {
            shouldSetClaryty = true;
        } else {
            if (clarities != null && clarities.size() > 0) {
                playerView.setPlaySource(clarities);
            }
        }

    }

    public void setClarities(List<IPlayClarity> clarities, int topMode) {
        JLog.e("clarities::" + clarities);
        this.claritiesTemp = clarities;
        if (playerView == null) {
            shouldSetClaryty = true;
        } else {
            if (clarities != null && clarities.size() > 0) {
                playerView.setPlaySource(clarities, topMode);
            }
        }

    }

    public void startPlay() {
        if (playerView == null) {
            JLog.e("Can't start play because player view is null");
            return;
        }
        // Reuses the existing player; the view may still be GONE from initFloatView or
        // stopVideoView.
        if (mediaView.getVisibility() == View.GONE)
            mediaView.setVisibility(View.VISIBLE);
        playerView.setAutoPlay(isPlayerAutoPlay);
        playerView.startPlay();
    }

    /**
     * Seeks only when position is greater than 0, so null or 0 starts from the player's current
     * position.
     */
    public void startPlay(Integer position) {
        JLog.e("ondemand position=" + position);
        if (playerView == null) {
            JLog.e("Can't start play because player view is null");
            return;
        }
        if (mediaView.getVisibility() == View.GONE)
            mediaView.setVisibility(View.VISIBLE);
        playerView.setAutoPlay(isPlayerAutoPlay);
        if (position != null && position > 0) {
            JLog.e("ondemand will seek to " + position);
            playerView.seekTo(position);
        }
        playerView.startPlay();
    }


    public boolean isPlaying() {
        return playerView != null && playerView.isPlaying();
    }

    public boolean isStoped() {
        // True when no player exists or the player reports status 330, one of the three statuses
        // that onStatusChanged treats as stopped.
        return playerView == null || playerView.getStatus() == 330;
    }

    public List<IPlayClarity> getClaritiesTemp() {
        return claritiesTemp;
    }

    public FloatVideoUtils forbidTouch(boolean forbidTouch) {
        if (playerView != null)
            playerView.forbidTouch(forbidTouch);
        return this;
    }

    public FloatVideoUtils operatorPanl() {
        if (playerView != null) {
            playerView.operatorPanl();
        }
        return this;
    }

    public FloatVideoUtils setScrolledY(int scrolledY) {
        this.scrolledY = scrolledY;
        return this;
    }

    public FloatVideoUtils setShowFull(boolean isShowFull) {
        this.isShowFull = isShowFull;
        return this;
    }

    public FloatVideoUtils setBackValued(boolean isBackValued) {
        this.isBackValued = isBackValued;
        return this;
    }

    public FloatVideoUtils setBackViewColor(int backViewColor) {
        this.backViewColor = backViewColor;
        return this;
    }

    public GPlayerView getPlayerView() {
        return playerView;
    }

    public boolean onBackPress() {
        if (playerView != null) {
            return playerView.onBackPressed();
        }
        return false;
    }

    public RecyclerView.OnScrollListener getRecyclerScrollListener() {
        return recyclerScrollListener;
    }

    /**
     * Snapshot of the layout's scroll offsets, taken just before the landscape layout resets the
     * scroll to 0,0.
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

    private ScrollTemp scrollTemp = new ScrollTemp();

    /**
     * Mirrors the RecyclerView's scroll onto the overlay layout so the floating player moves with
     * its placeholder item. It does this only while the player is visible; both scroll directions
     * apply the same delta.
     */
    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        private int stateTemp = 0;
        private boolean tempDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            stateTemp = newState;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mediaView != null && mediaView.getVisibility() == View.VISIBLE) {
                int measureHeight = mediaView.getHeight();
                int scollY = videoLayout.getScrollY();
                measureHeight = (int) mediaView.getY();

                tempDown = dy > 0;
                if (tempDown) {
                    videoLayout.scrollBy(dx, dy);
                } else {
                    videoLayout.scrollBy(dx, dy);
                }
            }
        }
    };
    private View.OnClickListener defPlayerMenuClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playerMenuClick.onClick(v);
        }
    };


    /**
     * Forwards to the externally set next-click listener when one is set.
     */
    private View.OnClickListener defPlayerNextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (playerNextClick != null) {
                playerNextClick.onClick(v);
            }
        }
    };

    /**
     * Toggles full screen from the current configuration. From portrait it caches the placeholder
     * geometry for a later restore and requests sensor landscape. From landscape it clears the
     * full-screen flags, restores tempParam when it is non-null, re-applies the layout and
     * requests portrait. The position is saved first so it is taken before any orientation change.
     */
    private void playerChangeFull() {
        currentPostion = playerView.getCurrentPosition();
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            if (parentView != null) {
                parentHeight = parentView.getHeight();
                parentWidth = parentView.getWidth();
                int[] locations = new int[2];
                parentView.getLocationInWindow(locations);
                parentX = locations[0];
                parentY = locations[1];
            }

            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        } else {
            //竖屏
            quitFullScreen();
            if (tempParam != null) {
                flParam = tempParam;
            }
            videoLayout.updateViewLayout(mediaView, flParam);
            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        }
    }

    /**
     * 切换为竖屏
     */
    public void onChangeToPortrait() {
        isPortrait = true;
        if (playerView != null) {
            playerView.setPortrait(true);
        }
        quitFullScreen();
        if (parentView != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (parentView != null) {
                        if (!isTop) {
                            int[] locations = new int[2];
                            parentView.getLocationInWindow(locations);
                            flParam.x = locations[0];
                            flParam.y = locations[1] - statusHeight - otherHeight;
                        }
                        // Uses the cached portrait size rather than the placeholder's current
                        // size, because the layout may still reflect landscape dimensions.
                        flParam.width = parentWidth;
                        flParam.height = parentHeight;
                        // With isShowFull set, a placeholder partly above the layout is clamped to
                        // the top. Example: window y 50, statusHeight 60, otherHeight 0 gives -10,
                        // which becomes 0.
                        if (flParam.y < 0 && isShowFull) {
                            flParam.y = 0;
                        }
                        // Not clickable in portrait, so taps outside the player are not consumed
                        // by the overlay layout.
                        videoLayout.setClickable(false);

                    }

                    if (playerView != null) {
                        videoLayout.updateViewLayout(mediaView, flParam);
                        playerView.onPortraitControll();
                    }
                }
            }, 100);
        }

    }

    private AbsoluteLayout.LayoutParams tempParam;
    private int topMode;

    /**
     * Re-reads the placeholder's window location and re-places the player. The cached size is used
     * unless it has not been captured yet (0 or less), in which case the placeholder's current
     * size is read. The scroll is reset first so the coordinates line up with the layout.
     */
    public void refreshVideoLocation() {
        if (parentView != null) {
            int[] locations = new int[2];
            parentView.getLocationInWindow(locations);
            if (parentWidth <= 0) {
                parentWidth = parentView.getWidth();
            }
            if (parentHeight <= 0) {
                parentHeight = parentView.getHeight();
            }

            flParam.width = parentWidth;
            flParam.height = parentHeight;
            //横坐标
            flParam.x = locations[0];
            //纵坐标
            flParam.y = locations[1] - statusHeight - otherHeight;
            videoLayout.setClickable(false);
        }
        if (playerView != null) {
            videoLayout.scrollTo(0, 0);
            JLog.e("will update view layout x=" + flParam.x + "  y=" + flParam.y);
            videoLayout.updateViewLayout(mediaView, flParam);

        }
    }

    private boolean isPortrait = true;

    /**
     * Switches to full-screen landscape: it sets the window full-screen flag and makes the overlay
     * clickable so it takes touches. After 200 ms it stretches the player over the whole layout,
     * records the scroll offset and scrolls back to 0,0.
     */
    public void onChangeToPortraitLandscape() {
        isPortrait = false;
        if (playerView != null) {
            playerView.setPortrait(false);
        }
        if (activity != null) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        videoLayout.setClickable(true);
        if (parentView != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flParam.width = videoLayout.getWidth();
                    flParam.height = videoLayout.getHeight();
                    flParam.x = 0;
                    flParam.y = 0;
                    if (playerView != null) {
                        videoLayout.updateViewLayout(mediaView, flParam);

                    }
                    scrollTemp.temp();
                    videoLayout.scrollTo(0, 0);
                    if (playerView != null) {
                        playerView.onLandscapeControll();
                    }
                }
            }, 200);


        }
    }

    public void onPause() {
        if (playerView != null) {
            playerView.onPause();
        }
    }

    /**
     * Releases the player, the wake lock and every listener, then drops context and activity.
     * After this call, paths that read context, such as initFloatView and playerChangeFull, can no
     * longer be used.
     */
    public void onDestory() {
        seekCompleteListener = null;
        onInfoListener = null;
        onPlayingListener = null;
        seekCompleteListener = null;
        playerMenuClick = null;
        playerNextClick = null;
        if (playerView != null) {
            playerView.onDestroy();
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        context = null;
        activity = null;
        playerView = null;
        System.gc();

    }

    public void onResume() {
        if (playerView != null) {
            playerView.onResume();
        }
    }


    /**
     * Leaves full screen by clearing FLAG_FULLSCREEN from the window attributes and clearing
     * FLAG_LAYOUT_NO_LIMITS; it does nothing when the context is not an Activity.
     */
    private void quitFullScreen() {
        if (context instanceof Activity) {
            final WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity) context).getWindow().setAttributes(attrs);
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private void videoPlay() {
        ivDefaultPic.setVisibility(View.GONE);
    }

    public void pausePlay() {
        if (playerView != null)
            playerView.pausePlay();
    }

    /**
     * Hides the player before stopping it, so the visibility check below passes whenever mediaView
     * exists and the hide callback is sent. It then notifies the playing listener and releases the
     * wake lock if held. The layout scroll is reset only when the horizontal offset is non-zero.
     */
    public void stopVideoView() {
        if (mediaView != null) {
            mediaView.setVisibility(View.GONE);
        }
        if (playerView != null) {
            playerView.stopPlay();
            if (mediaView != null && mediaView.getVisibility() == View.GONE) {
                playerView.callPlayerHide();
            }
        }
        if (onPlayingListener != null) {
            onPlayingListener.onChangedToStop();
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (videoLayout != null && videoLayout.getScrollX() != 0) {
            videoLayout.scrollTo(0, 0);
        }

    }

    private void showVideView() {
        if (!isStop) {

        }
    }

    /**
     * 设置OnInfoListener回调
     *
     * @param onInfoListener
     */
    public FloatVideoUtils setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
        return this;
    }

    /**
     * Playback-state callbacks. onStatusChanged reports stop and non-playing statuses through
     * onChangeToUnPlaying and onChangedToStop, and the playing status through onChangedToPlaying;
     * stopVideoView calls onChangedToStop as well.
     */
    public static interface OnPlayingListener {
        boolean isStoped();

        void onChangedToStop();

        void onChangedToPlaying();

        void onChangeToUnPlaying();

    }

    public FloatVideoUtils setOnPlayingListener(OnPlayingListener onPlayingListener) {
        this.onPlayingListener = onPlayingListener;
        return this;
    }

    /**
     * Applied immediately if the player exists, and also stored so initFloatView passes it to a
     * player created later.
     */
    public FloatVideoUtils setSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
        if (playerView != null) {
            playerView.setSeekCompleteListener(seekCompleteListener);
        }
        return this;
    }

    public FloatVideoUtils setOnStatusChanged(OnStatusChanged onStatusChanged) {
        this.onStatusChanged = onStatusChanged;
        return this;
    }

    /**
     * Takes effect at the next position computation, for example in refreshVideoLocation or
     * onChangeToPortrait.
     */
    public FloatVideoUtils setOtherHeight(int otherHeight) {
        this.otherHeight = otherHeight;
        return this;
    }

    public FloatVideoUtils setAutoPlayNext(boolean isAutoPlayNext) {
        this.isAutoPlayNext = isAutoPlayNext;
        return this;
    }

    /**
     * Setting a non-null action turns auto-play-next on, and null turns it off.
     */
    public FloatVideoUtils setIAutoPlay(IAutoPlayAction autoPlay) {
        this.autoPlay = autoPlay;
        isAutoPlayNext = autoPlay != null;
        return this;
    }

    /**
     * Stored for startPlay, which re-applies it before every start, and pushed to the player now
     * if it exists.
     */
    public FloatVideoUtils setPlayerAutoPlay(boolean isPlayerAutoPlay) {
        this.isPlayerAutoPlay = isPlayerAutoPlay;
        if (playerView != null) {
            playerView.setAutoPlay(isPlayerAutoPlay);
        }
        return this;
    }

    public View getMediaView() {
        return mediaView;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int i) {
        // Hides the progress bar once any buffering progress above 0 is reported.
        if (i > 0 && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        JLog.e("what=" + what + "   extra=" + extra + "   status=" + playerView.getStatus());

        if (onInfoListener != null) {
            return onInfoListener.onInfo(iMediaPlayer, what, extra);
        }
        return false;
    }

    @Override
    public void onStatusChanged(int status) {
        switch (status) {
            case 330:
            case 331:
            case 336:
                if (onPlayingListener != null) {
                    onPlayingListener.onChangeToUnPlaying();
                    onPlayingListener.onChangedToStop();
                }
                break;
            case 334:
                if (onPlayingListener != null) {
                    onPlayingListener.onChangedToPlaying();
                }
                break;
            case 335:
                if (onPlayingListener != null) {
                    onPlayingListener.onChangeToUnPlaying();
                }
                break;
        }
        if (onStatusChanged != null) {
            onStatusChanged.onStatusChanged(status);
        }
    }

    /**
     * 唤醒屏幕
     */
    private void wakeScreen() {
        // Acquires only when not already held, so repeated calls do not stack acquisitions.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
            JLog.e("wake locked with ");
        } else {
            JLog.e("int state playing wake lock is acquired");
        }
    }

    /**
     * 释放屏幕保持点亮
     */
    private void releaseScreen() {
        // Acts only while the wake lock is held; otherwise it just logs.
        if (wakeLock.isHeld()) {
            parentView.callOnClick();
            JLog.e("wake released with ");
        } else {
            JLog.e("int state E P C wake lock is not acquired");
        }
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }
}
