/*
 * Player variant for list items that replaces the inherited per-state UI with its own visibility
 * sets. Each changeUiTo method sets the top and bottom bars, start button, spinner, thumbnail,
 * bottom progress bar, back button and lock button. An idle item shows only its cover and play
 * button, while the playing state shows the control bars. fullBtn and progressLay are hidden in
 * the preparing and playing sets. The class also zeroes the stored position on pause and adds two
 * state queries over mCurrentState.
 */
package com.tornerex.bzjzenyang.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tornerex.bzjzenyang.R;
import com.shuyu.gsyvideoplayer.utils.Debuger;

public class ItemPlayerView extends BasePlayerView {
    public ItemPlayerView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ItemPlayerView(Context context) {
        super(context);
    }

    public ItemPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void basePlayerInit(Context context) {
        super.basePlayerInit(context);
    }

    @Override
    protected void changeUiToNormal() {

        Debuger.printfLog("changeUiToNormal");
        //常规显示
        updateStartImage();
        // INVISIBLE rather than GONE keeps the bars' space in the layout, so the item does not
        // resize between states.
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // The lock button appears only when the view is full screen and full-screen locking is
        // enabled; any other case gets GONE.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(progressLay, GONE);
    }
    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        // The top bar follows the inherited showTop() answer. The back button is set GONE in every
        // state set that touches it.
        setViewShowState(mTopContainer, showTop() ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, GONE);
        setViewShowState(mLockScreen, GONE);
        setViewShowState(progressLay, GONE);
        // fullBtn is hidden here and in the playing state; the buffering and complete states leave
        // it and progressLay as they were.
        setViewShowState(fullBtn,GONE);
    }


    @Override
    protected void changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow");
        setViewShowState(mTopContainer, VISIBLE);

        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // The cover is hidden once playback shows frames and comes back in the normal and complete
        // states.
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, GONE);

        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(progressLay, GONE);
        setViewShowState(fullBtn,GONE);
        // Called after the visibility changes so the start icon stays in step with the playing
        // state even while the button is GONE.
        updateStartImage();

    }


    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        setViewShowState(mBackButton, GONE);
    }
    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout,  VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // 按钮单一显示隐藏 左侧头部 返回按钮 锁屏按钮
        setViewShowState(mBackButton, GONE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        // Pause keeps the inherited layout.
        super.changeUiToPauseShow();
    }

    @Override
    public void setThumbImageView(View view) {
        // Without mThumbImageViewLayout, the call is ignored and the old thumbnail reference
        // stays.
        if (mThumbImageViewLayout != null) {
            mThumbImageView = view;
            resolveThumbImage(view);
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        // Runs after the inherited pause, so mCurrentPosition reads 0 afterwards instead of the
        // paused position.
        mCurrentPosition=0;
    }

    /** * 是否处于播放状态 */
    public boolean isPlaying() {
        // True only for CURRENT_STATE_PLAYING; any other state gives false.
        return mCurrentState ==CURRENT_STATE_PLAYING;
    }
    // 从准备状态到播放完成之前都算在播放流程中
    public boolean isInPlay(){
        // Relies on the state constants being ordered numbers: every value from
        // CURRENT_STATE_PREPAREING up to but not including 6 counts.
        return mCurrentState >=CURRENT_STATE_PREPAREING && mCurrentState <6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_item;
    }
}
