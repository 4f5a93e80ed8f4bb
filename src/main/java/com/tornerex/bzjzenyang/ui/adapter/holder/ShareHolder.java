/*
 * Binds one shared post (an FRebellion) into a list row and routes taps out of it. setData fills
 * the author, text, time, location, note, comment preview, like state and a media area, and picks
 * one of four media layouts: a single large image or video cover, a 2×2 image block, a
 * three-column grid, or nothing. The fields fRebellion and contentImage are filled by setData and
 * read later by the click handlers, so taps are meaningful only after a bind. Play, like, comment
 * and report taps go to the base class's internalClick listener, image taps open a full-screen
 * preview, and a tap anywhere else opens ShareDetailActivity.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.beans.FRebellion;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.ui.activities.ShareDetailActivity;
import com.tornerex.bzjzenyang.ui.adapter.PicAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One holder is reused across many rows, so each branch in setData sets every view it may touch on
 * both sides of its condition, letting state from an earlier post be overwritten.
 */
public class ShareHolder extends BaseRebllionHolder {

    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;
    @BindView(R.id.item_rebllion_avatar)
    protected CustomEXImageView avatar;
    @BindView(R.id.item_rebllion_username)
    protected CustomFontTextView userName;
    @BindView(R.id.item_rebllion_pic_address)
    protected CustomFontTextView address;
    @BindView(R.id.item_rebllion_pic_title)
    protected TextView content;
    @BindView(R.id.item_rebllion_video_img)
    protected ImageView video_img;
    @BindView(R.id.item_rebllion_video_play)
    protected ImageView play;
    @BindView(R.id.item_rebllion_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_rebllion_type)
    protected CustomFontTextView type;
    @BindView(R.id.div_view)
    protected View div_view;
    @BindView(R.id.item_rebllion_pic_fl)
    protected ViewGroup video_rl;
    @BindView(R.id.item_rebllion_pic_ll_four)
    protected ViewGroup four_ll;
    @BindView(R.id.item_rebllion_pic_list)
    protected RecyclerView pic_list;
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
    @BindView(R.id.tv_anchor_up_share)
    public CustomFontTextView tv_anchor_up;
    @BindView(R.id.tv_comments_type_new)
    protected CustomFontTextView tv_comments_type_new;
    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;
    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tv_anchor_comment;
    @BindView(R.id.iv_reward)
    protected ImageView iv_reward;
    @BindView(R.id.tv_report)
    protected CustomFontTextView tv_report;

    public int isReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    /**
     * Read in setData (report button, note row) and again at click time (detail extras), so
     * changing it after a bind changes the extras at once but the visibility only on the next
     * setData.
     */
    private int reward;
    @BindView(R.id.re_tougao)
    protected RelativeLayout re_tougao;

