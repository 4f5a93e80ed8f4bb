/*
 * Screen-overlay controller contract that also listens for media info events. It receives
 * brightness, volume and seek gesture feedback, gesture end, loading toggles and status text. It
 * also takes mode-coded show and set requests and decides which touch area controls volume.
 */
package com.briberen.ijkplaylib.widget;

import android.os.Message;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IGPlayerScreenControll extends IGPlayBaseController, IMediaPlayer.OnInfoListener {

    /**
     * Mode codes passed to onShowSome and onSetSome.
     */
    public final static int MODE_ALL = 0,
            MODE_NET =1,
            MODE_BG =2,
    MODE_SPEED = 801;

    void onShowSome(int showMode);

    void endGesture();

    void showStatus(String show);

    void onSetSome(int setMode,Message extra);

    Message obtainMessage(int code);


    boolean hasBarrage();

    public void onBrightnessSlide(float percent);

    public void onVolumeSlide(int progress);
    public void onProgressChanged(boolean show);
    public void onProgressSlide(long newPosition, long duration,long newProgress);

    boolean isVolumeArea(float v, int w);
}
