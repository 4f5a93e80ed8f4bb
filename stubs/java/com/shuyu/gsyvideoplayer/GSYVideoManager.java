// Stands in for GSYVideoPlayer's GSYVideoManager (not served): the one media player shared by all player views,
// over the ijkplayer stand-in, forwarding its events to the player view that is playing.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class GSYVideoManager implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener {

    private static GSYVideoManager videoManager;

    private IjkMediaPlayer mediaPlayer;
    private GSYBaseVideoPlayer listener;
    private GSYBaseVideoPlayer lastListener;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer listener) {
        this.listener = listener;
    }

    /** The small player while its full screen copy plays. */
    public GSYBaseVideoPlayer lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYBaseVideoPlayer lastListener) {
        this.lastListener = lastListener;
    }

    public IjkMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Builds, wires and prepares the player directly on the calling thread; the library's manager
     * hands this work to its own handler thread.
     */
    public void prepare(String url) {
        releaseMediaPlayer();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setDataSource(url);
        applyMute();
        mediaPlayer.prepareAsync();
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyMute();
    }

    private void applyMute() {
        if (mediaPlayer != null) {
            float v = needMute ? 0f : 1f;
            mediaPlayer.setVolume(v, v);
        }
    }

    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    public void seekTo(long position) {
        if (mediaPlayer != null) mediaPlayer.seekTo(position);
    }

    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public float getWidthToHeightRatio() {
        if (mediaPlayer == null || mediaPlayer.getVideoHeight() == 0) return 0f;
        return (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (mp != mediaPlayer || listener == null) return;
        listener.onPrepared();
        listener.onPrepared(mp);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (mp != mediaPlayer || listener == null) return;
        GSYBaseVideoPlayer player = listener;
        player.onAutoCompletion();
        player.onCompletion(mp);
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        if (mp != mediaPlayer || listener == null) return;
        listener.onSeekComplete();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (mp != mediaPlayer || listener == null) return false;
        listener.onError(what, extra);
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (mp != mediaPlayer || listener == null) return false;
        listener.onInfo(what, extra);
        listener.onInfo(mp, what, extra);
        return false;
    }
}
