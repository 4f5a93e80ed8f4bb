/*
 * A Glide target that shrinks an image too large for a screen size given through setScreenSize. It
 * wraps the image in a centred ScaleDrawable instead of handing it to the view as is. Until both
 * sizes are non-zero, or when the image already fits, it defers to the standard
 * GlideDrawableImageViewTarget handling.
 */
package com.luck.picture.lib.glidetarget;

import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class ScaleImageTarge extends GlideDrawableImageViewTarget {
    /**
     * Both start at 0, which turns scaling off until setScreenSize is called.
     */
    private float screenWidth, screenHeight;

    public ScaleImageTarge(ImageView view) {
        super(view);
    }

    /**
     * maxLoopCount is passed to Glide's target, which uses it for animated drawables.
     */
    public ScaleImageTarge(ImageView view, int maxLoopCount) {
        super(view, maxLoopCount);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        if (screenWidth == 0 || screenHeight == 0) {
            super.onResourceReady(resource, animation);
            return;
        }
        int intrinsicWidth = resource.getIntrinsicWidth();
        int intrinsicHeight = resource.getIntrinsicHeight();
        // Wider than the screen. Example: 2000x1000 on a 1000x2000 screen gives scaleX 0.5 and,
        // with height fitting, a 1000x500 target.
        if (intrinsicWidth > screenWidth) {
            float scaleX = screenWidth / intrinsicWidth;
            int scaledX = (int) screenWidth;
            int scaledY;
            if (intrinsicHeight > screenHeight) {
                float scaleY = screenHeight / intrinsicHeight;
                if (scaleX > scaleY) {
                    scaledY = (int) (intrinsicHeight * scaleX);
                } else if (scaleX < scaleY) {
                    scaledX = (int) (intrinsicWidth * scaleY);
                    scaledY = (int) screenHeight;
                } else {
                    // equal ratios keep the original size
                    scaledX = intrinsicWidth;
                    scaledY = intrinsicHeight;
                }
            } else {
                scaledY = (int) (intrinsicHeight * scaleX);
            }
            // ScaleDrawable takes the fraction to remove, so target/intrinsic becomes 1 minus that
            // ratio. 1000/2000 gives 0.5 on each axis here.
            ScaleDrawable scaleDrawable = new ScaleDrawable(resource, Gravity.CENTER,
                    1f - (float) scaledX / intrinsicWidth, 1f - (float) scaledY / intrinsicHeight);
            // Level 0 makes a ScaleDrawable draw nothing, so the level must be non-zero. At 1 the
            // shrink is almost the full fraction.
            scaleDrawable.setLevel(1);
            view.setImageDrawable(scaleDrawable);
        } else {
            // Only the height overflows. 500x1600 on 1000x800 gives scaleY 0.5 and a 250x800
            // target, both fractions 0.5.
            if (intrinsicHeight > screenHeight) {
                float scaleY = screenHeight / intrinsicHeight;
                int scaledX = (int) (intrinsicWidth * scaleY);
                int scaledY = (int) screenHeight;
                ScaleDrawable scaleDrawable = new ScaleDrawable(resource, Gravity.CENTER,
                        1f - (float) scaledX / intrinsicWidth, 1f - (float) scaledY / intrinsicHeight);
                scaleDrawable.setLevel(1);
                view.setImageDrawable(scaleDrawable);
            } else {
                super.onResourceReady(resource, animation);
            }
        }
    }

    public void setScreenSize(float screenWidth, float screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }
}
