/*
 * Wraps the platform MediaPlayer so that playback transitions are reported to a tracking Play
 * object, which PlayFactory builds for the chosen play type. The constructor registers internal
 * listeners with the superclass, while the public setOn...Listener overrides only store the app's
 * listeners; the internal ones call those after reporting. Control methods such as start, pause,
 * seekTo and prepare report a state string before delegating to the superclass. seekTime is shared
 * by the seek, info and state paths to hide buffering reports for two seconds after a seek. meta
 * and isPrePared track how the preparing phase gets closed out, and the event-tracing methods pass
 * straight through to Play.
 */
package com.alnonia.videotracker;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.alnonia.videotracker.entity.LiveMetaInfo;
import com.alnonia.videotracker.entity.MetaInfo;
import com.alnonia.videotracker.entity.ShiftMetaInfo;
import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.entity.VodMetaInfo;
import com.alnonia.videotracker.play.Play;
import com.alnonia.videotracker.play.PlayFactory;
import com.alnonia.videotracker.provider.IInfoProvider;
import com.alnonia.videotracker.provider.ILiveInfoProvider;
import com.alnonia.videotracker.provider.IShiftInfoProvider;
import com.alnonia.videotracker.provider.IVodInfoProvider;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Date;

public class GSMediaPlayer extends MediaPlayer {

    private Context context;
    private String playType;
    private VideoInfo videoInfo;
    private MetaInfo meta;
    private VideoTracker vt;
    private Play play = null;

    private boolean isPrePared = false;

    /*
        播放类型常量
        PLAYTYPE_LIVE: "lvpl"    直播
        PLAYTYPE_VOD: "vopl"     点播
        PLAYTYPE_SHIFT: "sfpl"   回看
        PLAYTYPE_VIDEOAD:"adpl"  视频广告
     */
    public static final String PLAYTYPE_LIVE = "lvpl";
    public static final String PLAYTYPE_VOD = "vopl";
    public static final String PLAYTYPE_SHIFT = "sfpl";
    public static final String PLAYTYPE_VIDEOAD = "adpl";

    /**
     * Field initialisers run before this body, so the provider and listener fields are already set
     * here. playType must be non-null, and an unrecognised type leaves the provider null. vt is
     * read for its profile IDs, so it must be non-null too. The listeners are registered through
     * super because this class's own setters only store app listeners.
     */
    public GSMediaPlayer(Context context, VideoTracker vt, String playType, VideoInfo videoInfo) {
        this.context = context;
        this.vt = vt;
        this.videoInfo = videoInfo;
        this.playType = playType;

        IInfoProvider p = null;

        if (this.playType.equals(PLAYTYPE_LIVE))
            p = liveProvider;
        else if (this.playType.equals(PLAYTYPE_VOD))
            p = vodProvider;
        else if (this.playType.equals(PLAYTYPE_SHIFT))
            p = shiftProvider;
        else if (this.playType.equals(PLAYTYPE_VIDEOAD))
            p = vodProvider;

        super.setOnBufferingUpdateListener(internalOnBufferingUpdateListener);
        super.setOnCompletionListener(internalOnCompletionListener);
        super.setOnErrorListener(internalOnErrorListener);
        super.setOnInfoListener(internalOnInfoListener);
        super.setOnPreparedListener(internalOnPreparedListener);
        super.setOnSeekCompleteListener(internalOnSeekCompleteListener);
        play = PlayFactory.getPlayInstance(this.playType, vt.getVdProfileID(), vt.getSdProfileID(), this.videoInfo, p, this.context);
    }

    /**
     * Also pushes the new info to the current Play object so later reports use it.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        if (play != null) play.setVideoInfo(this.videoInfo);
    }

    public void setMeta(MetaInfo meta) {
        this.meta = meta;
    }

    /**
     * Ends the current tracking session and starts a new Play object for the new type and video,
     * keeping the same player and VideoTracker. meta is cleared so the next preparation rebuilds
     * it; isPrePared and seekTime are left as they were.
     */
    public void resetVideoTracker(Context context, String playType, VideoInfo videoInfo) {
        play.endPlay();
        meta = null;
        IInfoProvider p = null;
        this.context = context;
        this.videoInfo = videoInfo;
        this.playType = playType;

        if (this.playType.equals(PLAYTYPE_LIVE))
            p = liveProvider;
        else if (this.playType.equals(PLAYTYPE_VOD))
            p = vodProvider;
        else if (this.playType.equals(PLAYTYPE_SHIFT))
            p = shiftProvider;
        else if (this.playType.equals(PLAYTYPE_VIDEOAD))
            p = vodProvider;

        play = PlayFactory.getPlayInstance(this.playType, vt.getVdProfileID(), vt.getSdProfileID(), this.videoInfo, p, this.context);
    }

