/*
 * Supplies the page view for a banner carousel: createView builds one full-width ImageView per
 * page, and UpdateUI loads a NewsItem's image into it with Glide. UpdateUI writes to the view
 * stored by the latest createView call, so each holder needs createView before UpdateUI.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class BannerHolder implements Holder<NewsItem> {
    private ImageView  imageView;
    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Keeps a 16:9 frame using integer division, so a 1080 pixel wide display gives 1080 * 9 /
        // 16 = 607.
        int height = width * 9 / 16;
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context fragment, int position, NewsItem data) {
        WindowManager wm = (WindowManager) fragment.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = width * 16 / 9;
        GlideUtil.getGlid(fragment, data.getNewsImage())
                .centerCrop()
                .placeholder(R.mipmap.icon_def_8_3)
                .error(R.mipmap.icon_def_8_3)
                .into(imageView);
    }
}
