// Stands in for ijkplayer's IjkMediaPlayer (native FFmpeg player, not served): it decodes and renders nothing.
// It keeps the player state (source, prepared, playing, position by the clock, duration when the platform's metadata
// retriever can tell it) and reports prepared, info, seek, completion and errors through the listeners set on it.
package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.HashMap;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediaInfo mediaInfo = new MediaInfo();
    private String dataSource;
    private boolean prepared, playing, released;
    private long duration, position, startedAt;
    private int generation;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            if (onCompletionListener != null) onCompletionListener.onCompletion(IjkMediaPlayer.this);
        }
    };

    public IjkMediaPlayer() {
        mediaInfo.mMediaPlayerName = "ijkplayer";
        mediaInfo.mMeta = new IjkMediaMeta();
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // nothing is drawn here
    }

    @Override
    public void setDataSource(String path) {
        if (released) throw new IllegalStateException("released");
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        final int gen = ++generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation || released) return;
                // Only the duration is probed here, through the platform metadata retriever on the
                // main thread; ijkplayer instead opens and prepares the stream natively and fills
                // the media meta from it.
                long found = readDuration(dataSource);
                if (found < 0) {
                    if (onErrorListener != null) onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                    return;
                }
                duration = found;
                mediaInfo.mMeta.mDurationUS = found * 1000;
                prepared = true;
                if (onPreparedListener != null) onPreparedListener.onPrepared(IjkMediaPlayer.this);
                // A fixed 100 percent is reported once, where ijkplayer reports buffering progress
                // as data arrives.
                if (onBufferingUpdateListener != null) onBufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
            }
        });
    }

    /** Duration in ms, 0 when unknown (live streams, nothing readable), -1 when there is no source to play. */
    private static long readDuration(String source) {
        if (TextUtils.isEmpty(source)) return -1;
        String file = source.startsWith("file://") ? source.substring(7) : (source.startsWith("/") ? source : null);
        if (file != null && !new File(file).exists()) return -1;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (file != null) retriever.setDataSource(file);
            else retriever.setDataSource(source, new HashMap<String, String>());
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        if (duration > 0 && position >= duration) position = 0;
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        scheduleCompletion();
    }

    @Override
    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void seekTo(long msec) {
        if (!prepared) return;
        position = duration > 0 ? Math.min(Math.max(0, msec), duration) : Math.max(0, msec);
        startedAt = SystemClock.elapsedRealtime();
        if (onInfoListener != null) onInfoListener.onInfo(this, MEDIA_INFO_BUFFERING_START, 0);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) return;
                if (onInfoListener != null) onInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_BUFFERING_END, 0);
                if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
            }
        });
        if (playing) scheduleCompletion();
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        // Completion fires from a timer over the remaining time, and never when duration is 0,
        // whereas ijkplayer completes at the real end of the stream.
        if (duration > 0) handler.postDelayed(completion, Math.max(0, duration - position));
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        // Position is counted by the clock, not by decoded frames as in ijkplayer; e.g. a start at
        // 2000 ms gives 3500 ms 1500 ms later, capped at the duration.
        long pos = playing ? position + SystemClock.elapsedRealtime() - startedAt : position;
        return duration > 0 ? Math.min(pos, duration) : pos;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setVolume(float left, float right) {
        // no sound is played here
    }

    public int getVideoWidth() {
        // Always 0 here, while ijkplayer returns the decoded video width.
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    /** Nothing is decoded, so no frames per second. */
    public float getVideoDecodeFramesPerSecond() {
        return 0f;
    }

    public long getBitRate() {
        return mediaInfo.mMeta.mBitrate;
    }

    @Override
    public void reset() {
        generation++;
        handler.removeCallbacks(completion);
        dataSource = null;
        prepared = playing = false;
        duration = position = 0;
    }

    @Override
    public void release() {
        reset();
        released = true;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
