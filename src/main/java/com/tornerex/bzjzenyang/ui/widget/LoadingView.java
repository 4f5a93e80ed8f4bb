/*
 * Placeholder view with three sections inflated from loading_view: a loading group with a spinning
 * image, a clickable failure group with icon and text, and a hint text. The public show and hide
 * methods switch between them. showProgressBar starts or stops the spin and shows or hides the
 * loading group together. Only showLoading and showFailureFace(int) make the view itself visible.
 * After hideLoading, the other show methods change the sections, but nothing appears until one of
 * those two runs. A newly built view starts in the loading state with the spinner running.
 */
package com.tornerex.bzjzenyang.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerex.bzjzenyang.R;

public class LoadingView extends LinearLayout {
    private TextView mLoadingTV;
    private LinearLayout mLoadingLL;
    private ImageView mProgressBarIV;
    private TextView mFailureTV;
    private LinearLayout mFailureLL;
    private ImageView mFailureIV;
    private TextView mHintTV;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 载入布局
        LayoutInflater.from(context).inflate(R.layout.loading_view, this);
        mLoadingTV = (TextView) findViewById(R.id.loadingview_tv_loading);
        mLoadingLL = (LinearLayout) findViewById(R.id.loadingview_ll_loading);
        mProgressBarIV = (ImageView) findViewById(R.id.loadingview_iv_progressbar);
        mFailureTV = (TextView) findViewById(R.id.loadingview_tv_failure);
        mFailureLL = (LinearLayout) findViewById(R.id.loadingview_ll_failure);
        mFailureIV = (ImageView) findViewById(R.id.loadingview_iv_failure);

        mLoadingLL.setVisibility(VISIBLE);
        mFailureLL.setVisibility(GONE);

        mHintTV = (TextView) findViewById(R.id.loadingview_tv_hint);
        mHintTV.setVisibility(GONE);

        // Starts the spin as soon as the view is built, not when it becomes visible.
        showProgressBar(true);
    }

    private void showProgressBar(boolean isShow) {
        // The animation and the loading group change only when the image view was found.
        if (mProgressBarIV != null) {
            if (isShow) {
                // The animation is loaded afresh on each show.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.load_more_refresh);
                mProgressBarIV.startAnimation(animation);
            } else {
                mProgressBarIV.clearAnimation();
            }
            // 同步隐藏 ll_loading即传入INVISIBLE
            mLoadingLL.setVisibility(isShow ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Colours the loading and failure text only; the hint text keeps its own colour.
     */
    public void setTextColor(int color) {
        mFailureTV.setTextColor(color);
        mLoadingTV.setTextColor(color);
    }

    private void setLoadingText(String loadingText) {
        mLoadingTV.setText(loadingText);
    }

    private void setFailureText(String failureText) {
        mFailureTV.setText(failureText);
    }

    /**
     * 显示加载状态
     */
    public void showLoading() {
        setVisibility(VISIBLE);
        mFailureLL.setVisibility(GONE);
        mHintTV.setVisibility(GONE);
        showProgressBar(true);
    }

    /**
     * 显示加载失败状态
     */
    public void showFailureFace(String failureText) {
        // Changes only the text, and the view's own visibility is left alone. The failure icon
        // stays whatever was set last.
        mFailureTV.setText(failureText);
        mFailureLL.setVisibility(VISIBLE);
        mHintTV.setVisibility(GONE);
        showProgressBar(false);
    }

    /**
     * 显示加载失败尝试重新加载
     */
    public void showTryAgain() {
        // Same as showFailureFace(String) but with the retry text resource.
        mFailureTV.setText(R.string.loading_try_again);
        mFailureLL.setVisibility(VISIBLE);
        mHintTV.setVisibility(GONE);
        showProgressBar(false);
    }

    /**
     * 显示加载失败状态
     */
    public void showFailureFace(int resourceId) {
        // Unlike the String overload, this makes the view visible first, so it also works after
        // hideLoading.
        setVisibility(VISIBLE);
        showFailureFace(getContext().getString(resourceId));
    }

    public void showFailureFace(int iconResourceId, String tex) {
        showProgressBar(false);
        mFailureLL.setVisibility(VISIBLE);
        // Also swaps the icon; like the String overload, it does not change the view's own
        // visibility.
        mFailureIV.setImageResource(iconResourceId);
        mFailureTV.setText(tex);
        mHintTV.setVisibility(GONE);
    }

    public void showHintText(String text) {
        // Hides both the loading and failure groups so only the hint shows.
        showProgressBar(false);
        mFailureLL.setVisibility(GONE);
        mHintTV.setVisibility(VISIBLE);
        mHintTV.setText(text);
    }

    public void showNoDataHint() {
        showHintText(getContext().getString(R.string.loading_no_data));
    }


    /**
     * 隐藏加载状态
     */
    public void hideLoading() {
        // The failure group is not reset here. It is hidden only because the whole view is GONE,
        // and it reappears with the view unless the next show call hides it.
        setVisibility(GONE);
        showProgressBar(false);
        mHintTV.setVisibility(GONE);
    }

    /**
     * 隐藏加载失败状态
     */
    public void hideFailureFace() {
        // The loading group and spinner are left as they are.
        mFailureLL.setVisibility(GONE);
        mHintTV.setVisibility(GONE);
    }

    public void setOnFailureFaceClickListener(OnClickListener listener) {
        // Set on the failure group container rather than the text, so the whole failure area
        // responds.
        mFailureLL.setOnClickListener(listener);
    }
}
