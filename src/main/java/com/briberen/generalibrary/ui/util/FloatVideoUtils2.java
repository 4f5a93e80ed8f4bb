/*
 * Keeps one video view floating in an AbsoluteLayout overlay, sized and placed so it covers a
 * target view and appears to sit inside a list row or other host view. Callers pass the overlay
 * and target to the constructor, give it a player with setPlayerView, then call play or
 * showPlayer. Those calls build an AbsoluteLayout.LayoutParams from the target's size and window
 * location, shift it up by the status bar and otherHeight offsets, and add or re-lay the view in
 * the overlay. While the video shows, the RecyclerView scroll listener scrolls the overlay by the
 * same deltas so the video follows its row; refreshVideoLocation and stopVideoView reset that
 * scroll. Pause, resume and destroy go to the full-window player when one exists, and player
 * status codes become OnPlayingListener callbacks before being passed on.
 */
package com.briberen.generalibrary.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.view.ViewCompat;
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
import com.briberen.ijkplaylib.widget.IGPlayerConstructorCallback;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.reflect.Field;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Receives buffering, info and status callbacks through the three interfaces it implements, and
 * relays them to its own listeners and progress bar.
 */
public class FloatVideoUtils2 implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnInfoListener, OnStatusChanged {

    /**
     * 全屏时候的父容器是当前窗口空间
     */
    public static final int TOPMODE_DEF = 0;
    /**
     * 全屏时候的父容器是整个Activity组件,一般用于直播
     */
    public static final int TOPMODE_LIVING = 1;
    /**
     * 全屏时候的父容器是整个Activity组件,一般用于点播
     */
    public static final int TOPMODE_DEMAND = 2;

    /**
     * Set to null by onDestory; inflating mediaView and reading resources both need it to be
     * non-null.
     */
    private Context context;
    /**
     * 子线程发消息，转换到主线程
     */
    private Handler handler;
    /**
     * 播放器视图
     */
    private GSYBaseVideoPlayer playerView;
    /**
     * 上次播放进度
     */
    private long currentPostion;
    /**
     * 事件监听
     */
    private OnPlayingListener onPlayingListener;
    /**
     * 需要展示的布局
     */
    private AbsoluteLayout.LayoutParams flParam;
    private AbsoluteLayout.LayoutParams tempParam;
    /**
     * 父容器（组件），用来显示holder
     */
    private AbsoluteLayout videoLayout;
    /**
     * 目标view的父容器（或者组件），用来检测是否是自己的VIEW
     */
    private View parentView;
    /**
     * 是否是播放视频
     */
    private boolean isPlayed;
    /**
     * 是否暂停
     */
    private boolean isPause;

    /**
     * 是否停止
     */
    private boolean isStop = false;
    /**
     * 是否需要考虑status bar的高度
     */
    private boolean isAboutStatusHeiht = true;
    /**
     * 其他的VIEW的高度，如标题，底部控制台
     */
    private int otherHeight;
    /**
     * 视频的实际高度
     */
    private int parentHeight;
    /**
     * 视频的实际宽度
     */
    private int parentWidth;
    /**
     * 更正在X轴的位置
     */
    private int parentX;
    /**
     * 更正在Y轴的起始位置
     */
    private int parentY;
    /**
     * 视频地址
     */
    private String currentPath;
    private Uri uri;
    /**
     * 播放下一部
     */
    private View.OnClickListener playerNextClick;
    /**
     * 是否自动播放
     */
    private boolean isPlayerAutoPlay;
    private boolean shouldSetClaryty;
    private List<IPlayClarity> claritiesTemp;
    /**
     * 是否是竖屏
     */
    private boolean isPortrait = true;
    /**
     * 用于屏幕常亮
     */
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    /**
     * Pixel offset subtracted from every computed y. It is read once in the constructor and
     * replaced by setAboutStatusHeiht, which uses 0 when disabled. It is -1 when the lookup
     * failed.
     */
    private int statusHeight;

    /**
     * Non-null only when the constructor's context is an Activity; getStatusHeight reads resources
     * through it.
     */
    private Activity activity;

    /**
     * Inflated once by initFloatView and reused afterwards; later play calls only update its
     * layout params and visibility.
     */
    private View mediaView;