    /**
     * Lets callers report a state string directly. A "buffering" report within 2000 ms of the last
     * seek start or completion is dropped; every other state goes to Play when one exists.
     */
    public void onStateChanged(String state)
    {
        if ("buffering".equals(state) && System.currentTimeMillis() - seekTime < 2000)
            return;

        if(play != null)
            play.onStateChanged(state);
    }

    // 获取当前播放位置,单位为秒
    IVodInfoProvider mediaProvider = new IVodInfoProvider() {
        @Override
        public double getPosition() {
            double position = getCurrentPosition();
            position = position / 1000;
            return position;
        }

        @Override
        public double getBitrate() {
            return 0;
        }

        @Override
        public double getFramesPerSecond() {
            return -1;
        }
    };

    ILiveInfoProvider liveProvider = new ILiveInfoProvider() {
        @Override
        public double getBitrate() {
            return 0;
        }

        @Override
        public double getFramesPerSecond() {
            return 0;
        }
    };

    IShiftInfoProvider shiftProvider = new IShiftInfoProvider() {
        @Override
        public Date getPosition() {
            return null;
        }

        @Override
        public double getBitrate() {
            return 0;
        }

        @Override
        public double getFramesPerSecond() {
            return 0;
        }
    };

    IVodInfoProvider vodProvider = new IVodInfoProvider() {
        @Override
        public double getPosition() {
            // getCurrentPosition is in milliseconds, and dividing as a double keeps the fraction,
            // e.g. 12345 ms becomes 12.345 s.
            double position = getCurrentPosition();
            position = position / 1000;
            return position;
        }

        @Override
        public double getBitrate() {
            return 0;
        }

        @Override
        public double getFramesPerSecond() {
            return -1;
        }
    };

    /**
     * Builds metadata from the player according to play type: VOD and ad types get a duration,
     * live and shift get empty objects, and any other type yields null. getDuration is in
     * milliseconds and the long division truncates, so 90500 ms gives 90.
     */
    private MetaInfo getMetaInfo(MediaPlayer mp) {
        MetaInfo mi = null;

        if (playType.equals("adpl") || playType.equals("vopl")) {
            VodMetaInfo info = new VodMetaInfo();
            info.videoDuration = mp.getDuration() / 1000L;
            mi = info;
        } else if (playType.equals("lvpl")) {
            LiveMetaInfo info = new LiveMetaInfo();
            mi = info;
        } else if (playType.equals("sfpl")) {
            ShiftMetaInfo info = new ShiftMetaInfo();
            mi = info;
        }

        return mi;
    }

