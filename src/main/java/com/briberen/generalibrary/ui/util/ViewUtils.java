/*
 * Null-tolerant view helpers: visibility toggles for one view or many, show and hide with the
 * platform slide in and out animations, hit-testing a touch point against a view's window
 * position, padding from dimension resources, and forcing a width-to-height ratio by rewriting the
 * layout height. When a view has no width yet, the ratio helpers attach a global layout listener.
 * That listener retries on each layout pass and removes itself after the first pass that rewrites
 * the height.
 */
package com.briberen.generalibrary.ui.util;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;

public class ViewUtils {
    public static void setViewVisible(View tempView) {
        if (tempView == null) return;
        tempView.setVisibility(View.VISIBLE);
    }

    public static void setViewGone(View tempView) {
        if (tempView == null) return;
        tempView.setVisibility(View.GONE);
    }

    public static void setViewsVisible(View... viewArray) {
        if (viewArray == null || viewArray.length == 0) {
            return;
        }

        for (int i = 0; i < viewArray.length; i++) {
            setViewVisible(viewArray[i]);
        }

    }

    public static void setViewsGone(View... viewArray) {
        if (viewArray == null || viewArray.length == 0) {
            return;
        }
        for (int i = 0; i < viewArray.length; i++) {
            setViewGone(viewArray[i]);
        }
    }

    /**
     * 展示view，并显示进入动画
     *
     * @param context       对应的context 用于获取resources class
     * @param tempView      view
     * @param sholdAnimated 是否从左侧进入
     */
    public static void showWithAnimation(Context context, View tempView, boolean sholdAnimated) {
        // An already visible view is skipped, so repeated calls do not replay the animation.
        if (tempView == null || tempView.getVisibility() == View.VISIBLE) {
            return;
        }
        tempView.setVisibility(View.VISIBLE);

        // With makeInAnimation, true slides in from the left and false from the right.
        tempView.setAnimation(AnimationUtils.makeInAnimation(context, sholdAnimated));

    }

    /**
     * 隐藏view，并显示退出动画
     *
     * @param context       对应的context 用于获取resources class
     * @param tempView      view
     * @param sholdAnimated 是否向右侧退出
     */
    public static void goneWithAnimation(Context context, View tempView, boolean sholdAnimated) {
        if (tempView == null || tempView.getVisibility() == View.GONE) {
            return;
        }
        tempView.setVisibility(View.GONE);
        // With makeOutAnimation, true slides out to the right and false to the left.
        tempView.setAnimation(AnimationUtils.makeOutAnimation(context, sholdAnimated));
    }


    /**
     * touch 处的点，是否在控件内
     * @param input 控件
     * @param pointX touch处的X
     * @param pointY touch处的Y
     * @param topY 顶部y坐标，为了防止在一些onTouch监听时，其y坐标是可能重头开始的，去掉顶部偏移
     * @return true  在控件内， false 不在
     */
    public static boolean isTouchPointInView(View input, float pointX, float pointY, float topY) {
        if (input == null) {
            return false;
        }
        // A negative offset is clamped to 0, so the window position is then used unchanged.
        if (topY < 0) {
            topY = 0;
        }

        int[] location = new int[2];
        input.getLocationInWindow(location);
        float left = location[0];
        // Example: a 100x40 view at window position (10, 200) with topY 50 gives x 10..110 and y
        // 150..190, so the point (20, 160) counts as inside; the edges are inclusive.
        float top = location[1] - topY;
        float right = left + input.getMeasuredWidth();
        float bottom = top + input.getMeasuredHeight();
        if (pointY >= top && pointY <= bottom && pointX >= left
                && pointX <= right) {

            return true;
        }
        return false;
    }

    public static void setViewPaddingRes(View view, @DimenRes int left, int top, int right, int bottom) {
        if (view == null) return;
        // All four arguments are dimension resource ids, each turned into whole pixels by
        // getDimensionPixelOffset.
        view.setPadding(view.getResources().getDimensionPixelOffset(left), view.getResources().getDimensionPixelOffset(top)
                , view.getResources().getDimensionPixelOffset(right), view.getResources().getDimensionPixelOffset(bottom));
    }

    /**
     * 16:9的比例大小，主要用于图片宽度未标准情况下，通常视频直播等采用的比例
     *
     * @param input
     */
    public static void resetTo169Size(View input) {
        if (input == null) return;
        // A width of 0 means the view has not been laid out yet, so the resize waits for a layout
        // pass.
        if (input.getWidth() > 0) {
            resetSizeRatio(input, 16, 9);
        } else {
            input.getViewTreeObserver().addOnGlobalLayoutListener(new ResetRatioGlobal(input, 16, 9));
        }
    }

    /**
     * 自定义图片大小比例， 如 16:9  4:3 之类的。避免千年不变的宽高比拉伸变形
     *
     * @param input  view
     * @param ratioW 宽的比例
     * @param ratioH 高的比例
     */
    public static void resetToSize(View input, float ratioW, float ratioH) {
        if (input == null) return;
        if (input.getWidth() > 0) {
            resetSizeRatio(input, ratioW, ratioH);
        } else {
            input.getViewTreeObserver().addOnGlobalLayoutListener(new ResetRatioGlobal(input, ratioW, ratioH));
        }
    }


    /**
     * Holds the view until a resize succeeds, then unregisters itself and drops its reference.
     */
    private static class ResetRatioGlobal implements ViewTreeObserver.OnGlobalLayoutListener {

        private View tempView;
        private float rw, rh;

        public ResetRatioGlobal(View tempView, float rw, float rh) {
            this.tempView = tempView;
            this.rw = rw;
            this.rh = rh;
        }

        @Override
        public void onGlobalLayout() {
            // 调整成功后移除监听并释放view引用
            if (resetSizeRatio(tempView, rw, rh)) {
                ViewTreeObserver ob = tempView.getViewTreeObserver();
                ob.removeOnGlobalLayoutListener(this);
                tempView = null;
            }
        }
    }

    /**
     * Returns true only when the height was rewritten; a view with no width, a ratio already
     * within tolerance, or missing layout params all return false.
     */
    public static boolean resetSizeRatio(View input, float ratioW, float ratioH) {
        if (input == null || input.getWidth() == 0) {
            return false;
        }

        // Example: 16:9 on a 1080x500 view gives a target of about 1.778 against a real 2.16, so
        // the height becomes (int)(1080*9/16) = 607.
        float ratio = ratioW / ratioH;
        // A height of 0 gives an infinite realRatio, which always exceeds the tolerance and forces
        // a resize.
        float realRatio = 1.0f * (input.getWidth()) / input.getHeight();
        if (Math.abs(ratio - realRatio) > 0.003) {
            ViewGroup.LayoutParams layoutParams = input.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (int) (input.getWidth() * ratioH / ratioW);
                input.setLayoutParams(layoutParams);
                return true;
            }
        }

        return false;
    }
}
