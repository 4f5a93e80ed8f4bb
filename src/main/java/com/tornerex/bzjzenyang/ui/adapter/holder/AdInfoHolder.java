/*
 * One page of a convenient-banner carousel. createView inflates the page layout once and keeps its
 * image and text views. UpdateUI then fills the image for each position, choosing how by the
 * runtime type of the data. An Integer is a drawable resource, a String is passed to GlideUtil,
 * and a SplashLocalAd is loaded from its local file. Data of any other type leaves the image
 * unchanged.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.SplashLocalAd;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.io.File;

/**
 * 轮播图的一个子view
 */
public class AdInfoHolder implements Holder<Object> {
    protected AppCompatImageView imageView;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the holder.
     */
    protected Handler handler = new Handler();

    protected CustomFontTextView time_cv;


    @Override
    public View createView(Context context) {
        // Inflates with a null parent, so the page layout's root layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.adinfo_page, null);
        imageView = (AppCompatImageView) view.findViewById(R.id.ad_av);
        time_cv = (CustomFontTextView) view.findViewById(R.id.time_cv);
        // FIT_XY stretches every image to fill the view, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int posit, Object data) {
        //这只需要加载图片信息即可
        if (data instanceof Integer) {
            imageView.setImageResource((int) data);
        } else if (data instanceof String) {
            GlideUtil.getGlid(context, (String) data)
                    .into(imageView);


        } else if (data instanceof SplashLocalAd) {
            GlideUtil.getGlid(context, new File(((SplashLocalAd) data).getFilepath()))
                    .into(imageView);

        }


    }


    /**
     * A Glide target that places the loaded drawable straight into imageView.
     */
    private SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            imageView.setImageDrawable(resource);
        }
    };

}
