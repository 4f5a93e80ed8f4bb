/*
 * Binds one anchor post into a list row: anchor name, avatar, relative time, expandable text, like
 * and comment counts, up to two comment previews, and one media layout chosen from the post's
 * video and image count. setData does all the binding and keeps the item in dyTemp, which the
 * click handlers and the text's expand listener read later, so those handlers act on whichever
 * item was bound last. Taps on the like, comment, "more" and play views go to the
 * OnItemInternalClick callback with the adapter position. Avatar, image and whole-row taps start
 * activities directly. setInternalClick and setInAnchorDetail return the holder so they can be
 * chained after construction.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alnonia.tracker.AlnoniaWebDissector;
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
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.beans.ImageUr;
import com.tornerex.bzjzenyang.ui.activities.AnchorHomePageActivity;
import com.tornerex.bzjzenyang.ui.activities.CommentDetailActivity;
import com.tornerex.bzjzenyang.ui.adapter.PicAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnchorHomeDynamicsHolder extends BaseAnchorHolder<ADynamicsItem> {

    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;
    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_dynamics_home_time)
    protected CustomFontTextView time;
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

    @BindView(R.id.item_anchor_dynamics_home_page_ll_four)
    protected ViewGroup four_ll;
    @BindView(R.id.item_anchor_dynamics_home_page_rl)
    protected ViewGroup rl_type;
    @BindView(R.id.item_anchor_dynamics_home_page_intro)
    protected TextViewExpandableAnimation intro;
    @BindView(R.id.item_anchor_home_dynamics_coverImg)
    protected CustomEXImageView oneImage;
    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;
    @BindView(R.id.item_anchor_home_dynamic_divider)
    protected View divider;
    /**
     * The item most recently passed to setData. The row click, the single-image preview and the
     * expand listener all read it, and it is null until the first bind.
     */
    private ADynamicsItem dyTemp;

    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;

    private List<ADynamicsItem> dynamicsList;
    private int dynamicSize = 0;
    private GridLayoutManager manager;
    private PicAdapter picAdapter;

    @BindView(R.id.tv_anchor_dynamics_home_page_more)
    protected CustomFontTextView tvMore;

    private List<IListShowData> list;

    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;

    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;
    /**
     * Glide target for the single-image cover. Its maximum width is filled in only once a layout
     * pass gives singleTemp a real width.
     */
    private ItemImagTarget coverTar;
    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;
    @BindView(R.id.layout_title)
    protected View headView;

    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;
    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;
    @BindView(R.id.v_bottom_line)
    protected View vBottomLine;

    @BindView(R.id.tv_anchor_up)
    protected
    CustomFontTextView tvUp;

    @BindView(R.id.tv_anchor_comment)
    protected
    CustomFontTextView tvComment;


    /**
     * Sets up listeners that last for the holder's lifetime. Each one reads dyTemp when the event
     * fires instead of capturing an item, so they keep working as the holder is rebound to other
     * items. The list parameter is only stored.
     */
    public AnchorHomeDynamicsHolder(final Context context, View itemView, List<IListShowData> list) {
        super(context, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adds the section label to the tracking pairs and logs the current post's title,
                // then opens the comment detail screen with that item and comment type 3.
                pairs.add(new Pair<>("位置", "主播动态"));
                AlnoniaWebDissector.getInstance().trackEvent(fragment, "", dyTemp.getTitle(), "", 200, pairs);
                Intent intent = new Intent(context, CommentDetailActivity.class);
                intent.putExtra("ex_data", dyTemp);
                intent.putExtra("ex_comment_type", 3);
                context.startActivity(intent);
            }
        });
        this.list = list;
        intro.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView stateView) {
                stateView.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView stateView, boolean isShrink) {
                JLog.e(" is shrink=" + isShrink + "   " + this);
                // Turns the state arrow 90 degrees when shrunk and -90 when expanded, so the two
                // states point opposite ways.
                intro.getStateImg().setRotation(isShrink ? 90 : -90);
            }
        });
        coverTar = new ItemImagTarget(oneImage);
        // Width is 0 before the first layout pass. The listener waits until singleTemp has a
        // positive width, passes it to coverTar as the maximum width, and then removes itself, so
        // this runs once per holder.
        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (singleTemp.getWidth() > 0) {

                    coverTar.setMxW(singleTemp.getWidth());
                    singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            }
        });

        // Writes the expand or shrink state back into the bound item, so that intro.resetState in
        // setData can restore it when the row is rebound after scrolling.
        intro.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                if (dyTemp != null) {

                    dyTemp.setShrink(isShrink);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        // Binds the @BindView fields and @OnClick methods of this holder against itemView.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Sets every visibility, text and listener on each call, mostly in both branches of each
     * check, because the holder is recycled and would otherwise keep the previous item's state.
     */
    @Override
    public void setData(ADynamicsItem data) {


        //设置布局大小
        int w = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        // The video cover spans the full screen width with a 16:9 height. For a 1080-pixel-wide
        // display the height is 1080 * 9 / 16 = 607 after integer division.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams();

        layoutParams.height = w * 9 / 16;
        layoutParams.width = w;

        coverImage.setLayoutParams(layoutParams);


        // Stored first so that the handlers set up in the constructor act on this item from here
        // on.
        dyTemp = data;
        name.setText(!TextUtils.isEmpty(data.getAnchorName()) ? data.getAnchorName() : "");
        time.setText(!TextUtils.isEmpty(data.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(data)) : "");
        intro.setText(!TextUtils.isEmpty(data.getContentText()) ? data.getContentText() : "");
        // These three fields feed homePageClick, which opens the anchor page only when homePageUrl
        // ends in ".json".
        title = dyTemp.getAnchorName();
        homePageUrl = data.getAnchorInfoUrl();
        anchorId = data.getAnchorId();
        // Sticky items get tag 1 and show the section header, with the header icon shown only when
        // isDynamics is true. Other items get tag 3 and no header.
        if(data.isSticky()){
            itemView.setTag(1);
            headView.setVisibility(View.VISIBLE);
            if(data.isDynamics()){
                //动态
                ivHeadView.setVisibility(View.VISIBLE);
            }else{
                ivHeadView.setVisibility(View.GONE);
            }
        }else {
            itemView.setTag(3);
            headView.setVisibility(View.GONE);
        }
        itemView.setContentDescription("主播动态");
        tvHeadText.setText("主播动态");
        // The bottom line and the "more" link show together only when isMore is true. The link's
        // text is one of two labels chosen by isJump.
        if(data.isMore()){
            vBottomLine.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
        }else {
            vBottomLine.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        }
        if (data.isJump()) {
            tvMore.setText("进入主播圈");
        } else {
            tvMore.setText("展开查看更多动态");
        }
        // Reassigned on every bind. It forwards the tap with the current adapter position so the
        // callback can look up the item.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView,v,getAdapterPosition());
                }
            }
        });
        // Comment previews show only when the comment list has entries. The count label shows the
        // total when it is positive and a fixed label otherwise, and the same label is used when
        // there are no comments.
        if (data.getContentComment() != null && ListUtils.isListValued(data.getContentComment().getCommentList())) {
            int commentNum = data.getContentComment().getCommentCount();
            if(commentNum>0){
                tvComment.setText(String.valueOf(commentNum));
            }else {
                tvComment.setText("评论");
            }
            llComment.setVisibility(View.VISIBLE);
            // Clears the rows from the previous item before inflating new ones; without this,
            // previews would pile up across rebinds.
            llComment.removeAllViews();
            ArrayList<FComment> arrayList = data.getContentComment().getCommentList();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Shows at most two previews: a list of one gives one row, and a list of five gives
            // rows for indices 0 and 1 only. Replies with a non-empty answerTo use the prebuilt
            // spanned text, and others show "nickname : comment".
            if (arrayList.size() == 1) {
                CustomFontTextView view = (CustomFontTextView) layoutInflater.inflate(R.layout.item_author_comment, null);
                FComment comment = arrayList.get(0);
                if (!TextUtils.isEmpty(comment.getAnswerTo())) {
                    view.setText(comment.getCommentSpanned());
                } else {
                    view.setText(comment.getNickName() + " : " + comment.getComment());
                }
                llComment.addView(view);
            } else if (arrayList.size() >= 2) {
                for (int i = 0; i < 2; i++) {
                    CustomFontTextView view = (CustomFontTextView) layoutInflater.inflate(R.layout.item_author_comment, null);
                    FComment comment = arrayList.get(i);
                    if (!TextUtils.isEmpty(comment.getAnswerTo())) {
                        view.setText(comment.getCommentSpanned());
                    } else {
                        view.setText(comment.getNickName() + " : " + comment.getComment());
                    }
                    llComment.addView(view);
                }
            }
        } else {
            tvComment.setText("评论");
            llComment.setVisibility(View.GONE);
        }

        // The like state picks the pressed or normal icon and text colour. Bounds are set to the
        // drawable's minimum size before it is attached, so it draws at that size.
        if (!data.getAttitudesStatus()) {
            Drawable drawable1 = context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvUp.setDrawables(drawable1, null, null, null);
            tvUp.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
        } else {
            Drawable drawable1 = context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvUp.setDrawables(drawable1, null, null, null);
            tvUp.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
        }
        // Shows the like count when it is positive and a fixed label otherwise. For example, 0
        // likes shows the label and 12 likes shows "12".
        int uNum = data.getAttitudesCount();
        if (uNum > 0) {
            tvUp.setText(String.valueOf(uNum));
        } else {
            tvUp.setText("点赞");
        }
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView,v,getAdapterPosition());
                }
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView,v,getAdapterPosition());
                }
            }
        });
        // Loads the avatar as a circle, with the default avatar as both placeholder and error
        // image. An empty URL sets the default directly, so a recycled row does not keep the old
        // avatar.
        if (!TextUtils.isEmpty(data.getAnchorAvatar())) {
            GlideUtil.getGlid(context, data.getAnchorAvatar())
                    .error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(context))
                    .into(img);
        } else {
            img.setImageResource(R.mipmap.icon_circle_avatar);
        }
        // The text gets the large bottom padding only when the post has neither video nor images.
        // With media, the bottom padding is 0 and the media block follows directly.
        int maringTop = context.getResources().getDimensionPixelOffset(R.dimen.item_list_large_margin_top);
        // Restores this item's expanded or shrunk state, since the view may still show the state
        // of the previous item.
        intro.resetState(data.isShrink());
        if (TextUtils.isEmpty(data.getContentVideo()) && !ListUtils.isListValued(data.getContentImage())) {
            rl_type.setVisibility(View.GONE);
            intro.setPadding(maringTop, 0, maringTop, maringTop);
        } else {
            rl_type.setVisibility(View.VISIBLE);
            intro.setPadding(maringTop, 0, maringTop, 0);

        }
        // Picks the media layout. With a video, the cover and play button show. Without one, a
        // single image uses the full-width cover, exactly four images use the fixed 2x2 views, any
        // other positive count uses the three-column grid, and no images hides every media view.
        if (TextUtils.isEmpty(data.getContentVideo())) {
            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            oneImage.setVisibility(View.GONE);
            // Kept in a field because imgClick builds its preview list from it. It is refreshed
            // only on this no-video path.
            contentImage = data.getContentImage();
            if (ListUtils.isListValued(contentImage)) {
                if (contentImage.size() == 1) {
                    //显示一张图片
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    oneImage.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);

                    // Loaded into coverTar, the target that receives singleTemp's measured width,
                    // instead of straight into the view.
                    GlideUtil.getGlideWithSmall169Def(context, contentImage.get(0).getImageUrl())

                            .into(coverTar);

                } else if (contentImage.size() == 4) {
                    //显示四张图片
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);
                    // The four images fill img1, img2, img4 and img5, and img3 and img6 are
                    // cleared so no old picture shows. imgClick maps these four views back to
                    // indices 0 to 3.
                    GlideUtil.loadImgWith11Def(context,contentImage.get(0).getImageUrl(), img1);
                    GlideUtil.loadImgWith11Def(context,contentImage.get(1).getImageUrl(), img2);
                    GlideUtil.loadImgWith11Def(context,contentImage.get(2).getImageUrl(), img4);
                    GlideUtil.loadImgWith11Def(context,contentImage.get(3).getImageUrl(), img5);
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);

                } else {
                    // The grid adapter is filled before the grid is made visible.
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
            pic_list.setVisibility(View.GONE);
            four_ll.setVisibility(View.GONE);
            oneImage.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            // The video cover URL comes from the separate video image, not from the content image
            // list.
            String videoImage = data.getVideoImage().getImageUrl();
            GlideUtil.getGlideWithMid169DefNoFit(context, videoImage)
                    .into(coverImage);

        }
    }

    @Override
    public void setItemMode(int itemMode) {
        super.setItemMode(itemMode);
        // The divider shows only in item mode 0; every other mode hides it.
        if (itemMode == 0) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    private String title;
    private String homePageUrl;
    private String anchorId;
    /**
     * Set through setInAnchorDetail. When it is true, homePageClick returns at once.
     */
    private boolean isInAnchorDetail;

    @OnClick({R.id.item_anchor_home_dynamics_img, R.id.item_anchor_home_dynamics_dynamics})
    public void homePageClick(View vi) {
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
     * Each tapped 2x2 view maps to the index of its image. img4 gives 2 and img5 gives 3 because
     * img3 stays empty in that layout. The preview receives every content image, each prefixed
     * with the media host, so the viewer can page through all of them from the chosen position.
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img1, R.id.item_anchor_dynamics_home_page_img2, R.id.item_anchor_dynamics_home_page_img4, R.id.item_anchor_dynamics_home_page_img5})
    public void imgClick(View v0) {
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        switch (v0.getId()) {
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
        List list = new ArrayList<>();
        for (ContentImage image : contentImage) {
            LocalMedia re = new LocalMedia();
            re.setPath("http://media-files.example/" + image.getImageUrl());
            list.add(re);
        }
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) list);
        context.startActivity(intent);
    }

    private ArrayList<ContentImage> contentImage;

    /**
     * Builds the grid data and skips null entries and entries with empty URLs. Six images with one
     * blank URL give five cells, which is two rows of the three-column grid. A new
     * GridLayoutManager is set on each bind, while the PicAdapter is created once and then
     * refilled through setData.
     */
    private void initView(ArrayList<ContentImage> data) {
        ArrayList<ImageUr> dataArr = new ArrayList<>();
        for (ContentImage contentImage : data) {
            if (contentImage == null || TextUtils.isEmpty(contentImage.getImageUrl())) {
                continue;
            }
            ImageUr urTmp = new ImageUr();
            urTmp.setImageUrl(contentImage.getImageUrl());
            dataArr.add(urTmp);
        }

        manager = new GridLayoutManager(context, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // A fixed size and disabled nested scrolling make the grid size to its content inside the
        // outer list, so the outer list does the scrolling.
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        if (picAdapter == null) {
            picAdapter = new PicAdapter(context, dataArr);
        } else {
            picAdapter.setData(dataArr);
        }
        pic_list.setAdapter(picAdapter);
    }

    @OnClick({R.id.item_anchor_home_dynamics_video_rl, R.id.item_anchor_home_dynamics_video_coverImg, R.id.item_anchor_home_dynamics_coverImg})
    public void onlyImgClick(View view) {
        if (dyTemp == null ||
                !TextUtils.isEmpty(dyTemp.getContentVideo())
                ||dyTemp.getContentImage() == null
                || dyTemp.getContentImage().size() == 0
                || dyTemp.getContentImage().get(0) == null
                || TextUtils.isEmpty(dyTemp.getContentImage().get(0).getImageUrl())) {
            return;
        }
        String url = UrlUtils.linkUrls("http://media-files.example/",dyTemp.getContentImage().get(0).getImageUrl());
        String type;
        // Only the all-lowercase and all-uppercase ".gif" endings mark the media as "image/gif".
        // For example, "a.GIF" gives "image/gif" and "a.png" gives "image".
        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            type = "image/gif";
        } else {
            type = "image";
        }
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        intent.putExtra("type", 1);
        List<LocalMedia> data = new ArrayList<>();
        data.add(new LocalMedia(url, "", type));
        intent.putExtra("previewSelectList", (Serializable) data);
        intent.putExtra("position", 0);
        context.startActivity(intent);
    }

    /**
     * Returns the bound like view so code outside the holder can change it after a like tap.
     */
    public CustomFontTextView getTvUp() {
        return tvUp;
    }

    @OnClick(R.id.item_anchor_home_dynamics_video_play)
    public void playClick(View v){
        if(internalClick!=null){
            internalClick.onItemInternalClick(itemView,v,getAdapterPosition());
        }
    }

    @Override
    public AnchorHomeDynamicsHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }

    public AnchorHomeDynamicsHolder setInAnchorDetail(boolean isInAnchorDetail) {
        this.isInAnchorDetail = isInAnchorDetail;
        return this;
    }

    /**
     * Glide request listener whose callbacks both return false, which leaves Glide to put the
     * resource or error image on the target itself.
     */
    private RequestListener<String, GlideDrawable> lis = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // Reads the cover's layout params when a resource is ready but changes nothing before
            // returning false.
            coverImage.getLayoutParams();
            return false;
        }
    };

}
