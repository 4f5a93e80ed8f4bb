package com.tornerex.bzjzenyang.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;

import java.io.File;

public class GlideUtil {
    /**
     * Returns the bare type request with no cache, placeholder or error options, so Glide defaults
     * apply and callers can still call asBitmap or asGif before chaining options.
     */
    public static DrawableTypeRequest<String> getGlid(@NonNull Context context, @NonNull String url) {
        return Glide.with(context)
                .load(UrlUtils.linkUrls("http://static.example/",url));
    }
    /**
     * No base URL is involved: the File is handed to load unchanged.
     */
    public static DrawableTypeRequest<File> getGlid(@NonNull Context context, @NonNull File url) {
        return Glide.with(context)
                .load(url);
    }

    /**
     * Same as getGlid, except the path is joined with the service base on port 8083 instead of the
     * static base.
     */
    public static DrawableTypeRequest<String> getDynamicGlid(@NonNull Context context, @NonNull String url) {
        return Glide.with(context)
                .load(UrlUtils.linkUrls("http://service.example:8083", url));
    }
    /**
     * asBitmap makes Glide decode to a Bitmap, so an animated source yields a still image; the
     * path uses the static base.
     */
    public static BitmapTypeRequest<String> getGlidAsBitmap(@NonNull Context context, @NonNull String url) {
        return Glide.with(context)
                .load(UrlUtils.linkUrls("http://static.example/",url))
                .asBitmap();
    }

    public static BitmapTypeRequest<String> getDynamicGlidAsBitmap(@NonNull Context context, @NonNull String url) {
        return Glide.with(context).load(UrlUtils.linkUrls("http://service.example:8083", url)).asBitmap();
    }
    /**
     * skipMemoryCache(true) bypasses Glide's in-memory cache for this load only; disk caching
     * keeps its default, so the file may still come from disk.
     */
    public static DrawableRequestBuilder<String> getGlid(@NonNull Context context, @NonNull String url, boolean skipMemoryCache) {
        return Glide.with(context)
                .load(UrlUtils.linkUrls("http://static.example/",url))
                .skipMemoryCache(skipMemoryCache);
    }

