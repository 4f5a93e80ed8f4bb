/*
 * Binds one anchor dynamics item into a list row. It shows the name, a relative time, expandable
 * intro text, a like counter with an icon, a round avatar, and one media block chosen by the
 * item's content. The constructor attaches listeners once per holder. `setData` runs on every
 * bind: it stores the item in `dyTemp` and copies the anchor name, URL and id into fields that the
 * click handlers read later. The media block is a video cover, a single image, a two-by-two grid,
 * or a three-column RecyclerView grid, depending on whether a video is set and how many images
 * there are. Image clicks open `PictureExternalPreviewActivity` with the image list. Like and play
 * clicks go to the internal-click callback along with the current adapter position.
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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ADynamicsItem;
import com.tornerex.bzjzenyang.beans.ContentImage;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.ui.activities.AnchorHomePageActivity;
import com.tornerex.bzjzenyang.ui.adapter.PicAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnchorCommentDynamicsHolder extends BaseAnchorHolder<ADynamicsItem> {
    private List<IListShowData> list;

    /**
     * Listeners are attached here, not in `setData`, so each recycled holder carries exactly one
     * of each; they act on whichever item `dyTemp` points to at the time they fire.
     */
    public AnchorCommentDynamicsHolder(final Context context, final View itemView, List<IListShowData> list) {
        super(context, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JLog.e("跳转至评论页");
            }
        });
        this.list = list;
        // Each time the intro is reset, the state label text returns to the see-all string; the
        // arrow image is rotated to 90 degrees when shrunk and to -90 when expanded.
        intro.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView stateView) {
                stateView.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView stateView, boolean isShrink) {
                JLog.e(" is shrink=" + isShrink + "   " + this);
                intro.getStateImg().setRotation(isShrink ? 90 : -90);
            }
        });
        coverTar = new ItemImagTarget(oneImage);
        // The width of `singleTemp` is zero until the first layout pass. The listener waits for a
        // pass with a positive width, gives that width to `coverTar` as its maximum, then removes
        // itself so the work runs only once.
        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (singleTemp.getWidth() > 0) {
                    coverTar.setMxW(singleTemp.getWidth());
                    singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Writes the expand or collapse state back into the bound item, so
        // `resetState(t.isShrink())` in `setData` restores it when the row is bound again after
        // scrolling.
        intro.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                if (dyTemp != null) {
                    dyTemp.setShrink(isShrink);
                }
            }
        });
    }

    @BindView(R.id.item_anchor_home_dynamic_divider)
    protected View divider;
    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_dynamics_home_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_anchor_dynamics_home_page_intro)
    protected TextViewExpandableAnimation intro;
    @BindView(R.id.tv_anchor_up)
    protected CustomFontTextView tvUp;

    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;
    @BindView(R.id.item_anchor_dynamics_home_page_rl)
    protected ViewGroup rl_type;
    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;//播放图片
    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;//图片视频
    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;
    @BindView(R.id.item_anchor_home_dynamics_coverImg)
    protected CustomEXImageView oneImage;
    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;

    @BindView(R.id.item_anchor_dynamics_home_page_ll_four)
    protected ViewGroup four_ll;
    @BindView(R.id.item_anchor_dynamics_home_page_img1)
    protected CustomEXImageView img1;
    @BindView(R.id.item_anchor_dynamics_home_page_img2)
    protected CustomEXImageView img2;
    @BindView(R.id.item_anchor_dynamics_home_page_img3)
    protected CustomEXImageView img3;
    @BindView(R.id.item_anchor_dynamics_home_page_img4)
    protected CustomEXImageView img4;
    @BindView(R.id.item_anchor_dynamics_home_page_img5)
    protected CustomEXImageView img5;
    @BindView(R.id.item_anchor_dynamics_home_page_img6)
    protected CustomEXImageView img6;
    /**
     * Set through `setInAnchorDetail`; while true, `homePageClick` does nothing.
     */
    private boolean isInAnchorDetail;

    @Override
    protected void initInject() {
        // Fills every `@BindView` field and connects the `@OnClick` methods of this class to views
        // under `itemView`.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Image list of the most recently bound item; `imgClick` builds its preview list from it.
     */
    private ArrayList<ContentImage> contentImage;

    @Override
    public void setData(final ADynamicsItem t) {

        // The screen width sets the height of the video cover to a 16:9 ratio. For example, a
        // width of 1080 gives 1080 * 9 / 16 = 607 in integer division.
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        FrameLayout.LayoutParams videoLp = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        videoLp.height = (int) (width * 9 / 16);
        coverImage.setLayoutParams(videoLp);

        // The item is stored first so the intro state listener and the click handlers refer to
        // this item from now on.
        dyTemp = t;
        String title = t.getAnchorName();
        name.setText(!TextUtils.isEmpty(title) ? t.getAnchorName() : "");
        time.setText(!TextUtils.isEmpty(t.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(t)) : "");
        intro.setText(!TextUtils.isEmpty(t.getContentText()) ? t.getContentText() : "");

        // Snapshot used by `homePageClick` to build its intent extras.
        this.title = t.getAnchorName();
        this.homePageUrl = t.getAnchorInfoUrl();
        this.anchorId = t.getAnchorId();

        // Sticky items get tag 1 on the row view and all others get tag 3.
        if (t.isSticky()) {
            itemView.setTag(1);
        } else {
            itemView.setTag(3);
        }
        itemView.setContentDescription("主播动态");
        // A false attitude status shows the normal icon and the unselected colour, and true shows
        // the pressed icon and the red colour. `setBounds` is required because a drawable placed
        // beside text is not drawn without bounds.
        if (!t.getAttitudesStatus()) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);
            tvUp.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);
            tvUp.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
        }
        // A count of zero or less leaves the label empty instead of showing "0".
        int attchuds = t.getAttitudesCount();
        if (attchuds > 0) {
            tvUp.setText(String.valueOf(attchuds));
        } else {
            tvUp.setText("");
        }
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点赞
                if (internalClick != null) {
                    // The position is read when the click happens, not at bind time, so it still
                    // points at this row after items above it are inserted or removed.
                    internalClick.onItemInternalClick(AnchorCommentDynamicsHolder.this.itemView, v, getAdapterPosition());
                }

            }
        });

        if (!TextUtils.isEmpty(t.getAnchorAvatar())) {
            // The same default circle avatar serves as both placeholder and error image, and the
            // loaded picture is cropped to a circle.
            GlideUtil.getGlid(context, t.getAnchorAvatar()).error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar).transform(new
                    BitmapTransformation[]{new GlideCircleTransform(context)}).into(img);
        } else {
            img.setImageResource(R.mipmap.icon_circle_avatar);
        }

        int lmargin = context.getResources().getDimensionPixelOffset(R.dimen.item_list_large_margin_top);

        intro.resetState(t.isShrink());

        // When there is neither a video nor any image, the media container is hidden and the intro
        // gets a bottom margin. Otherwise the bottom padding is 0 because the media block sits
        // directly below it.
        if (TextUtils.isEmpty(t.getContentVideo()) && !ListUtils.isListValued(t.getContentImage())) {
            rl_type.setVisibility(View.GONE);
            intro.setPadding(lmargin, 0, lmargin, lmargin);
        } else {
            rl_type.setVisibility(View.VISIBLE);
            intro.setPadding(lmargin, 0, lmargin, 0);
        }

        // Without a video, the video-only views are hidden first. The image count then decides the
        // layout: 1 uses `oneImage` inside `video_rl`, exactly 4 uses the fixed grid, and any
        // other non-empty count uses the RecyclerView.
        if (TextUtils.isEmpty(t.getContentVideo())) {
            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            oneImage.setVisibility(View.GONE);

            contentImage = t.getContentImage();
            if (ListUtils.isListValued(contentImage)) {
                if (contentImage.size() == 1) {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    oneImage.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);
                    // A single image reuses the `video_rl` container with `oneImage`, loaded at a
                    // 16:9 default size.
                    GlideUtil.getGlideWithSmall169Def(context,contentImage.get(0).getImageUrl()).into(oneImage);
                } else if (contentImage.size() == 4) {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);
                    // The four images fill `img1`, `img2`, `img4` and `img5`, so they form two
                    // rows of two. `img3` and `img6` are cleared so the third column shows no
                    // picture left over from an earlier bind.
                    GlideUtil.loadImgWith11Def(context, contentImage.get(0).getImageUrl(), img1);
                    GlideUtil.loadImgWith11Def(context, contentImage.get(1).getImageUrl(), img2);
                    GlideUtil.loadImgWith11Def(context, contentImage.get(2).getImageUrl(), img4);
                    GlideUtil.loadImgWith11Def(context, contentImage.get(3).getImageUrl(), img5);
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);
                } else {
                    // Covers 2, 3 and 5 or more images.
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
            // A video item hides all image layouts and shows the cover and play button; the cover
            // URL comes from the item's video image, not from its content images.
            oneImage.setVisibility(View.GONE);
            pic_list.setVisibility(View.GONE);
            four_ll.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            String url = t.getVideoImage().getImageUrl();

            GlideUtil.getGlideWithMid169DefNoFit(context,url).into(coverImage);
        }
    }

    @Override
    public void setItemMode(int mode) {
        super.setItemMode(mode);
        if (mode == 0) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    private String title;
    private String anchorId;
    private String homePageUrl;
    private int dynamicSize = 0;
    private ADynamicsItem dyTemp;
    private ItemImagTarget coverTar;
    private List<ADynamicsItem> dynamicsList;

    /**
     * Avatar and name clicks open the anchor's home page. An intent is started only when the
     * stored URL is non-empty and ends with ".json"; otherwise a short error toast is shown.
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img, R.id.item_anchor_dynamics_home_name})
    public void homePageClick(View v) {
        if (isInAnchorDetail) {
            return;
        }
        Intent intent = new Intent(context, AnchorHomePageActivity.class);
        if (!TextUtils.isEmpty(homePageUrl) && homePageUrl.endsWith(".json")) {
            intent.putExtra("ex_url", homePageUrl);
            intent.putExtra("ex_title", title);
            intent.putExtra("ex_id", anchorId);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both callbacks return false, so Glide still sets the loaded resource or the error drawable
     * on the target itself.
     */
    private RequestListener<String, GlideDrawable> glideListener = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean
                isFirstResource) {
            ViewGroup.LayoutParams params = coverImage.getLayoutParams();
            return false;
        }
    };

    /**
     * The four grid views map to positions 0 to 3, the same indexes `setData` loaded into `img1`,
     * `img2`, `img4` and `img5`. The preview receives every image of the last bound item, each
     * with the base file address put in front of its stored URL.
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img1, R.id.item_anchor_dynamics_home_page_img2, R.id.item_anchor_dynamics_home_page_img4, R.id
            .item_anchor_dynamics_home_page_img5})
    public void imgClick(View v) {
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        switch (v.getId()) {
            case R.id.item_anchor_dynamics_home_page_img1:
                intent.putExtra("position", 0);
                break;
            case R.id.item_anchor_dynamics_home_page_img2:
                intent.putExtra("position", 1);
                break;
            case R.id.item_anchor_dynamics_home_page_img4:
                intent.putExtra("position", 2);
                break;
            case R.id.item_anchor_dynamics_home_page_img5:
                intent.putExtra("position", 3);
                break;
        }
        List<LocalMedia> selectImg = new ArrayList<>();
        for (int i = 0; i < contentImage.size(); i++) {
            LocalMedia img = new LocalMedia();
            img.setPath("http://files.example/" + contentImage.get(i).getImageUrl());
            selectImg.add(img);
        }
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) selectImg);
        context.startActivity(intent);
    }

    /**
     * Entries that are null or have an empty URL are skipped, so the grid can show fewer cells
     * than the item lists. A new three-column layout manager is made on every bind, while the
     * adapter is made once per holder and then refilled through `setData`.
     */
    private void initView(ArrayList<ContentImage> contentImage) {
        ArrayList<ImageUr> image = new ArrayList<>();
        for (ContentImage i : contentImage) {
            if (i == null || TextUtils.isEmpty(i.getImageUrl()))
                continue;
            ImageUr imageUr = new ImageUr();
            imageUr.setImageUrl(i.getImageUrl());
            image.add(imageUr);
        }
        manager = new GridLayoutManager(context, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);

        pic_list.setHasFixedSize(true);
        // Turning off nested scrolling stops this inner grid from taking scroll gestures from the
        // outer list.
        pic_list.setNestedScrollingEnabled(false);
        if (picAdapter == null)
            picAdapter = new PicAdapter(context, image);
        else
            picAdapter.setData(image);
        // The adapter is set again on every bind, even when it is the same instance, so the grid
        // lays out its new data.
        pic_list.setAdapter(picAdapter);
    }

    private GridLayoutManager manager;
    private PicAdapter picAdapter;

    /**
     * The handler returns early for video items and for items whose first image is missing or has
     * an empty URL, so clicking a video cover does nothing here. Only the first image is
     * previewed.
     */
    @OnClick({R.id.item_anchor_home_dynamics_coverImg, R.id.item_anchor_home_dynamics_video_coverImg, 2131296757})
    public void onlyImgClick(View v) {
        if (dyTemp == null || !TextUtils.isEmpty(dyTemp.getContentVideo()))
            return;

        List<ContentImage> contentImage = dyTemp.getContentImage();
        if (contentImage == null || contentImage.size() == 0)
            return;

        ContentImage contentImage1 = contentImage.get(0);

        if (contentImage1 == null || TextUtils.isEmpty(contentImage1.getImageUrl()))
            return;

        String imgUrl = contentImage.get(0).getImageUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            // The stored path is joined to the base file address. A ".gif" or ".GIF" ending sets
            // the media type to "image/gif" and anything else uses "image", so the preview can
            // tell animated images apart.
            String url = UrlUtils.linkUrls("http://files.example/", imgUrl);
            String type;
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                type = "image/gif";
            } else {
                type = "image";
            }
            Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
            intent.putExtra("type", 1);
            List<LocalMedia> selectList = new ArrayList<>();
            LocalMedia localMedia = new LocalMedia(url, "", type);
            selectList.add(localMedia);
            intent.putExtra("previewSelectList", (Serializable) selectList);
            intent.putExtra("position", 0);
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.item_anchor_home_dynamics_video_play)
    public void playClick(View v) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

    public CustomFontTextView getTvUp() {
        // Gives callers the like view so they can reach it outside `setData`.
        return tvUp;
    }

    @Override
    public AnchorCommentDynamicsHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }

    public AnchorCommentDynamicsHolder setInAnchorDetail(boolean inAnchorDetail) {
        // Returns this holder so it can be chained right after `setInternalClick`.
        isInAnchorDetail = inAnchorDetail;
        return this;
    }
}
