/*
 * A FrameLayout holding one SurfaceView and at most one ijk player at a time, exposed through
 * Android's MediaController.MediaPlayerControl. setVideoPath stores the path, and openVideo
 * releases any previous player, builds a new IjkMediaPlayer with relaying listeners, attaches the
 * current surface and starts asynchronous preparation. The surface callback and openVideo share
 * surfaceHolder and mediaPlayer, so whichever happens second connects the picture to the player.
 * Listeners live on the view and are read when an event fires, so they survive the player being
 * replaced and may be changed at any time. Every control method checks for a player, so calls
 * before a path is set or after release do nothing or return defaults.
 */
package com.briberen.ijkplaylib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.MediaController;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放视图: 持有一个 ijk 播放器, 以 MediaPlayerControl 的方式提供播放控制
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    /**
     * Null until setVideoPath is given a non-null path, and again after release.
     */
    private IMediaPlayer mediaPlayer;
    private String path;
    /**
     * The current surface; null before creation and after destruction.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Last percent reported by the player; release resets it to 0.
     */
    private int bufferPercentage;
    private IMediaController mediaController;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;

    public IjkVideoView(Context context) {
        super(context);
        addSurface();
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSurface();
    }

    /** The picture is drawn on this surface; the player gets it whenever it is there. */
    private void addSurface() {
        SurfaceView surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    // A player opened before the surface existed gets its display here.
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    // Detaches the display so the player stops drawing onto a destroyed surface.
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    private void openVideo() {
        // Releasing first keeps a single player alive; a null path leaves the view with no player.
        release();
        if (path == null) {
            return;
        }
        IjkMediaPlayer player = new IjkMediaPlayer();
        // Each relay reads the view's listener field at event time, so a listener set after
        // opening still receives events.
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mediaController != null) {
                    mediaController.setEnabled(true);
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
            }
        });
        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                bufferPercentage = percent;
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (mediaController != null) {
                    mediaController.hide();
                }
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Without a listener the error is reported as unhandled.
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
            }
        });
        player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(mp);
                }
            }
        });
        // surfaceHolder may still be null here; surfaceCreated supplies it to this player later.
        player.setDisplay(surfaceHolder);
        player.setDataSource(path);
        // prepareAsync returns at once and onPrepared fires later; only then is the player usable
        // for start.
        player.prepareAsync();
        mediaPlayer = player;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            // Stops, then release resets and frees the player and sets the field to null.
            mediaPlayer.stop();
        }
        release();
    }

    public void release() {
        if (mediaPlayer != null) {
            // Reset precedes release, and the buffer percentage is zeroed so a new player's
            // reading starts at 0.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        bufferPercentage = 0;
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        // Only an active player is paused, so pausing when stopped or unprepared does nothing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
        // -1 without a player; the player's long duration is narrowed to int as the interface
        // requires.
        return mediaPlayer == null ? -1 : (int) mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        // 0 without a player; GPlayerView.switchStream treats 0 as nothing to resume from.
        return mediaPlayer == null ? 0 : (int) mediaPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // 0 without a player, even if the field holds an older value.
        return mediaPlayer == null ? 0 : bufferPercentage;
    }

    @Override
    public boolean canPause() {
        // Always true, including for live streams; canSeekBackward and canSeekForward likewise.
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // Always 0; no audio session id is read from the player.
        return 0;
    }
}
