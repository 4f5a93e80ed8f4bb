/*
 * Base video callback that tracks a simple playback state and forwards selected events to an
 * optional chained listener set by setInternal. onPrepared sets the state to STATE_PREPARED and
 * marks the listener as having played, while stop, completion and error set it back to STATE_IDEL.
 * Subclasses overriding the @CallSuper methods must call super, or this tracking and forwarding
 * stop. Only prepare, fullscreen entry and exit, and onPlayerHiddened are forwarded.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.support.annotation.CallSuper;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

public abstract class SampleListener implements StandardVideoAllCallBack {
    public static final int STATE_IDEL = 107; // 空闲状态
    public static final int STATE_PREPARED = 101; //准备就绪状态

    /**
     * Starts at 0, which isInVideo treats as not playing.
     */
    protected int state;
    protected boolean isLiving;
    /**
     * Set on the first prepare and never cleared here.
     */
    protected boolean isPlayed;
    /**
     * Optional chained listener; null disables forwarding.
     */
    protected SampleListener internal;


    @Override
    @CallSuper
    public void onPrepared(String url, Object... objects) {
        state = STATE_PREPARED;
        isPlayed = true;
        if (internal != null) {
            internal.onPrepared(url, objects);
        }

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @CallSuper
    @Override
    public void onClickStop(String url, Object... objects) {
        state = STATE_IDEL;

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @CallSuper
    @Override
    public void onAutoComplete(String url, Object... objects) {
        state = STATE_IDEL;
    }


    @CallSuper
    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        if (internal != null) {
            internal.onEnterFullscreen(url, objects);
        }
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }


    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @CallSuper
    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (internal != null) {
            internal.onQuitFullscreen(url, objects);
        }
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @CallSuper
    @Override
    public void onPlayError(String url, Object... objects) {
        state = STATE_IDEL;
    }

    public void onPlayerHiddened() {
        if (internal != null) {
            internal.onPlayerHiddened();
        }
    }

    public boolean isInVideo() {
        // True only from 101 to 106: after onPrepared (101) it is true, after onAutoComplete,
        // onClickStop or onPlayError (107) it is false, and at the initial 0 it is false.
        return state >= STATE_PREPARED && state < STATE_IDEL;
    }

    public int getState() {
        return state;
    }

    public void setInternal(SampleListener internal) {
        this.internal = internal;
    }

    /**
     * No getter exists, so only subclasses can read this flag.
     */
    public void setLiving(boolean living) {
        isLiving = living;
    }

    public boolean isPlayed() {
        return isPlayed;
    }
}