    private MediaPlayer.OnBufferingUpdateListener internalOnBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (mBufferingUpdateListener != null) {
                mBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }
    };

    private MediaPlayer.OnCompletionListener internalOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Playback reaching the end reports "stopped" before the app listener runs.
            play.onStateChanged("stopped");

            if (mCompletionListener != null) {
                mCompletionListener.onCompletion(mp);
            }
        }
    };

    private MediaPlayer.OnErrorListener internalOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Known error codes are reported by name and anything else as unknown; the extra code
            // is not reported.
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    play.onError("MEDIA_ERROR_SERVER_DIED");
                    break;
                case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    play.onError("MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                    break;
                default:
                    play.onError("MEDIA_ERROR_UNKNOWN");
                    break;
            }

            play.onStateChanged("error_end");

            if (mErrorListener != null) {
                mErrorListener.onError(mp, what, extra);
            }

            // A failure before onPrepared also closes the preparing phase as unsuccessful,
            // building meta from the player if none was set.
            if(!isPrePared)
            {
                if(meta == null)
                    meta = getMetaInfo(mp);
                play.generalEndPerparing(false, meta);
            }

            // The app listener's return value is ignored and false is returned, so by the
            // MediaPlayer contract the completion listener then fires too, reporting "stopped"
            // after "error_end".
            return false;
        }
    };

    private MediaPlayer.OnInfoListener internalOnInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    //缓冲区消耗完了
                    if (System.currentTimeMillis() - seekTime > 2000)
                        play.onStateChanged("buffering");
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // Buffering end reports playing even when the matching start was suppressed.
                    play.onStateChanged("playing");
                    break;
                default:
                    break;
            }

            if (mInfoListener != null) {
                mInfoListener.onInfo(mp, what, extra);
            }

            return false;
        }
    };

    private MediaPlayer.OnPreparedListener internalOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // The app listener runs first, so a setMeta call made inside it is used by the report
            // below; getMetaInfo is only a fallback.
            if (mPreparedListener != null) {
                mPreparedListener.onPrepared(mp);
            }

            if(meta == null)
                meta = getMetaInfo(mp);

            // Marks preparation as done, so a later error no longer ends the preparing phase.
            isPrePared = true;

            play.generalEndPerparing(true, meta);
        }
    };

    /**
     * Wall-clock time in ms of the last seekTo call or seek completion; starting at 0 means
     * nothing is suppressed before the first seek.
     */
    private long seekTime = 0;

    private MediaPlayer.OnSeekCompleteListener internalOnSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // Refreshing the time on completion extends the buffering window to two seconds after
            // the seek finishes, not just after it began.
            seekTime = System.currentTimeMillis();
            play.onStateChanged("playing");

            if (mSeekCompleteListener != null) {
                mSeekCompleteListener.onSeekComplete(mp);
            }
        }
    };

    /**
     * App-supplied listeners, called by the internal ones after tracking; null means none.
     */
    private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = null;
    private MediaPlayer.OnCompletionListener mCompletionListener = null;
    private MediaPlayer.OnErrorListener mErrorListener = null;
    private MediaPlayer.OnInfoListener mInfoListener = null;
    private MediaPlayer.OnPreparedListener mPreparedListener = null;
    private MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = null;

    @Override
    public void pause() throws IllegalStateException {
        // Each control override reports before delegating, so the state is sent even if the
        // superclass call then throws IllegalStateException.
        play.onStateChanged("paused");
        super.pause();
    }

    @Override
    public void prepare() throws IOException, IllegalStateException {
        // The preparing phase opened here is closed by onPrepared, onError or endPrepared through
        // generalEndPerparing.
        play.beginPerparing();
        play.onStateChanged("preparing");
        super.prepare();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        play.beginPerparing();
        play.onStateChanged("preparing");
        super.prepareAsync();
    }

    @Override
    public void release() {
        // The tracking session is ended before the native player is freed.
        play.endPlay();
        super.release();
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        // The time is stored before seeking, so buffering info raised during the seek falls inside
        // the suppression window.
        seekTime = System.currentTimeMillis();
        play.onStateChanged("seeking");
        super.seekTo(msec);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        super.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
        super.setDataSource(fd, offset, length);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        super.setDataSource(fd);
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, IllegalStateException {
        super.setDataSource(path);
    }

    @Override
    public void setLooping(boolean looping) {
        super.setLooping(looping);
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // These setters store the listener instead of calling super, so the internal listener
        // registered in the constructor stays in place and forwards to it.
        mBufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mInfoListener = listener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mSeekCompleteListener = listener;
    }

    @Override
    public void start() throws IllegalStateException {
        play.onStateChanged("playing");
        super.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        play.onStateChanged("stopped");
        super.stop();
    }

    /*
        结束准备阶段,没有元信息时不上报
     */
    public void endPrepared(Boolean success, MetaInfo metaInfo)
    {
        // A null metaInfo reuses meta from setMeta or an earlier callback; with neither, nothing
        // is reported.
        if(metaInfo != null)
            meta = metaInfo;

        if(meta == null)
            return;

        play.generalEndPerparing(success, meta);
    }

    /*
        eventName:事件名称
        group:事件分组
        value: 事件的次数。
     */
    public boolean traceEvent(String eventName, String group , String action, int value)
    {
        return play.traceEvent(eventName, group, action, value);
    }

    public boolean traceEvent(String eventName, String group)
    {
        // The shorter overloads fill group and action with "-" and value with 1 where they are not
        // given.
        return play.traceEvent(eventName, group, "-", 1);

    }

    public boolean traceEvent(String eventName, int value)
    {
        return play.traceEvent(eventName, "-", "-", value);

    }

    public boolean traceEvent(String eventName)
    {
        return play.traceEvent(eventName, "-", "-", 1);
    }

    public int beginEvent(String eventName, String group , String action, int value)
    {
        return play.beginEvent(eventName, group, action, value);
    }

    public int beginEvent(String eventName, int value)
    {
        return play.beginEvent(eventName, "-", "-", value);
    }

    public void setVisible(boolean visibility)
    {
        // Visibility is passed to Play only; the player itself is not changed.
        play.setVisibility(visibility);
    }

    public int beginEvent(String eventName)
    {
        return play.beginEvent(eventName, "-", "-", 1);
    }

    public int beginEvent(String eventName,String group)
    {
        return play.beginEvent(eventName, group, "-",1);
    }

    /*
        requestID:事件id,用于事件结束所标识
     */
    public boolean endEvent(int requestId)
    {
        return play.endEvent(requestId);
    }

}
