/*
 * Binds one report item of a feed list: setData takes an FRebellion and fills the name, title,
 * body, time, location, avatar, status and like views, then chooses one media layout. A video
 * cover or a single image goes into video_rl through imgTarget, exactly four images go into fixed
 * image views, and any other count goes into a nested three-column grid. setData stores fRebellion
 * and contentImage, and the click handlers read them later to open the detail screen or the image
 * preview. The constructor uses bound views right after super, so initInject must already have
 * bound them by then.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FRebellion;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.ui.activities.ReportDetailActivity;
import com.tornerex.bzjzenyang.ui.adapter.PicAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 聚焦-爆料
 */
public class ReportHolder extends BaseRebllionHolder {


    @BindView(R.id.item_rebllion_username)
    protected CustomFontTextView userName;

    @BindView(R.id.item_rebllion_time)
    protected CustomFontTextView time;

    @BindView(R.id.item_rebllion_type)
    protected CustomFontTextView type;
    @BindView(R.id.item_rebllion_pic_address)
    protected CustomFontTextView address;

    @BindView(R.id.item_rebllion_avatar)
    protected CustomEXImageView avatar;

    @BindView(R.id.item_rebllion_pic_title)
    protected TextViewExpandableAnimation content;

    @BindView(R.id.item_rebllion_content)
    protected CustomFontTextView item_rebllion_content;

    @BindView(R.id.item_rebllion_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.item_rebllion_pic_ll_four)
    protected ViewGroup four_ll;

    @BindView(R.id.item_rebllion_pic_fl)
    protected ViewGroup video_rl;

    @BindView(R.id.item_rebllion_pic_img1)
    protected CustomEXImageView img1;
    @BindView(R.id.item_rebllion_pic_img2)
    protected CustomEXImageView img2;
    @BindView(R.id.item_rebllion_pic_img3)
    protected CustomEXImageView img3;
    @BindView(R.id.item_rebllion_pic_img4)
    protected CustomEXImageView img4;
    @BindView(R.id.item_rebllion_pic_img5)
    protected CustomEXImageView img5;
    @BindView(R.id.item_rebllion_pic_img6)
    protected CustomEXImageView img6;


    @BindView(R.id.item_rebllion_video_img)
    protected ImageView video_img;
    @BindView(R.id.item_rebllion_video_play)
    protected ImageView play;

    /**
     * Invisible layout helper whose measured width becomes the maximum width of imgTarget.
     */
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;

    @BindView(R.id.tv_comments_type)
    protected CustomFontTextView tv_comments_type;