    /**
     * Runs on layout passes until singleTemp has a real width, passes that width to imgTarget,
     * then unregisters itself so it fires at most once per holder.
     */
    private ViewTreeObserver.OnGlobalLayoutListener singleGlobal = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {


            // A width of 0 means singleTemp is not yet measured; the listener stays registered and
            // tries again on the next layout pass.
            if (imgTarget != null && singleTemp.getWidth() > 0) {
                imgTarget.setMxW(singleTemp.getWidth());
                singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };
    /**
     * Set only by setData; stays null until the first bind, so a row tapped before that sends a
     * null "ex_data".
     */
    private FRebellion fRebellion;

    /**
     * Registers the width listener and the whole-row click, which opens the detail screen for the
     * post bound at the time of the tap.
     */
    public ShareHolder(Context context, View itemView) {
        super(context, itemView);

        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(singleGlobal);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "ex_comment_type" is always 4 from this holder; "reward" or "hudong" is added
                // only when reward is 3 or 4, and no such extra for other values.
                Intent intent = new Intent(context, ShareDetailActivity.class);
                intent.putExtra("ex_data", fRebellion);
                intent.putExtra("ex_comment_type", 4);
                if (reward == 3) {
                    intent.putExtra("reward", "reward");
                } else if (reward == 4) {
                    intent.putExtra("hudong", "hudong");
                }
                // Passes the row's current adapter position, which is RecyclerView.NO_POSITION
                // (-1) if the row is not laid out in the adapter at tap time.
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
        // Every @BindView field stays null until this bind against itemView has run.
        ButterKnife.bind(this, itemView);
    }


    /**
     * Field initializers run after the superclass constructor returns, so video_img is read at
     * that point to build the target that later loads single images and video covers.
     */
    private ItemImagTarget imgTarget = new ItemImagTarget(video_img);

    /**
     * Anything not an FRebellion is ignored and leaves the views as they were.
     */
    @Override
    public void setData(IListShowData t) {


        if (t instanceof FRebellion) {
            fRebellion = (FRebellion) t;
            super.setData(fRebellion);
            userName.setText(TextUtils.isEmpty(fRebellion.getUserName()) ? "" : fRebellion.getUserName());


            String txt = (TextUtils.isEmpty(fRebellion.getTopic()) ? "" : fRebellion.getTopic());
            String centerTxt = (TextUtils.isEmpty(fRebellion.getDiscloseText()) ? "" : fRebellion.getDiscloseText());

            // The topic and the text go into two font spans so the topic shows in the first colour
            // before the body; for topic "A" and text "b" the string is
            // <font…>A</font><font…>b</font>, and with empty text only the second opening tag is
            // left.
            String showTxt = "<font color=\"#358BFF\">" + txt + "</font>" +
                    "<font color=\"#222222\">" + (TextUtils.isEmpty(fRebellion.getDiscloseText()) ? "" : (centerTxt + "</font>"));
            content.setText(Html.fromHtml(showTxt));

            // An empty publish time gives an empty label; otherwise DateUtils turns the date read
            // from the post into a relative "time ago" string.
            time.setText(TextUtils.isEmpty(fRebellion.getPubTime()) ? "" : (DateUtils.timeAgo(DateUtils.getDataDate(fRebellion))));
            type.setText(context.getString(FRebellion.getTypeStrRes(fRebellion.getDiscloseType())));
            // The type label text is still computed and set, but the view is hidden for every
            // post.
            type.setVisibility(View.GONE);

            if (TextUtils.isEmpty(fRebellion.getLocation())) {

                address.setVisibility(View.GONE);

            } else {

                address.setVisibility(View.VISIBLE);

            }

            address.setText(TextUtils.isEmpty(fRebellion.getLocation()) ? "" : (fRebellion.getLocation()));


            // Tags the image target with the post text before any load below uses it.
            imgTarget.setTag(fRebellion.getDiscloseText());

            // The avatar skips both memory and disk cache and is cropped round; a missing URL, a
            // pending load and a failed load all show the same default circle icon.
            if (!TextUtils.isEmpty(fRebellion.getUserAvator()))
                GlideUtil.getGlid(context, fRebellion.getUserAvator())
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.mipmap.icon_circle_avatar)
                        .placeholder(R.mipmap.icon_circle_avatar)
                        .transform(new GlideCircleTransform(context))
                        .into(avatar);
            else {
                avatar.setImageResource(R.mipmap.icon_circle_avatar);
            }

            // reward 3 is the only value that shows the report button.
            if (reward == 3) {
                tv_report.setVisibility(View.VISIBLE);
            } else {
                tv_report.setVisibility(View.GONE);
            }
            // With reward 4 the note row and divider are not touched; otherwise a non-empty note
            // shows the note row instead of the divider, and an empty note does the reverse.
            if (reward == 4) {
            } else {
                if (!TextUtils.isEmpty(fRebellion.getNote())) {
                    tv_comments_type_new.setText(fRebellion.getNote());
                    re_tougao.setVisibility(View.VISIBLE);
                    div_view.setVisibility(View.GONE);
                } else {
                    re_tougao.setVisibility(View.GONE);
                    div_view.setVisibility(View.VISIBLE);
                }
            }
            // A positive count shows the number; 0 or below shows the fixed comment label.
            int cc = fRebellion.getCountComment();
            if (cc > 0) {
                tv_anchor_comment.setText(String.valueOf(cc));
            } else {
                tv_anchor_comment.setText("评论");
            }
            if (fRebellion.getIsPrize() == 1) {
                iv_reward.setVisibility(View.VISIBLE);
            } else {
                iv_reward.setVisibility(View.GONE);
            }

            // At most two comments are previewed, with their rows rebuilt on every bind.
            if (fRebellion.getCommentList() != null && ListUtils.isListValued(fRebellion.getCommentList())) {
                llComment.setVisibility(View.VISIBLE);
                // Old rows are removed first because a reused holder would otherwise keep the
                // previous post's comments and add new ones after them.
                llComment.removeAllViews();
                ArrayList<FComment> dataList = fRebellion.getCommentList();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Sizes 1 and ≥2 are handled separately so that, for example, a list of 5 shows
                // its first 2 and a list of 1 shows 1 without reading index 1.
                if (dataList.size() == 1) {
                    CustomFontTextView common = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                    FComment comment = dataList.get(0);
                    if (!TextUtils.isEmpty(comment.getAnswerTo())) {
                        common.setText(comment.getCommentSpanned());
                    } else {
                        common.setText(comment.getNickName() + " : " + comment.getComment());
                    }
                    llComment.addView(common);
                } else if (dataList.size() >= 2) {
                    // A comment with a non-empty answerTo uses its prebuilt spanned text, which
                    // can show who it answers; others read "nickname : comment".
                    for (int i = 0; i < 2; i++) {
                        CustomFontTextView common = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                        FComment comment = dataList.get(i);
                        if (!TextUtils.isEmpty(comment.getAnswerTo())) {
                            common.setText(comment.getCommentSpanned());
                        } else {
                            common.setText(comment.getNickName() + " : " + comment.getComment());
                        }
                        llComment.addView(common);
                    }
                }
            } else {
                // With no preview comments the label goes back to the fixed text even if
                // getCountComment was positive, overriding the count set above.
                tv_anchor_comment.setText("评论");
                llComment.setVisibility(View.GONE);
            }

            // The like button's icon and text colour follow whether the user has liked the post,
            // and both branches set both so a reused row does not keep the other state.
            if (!fRebellion.getIsDigg()) {//觉得没赞过
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                // The drawable gets bounds from its minimum width and height before being handed
                // to the text view.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_anchor_up.setDrawables(drawable, null, null, null);
                tv_anchor_up.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_anchor_up.setDrawables(drawable, null, null, null);
                tv_anchor_up.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
            }
            int cu = fRebellion.getCountDigg();

            if (cu > 0) {
                tv_anchor_up.setText(String.valueOf(cu));
            } else {
                tv_anchor_up.setText("点赞");
            }
            // An empty video URL means an image post; any video URL takes the video branch below
            // regardless of the image list.
            if (TextUtils.isEmpty(fRebellion.getDiscloseVideo())) {
                video_img.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                contentImage = fRebellion.getDiscloseImage();
                if (ListUtils.isListValued(contentImage)) {
                    // One image uses the large single area and goes through imgTarget, whose max
                    // width comes from singleGlobal.
                    if (contentImage.size() == 1) {
                        pic_list.setVisibility(View.GONE);
                        video_rl.setVisibility(View.VISIBLE);
                        video_img.setVisibility(View.VISIBLE);
                        four_ll.setVisibility(View.GONE);
                        // getGlideWith11DefNoFit builds the load and into(imgTarget) starts it.
                        GlideUtil.getGlideWith11DefNoFit(context, contentImage.get(0).getImageUrl())
                                .into(imgTarget);
                    } else if (contentImage.size() == 4) {
                        // Four images fill img1, img2, img4 and img5 in that order, so list
                        // indexes 0–3 land in those views, matching the positions used in
                        // imgClick.
                        pic_list.setVisibility(View.GONE);
                        video_rl.setVisibility(View.GONE);
                        four_ll.setVisibility(View.VISIBLE);

                        GlideUtil.loadImgWith11Def(context, contentImage.get(0).getImageUrl()
                                , img1);
                        GlideUtil.loadImgWith11Def(context, contentImage.get(1).getImageUrl()
                                , img2);

                        GlideUtil.loadImgWith11Def(context, contentImage.get(2).getImageUrl()
                                , img4);
                        GlideUtil.loadImgWith11Def(context, contentImage.get(3).getImageUrl()
                                , img5);
                        // img3 and img6 get no image in the four-image layout; clearing them drops
                        // any image left from an earlier bind.
                        img3.setImageDrawable(null);
                        img6.setImageDrawable(null);
                    } else {
                        // Any other non-empty count (2, 3, 5 and more) goes to the three-column
                        // grid.
                        initView(contentImage);
                        pic_list.setVisibility(View.VISIBLE);
                        video_rl.setVisibility(View.GONE);
                        four_ll.setVisibility(View.GONE);
                    }
                } else {
                    // A null or empty image list hides all three media containers.
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.GONE);

                }
            } else {


                // Video posts reuse the single-image area for the cover, with the play icon on
                // top; the grid and the 2×2 block are hidden.
                pic_list.setVisibility(View.GONE);
                video_img.setVisibility(View.VISIBLE);
                video_rl.setVisibility(View.VISIBLE);
                play.setVisibility(View.VISIBLE);
                four_ll.setVisibility(View.GONE);
                String coverImage = fRebellion.getCoverImage();
                GlideUtil.getGlideWith11DefNoFit(context, coverImage)
                        .into(imgTarget);
            }
        }

    }

    /**
     * All four taps go unchanged to internalClick with the row view, the tapped view and the
     * adapter position; without a listener the tap does nothing.
     */
    @OnClick({R.id.item_rebllion_video_play, R.id.li_doup, R.id.tv_anchor_comment,R.id.tv_report})
    public void itemClick(View v) {
        switch (v.getId()) {
            case R.id.item_rebllion_video_play://播放视频
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }
                break;
            case R.id.li_doup:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }
                break;
            case R.id.tv_anchor_comment:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }
                break;
            case R.id.tv_report:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }
                break;
        }
    }

    /**
     * Opens a one-item preview of the first image, only for image posts whose first entry exists
     * and has a non-empty URL; video posts and empty lists do nothing.
     */
    @OnClick({R.id.item_rebllion_pic_img, R.id.item_rebllion_video_img})
    public void onlyImgClick(View v) {
        if (fRebellion != null && TextUtils.isEmpty(fRebellion.getDiscloseVideo()) && fRebellion.getDiscloseImage() != null
                && fRebellion.getDiscloseImage().size() != 0 && fRebellion.getDiscloseImage().get(0) != null &&
                !TextUtils.isEmpty(fRebellion.getDiscloseImage().get(0).getImageUrl())) {
            // The stored image path is relative and is joined to the base address with
            // UrlUtils.linkUrls.
            String fullUrl = UrlUtils.linkUrls("http://files.example/",
                    fRebellion.getDiscloseImage().get(0).getImageUrl());
            // Only a ".gif" or ".GIF" ending gets "image/gif"; every other URL is marked with the
            // plain "image" type.
            String mimeType = (fullUrl.endsWith(".gif") || fullUrl.endsWith(".GIF")) ? "image/gif" : "image";
            Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
            intent.putExtra("type", 1);
            ArrayList dataSource = new ArrayList<>();
            // The list has one entry, so the preview always starts at position 0.
            dataSource.add(new LocalMedia(fullUrl, "", mimeType));
            intent.putExtra("previewSelectList", dataSource);
            intent.putExtra("position", 0);
            context.startActivity(intent);
        }
    }

    /**
     * Each of the four 2×2 views maps to its index in contentImage (img4 → 2, img5 → 3) and the
     * preview opens on that image with all images in the list.
     */
    @OnClick({R.id.item_rebllion_pic_img1, R.id.item_rebllion_pic_img2, R.id.item_rebllion_pic_img4
            , R.id.item_rebllion_pic_img5})
    public void imgClick(View v) {
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        // Unmatched ids add no "position" extra.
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
                break;
        }
        // contentImage holds the list from the last image-post bind, which is the same list shown
        // by the 2×2 block.
        List<LocalMedia> selectList = new ArrayList<>();
        for (ImageUr imageUr : contentImage) {
            LocalMedia localMedia = new LocalMedia();
            // Here the base address is joined by plain string concatenation rather than
            // UrlUtils.linkUrls.
            localMedia.setPath("http://files.example/" + imageUr.getImageUrl());
            selectList.add(localMedia);
        }
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) selectList);
        context.startActivity(intent);
    }

    private GridLayoutManager manager;
    private PicAdapter adapter;
    /**
     * Filled only on the image branch of setData and read by imgClick.
     */
    private List<ImageUr> contentImage;
    /**
     * Both callbacks return false, which lets Glide carry on with its normal handling of the
     * loaded image or the error.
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

    /**
     * Sets up the three-column grid for the image counts that are neither 1 nor 4.
     */
    private void initView(List<ImageUr> contentImage) {
        // A new GridLayoutManager with 3 spans is built on each call, so for 5 images the grid has
        // rows of 3 and 2.
        manager = new GridLayoutManager(context, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // With nested scrolling off and auto-measure on, the grid takes the full height of its
        // items and scrolls with the outer list rather than on its own.
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        // The PicAdapter is made once per holder and then refilled through setData, so later binds
        // reuse it with the new image list.
        if (adapter == null) {
            adapter = new PicAdapter(context, contentImage);
        } else {
            adapter.setData(contentImage);
        }
        pic_list.setAdapter(adapter);
    }
}
