/*
 * Builds and fills one page of a ConvenientBanner carousel for an FSubscribe item. createView
 * makes a single ImageView as wide as the display with a 16:9 box and keeps it in a field, and
 * UpdateUI then loads the item's live image into that stored view through GlideUtil, so createView
 * must run before UpdateUI.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.tornerex.bzjzenyang.beans.FSubscribe;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class LBannerHolder implements Holder<FSubscribe> {
    /**
     * The one view made by createView; every UpdateUI call on this holder writes into it.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = new ImageView(context);

        imageView.setAdjustViewBounds(true);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        // Integer division gives a 16:9 box, e.g. a 1080 px wide display gives 1080 * 9 / 16 = 607
        // px (607.5 truncated).
        int height = width * 9 / 16;
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // FIT_XY stretches the image to fill the whole 16:9 box, whatever the source's aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, FSubscribe data) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        int height = width * 16 / 9;
        GlideUtil.loadImgLarge169DefNotFit(context, data.getLiveImage(), imageView);
    }
}