    /**
     * Status label, shown only when baoType is "1" or "2".
     */
    @BindView(R.id.tv_status)
    public CustomFontTextView tv_status;
    /**
     * Like button; its icon and colour follow getIsDigg, and its text follows getCountDigg.
     */
    @BindView(R.id.tv_anchor_up_apply)
    public CustomFontTextView tv_anchor_up;
    /**
     * Created again on every initView call, so each multi-image bind installs a new three-column
     * layout manager.
     */
    private GridLayoutManager manager;
    /**
     * Created on the first multi-image bind and then refilled through setData, so a recycled
     * holder keeps one PicAdapter.
     */
    private PicAdapter adapter;
    /**
     * Item currently bound; null until setData receives an FRebellion. The click and expand
     * listeners read it when they fire, so they always act on the latest bound item.
     */
    private FRebellion fRebellion;
    /**
     * Image list from the most recent setData call that had no video; imgClick builds its preview
     * list from it.
     */
    private List<ImageUr> contentImage;
    //根据ViewTemp的 全局视野变化，设置响应的imgTarget的宽度，以免多次测量图片的宽度优化图片岁寒高度变化
    private ViewTreeObserver.OnGlobalLayoutListener singleGlobal = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Early layout passes can report a width of 0. The listener is removed only after a
            // positive width has been applied, so it keeps firing until the view is measured.
            if (imgTarget != null && singleTemp.getWidth() > 0) {
                imgTarget.setMxW(singleTemp.getWidth());
                singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };
    private RequestListener<String, GlideDrawable> lis = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
            return false;
        }
    };
    /**
     * Wraps video_img and receives both single images and video covers, so both are limited to the
     * width of singleTemp.
     */
    private ItemImagTarget imgTarget;

    public ReportHolder(final Context context, View itemView) {
        super(context, itemView);
        // Resets the collapsed label to the "see all" string and turns the arrow image 90 degrees
        // when shrunk and -90 degrees when expanded.
        content.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView textView) {
                textView.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView textView, boolean b) {
                JLog.e(" is shrink=" + b + "   " + this);
                content.getStateImg().setRotation((b) ? 90 : -90);
            }
        });
        imgTarget = new ItemImagTarget(video_img);
        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(singleGlobal);
        // Writes each expand or collapse back into the model, so the state can be restored by
        // resetState in setData when a recycled row shows this item again.
        content.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean b) {
                if (ReportHolder.this.fRebellion != null) {
                    ReportHolder.this.fRebellion.setShrink(b);
                }
            }
        });
        // Starts collapsed before any data is bound.
        content.resetState(true);

        // Opens the detail screen with the bound item, a comment type of 4 and the adapter
        // position. Before setData, fRebellion is still null when it is passed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReportDetailActivity.class);
                intent.putExtra("ex_data", fRebellion);
                intent.putExtra("ex_comment_type", 4);
                intent.putExtra("do_up_pos", getAdapterPosition());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    protected void initInject() {
        // Binds every @BindView field and @OnClick method of this holder to views inside itemView.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData data) {
        // Data that is not an FRebellion is ignored, so the views keep showing whatever was bound
        // before.
        if (data instanceof FRebellion) {
            this.fRebellion = (FRebellion) data;
        } else {
            return;
        }
        super.setData(fRebellion);
        // An isAnon value of 1 replaces the user name with the anonymous label; a missing name
        // shows as blank.
        if (fRebellion.getIsAnon() == 1) {
            userName.setText(context.getText(R.string.tv_apply_person_annoy));
        } else {

            userName.setText(TextUtils.isEmpty(fRebellion.getUserName()) ? "" : fRebellion.getUserName());
        }
        // Builds HTML with the topic in blue followed by the bold dark title; an empty topic or
        // title adds nothing in its place.
        content.setTextHtml(
                "<font color=\"#358BFF\">" + (TextUtils.isEmpty(fRebellion.getTopic()) ? "" : fRebellion.getTopic()) + "</font>" + "<strong><font color=\"#222222\">" + (TextUtils.isEmpty(fRebellion.getDiscloseTitle()) ? "" : (fRebellion.getDiscloseTitle() + "</font></strong>"))
                , true);


        item_rebllion_content.setText(TextUtils.isEmpty(fRebellion.getDiscloseText()) ? "" : fRebellion.getDiscloseText());
        // Hides the body line when there is no text, so the empty view takes up no space.
        if (TextUtils.isEmpty(fRebellion.getDiscloseText())) {
            item_rebllion_content.setVisibility(View.GONE);
        } else {
            item_rebllion_content.setVisibility(View.VISIBLE);
        }
        // Shows a relative time only when pubTime is present; DateUtils receives the whole item,
        // not just the string.
        time.setText(TextUtils.isEmpty(fRebellion.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(fRebellion)));
        type.setText(context.getString(FRebellion.getTypeStrRes(fRebellion.getDiscloseType())));
        // The type text is still set from the disclose type, but the view is always hidden.
        type.setVisibility(View.GONE);
        if (TextUtils.isEmpty(fRebellion.getLocation())) {
            address.setVisibility(View.GONE);
        } else {
            address.setVisibility(View.VISIBLE);
        }

        address.setText(TextUtils.isEmpty(fRebellion.getLocation()) ? "" : fRebellion.getLocation());
        imgTarget.setTag(fRebellion.getDiscloseText());
        // Loads the avatar through Glide with a circle transform, using the default icon as
        // placeholder and on error. Without a URL the icon is set directly, so a recycled row
        // never keeps the previous avatar.
        if (!TextUtils.isEmpty(fRebellion.getUserAvator())) {
            GlideUtil.getGlid(context, fRebellion.getUserAvator()).error(R.mipmap.icon_circle_avatar).
                    placeholder(R.mipmap.icon_circle_avatar).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(avatar);
        } else {
            avatar.setImageResource(R.mipmap.icon_circle_avatar);
        }

        // Restores the item's own expanded or collapsed state, which the expand listener saved
        // earlier.
        content.resetState(fRebellion.isShrink());

        // A baoType of "2" shows the done label in green and "1" shows the in-progress label in
        // red. Any other value, including "0", empty or null, hides the label.
        if (!TextUtils.isEmpty(fRebellion.getBaoType()) && fRebellion.getBaoType().equals("2")) {
            tv_status.setText(context.getText(R.string.tv_done));
            tv_status.setTextColor(context.getResources().getColor(R.color.color_3cd28a));
            tv_status.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(fRebellion.getBaoType()) && fRebellion.getBaoType().equals("1")) {
            tv_status.setText(context.getText(R.string.tv_doing));
            tv_status.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
            tv_status.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(fRebellion.getBaoType()) && fRebellion.getBaoType().equals("0")) {
            tv_status.setVisibility(View.GONE);
        } else {
            tv_status.setVisibility(View.GONE);
        }
        tv_anchor_up.setVisibility(View.VISIBLE);
        // setBounds from the drawable's minimum size is needed because a drawable set in code has
        // no bounds and would otherwise not be drawn.
        if (!fRebellion.getIsDigg()) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_anchor_up.setDrawables(drawable, null, null, null);
            tv_anchor_up.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_anchor_up.setDrawables(drawable, null, null, null);
            tv_anchor_up.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));

        }

        // A count of 0 or below shows the fixed like label instead of a number, for example 0 →
        // "点赞" and 3 → "3".
        int nums = fRebellion.getCountDigg();
        if (nums > 0) {
            tv_anchor_up.setText(String.valueOf(nums));
        } else {
            tv_anchor_up.setText("点赞");
        }

        // Without a video the image count chooses the layout: 1 uses the single large view, 4 uses
        // the fixed image views, and 2, 3, 5 or more use the grid. A null or empty list hides all
        // three containers.
        if (TextUtils.isEmpty(fRebellion.getDiscloseVideo())) {
            video_img.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            contentImage = fRebellion.getDiscloseImage();
            if (ListUtils.isListValued(contentImage)) {
                if (contentImage.size() == 1) {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    video_img.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);
                    // The single image is loaded into imgTarget instead of the view directly, so
                    // its size is limited by the width taken from singleTemp.
                    GlideUtil.getGlideWith11DefNoFit(context, contentImage.get(0).getImageUrl()).into(imgTarget);
                } else if (contentImage.size() == 4) {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);
                    // The four images fill img1, img2, img4 and img5 in that order, for example
                    // index 2 → img4, and img3 and img6 are cleared. This leaves two images in
                    // each row, and imgClick relies on the same order.
                    GlideUtil.loadImgWith11Def(context, contentImage.get(0).getImageUrl(), img1);
                    GlideUtil.loadImgWith11Def(context, contentImage.get(1).getImageUrl(), img2);
                    GlideUtil.loadImgWith11Def(context, contentImage.get(2).getImageUrl(), img4);
                    GlideUtil.loadImgWith11Def(context, contentImage.get(3).getImageUrl(), img5);
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);
                } else {
                    initView(contentImage);
                    pic_list.setVisibility(View.VISIBLE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.GONE);
                }
            } else {
                pic_list.setVisibility(View.GONE);
                video_rl.setVisibility(View.GONE);
                four_ll.setVisibility(View.GONE);
            }

        } else {
            // With a video, only the cover image is loaded into imgTarget and the play button is
            // shown; tapping play goes through itemClick.
            pic_list.setVisibility(View.GONE);
            video_img.setVisibility(View.VISIBLE);
            video_rl.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            four_ll.setVisibility(View.GONE);
            final String coverImage = fRebellion.getCoverImage();
            GlideUtil.getGlideWith11DefNoFit(context, coverImage).into(imgTarget);

        }
    }

    /**
     * Play and like taps are not handled here. Both go to the listener together with the row, the
     * tapped view and the adapter position, and the listener must tell them apart by view id.
     */
    @OnClick({R.id.item_rebllion_video_play, R.id.tv_anchor_up_apply})
    public void itemClick(View v) {
        switch (v.getId()) {
            case R.id.item_rebllion_video_play:
            case R.id.tv_anchor_up_apply:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Acts only when there is no video, the list has an image and the first image has a URL. The
     * URL is joined to a fixed base with UrlUtils.linkUrls, and the GIF type is chosen by the
     * ".gif" or ".GIF" ending only, so "a.Gif" is treated as "image".
     */
    @OnClick({R.id.item_rebllion_pic_ll_onlyimg, R.id.item_rebllion_pic_img_onlyimg})
    public void onlyImgClick(View v) {
        if (fRebellion != null && TextUtils.isEmpty(fRebellion.getDiscloseVideo()) && fRebellion.getDiscloseImage() != null
                && fRebellion.getDiscloseImage().size() != 0) {
            if (fRebellion.getDiscloseImage().get(0) == null || TextUtils.isEmpty(fRebellion.getDiscloseImage().get(0).getImageUrl())) {
                return;
            }
            String path = UrlUtils.linkUrls("http://files.example/", fRebellion.getDiscloseImage().get(0).getImageUrl());

            String pictureType = path.endsWith(".gif") || path.endsWith(".GIF") ? "image/gif" : "image";
            Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
            intent.putExtra("type", 1);
            ArrayList<LocalMedia> selectList = new ArrayList<>();
            selectList.add(new LocalMedia(path, "", pictureType));
            intent.putExtra("previewSelectList", selectList);
            intent.putExtra("position", 0);
            context.startActivity(intent);
        }
    }

    /**
     * Sets up the nested grid with three columns. Nested scrolling is turned off so that the outer
     * list does all the scrolling, and the adapter is reused when it already exists.
     */
    private void initView(List<ImageUr> urs) {
        manager = new GridLayoutManager(context, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);

        if (adapter == null) {
            adapter = new PicAdapter(context, urs);
        } else {
            adapter.setData(urs);
        }

        pic_list.setAdapter(adapter);
    }

    /**
     * Maps each tapped view to its index in the four-image layout: img1 → 0, img2 → 1, img4 → 2,
     * img5 → 3. The preview receives every image in contentImage, each prefixed with the same base
     * URL by plain string concatenation, and no media type is set on these entries.
     */
    @OnClick({R.id.item_rebllion_pic_img1, R.id.item_rebllion_pic_img2, R.id.item_rebllion_pic_img4, R.id.item_rebllion_pic_img5})
    public void imgClick(View v) {
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        switch (v.getId()) {
            case R.id.item_rebllion_pic_img1:
                intent.putExtra("position", 0);
                break;
            case R.id.item_rebllion_pic_img2:
                intent.putExtra("position", 1);
                break;
            case R.id.item_rebllion_pic_img4:
                intent.putExtra("position", 2);
                break;
            case R.id.item_rebllion_pic_img5:
                intent.putExtra("position", 3);
                break;
            default:

        }
        List<LocalMedia> selectList = new ArrayList<>();
        for (ImageUr url : contentImage) {
            LocalMedia media = new LocalMedia();
            media.setPath("http://files.example/" + url.getImageUrl());
            selectList.add(media);
        }
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) selectList);

        context.startActivity(intent);
    }
}