    private IMediaPlayer.OnInfoListener onInfoListener;

    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;


    private ProgressBar pb;
    private ImageView ivDefaultPic;
    /**
     * 是否现实全屏
     */
    private boolean isShowFull;
    /**
     * 自动播放事件
     */
    private IAutoPlayAction autoPlay;
    /**
     * 播放器菜单的点击事件
     */
    private View.OnClickListener playerMenuClick;


    private int scrolledY;

    /**
     * 是否需要使用backView
     */
    private boolean isBackValued;

    private View backView;

    private int backViewColor;

    private OnStatusChanged onStatusChanged;

    private boolean isLiving;

    private boolean isTop;

    private int topMode;

    /**
     * 直播/点播播放器创建接口
     */
    private IGPlayerConstructorCallback constructorCallback;

    private View.OnClickListener defPlayerMenuClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            playerMenuClick.onClick(view);
        }
    };

    /**
     * Forwards to playerNextClick only when one is set; onDestory nulls that handler, so the guard
     * also covers clicks after teardown.
     */
    private View.OnClickListener defPlayerNextClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (playerNextClick != null) {
                playerNextClick.onClick(view);
            }
        }
    };

    public FloatVideoUtils2(Context context, View parentView, AbsoluteLayout videoLayout, int otherHeight) {
        this(context, parentView, videoLayout, otherHeight, false);
    }

    /**
     * Creates a main-looper handler so posted work touches views on the UI thread. Creates a
     * screen-dim wake lock tagged with the Activity's class name when the context is one,
     * otherwise with this class's name. statusHeight is read last because getStatusHeight needs
     * the activity field already set.
     */
    public FloatVideoUtils2(Context context, View parentView, AbsoluteLayout videoLayout, int otherHeight,
            boolean isTop) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.otherHeight = otherHeight;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        this.isTop = isTop;

        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        String tag = this.getClass().getName();
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                context instanceof Activity ? context.getClass()
                        .getName() : tag);
        this.parentView = parentView;
        this.videoLayout = videoLayout;
        this.statusHeight = getStatusHeight();
    }

    public void setPlayed(boolean played) {
        isPlayed = played;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }


    /**
     * Forwarded only while a video is marked played and not paused; those flags come from
     * setPlayed, setPause, onPause and onResume.
     */
    public void onConfigurationChanged(Activity activity, Configuration configuration, OrientationUtils orientationUtils) {
        if (isPlayed && !isPause) {
            playerView.onConfigurationChanged(activity, configuration, orientationUtils);
        }
    }

    public void setPlayerView(GSYBaseVideoPlayer videoPlayer) {
        this.playerView = videoPlayer;
    }


    /**
     * Places playerView over the target: the size is copied from the target, and unless isTop is
     * set the position is the target's window location shifted up by statusHeight and otherHeight.
     * Example: a target at window y=500 with statusHeight 60 and otherHeight 100 gives y=340
     * inside the overlay. With isTop set the target may be null; the view then goes to (0,0) and
     * keeps the size flParam already had, or wrap-content on first use.
     */
    public void showPlayer(final View parentView, boolean isChanged) {
        if (videoLayout == null || playerView == null) {
            return;
        }

        if (!isTop && parentView == null) {
            JLog.e("target view is null and top is false");
            return;
        }
        // The stored target is replaced even with null under isTop; refreshVideoLocation then
        // skips its target-based placement.
        this.parentView = parentView;

        if (flParam == null) {
            flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
        }
        if (this.parentView != null) {
            flParam.width = this.parentView.getWidth();
            flParam.height = this.parentView.getHeight();
        }

        if (!isTop) {
            int[] loc = new int[2];
            this.parentView.getLocationInWindow(loc);
            flParam.x = loc[0];
            flParam.y = loc[1] - statusHeight - otherHeight;
        } else {
            flParam.x = 0;
            flParam.y = 0;
        }
        // An attached player is re-laid out in place; a detached one is added to the overlay with
        // the new params.
        boolean is = ViewCompat.isAttachedToWindow(playerView);
        if (is) {
            videoLayout.updateViewLayout(playerView, flParam);
        } else {
            videoLayout.addView(playerView, flParam);
        }
    }

    public void setCurrentPostion(long currentPostion) {
        this.currentPostion = currentPostion;
    }

    /**
     * Rebuilds flParam on each call. In portrait it matches the target's size and, unless isTop is
     * set, its shifted window position; otherwise it fills the overlay. The first call inflates
     * mediaView through initFloatView and later calls move the existing view. Both paths leave it
     * visible.
     */
    private void init(List<? extends IPlayClarity> clarities, int clarityIndex, boolean isNewUri) {

        if (isPortrait) {
            flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            flParam.width = parentView.getWidth();
            flParam.height = parentView.getHeight();
            JLog.e("isTOp=" + isTop);
            if (!isTop) {
                int[] loc = new int[2];
                parentView.getLocationInWindow(loc);
                flParam.x = loc[0];
                flParam.y = loc[1] - statusHeight - otherHeight;
            }
        } else {
            flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT, 0, 0);
        }

        if (mediaView == null) {

            initFloatView();
            if (mediaView.getVisibility() == View.GONE) {
                mediaView.setVisibility(View.VISIBLE);
            }
        } else {
            videoLayout.updateViewLayout(mediaView, flParam);
            if (mediaView.getVisibility() == View.GONE) {
                mediaView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Same placement as the portrait branch of the clarity variant, without a landscape case, so a
     * path-based play always sizes the view to the target.
     */
    private void init(String path, boolean isNewUri) {
        flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
        flParam.width = parentView.getWidth();
        flParam.height = parentView.getHeight();

        if (!isTop) {
            int[] loc = new int[2];
            parentView.getLocationInWindow(loc);
            flParam.x = loc[0];
            flParam.y = loc[1] - statusHeight - otherHeight;
        }
        if (mediaView == null) {
            initFloatView();
            if (mediaView.getVisibility() == View.GONE) {
                mediaView.setVisibility(View.VISIBLE);
            }
        } else {
            videoLayout.updateViewLayout(mediaView, flParam);
            if (mediaView.getVisibility() == View.GONE) {
                mediaView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 实例化当前布局
     */
    private void initFloatView() {
        // First call: inflates the layout, adds it to the overlay with flParam and replays
        // clarities saved before a player existed. Later calls re-place the existing view over
        // parentView with the same status-bar and otherHeight shift used elsewhere.
        if (mediaView == null) {
            mediaView = LayoutInflater.from(context).inflate(R.layout.gplayer_base, null);
            JLog.e("" + (mediaView.getId() == R.id.gplayer_lay_base));
            // backView is added before mediaView, so it draws beneath it. It copies flParam's size
            // but starts at the overlay origin. A backViewColor of 0 falls back to white.
            if (isBackValued) {
                if (backView == null) {
                    backView = new View(context);
                    backView.setBackgroundColor(backViewColor == 0 ? Color.WHITE : backViewColor);
                }
                AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(flParam);
                params.x = 0;
                params.y = 0;
                videoLayout.addView(backView, params);
            }
            videoLayout.addView(mediaView, flParam);
            if (shouldSetClaryty) {
                setClarities(claritiesTemp);
                shouldSetClaryty = false;
            }
            // Hidden right after being added; init and startPlay decide when it becomes visible.
            mediaView.setVisibility(View.GONE);
        } else {
            if (parentView != null) {
                flParam.width = parentView.getWidth();
                flParam.height = parentView.getHeight();
                int[] loc = new int[2];
                parentView.getLocationInWindow(loc);
                flParam.x = loc[0];
                flParam.y = loc[1] - statusHeight - otherHeight;
                videoLayout.updateViewLayout(mediaView, flParam);
            }
        }


        if (mediaView != null) {
            // After a 200 ms delay on the main thread, caches the target's size and window
            // position. This happens only outside landscape, so full-screen geometry never
            // replaces the portrait values. refreshVideoLocation reads the cached size back.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        if (parentView != null) {
                            parentHeight = parentView.getHeight();
                            parentWidth = parentView.getWidth();
                            int[] loc = new int[2];
                            parentView.getLocationInWindow(loc);
                            parentX = loc[0];
                            parentY = loc[1];
                        }
                    }
                }
            }, 200);
        }
    }

    public FloatVideoUtils2 setConstructorCallback(IGPlayerConstructorCallback constructorCallback) {
        this.constructorCallback = constructorCallback;
        return this;
    }

    public FloatVideoUtils2 setLiving(boolean living) {
        isLiving = living;
        return this;
    }

    /**
     * Ignores a null target or an empty path. Otherwise it stops current playback, adopts the new
     * target and resets the overlay scroll to (0,0) before placing, because the placement
     * coordinates assume an unscrolled overlay.
     */
    public void play(View parent, String path) {
        JLog.e("url:" + path);
        if (parent == null || TextUtils.isEmpty(path)) {
            return;
        }
        stopVideoView();
        parentView = parent;
        videoLayout.scrollTo(0, 0);
        init(path, true);
    }

    /**
     * Same sequence as the path variant; a null or empty clarity list is ignored.
     */
    public void play(View parent, List<? extends IPlayClarity> clarities, int clarityIndex) {
        if (parent == null || clarities == null || clarities.size() == 0) {
            return;
        }
        stopVideoView();
        parentView = parent;
        videoLayout.scrollTo(0, 0);
        init(clarities, clarityIndex, true);
    }


    public void scrollBy(int dx, int dy) {
        videoLayout.scrollBy(dx, dy);
    }

    public void scrollTo(int x, int y) {
        videoLayout.scrollTo(x, y);
    }

    /**
     * 是否正在播放
     */
    public boolean isPlayed() {
        return isPlayed;
    }

    /**
     * Judges visibility by playerView alone; mediaView is not checked.
     */
    public boolean isShowing() {
        return playerView != null && playerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Stores the list for getClaritiesTemp. If no player exists yet, the flag makes initFloatView
     * call this again on first inflation and then clear it.
     */
    public void setClarities(List<IPlayClarity> clarities) {
        JLog.e("clarities::" + clarities);
        claritiesTemp = clarities;
        if (playerView == null) {
            shouldSetClaryty = true;
        }
    }

    public void setClarities(List<IPlayClarity> clarities, int index) {
        JLog.e("clarities::" + clarities);
        claritiesTemp = clarities;
        if (playerView == null) {
            shouldSetClaryty = true;
        }
    }


    /**
     * Only makes an already inflated mediaView visible; without a player it logs and returns.
     */
    public void startPlay() {
        if (playerView == null) {
            JLog.e("Can't start play because player view is null");
            return;
        }
        if (mediaView != null && mediaView.getVisibility() == View.GONE) {
            mediaView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike startPlay(), this reads mediaView without a null check, so mediaView must already be
     * inflated. A positive position is written to the log.
     */
    public void startPlay(Integer ondemandPosition) {
        JLog.e("ondemand position=" + ondemandPosition);
        if (playerView == null) {
            JLog.e("Can't start play because player view is null");
            return;
        }
        if (mediaView.getVisibility() == View.GONE) {
            mediaView.setVisibility(View.VISIBLE);
        }

        if (ondemandPosition != null && ondemandPosition > 0) {
            JLog.e("ondemand will seek to " + ondemandPosition);
        }
    }

    public List<IPlayClarity> getClaritiesTemp() {
        return claritiesTemp;
    }

    public FloatVideoUtils2 forbidTouch(boolean forbitTouch) {
        return this;
    }


    public FloatVideoUtils2 operatorPanl() {
        return this;
    }


    public FloatVideoUtils2 setScrolledY(int scrolledY) {
        this.scrolledY = scrolledY;
        return this;
    }

    public FloatVideoUtils2 setShowFull(boolean isShowFull) {
        this.isShowFull = isShowFull;
        return this;
    }

    public FloatVideoUtils2 setBackValued(boolean backValued) {
        isBackValued = backValued;
        return this;
    }

    public FloatVideoUtils2 setBackViewColor(int backViewColor) {
        this.backViewColor = backViewColor;
        return this;
    }

    public GSYBaseVideoPlayer getPlayerView() {
        return playerView;
    }

    public boolean onBackPress() {
        return false;
    }

    /**
     * Has to be added to the RecyclerView that hosts the target for the overlay to follow its
     * scrolling.
     */
    public RecyclerView.OnScrollListener getRecyclerScrollListener() {

        return recyclerScrollListener;
    }

    /**
     * Holds a snapshot of the overlay's scroll offsets, filled by temp(); stays (0,0) when
     * videoLayout is null.
     */
    private class ScrollTemp {
        protected int dx, dy;

        protected void temp() {
            if (videoLayout != null) {
                dx = videoLayout.getScrollX();
                dy = videoLayout.getScrollY();
            }
        }
    }

    private ScrollTemp scrollTemp = new ScrollTemp();

    /**
     * Mirrors each RecyclerView scroll delta onto the overlay while mediaView is visible, so the
     * video moves with its row. Example: the list moves content up 40 px (dy=40), and
     * scrollBy(0,40) moves the video up 40 px too. Both directions scroll identically; only
     * tempDown differs.
     */
    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {

        private int stateTemp;
        private boolean tempDown;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 0,1,2都会走这里,2:decelerate,正在执行减慢动画，只要手指不触碰第二次，就一直还是2
            stateTemp = newState;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mediaView != null && mediaView.getVisibility() == View.VISIBLE) {
                if (dy > 0) { //向下

                    tempDown = true;
                    videoLayout.scrollBy(dx, dy);
                } else {
                    tempDown = false;
                    videoLayout.scrollBy(dx, dy);
                }

            }
        }
    };

    /**
     * Only sets the flag; the next clarity-based init reads it and sizes the view to the target.
     */
    public void onChangeToPortrait() {

        isPortrait = true;

    }

    /**
     * Re-places mediaView over the target using the cached portrait size, falling back to the
     * target's current size when a cached value is 0 or less. The overlay scroll is reset first
     * because flParam holds unscrolled coordinates; a list scrolled by 200 px would otherwise
     * leave the video 200 px off. Returns early before any flParam exists, and mediaView must
     * exist once a player is set.
     */
    public void refreshVideoLocation() {
        if (flParam == null) {
            return;
        }
        if (parentView != null) {
            int[] loc = new int[2];
            parentView.getLocationInWindow(loc);
            if (parentWidth <= 0) {
                parentWidth = parentView.getWidth();
            }
            if (parentHeight <= 0) {
                parentHeight = parentView.getHeight();
            }
            flParam.width = parentWidth;
            flParam.height = parentHeight;
            flParam.x = loc[0];
            flParam.y = loc[1] - statusHeight - otherHeight;

            videoLayout.setClickable(false);
        }
        if (playerView != null) {
            videoLayout.scrollTo(0, 0);
            JLog.e("will update view layout x=" + flParam.x + "  y=" + flParam.y);
            videoLayout.updateViewLayout(mediaView, flParam);
        }
    }

    /**
     * Makes the next clarity-based init fill the overlay instead of matching the target.
     */
    public void onChangeToPortraitLandscape() {
        isPortrait = false;
    }


    /**
     * Pauses whichever player is current and marks the state paused, which also stops
     * configuration changes from being forwarded.
     */
    public void onPause() {
        GSYBaseVideoPlayer player = getCurPlayer();
        if (player != null) {
            player.onVideoPause();
        }
        isPause = true;
    }

    /**
     * Drops listeners, releases the current player and the wake lock if held, and clears context,
     * activity and playerView. Calls that need the context, such as inflating mediaView, cannot
     * run after this.
     */
    public void onDestory() {
        this.seekCompleteListener = null;
        this.onInfoListener = null;
        this.onPlayingListener = null;
        this.seekCompleteListener = null;
        this.playerMenuClick = null;
        this.playerNextClick = null;
        GSYBaseVideoPlayer player = getCurPlayer();
        if (player != null) {
            player.release();
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        context = null;
        activity = null;
        playerView = null;
        System.gc();
    }

    /**
     * Prefers the full-window player when the player has one, so pause, resume and release reach
     * the instance on screen; null when no player was set.
     */
    private GSYBaseVideoPlayer getCurPlayer() {
        if (playerView != null) {
            if (playerView.getFullWindowPlayer() != null) {
                return playerView.getFullWindowPlayer();
            }
            return playerView;
        }
        return null;
    }


    /**
     * Resumes the current player and clears the paused flag so configuration changes are forwarded
     * again.
     */
    public void onResume() {
        GSYBaseVideoPlayer player = getCurPlayer();
        if (player != null) {
            player.onVideoResume();
        }
        isPause = false;
    }

    /**
     * 竖屏
     */
    private void quitFullScreen() {
        // Clears the fullscreen and layout-no-limits window flags, which brings the status bar
        // back; does nothing when the context is not an Activity.
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            WindowManager.LayoutParams attrs = activity.getWindow()
                    .getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private void videoPlay() {
        ivDefaultPic.setVisibility(View.GONE);
    }


    public void pausePlay() {
        GSYBaseVideoPlayer player = getCurPlayer();
        if (player != null) {
            player.onVideoPause();
        }
    }

    /**
     * Hides the view, tells the listener playback stopped, and releases the wake lock if held. The
     * overlay scroll is reset when its horizontal offset is nonzero.
     */
    public void stopVideoView() {
        if (mediaView != null) {
            mediaView.setVisibility(View.GONE);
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

    /**
     * 显示浮动窗
     */
    private void showVideView() {
    }


    private void playerChangeFull() {
    }


    public FloatVideoUtils2 setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
        return this;
    }


    public FloatVideoUtils2 setOnPlayingListener(OnPlayingListener onPlayingListener) {
        this.onPlayingListener = onPlayingListener;
        return this;
    }

    public FloatVideoUtils2 setSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
        return this;
    }

    public FloatVideoUtils2 setOnStatusChanged(OnStatusChanged onStatusChanged) {
        this.onStatusChanged = onStatusChanged;
        return this;
    }

    public FloatVideoUtils2 setOtherHeight(int height) {
        this.otherHeight = height;
        return this;
    }


    public FloatVideoUtils2 setPlayerAutoPlay(boolean playerAutoPlay) {
        this.isPlayerAutoPlay = playerAutoPlay;
        return this;
    }

    /**
     * Reads the status_bar_height resource id from the framework's internal dimen class by
     * reflection and converts it to pixels with the activity's resources. Any failure is caught
     * and yields -1, including the case where the context was not an Activity and activity is
     * null.
     */
    public int getStatusHeight() {
        int states_height = -1;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            states_height = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("getStatusHeight", "getStatusHeight:" + states_height);

        return states_height;
    }

    public View getParentView() {
        return parentView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public boolean isAboutStatusHeiht() {
        return isAboutStatusHeiht;
    }

    /**
     * Recomputes statusHeight now, so later placements include or drop the status bar offset;
     * turning it off makes the offset 0.
     */
    public void setAboutStatusHeiht(boolean aboutStatusHeiht) {
        isAboutStatusHeiht = aboutStatusHeiht;
        statusHeight = aboutStatusHeiht ? getStatusHeight() : 0;
    }

    public View getMediaView() {
        return mediaView;
    }

    /**
     * Hides the progress bar on the first update with a positive percentage; reports of 0 leave it
     * showing.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (percent > 0 && pb != null && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the registered listener decide whether the info event was handled; without one it
     * reports the event as unhandled.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        if (onInfoListener != null) {
            return onInfoListener.onInfo(iMediaPlayer, what, extra);
        }
        return false;
    }

    /**
     * Turns player status codes into listener callbacks: 334 becomes playing, and 335 becomes not
     * playing. 330, 331 and 336 become not playing followed by stop. Every status, mapped or not,
     * is then passed on to onStatusChanged.
     */
    @Override
    public void onStatusChanged(int status) {
        switch (status) {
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
            case 330:
            case 331:
            case 336:
                if (onPlayingListener != null) {
                    onPlayingListener.onChangeToUnPlaying();
                    onPlayingListener.onChangedToStop();
                }
                break;
            default:
                break;
        }

        if (onStatusChanged != null) {
            onStatusChanged.onStatusChanged(status);
        }
    }

    /**
     * Acquires only when not held, so repeated calls keep a single hold that one release frees.
     */
    private void wakeScreen() {
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
            JLog.e("wake locked with ");
        } else {
            JLog.e("int state playing wake lock is acquired");
        }
    }

    /**
     * The isHeld check avoids the exception a reference-counted WakeLock throws when released more
     * often than acquired.
     */
    private void releaseScreen() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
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

    public boolean isStoped() {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean isShowControlPanl() {
        return false;
    }

    /**
     * Callbacks driven by onStatusChanged and stopVideoView.
     */
    public interface OnPlayingListener {

        void onChangedToPlaying();

        void onChangedToStop();


        void onChangeToUnPlaying();

        boolean isStoped();

    }

}
