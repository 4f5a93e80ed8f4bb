/*
 * Glide target that, after an image loads, resizes its ImageView's layout params so the image's
 * intrinsic size fits within the view's current width, its max height and an optional width cap
 * mxW. Sizes passed to the constructor skip this calculation. A failed load switches fixed
 * dimensions to wrap content. A 10-pixel tolerance leaves the layout alone for near matches.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * imgv 加载回调，考虑到现在的item的img有多种情况，需要根据图片测算出合理的宽高
 */
public class ItemImagTarget extends GlideDrawableImageViewTarget
{

    /**
     * Optional width cap; while it is -1, widening falls back to wrap content instead of the image
     * width.
     */
    private float mxW = -1;
    /**
     * When both are non-zero, onResourceReady skips its size calculation.
     */
    private int height =0;
    private int width  =0;
    private String tag ;

    public ItemImagTarget(ImageView view)
    {
        super(view);
    }
    public ItemImagTarget(ImageView view,int height,int width)
    {
        super(view);
        this.height = height;
        this.width = width;
    }

    @Override
    public void onStart() {
        // The base class's start handling runs only while the view has not been laid out.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            super.onStart();
        }

    }



    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {

        boolean has = false;
        ViewGroup.LayoutParams lp = view.getLayoutParams ();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. Fixed sizes left from an earlier image are
        // released so the error drawable shows at its own size, and the params are re-applied only
        // when something changed.
        if (lp.width > 0) {
            lp.width = -2;
            has = true;
        }
        if (lp.height > 0) {
            lp.height = -2;
            has = true;
        }
        if (has)
            view.setLayoutParams(lp);


        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation)
    {

        // Both sizes supplied: the resource is shown without touching the layout.
        if(width!=0&&height!=0)
        {
            //指定了宽高，不做计算

            view.getLayoutParams();


            int widt = width;
            int heit = height;
            super.onResourceReady(resource, glideAnimation);
        }else {//无设置数值

            int viewWdith = view.getWidth();
            float viewHeight = view.getHeight();

            float imgWidth = resource.getIntrinsicWidth();
            float imgHeight = resource.getIntrinsicHeight();

            // A zero width means the view is unmeasured, so no resizing happens and the image is
            // set as is.
            if (viewWdith > 0)//设置了宽度的占位图片的宽度
            {
                boolean needResize = false;
                float xw = viewWdith - imgWidth;
                float xh = viewHeight - imgHeight;
                // Differences of 10 pixels or less in both directions are ignored.
                if ((Math.abs(xw) > 10) || (Math.abs(xh) > 10)) {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // The image fits the current height, so the view takes the image height. The
                    // width follows the image only when the image is narrower, or when it is wider
                    // but within mxW.
                    if (viewHeight >= imgHeight)//图片高度不超过控件高度
                    {
                        setScaleType(ImageView.ScaleType.FIT_XY);
                        lp.height = (int) imgHeight;

                        if (xw > 10) {//缩小,但不能超过宽度
                            lp.width = (int) imgWidth;
                            needResize = true;
                        } else if (xw < -10) {//放大
                            if (mxW > 0 && imgWidth <= mxW) {
                                lp.width = (int) imgWidth;
                                needResize = true;
                            } else {
                                if (lp.width > 0) {
                                    lp.width = -2;
                                    needResize = true;
                                }
                            }

                        }

                    } else//图片高度超过控件高度，按最大高度计算
                    {
                        // getMaxHeight returns Integer.MAX_VALUE when no max height is set, which
                        // makes yh hugely negative and sends control to the enlarge branch.
                        float yh = imgHeight  - view.getMaxHeight();
                        if (yh > 10) {//高需要缩小，
                            lp.height = view.getMaxHeight();
                            // Height-to-width ratio. Example: a 100x600 image gives 6, so the view
                            // is cropped to a width of 0.75 x maxHeight, which is 450 for a max
                            // height of 600.
                            float ratio = imgHeight / imgWidth;
                            if(ratio>=5)//占屏比过大
                            {
                                setScaleType(ImageView.ScaleType.CENTER_CROP);
                                lp.width = (int) (view.getMaxHeight()*0.75);


                            }else
                            {
                                setScaleType(ImageView.ScaleType.FIT_XY);
                                // Keeps the aspect ratio: a 300x900 image with max height 600
                                // gives 300 / 900 * 600 = 200.
                                int nkw = (int) (imgWidth / imgHeight * view.getMaxHeight());
                                if (mxW > 0 && nkw <= mxW) {
                                    lp.width = nkw;
                                    needResize = true;
                                } else {
                                    if (lp.width > 0) {
                                        lp.width = -2;
                                        needResize = true;
                                    }
                                }
                            }
                            needResize = true;
                        } else if (yh < -10) {//需要放大高度
                            setScaleType(ImageView.ScaleType.FIT_XY);

                            lp.height = (int) imgHeight;
                            if (mxW > 0 && imgWidth <= mxW) {
                                lp.width = (int) imgWidth;
                                needResize = true;

                            } else {
                                if (lp.width > 0) {
                                    lp.width = -2;
                                    needResize = true;
                                }
                            }


                        }


                    }
                    if (needResize) {
                        view.setLayoutParams(lp);
                    }

                }

            }
            super.onResourceReady(resource, glideAnimation);
            View targetView = view;
        }

    }

    private void setScaleType(ImageView.ScaleType scaleType)
    {
        if(view==null||scaleType==null)
            return;
        // Skips the call when the view already has this scale type.
        if(view.getScaleType()!=scaleType)
            view.setScaleType(scaleType);
    }

    /**
     * 设置最大的宽度，用于小于这个宽度且图片大的 ，则避免图片拉伸过大
     */
    public void setMxW(float mxW)
    {
        // Zero or negative turns the cap off.
        if(mxW<=0)
            this.mxW = -1;
        else
        this.mxW = mxW;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }
}
