// Stands in for GSYVideoPlayer's GSYVideoPlayer (not served): the player's controls (start, thumb, blank area,
// full screen and back buttons, seek bar).
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

/**
 * Wires the start button, thumb, blank render area, full screen and back buttons and seek bar to
 * this view in init, then routes each click by the view and mCurrentState: start prepares, pauses
 * or resumes through GSYVideoManager, the thumb starts playback only with thumb play on in the
 * normal state, and other thumb or blank taps call onClickUiToggle. Most actions also report to
 * the StandardVideoAllCallBack, if set, in its fullscreen or normal variant. Releasing the seek
 * bar seeks to progress percent of the duration, so 25 of a 200000 ms video gives 50000 ms.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mThumbImageViewLayout != null) mThumbImageViewLayout.setOnClickListener(this);
        if (mTextureViewContainer != null) mTextureViewContainer.setOnClickListener(this);
        if (mFullscreenButton != null) mFullscreenButton.setOnClickListener(this);
        if (mBackButton != null) mBackButton.setOnClickListener(this);
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout && mThumbPlay && mCurrentState == CURRENT_STATE_NORMAL) {
            if (TextUtils.isEmpty(mUrl)) return;
            if (mStandardVideoAllCallBack != null) {
                mStandardVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
            }
            if (needWifiTip()) {
                showWifiDialog();
                return;
            }
            startPlayLogic();
        } else if (v == mTextureViewContainer || v == mThumbImageViewLayout) {
            if (mStandardVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) mStandardVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, this);
                else mStandardVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
            }
            onClickUiToggle();
        } else if (v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen) backFromWindowFull(getContext());
            else startWindowFullscreen(getContext(), true, true);
        } else if (v == mBackButton && mIfCurrentIsFullscreen) {
            backFromWindowFull(getContext());
        }
    }

    protected abstract void onClickUiToggle();

    private boolean needWifiTip() {
        return mNeedShowWifiTip && !mUrl.startsWith("file") && !mUrl.startsWith("/") && !NetworkUtils.isWifiConnected(getContext());
    }

    /** Start, pause or resume, by the state. */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            Toast.makeText(getContext(), "No url", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (needWifiTip()) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mStandardVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) mStandardVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                else mStandardVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mStandardVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) mStandardVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                else mStandardVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            }
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    protected void startButtonLogic() {
        if (mStandardVideoAllCallBack != null) {
            if (mCurrentState == CURRENT_STATE_NORMAL) mStandardVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            else mStandardVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
        }
        prepareVideo();
    }

    /** Asked before playing over a network that is not wifi; plays on unless a subclass asks the user. */
    protected void showWifiDialog() {
        startPlayLogic();
    }

    /** Whether the user may move the play position (seek bar). */
    protected boolean canChangePositionInTouch() {
        return true;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageView = view;
            resolveThumbImage(view);
        }
    }

    protected void resolveThumbImage(View thumb) {
        if (thumb.getParent() instanceof ViewGroup) {
            ((ViewGroup) thumb.getParent()).removeView(thumb);
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(thumb, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (!canChangePositionInTouch() || !isCurrentMediaListener()) return;
        if (mStandardVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) mStandardVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            else mStandardVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
        }
        long duration = getDuration();
        if (duration > 0 && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            GSYVideoManager.instance().seekTo(seekBar.getProgress() * duration / 100);
        }
    }
}
