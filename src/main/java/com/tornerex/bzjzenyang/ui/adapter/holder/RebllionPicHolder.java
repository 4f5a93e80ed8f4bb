/*
 * Binds one FRebellion post into a list row: the author, the avatar, colored HTML text that can
 * expand and collapse, an optional location, a note badge, up to two comment previews, like and
 * comment counters, and a media area. setData picks one media layout for each post: a cover with a
 * play button for video, a single image capped to a measured width, a fixed four-image grid, or a
 * three-column RecyclerView for other image counts. The holder is reused across rows, so each
 * media path sets the visibility of all three containers. A row click opens a detail screen, image
 * clicks open a full-screen preview, and play, like and comment clicks go to internalClick with
 * the adapter position.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.beans.FRebellion;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.ui.activities.BaoCommentDetailActivity;
import com.tornerex.bzjzenyang.ui.adapter.PicAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Row holder for picture and video posts. The last bound post is kept in fRebellion so that click
 * handlers and the expand/collapse listener act on the item shown now, not on the item that
 * existed when the holder was created.
 */
public class RebllionPicHolder extends BaseRebllionHolder {
    @BindView(R.id.item_rebllion_username)
    protected CustomFontTextView userName;
    @BindView(R.id.item_rebllion_pic_title)
    protected TextViewExpandableAnimation content;

    @BindView(R.id.item_rebllion_type)
    protected CustomFontTextView type;
    @BindView(R.id.item_rebllion_avatar)
    protected CustomEXImageView avatar;
    @BindView(R.id.item_rebllion_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_rebllion_pic_address)
    protected CustomFontTextView address;

    @BindView(R.id.item_rebllion_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.item_rebllion_pic_ll_four)
    protected ViewGroup four_ll;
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


    @BindView(R.id.tv_comments_type)
    protected CustomFontTextView tv_comments_type;
    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tv_anchor_comment;
    @BindView(R.id.tv_anchor_up)
    public CustomFontTextView tv_anchor_up;
    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;
    @BindView(R.id.item_rebllion_pic_fl)
    protected ViewGroup video_rl;
    @BindView(R.id.item_rebllion_video_img)
    protected ImageView video_img;
    @BindView(R.id.item_rebllion_video_play)
    protected ImageView play;

    /**
     * Post bound by the most recent setData call. It stays null until the first FRebellion
     * arrives, which is why the listeners check it before use.
     */
    private FRebellion fRebellion;
    private PicAdapter adapter;
    private GridLayoutManager manager;
    /**
     * Images of the last bound non-video post. imgClick reads this list, so its preview shows the
     * images from the most recent bind.
     */
    private List<ImageUr> contentImage;
    /**
     * Glide target for the single-image and video-cover area. It wraps video_img and gets its
     * width cap from singleGlobal.
     */
    private ItemImagTarget imgTarget;