    /**
     * Unlike the two-argument getDynamicGlid, this overload joins the path with the static base.
     * needTimeStamp is passed to skipMemoryCache, disk caching is off, and a failed load shows the
     * circle avatar icon.
     */
    public static DrawableRequestBuilder<String> getDynamicGlid(@NonNull Context context, @NonNull String url, boolean needTimeStamp) {
        return Glide.with(context)
                .load(UrlUtils.linkUrls("http://static.example/",url))
                .skipMemoryCache(needTimeStamp).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.icon_circle_avatar);
    }

    /**
     * Sets the default circle icon for loading and failure only; no circular transform is applied
     * here, unlike getAvatarGlid.
     */
    public static DrawableRequestBuilder<String> getCircleGlid(@NonNull Context context, @NonNull String url, boolean needTimeStamp) {
        return Glide.with(context)
                .load(UrlUtils.linkUrls("http://static.example/",url))
                .skipMemoryCache(needTimeStamp)
                .placeholder(R.mipmap.icon_def_circle)
                .error(R.mipmap.icon_def_circle);
    }

    /**
     * Starts from the three-argument getDynamicGlid with true, so the memory cache is skipped
     * whatever needTimeStamp holds, then applies GlideCircleTransform; with both caches off, every
     * call fetches the image again.
     */
    public static DrawableRequestBuilder<String> getAvatarGlid(@NonNull Context context, @NonNull String url, boolean needTimeStamp) {
        return getDynamicGlid(context, url, true).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * With no transform set, Glide's into(ImageView) chooses centerCrop or fitCenter from the
     * view's scaleType; this preset also has no placeholder, only an error drawable.
     */
    public static DrawableRequestBuilder<String> getGlideWithLarge169DefENotFit(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).error(R.mipmap.icon_def_16_9_l);
    }

    /**
     * Uses the same large 16:9 icon while loading and on failure, with the scale left to the
     * view's scaleType; loadImgLarge169DefNotFit adds dontTransform to this.
     */
    public static DrawableRequestBuilder<String> getGlideWithLarge169DefNotFit(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).placeholder(R.mipmap.icon_def_16_9_l).error(R.mipmap.icon_def_16_9_l);
    }

    /**
     * 默认展示大等比例填充 16:9
     * @param context Context
     * @param url 图片URL
     */
    public static DrawableRequestBuilder<?> getGlideWithLarge169Def(@NonNull Context context, @NonNull String url) {
        // fitCenter scales the whole image inside the view with its aspect ratio kept, so empty
        // bands can remain around it.
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_16_9_l).error(R.mipmap.icon_def_16_9_l);
    }

    public static DrawableRequestBuilder<?> getGlideWithLarge169DefCenterCrop(@NonNull Context context, @NonNull String url) {
        // centerCrop scales until the view is filled and cuts off what overflows, so edges of the
        // image may be lost.
        return getGlid(context, url).centerCrop().placeholder(R.mipmap.icon_def_16_9_l).error(R.mipmap.icon_def_16_9_l);
    }

    /**
     * 默认展示中心裁剪 16:9
     * @param context Context
     * @param url 图片URL
     */
    public static DrawableRequestBuilder<?> getGlideWithSmall169DefCenterCrop(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).centerCrop().placeholder(R.mipmap.icon_def_16_9_s).error(R.mipmap.icon_def_16_9_s);
    }

    /**
     * 默认展示中等比例填充 16:9
     * @param context Context
     * @param url 图片URL
     */
    public static DrawableRequestBuilder<?> getGlideWithMid169Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_16_9_m).error(R.mipmap.icon_def_16_9_m);
    }

    /**
     * 默认展示不填充 16:9
     * @param context Context
     * @param url 图片URL
     */
    public static DrawableRequestBuilder<?> getGlideWithMid169DefNoFit(@NonNull Context context, @NonNull String url) {
        // Like getGlideWithMid169Def but without fitCenter, so the ImageView's scaleType decides
        // the scaling.
        return getGlid(context, url).placeholder(R.mipmap.icon_def_16_9_m).error(R.mipmap.icon_def_16_9_m);
    }

    /**
     * 默认展示小图比例填充 16:9
     * @param context Context
     * @param url 图片URL
     */
    public static DrawableRequestBuilder<?> getGlideWithSmall169Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_16_9_s).error(R.mipmap.icon_def_16_9_s);
    }
    /**
     * 默认展示8:3 比例填充
     * @param context Context
     * @param url 图片URL
     */
    public static DrawableRequestBuilder<?> getGlideWith83Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_8_3).error(R.mipmap.icon_def_8_3);
    }

    /**
     * 默认展示 3:4 正常填充
     * @param context Context
     * @param url 图片URL
     */
    public static DrawableRequestBuilder<?> getGlideWith34Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_3_4).error(R.mipmap.icon_def_3_4);
    }
    /**
     * 默认展示 3:4 中心裁剪
     * @param context Context
     * @param url 图片URL
     */
    public static DrawableRequestBuilder<?> getGlideWith34DefCenterCrop(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).centerCrop().placeholder(R.mipmap.icon_def_3_4).error(R.mipmap.icon_def_3_4);
    }
    /**
     * 默认展示 3:4 正常填充
     * @param context Context
     * @param url 图片URL
     */
    public static DrawableRequestBuilder<?> getGlideWith34DefNormal(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).placeholder(R.mipmap.icon_def_3_4).error(R.mipmap.icon_def_3_4);
    }
    /**
     * 默认展示 1:1 正常填充
     * @param context Context
     * @param url 图片URL
     */
    public static DrawableRequestBuilder<?> getGlideWith11DefNoFit(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).placeholder(R.mipmap.icon_def_1_1).error(R.mipmap.icon_def_1_1);
    }

    /**
     * 默认展示 黑色底色衬图
     * @param context Context
     * @param url 图片URL
     */
    public static DrawableRequestBuilder<?> getGlideWithBlackBg(@NonNull Context context, @NonNull String url) {
        // A dim black drawable, not an icon, fills the view while loading and on failure.
        return getGlid(context, url).fitCenter().placeholder(R.drawable.bg_black_dim).error(R.drawable.bg_black_dim);
    }


    /**
     * 默认展示1:1 比例填充
     * @param context Context
     * @param url 图片URL
     */
    public static DrawableRequestBuilder<?> getGlideWith11Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).centerCrop().placeholder(R.mipmap.icon_def_1_1).error(R.mipmap.icon_def_1_1);
    }

    /**
     * 默认以应用图标占位，等比例填充
     * @param context Context
     * @param url 图片URL
     */
    public static DrawableRequestBuilder<?> getGlideWith11DefTopImg(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
    }

    public static DrawableRequestBuilder<?> getGlideWithAvatorDef(@NonNull Context context, @NonNull String url) {
        // Both caches are off, so every call downloads the avatar again and a changed image at the
        // same path shows at once.
        return getGlid(context, url).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_circle_avatar).error(R.mipmap.icon_circle_avatar);
    }

    public static void loadImgWith83Def(@NonNull Context context, @NonNull String url, @NonNull  ImageView imageView) {
        // Only an Activity can be checked this way; any other Context goes straight to the load.
        // Glide refuses to start a load for a destroyed Activity, so returning here keeps a late
        // bind, such as a list item bound after its screen closed, from failing.
        if (context instanceof Activity){
            // 以下代码判断 即将被加载到的 Activity Viewholder 是否处在活跃状态，活跃才进行加载
            if (((Activity) context).isDestroyed()) {
                return ;
            }
        }
        getGlideWith83Def(context, url).into(imageView);
    }

    /**
     * Same destroyed-Activity guard as loadImgWith83Def, then the fitCenter 3:4 preset.
     */
    public static void loadImgWith34Def(@NonNull Context context, @NonNull String url, @NonNull  ImageView imageView) {
        if (context instanceof Activity){
            // 以下代码判断 即将被加载到的 Activity Viewholder 是否处在活跃状态，活跃才进行加载
            if (((Activity) context).isDestroyed()) {
                return ;
            }
        }
        getGlideWith34Def(context, url).into(imageView);
    }
    /**
     * Guarded like the others, using the 3:4 preset without a scale transform.
     */
    public static void loadImgWith34DefNormal(@NonNull Context context, @NonNull String url, @NonNull  ImageView imageView) {
        if (context instanceof Activity){
            // 以下代码判断 即将被加载到的 Activity Viewholder 是否处在活跃状态，活跃才进行加载
            if (((Activity) context).isDestroyed()) {
                return ;
            }
        }
        getGlideWith34DefNormal(context, url).into(imageView);
    }
    /**
     * Guarded load with the centerCrop 1:1 preset.
     */
    public static void loadImgWith11Def(@NonNull Context context, @NonNull String url, @NonNull  ImageView imageView) {
        if (context instanceof Activity){
            // 以下代码判断 即将被加载到的 Activity Viewholder 是否处在活跃状态，活跃才进行加载
            if (((Activity) context).isDestroyed()) {
                return ;
            }
        }
        getGlideWith11Def(context, url).into(imageView);
    }

    /**
     * Guarded load with the launcher-icon placeholder.
     */
    public static void loadImgWith11DefTopImg(@NonNull Context context, @NonNull String url, @NonNull  ImageView imageView) {
        if (context instanceof Activity){
            // 以下代码判断 即将被加载到的 Activity Viewholder 是否处在活跃状态，活跃才进行加载
            if (((Activity) context).isDestroyed()) {
                return ;
            }
        }
        getGlideWith11DefTopImg(context, url).into(imageView);
    }

    /**
     * Guarded load with the large fitCenter 16:9 preset.
     */
    public static void loadImgLarge169Def(@NonNull Context context, @NonNull String url, @NonNull  ImageView imageView) {
        if (context instanceof Activity){
            // 以下代码判断 即将被加载到的 Activity Viewholder 是否处在活跃状态，活跃才进行加载
            if (((Activity) context).isDestroyed()) {
                return ;
            }
        }
        getGlideWithLarge169Def(context, url).into(imageView);
    }
    public static void loadImgLarge169DefNotFit(@NonNull Context context, @NonNull String url, @NonNull  ImageView imageView) {
        if (context instanceof Activity){
            // 以下代码判断 即将被加载到的 Activity Viewholder 是否处在活跃状态，活跃才进行加载
            if (((Activity) context).isDestroyed()) {
                return ;
            }
        }
        // dontTransform drops any transformation, including the one Glide would pick from the
        // view's scaleType, so the decoded image is set as is and the view's own scaleType does
        // the scaling.
        getGlideWithLarge169DefNotFit(context, url).dontTransform().into(imageView);
    }

    /**
     * Guarded load with the mid fitCenter 16:9 preset.
     */
    public static void loadImgMid169Def(@NonNull Context context, @NonNull String url, @NonNull  ImageView imageView) {
        if (context instanceof Activity){
            // 以下代码判断 即将被加载到的 Activity Viewholder 是否处在活跃状态，活跃才进行加载
            if (((Activity) context).isDestroyed()) {
                return ;
            }
        }
        getGlideWithMid169Def(context, url).into(imageView);
    }

    /**
     * Guarded load with the small fitCenter 16:9 preset.
     */
    public static void loadImgSmall169Def(@NonNull Context context, @NonNull String url, @NonNull  ImageView imageView) {
        if (context instanceof Activity){
            // 以下代码判断 即将被加载到的 Activity Viewholder 是否处在活跃状态，活跃才进行加载
            if (((Activity) context).isDestroyed()) {
                return ;
            }
        }
        getGlideWithSmall169Def(context, url).into(imageView);
    }
    /**
     * Guarded load with the uncached avatar preset.
     */
    public static void loadAvatorDef(@NonNull Context context, @NonNull String url, @NonNull  ImageView imageView) {
        if (context instanceof Activity){
            // 以下代码判断 即将被加载到的 Activity Viewholder 是否处在活跃状态，活跃才进行加载
            if (((Activity) context).isDestroyed()) {
                return ;
            }
        }
        getGlideWithAvatorDef(context, url).into(imageView);
    }


}
