// Stands in for GSYVideoPlayer's GSYBaseVideoPlayer (not served; the app extends a modified 2.x copy): the player
// view's state, its playback through GSYVideoManager, and its full screen copy. It shows no video frames.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briberen.ijkplaylib.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.widget.BarrageListView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Keeps a player view's state in mCurrentState and drives playback through the shared
 * GSYVideoManager singleton, whose single listener decides which view owns the media player.
 * prepareVideo stops the previous listener and takes over; onPrepared starts playback only while
 * the state is still PREPAREING; pause, resume, release and the duration and ratio queries act
 * only while this view is the listener. Subclasses supply the layout and setStateAndUi, through
 * which every state change goes. startWindowFullscreen builds a copy of the same class, places it
 * over the activity content under FULLSCREEN_ID, hands it the listener and records this view as
 * last listener, which backFromWindowFull later calls back to take state and listener back.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected static final int FULLSCREEN_ID = R.id.full_id;

    protected Context mContext;
    protected int mCurrentState = -1;
    protected int mBackUpPlayingBufferState = -1;
    protected int mRotate;
    protected long mCurrentPosition;
    protected int mSeekOnStart;
    protected String mOriginUrl, mUrl, mTitle;
    protected boolean mCache;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mRotateViewAuto = true;
    protected boolean mNeedLockFull;
    protected boolean mHadPlay;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mThumbPlay;
    protected boolean mHideKey = true;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mActionBar, mStatusBar;

    /** Set by a caller before a start click, so the start button hides once playing. */
    public boolean isStartClick;
    protected boolean isRadio;
    protected View vCut;
    protected boolean hasBarrage;
    protected BarrageListView barrageView;
    protected TextView vBarrageSwitch;

    protected View mStartButton, mBackButton, mLockScreen, mFullscreenButton;
    protected View mThumbImageView, mLoadingProgressBar;
    /** Render view: the stand-in player renders nothing, so there is none. */
    protected View mTextureView;
    protected ViewGroup mTextureViewContainer, mTopContainer, mBottomContainer, mThumbImageViewLayout;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextView mTitleTextView, mCurrentTimeTextView, mTotalTimeTextView;

    protected OrientationUtils mOrientationUtils;
    protected StandardVideoAllCallBack mStandardVideoAllCallBack;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected abstract void setStateAndUi(int state);

    /** Inflates getLayoutId() and finds the player's own views (each may be missing from the layout). */
    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mTextureViewContainer = (ViewGroup) findViewById(R.id.surface_container);
        mStartButton = findViewById(R.id.start);
        mThumbImageViewLayout = (ViewGroup) findViewById(R.id.thumb);
        mTopContainer = (ViewGroup) findViewById(R.id.layout_top);
        mBottomContainer = (ViewGroup) findViewById(R.id.layout_bottom);
        mTitleTextView = (TextView) findViewById(R.id.title);
        mCurrentTimeTextView = (TextView) findViewById(R.id.current);
        mTotalTimeTextView = (TextView) findViewById(R.id.total);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mLockScreen = findViewById(R.id.lock_screen);
        mProgressBar = (SeekBar) findViewById(R.id.progress);
        mBottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        mLoadingProgressBar = findViewById(R.id.loading);
    }

    // ------------------------------------------------------------------ playback

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().releaseMediaPlayer();
            GSYVideoManager.instance().setListener(null);
        }
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mHadPlay = false;
        mCurrentPosition = 0;
        setTitleStr(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setTitleStr(String title) {
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    /** Starts loading the set url in the shared media player; the player that played before stops. */
    protected void prepareVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) {
            manager.listener().onCompletion();
        }
        manager.setListener(this);
        manager.prepare(mUrl);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.start();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
        mHadPlay = true;
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    /** The media player itself is prepared (for listeners that want it). */
    public void onPrepared(IMediaPlayer mp) {
    }

    public void onInfo(int what, int extra) {
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mBackUpPlayingBufferState = mCurrentState;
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
            if (mTextureView != null) {
                mTextureView.setRotation(mRotate);
            }
        }
    }

    /** Info from the media player itself (for listeners that want it). */
    public void onInfo(IMediaPlayer mp, int what, int extra) {
    }

    public void onSeekComplete() {
    }

    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    /** Played to the end. */
    public void onAutoCompletion() {
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /** Stopped: another player took the media player over, or it was released. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** The media player reached the end of the stream (after onAutoCompletion()). */
    public void onCompletion(IMediaPlayer mp) {
    }

    public void onVideoPause() {
        if (!isCurrentMediaListener() || mCurrentState != CURRENT_STATE_PLAYING) return;
        mCurrentPosition = GSYVideoManager.instance().getCurrentPosition();
        GSYVideoManager.instance().pause();
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (!isCurrentMediaListener() || mCurrentState != CURRENT_STATE_PAUSE) return;
        if (mCurrentPosition > 0) {
            GSYVideoManager.instance().seekTo(mCurrentPosition);
        }
        GSYVideoManager.instance().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void release() {
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().releaseMediaPlayer();
            GSYVideoManager.instance().setListener(null);
            onCompletion();
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            return (int) GSYVideoManager.instance().getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        return isCurrentMediaListener() ? GSYVideoManager.instance().getDuration() : 0;
    }

    public int getDurationSecond() {
        return (int) (getDuration() / 1000);
    }

    /** Video width / height, 0 while unknown. */
    public float getWidthToHeightRatio() {
        return isCurrentMediaListener() ? GSYVideoManager.instance().getWidthToHeightRatio() : 0f;
    }

    /** Position (ms) to start from at the next start. */
    public void setPlayPosition(int position) {
        mSeekOnStart = position;
    }

    public String getOriUrl() {
        return mOriginUrl;
    }

    /** The player as drawn now (no video frame is decoded here). */
    public Bitmap cutScreenBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    // ------------------------------------------------------------------ settings

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mStandardVideoAllCallBack = callBack;
    }

    public StandardVideoAllCallBack getStandardVideoAllCallBack() {
        return mStandardVideoAllCallBack;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
        if (mOrientationUtils != null) {
            mOrientationUtils.setEnable(rotateViewAuto);
        }
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    public void setHideKey(boolean hideKey) {
        mHideKey = hideKey;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public Context getActivityContext() {
        Activity activity = scanForActivity(getContext());
        return activity != null ? activity : getContext();
    }

    protected static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ------------------------------------------------------------------ full screen

    /** A copy of this player (same class, built with fullFlag) over the whole activity, playing on. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (activity == null) return null;
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = vp.findViewById(FULLSCREEN_ID);
        if (old != null) vp.removeView(old);
        final GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        mActionBar = actionBar;
        mStatusBar = statusBar;
        showBars(activity, false);
        full.setId(FULLSCREEN_ID);
        full.setBackgroundColor(Color.BLACK);
        vp.addView(full, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        full.mOriginUrl = mOriginUrl;
        full.mUrl = mUrl;
        full.mCache = mCache;
        full.setTitleStr(mTitle);
        full.mHadPlay = mHadPlay;
        full.isRadio = isRadio;
        full.mThumbPlay = mThumbPlay;
        full.mNeedLockFull = mNeedLockFull;
        full.mSeekOnStart = mSeekOnStart;
        full.mStandardVideoAllCallBack = mStandardVideoAllCallBack;
        full.mOrientationUtils = new OrientationUtils(activity);
        full.mOrientationUtils.setEnable(full.mRotateViewAuto);
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(full);
        }
        GSYVideoManager.instance().setLastListener(this);
        full.setStateAndUi(mCurrentState);
        // the caller sets up the copy once this returns; switch its screen after that
        full.post(new Runnable() {
            @Override
            public void run() {
                full.exchangeFullScreen(true);
            }
        });
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Switches this player's screen between full (true) and normal (false). */
    protected void exchangeFullScreen(boolean full) {
        mIfCurrentIsFullscreen = full;
        if (full && hasBarrage && barrageView == null) {
            barrageView = new BarrageListView(getContext());
        }
    }

    private void showBars(Activity activity, boolean show) {
        if (mActionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                if (show) bar.show();
                else bar.hide();
            }
        }
        if (mStatusBar) {
            if (show) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            else activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mHideKey) {
            activity.getWindow().getDecorView().setSystemUiVisibility(show ? View.SYSTEM_UI_FLAG_VISIBLE
                    : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /** The full screen copy shown over this player's activity, or null. */
    public GSYBaseVideoPlayer getFullWindowPlayer() {
        Activity activity = scanForActivity(getContext());
        if (activity == null) return null;
        View full = activity.findViewById(Window.ID_ANDROID_CONTENT).findViewById(FULLSCREEN_ID);
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : null;
    }

    /** Leaves the full screen copy, if one is shown; true if it was. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) return false;
        View oldF = activity.findViewById(Window.ID_ANDROID_CONTENT).findViewById(FULLSCREEN_ID);
        if (oldF == null) return false;
        GSYBaseVideoPlayer small = GSYVideoManager.instance().lastListener();
        if (small != null) {
            small.onBackFullscreen();
        } else {
            ((ViewGroup) oldF.getParent()).removeView(oldF);
        }
        return true;
    }

    /** Called on the small player when its full screen copy goes away. */
    public void onBackFullscreen() {
        Activity activity = scanForActivity(getContext());
        if (activity == null) return;
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        View oldF = vp.findViewById(FULLSCREEN_ID);
        if (oldF != null) vp.removeView(oldF);
        showBars(activity, true);
        resolveNormalVideoShow(oldF, vp, oldF instanceof GSYVideoPlayer ? (GSYVideoPlayer) oldF : null);
    }

    /** Takes the playback back from the full screen copy. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (gsyVideoPlayer != null) {
            mCurrentState = gsyVideoPlayer.getCurrentState();
            mHadPlay = gsyVideoPlayer.mHadPlay;
            if (gsyVideoPlayer.mOrientationUtils != null) {
                gsyVideoPlayer.mOrientationUtils.releaseListener();
            }
            if (manager.listener() == gsyVideoPlayer) {
                manager.setListener(this);
            }
        }
        manager.setLastListener(null);
        exchangeFullScreen(false);
        setStateAndUi(mCurrentState);
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    /** Landscape shows the full screen copy, portrait goes back from it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && getFullWindowPlayer() == null && !TextUtils.isEmpty(mOriginUrl)) {
                startWindowFullscreen(activity, true, true);
            }
        } else {
            backFromWindowFull(activity);
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }
}