    /**
     * The constructor uses bound views right after super returns, so it relies on the bindings
     * being in place before that point. Field initializers such as singleGlobal have also run by
     * then, so the listener registered below is non-null.
     */
    public RebllionPicHolder(final Context context, View itemView) {
        super(context, itemView);
        // Sets the label and indicator of the expandable text. The indicator turns to 90 degrees
        // when collapsed and to -90 when expanded.
        content.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {

            @Override
            public void reInitStateView(TextView stateView) {
                stateView.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView stateView, boolean isShrink) {
                JLog.e(" is shrink=" + isShrink + "   " + this);
                content.getStateImg().setRotation(isShrink ? 90 : -90);
            }
        });
        // Created before the layout listener is added, because that listener only applies the
        // width cap when imgTarget is non-null.
        imgTarget = new ItemImagTarget(video_img);
        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(singleGlobal);
        // Saves the expanded or collapsed state on the post itself, so a recycled holder can
        // restore it through resetState in setData.
        content.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                if (fRebellion != null) {
                    fRebellion.setShrink(isShrink);
                }
            }
        });
        // Opens the detail screen for whichever post is bound at click time. It passes the post,
        // comment type 4 and the current adapter position as extras.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BaoCommentDetailActivity.class);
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

    // caps the single image width at the placeholder view's width once it has been laid out
    private ViewTreeObserver.OnGlobalLayoutListener singleGlobal = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Waits until singleTemp has a positive width, then removes itself. The cap is
            // therefore measured once per holder and reused for every later bind.
            if ((imgTarget != null) && singleTemp.getWidth() > 0) {
                imgTarget.setMxW(singleTemp.getWidth());
                singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Both callbacks return false, so Glide goes on with its normal handling of errors and
     * finished loads.
     */
    private RequestListener<String, GlideDrawable> lis = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };

    @Override
    public void setData(IListShowData listShowData) {
        // Input of any other type is ignored, and the views keep whatever the previous bind left
        // in them.
        if (listShowData instanceof FRebellion) {
            fRebellion = (FRebellion) listShowData;
            super.setData(fRebellion);
            userName.setText(TextUtils.isEmpty(fRebellion.getUserName()) ? "" : fRebellion.getUserName());
            // The topic and the body text go into separate font spans with different colors, so
            // the topic reads as a colored prefix before the text. Empty parts become empty
            // strings.
            String tmpStr = "<font color=\"#F75C43\">" + (TextUtils.isEmpty(fRebellion.getTopic()) ? "" : fRebellion.getTopic()) + "</font><font color=\"#222222\">" + (TextUtils.isEmpty(fRebellion.getDiscloseText()) ? "" : fRebellion.getDiscloseText() + "</font>");
            content.setTextHtml(tmpStr,true);
            time.setText(TextUtils.isEmpty(fRebellion.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(fRebellion)));
            // The type label is filled from the disclose type and then hidden right away, so it is
            // not visible in this row.
            type.setText(context.getString(FRebellion.getTypeStrRes(fRebellion.getDiscloseType())));
            type.setVisibility(View.GONE);
            // The location row appears only when a location is present. Otherwise it is hidden, so
            // a recycled row does not show the previous post's address.
            if (!TextUtils.isEmpty(fRebellion.getLocation())) {
                address.setText(fRebellion.getLocation());
                address.setVisibility(View.VISIBLE);
            } else {
                address.setVisibility(View.GONE);
            }
            imgTarget.setTag(fRebellion.getDiscloseText());
            // Loads the avatar cropped to a circle, with the default circle icon as placeholder
            // and error image. With no URL, the icon is set directly so no older avatar remains.
            if (!TextUtils.isEmpty(fRebellion.getUserAvator())) {
                GlideUtil.getGlid(context, fRebellion.getUserAvator())
                        .error(R.mipmap.icon_circle_avatar)
                        .placeholder(R.mipmap.icon_circle_avatar)
                        .transform(new GlideCircleTransform(context))
                        .into(avatar);
            } else {
                avatar.setImageResource(R.mipmap.icon_circle_avatar);
            }

            // Restores the expand/collapse state that the state listener saved on this post.
            content.resetState(fRebellion.isShrink());
            // The note badge appears only when baoType is "1" or "0" and a note exists. "1" uses
            // the warning background and "0" the type background. Any other value, or a missing
            // note, hides the badge.
            if (!TextUtils.isEmpty(fRebellion.getBaoType()) && fRebellion.getBaoType().equals("1")) {
                if (!TextUtils.isEmpty(fRebellion.getNote())) {
                    tv_comments_type.setText(fRebellion.getNote());
                    tv_comments_type.setVisibility(View.VISIBLE);
                    Drawable drawable= ContextCompat.getDrawable(context, R.drawable.bg_comments_warning);
                    tv_comments_type.setBackgroundDrawable(drawable);
                } else {
                    tv_comments_type.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(fRebellion.getBaoType()) && fRebellion.getBaoType().equals("0")) {
                if (!TextUtils.isEmpty(fRebellion.getNote())) {
                    tv_comments_type.setText(fRebellion.getNote());
                    tv_comments_type.setVisibility(View.VISIBLE);
                    Drawable drawable= ContextCompat.getDrawable(context, R.drawable.bg_comments_type);
                    tv_comments_type.setBackgroundDrawable(drawable);
                } else {
                    tv_comments_type.setVisibility(View.GONE);
                }
            } else {
                tv_comments_type.setVisibility(View.GONE);
            }

            // A positive comment count is shown as a number. A count of zero or less shows the
            // fixed text label.
            int countComment = fRebellion.getCountComment();
            if (countComment > 0) {
                tv_anchor_comment.setText(String.valueOf(countComment));
            } else {
                tv_anchor_comment.setText("评论");
            }

            // Comment previews are rebuilt from scratch on each bind. removeAllViews drops the
            // rows inflated for the previous post before new ones are added.
            if (fRebellion.getCommentList() != null && ListUtils.isListValued(fRebellion.getCommentList())) {
                llComment.setVisibility(View.VISIBLE);
                llComment.removeAllViews();
                ArrayList<FComment> commentList = fRebellion.getCommentList();
                LayoutInflater inflater = LayoutInflater.from(context);
                // At most two previews are shown. For example, a list of 5 comments adds rows for
                // indexes 0 and 1 only.
                if (commentList.size() == 1) {
                    CustomFontTextView textView = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                    FComment fCommont = commentList.get(0);
                    // A comment that answers someone uses its prepared spanned text. Other
                    // comments are shown as nickname, colon and comment.
                    if (!TextUtils.isEmpty(fCommont.getAnswerTo())) {
                        textView.setText(fCommont.getCommentSpanned());
                    } else {
                        textView.setText(fCommont.getNickName() + " : " + fCommont.getComment());
                    }
                    llComment.addView(textView);
                } else if (commentList.size() >= 2) {
                    for (int i = 0; i < 2; i++) {
                        CustomFontTextView textView = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                        FComment fCommont = commentList.get(i);
                        if (!TextUtils.isEmpty(fCommont.getAnswerTo())) {
                            textView.setText(fCommont.getCommentSpanned());
                        } else {
                            textView.setText(fCommont.getNickName() + " : " + fCommont.getComment());
                        }
                        llComment.addView(textView);
                    }
                }
            } else {
                // With no comment previews, the comment label shows the fixed text even if a
                // positive count was set above.
                tv_anchor_comment.setText("评论");
                llComment.setVisibility(View.GONE);
            }

            // The like icon and text color follow isDigg: the normal icon with the unselected
            // color, or the pressed icon with the red color. Bounds are set to the drawable's
            // minimum size before it is attached.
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

            // A positive like count is shown as a number. Otherwise the fixed text label is shown.
            int countDigg = fRebellion.getCountDigg();
            if (countDigg > 0) {
                tv_anchor_up.setText(String.valueOf(countDigg));
            } else {
                tv_anchor_up.setText("点赞");
            }

            // A video post shows its cover image in the single-image area with the play button
            // visible, and hides both image grids.
            if ((!TextUtils.isEmpty(fRebellion.getDiscloseVideo()))) {
                pic_list.setVisibility(View.GONE);
                video_img.setVisibility(View.VISIBLE);
                video_rl.setVisibility(View.VISIBLE);
                play.setVisibility(View.VISIBLE);
                four_ll.setVisibility(View.GONE);
                String img = fRebellion.getCoverImage();
                GlideUtil.getGlideWith11DefNoFit(context, img).into(imgTarget);
            } else {
                video_img.setVisibility(View.GONE);
                // The play button is hidden on every non-video path, including the single-image
                // layout, which shares video_rl and video_img with the video layout.
                play.setVisibility(View.GONE);
                contentImage = fRebellion.getDiscloseImage();
                if (ListUtils.isListValued(contentImage)) {
                    // One image goes into the single-image target, whose width is capped by
                    // singleGlobal. Four images use the fixed grid. Any other count above zero,
                    // such as 2, 3 or 7, uses the three-column list.
                    if (contentImage.size() == 1) {
                        pic_list.setVisibility(View.GONE);
                        video_rl.setVisibility(View.VISIBLE);
                        video_img.setVisibility(View.VISIBLE);
                        four_ll.setVisibility(View.GONE);
                        GlideUtil.getGlideWith11DefNoFit(context, contentImage.get(0).getImageUrl()).into(imgTarget);
                    } else if (contentImage.size() == 4) {
                        pic_list.setVisibility(View.GONE);
                        video_rl.setVisibility(View.GONE);
                        four_ll.setVisibility(View.VISIBLE);
                        // The four images fill img1, img2, img4 and img5, which places them as two
                        // pairs. img3 and img6 are cleared so a recycled row shows no old images
                        // in those slots.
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
                    // A post with neither video nor images hides all three media containers.
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Sets up the three-column grid on each bind with a new layout manager. The adapter is created
     * once and then reused with new data. Nested scrolling is turned off for the inner list.
     */
    private void initView(List<ImageUr> data) {
        manager = new GridLayoutManager(context, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        if (adapter == null) {
            adapter = new PicAdapter(context, data);
        } else {
            adapter.setData(data);
        }
        pic_list.setAdapter(adapter);

    }

    /**
     * The play button, the like area and the comment label all go to internalClick with the row
     * view, the clicked view and the adapter position. The listener tells them apart by the view
     * id. Nothing happens when no listener is set.
     */
    @OnClick({R.id.item_rebllion_video_play, R.id.li_doup, R.id.tv_anchor_comment})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.item_rebllion_video_play:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
                break;
            case R.id.li_doup:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
                break;
            case R.id.tv_anchor_comment:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
                break;
        }
    }

    /**
     * Opens a full-screen preview of the first image for image posts. It returns early for video
     * posts, for a missing or empty image list, and for a first image that is null or has no URL.
     */
    @OnClick({R.id.item_rebllion_video_img, R.id.item_rebllion_pic_fl})
    public void onlyImgClick(View view) {
        if (fRebellion == null || !TextUtils.isEmpty(fRebellion.getDiscloseVideo())) {
            return;
        }
        if (fRebellion.getDiscloseImage() == null || fRebellion.getDiscloseImage().size() == 0) {
            return;
        }
        if (fRebellion.getDiscloseImage().get(0) == null || TextUtils.isEmpty(fRebellion.getDiscloseImage().get(0).getImageUrl())) {
            return;
        }
        // The image path is joined to the media base URL. The mime type becomes image/gif only
        // when the result ends in .gif or .GIF; for example, "a/b.GIF" gives image/gif, while
        // "a/b.jpg" gives image.
        final String image = UrlUtils.linkUrls("http://media.example/", fRebellion.getDiscloseImage().get(0).getImageUrl());
        String mineType = "image";
        if (image.endsWith(".gif") || image.endsWith(".GIF")) {
            mineType = "image/gif";
        }
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        intent.putExtra("type", 1);
        ArrayList<LocalMedia> temp = new ArrayList<LocalMedia>();
        LocalMedia loc = new LocalMedia(image, "", mineType);
        temp.add(loc);
        intent.putExtra("previewSelectList", temp);
        intent.putExtra("position", 0);
        context.startActivity(intent);
    }

    /**
     * Opens the preview of all images in contentImage, starting at the clicked one. Because the
     * grid uses img4 and img5 for the third and fourth images, they map to positions 2 and 3.
     */
    @OnClick({R.id.item_rebllion_pic_img1, R.id.item_rebllion_pic_img2, R.id.item_rebllion_pic_img4, R.id.item_rebllion_pic_img5})
    public void imgClick(View view) {
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        switch (view.getId()) {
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
        }
        List<LocalMedia> temp = new ArrayList<LocalMedia>();
        // Each preview path is the base URL joined directly to the stored image URL, in the same
        // order as contentImage, so each position above points to the matching image.
        for (ImageUr pic : contentImage) {
            LocalMedia cur = new LocalMedia();
            cur.setPath("http://media.example/" + pic.getImageUrl());
            temp.add(cur);
        }
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) temp);
        context.startActivity(intent);
    }
}
