/*
 * Renders one anchor dynamics post: the anchor's avatar, name, a time from DateUtils.timeAgo and
 * the text. Below these it shows either a horizontal strip of pictures or a video cover with a
 * play icon. setData picks between the two from whether the post has a video link. initView builds
 * the picture strip and reuses one HomePicAdapter across binds. The ButterKnife binding routes
 * taps on the more view and the page area to MoreClick and onClick, which forward to the two
 * listeners given at construction.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ADynamicsItem;
import com.tornerex.bzjzenyang.beans.ContentImage;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.ui.adapter.HomePicAdapter;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.util.ArrayList;

public class HomeAnchorHolder extends BaseAbsHolder<ADynamicsItem> {

    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;

    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;

    @BindView(R.id.item_anchor_dynamics_home_time)
    protected CustomFontTextView time;

    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;
    @BindView(R.id.item_anchor_dynamics_home_more)
    protected CustomFontTextView more;

    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;

    @BindView(R.id.item_anchor_intro)
    protected CustomFontTextView intro;

    //播放视频
    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;

    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;

    private ArrayList<ContentImage> contentImage;
    private GridLayoutManager manager;
    /**
     * Created on the first bind that has pictures and given new lists afterwards, so a recycled
     * holder keeps one adapter.
     */
    private HomePicAdapter picAdapter;

    private OnAnchorSelectMoreListener listener;

    private OnAnchorSelectItemListener itemListener;

    /**
     * Either listener may be null; the matching tap is then ignored.
     */
    public HomeAnchorHolder(Context c, View gridView, OnAnchorSelectMoreListener listener, OnAnchorSelectItemListener itemListener) {
        super(c, gridView);
        this.listener = listener;
        this.itemListener = itemListener;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Last post passed to setData; onClick hands it to itemListener, and it is null until the
     * first bind.
     */
    private ADynamicsItem dyTemp;
    private String title, homePageUrl, anchorId;

    @Override
    public void setData(final ADynamicsItem dyTemp) {
        this.dyTemp = dyTemp;

        String nameStr = dyTemp.getAnchorName();
        name.setText(TextUtils.isEmpty(nameStr) ? "" : nameStr);

        String timeStr = dyTemp.getPubTime();
        // The emptiness check is on the raw pubTime string, but the shown text is computed by
        // DateUtils from the whole item.
        time.setText(TextUtils.isEmpty(timeStr) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(dyTemp)));

        String introStr = dyTemp.getContentText();
        intro.setText(TextUtils.isEmpty(introStr) ? "" : introStr);

        title = dyTemp.getAnchorName();
        homePageUrl = dyTemp.getAnchorInfoUrl();
        anchorId = dyTemp.getAnchorId();
        // Both branches set the tag, so a recycled row never keeps the tag of an earlier post: 1
        // for sticky posts, 3 for the rest.
        if (dyTemp.isSticky()) {
            itemView.setTag(1);
        } else {
            itemView.setTag(3);
        }

        // With no avatar URL the default circle avatar is set directly, which also replaces any
        // image left from an earlier bind.
        if (!TextUtils.isEmpty(dyTemp.getAnchorAvatar())) {
            GlideUtil.getGlid(context, dyTemp.getAnchorAvatar()).error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar).transform(new GlideCircleTransform(context)).into(img);
        } else {
            img.setImageResource(R.mipmap.icon_circle_avatar);
        }

        context.getResources().getDimensionPixelOffset(R.dimen.item_list_large_margin_top);
        // An empty video link means a picture post: the play icon and cover are hidden, and the
        // picture strip is shown only if the post has images. Without images the strip is hidden
        // and video_rl keeps its previous visibility.
        if (TextUtils.isEmpty(dyTemp.getContentVideo())) {//没有播放链接 图文
            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);

            //设置图片
            contentImage = dyTemp.getContentImage();
            if (ListUtils.isListValued(contentImage)) {
                initView(contentImage);
                pic_list.setVisibility(View.VISIBLE);
                video_rl.setVisibility(View.GONE);
            } else {
                pic_list.setVisibility(View.GONE);
            }
        } else {
            // Video post: the picture strip is hidden and the cover is loaded from the post's
            // video image URL.
            pic_list.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            String url = dyTemp.getVideoImage().getImageUrl();
            GlideUtil.getGlideWithMid169DefNoFit(context, url).into(coverImage);
        }
    }


    //初始化img_recycleView
    private void initView(ArrayList<ContentImage> newsImgList) {
        // Only entries that are non-null and have a non-empty URL are copied; for example, three
        // entries of which one is null and one has an empty URL give a list of one.
        ArrayList<ImageUr> picList = new ArrayList<>();
        for (ContentImage item : newsImgList) {
            if (item != null && !TextUtils.isEmpty(item.getImageUrl())) {
                ImageUr ui = new ImageUr();
                ui.setImageUrl(item.getImageUrl());
                picList.add(ui);
            }
        }
        context.getResources().getDimensionPixelOffset(R.dimen.item_list_margin_bottom);
        // A new horizontal layout manager is set on every bind, replacing the one from any earlier
        // bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pic_list.setLayoutManager(linearLayoutManager);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        // 设置Adapter
        if (picAdapter == null) {
            picAdapter = new HomePicAdapter(context, picList);
        } else {
            picAdapter.setData(picList);
        }
        // Setting the adapter here attaches it whether it was just created or reused.
        pic_list.setAdapter(picAdapter);
    }

    public interface OnAnchorSelectMoreListener {
        void OnAnchorSelectMore();
    }

    public interface OnAnchorSelectItemListener {
        void OnAnchorSelectItem(ADynamicsItem itemBean);
    }

    @OnClick(R.id.item_anchor_dynamics_home_more)
    public void MoreClick(View view) {
        if (listener != null) {
            listener.OnAnchorSelectMore();
        }
    }

    @OnClick(R.id.item_anchor_dynamics_home_page_rl)
    public void onClick(View view) {
        if (itemListener != null) {
            itemListener.OnAnchorSelectItem(dyTemp);
        }
    }
}
