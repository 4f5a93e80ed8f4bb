/*
 * Binds one anchor dynamics item (ADynamicsItem) into a RecyclerView row: name, time, circular
 * avatar, expandable text, like and comment counts, up to two comment previews and a media area.
 * setData stores the item in dyTemp and picks one of four media layouts: a video cover with a play
 * button, a single image in the same cover slot, a fixed four-image block, or a three-column grid
 * for any other image count. The click handlers read dyTemp and the cached contentImage, so they
 * act on the item from the latest bind. Taps on the like, comment, play and delete views go to the
 * OnItemInternalClick set through setInternalClick. Taps on an image open a preview screen, and
 * taps on the name or avatar open the anchor home page.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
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
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnchorCircleHolder extends BaseRecylerHolder<ADynamicsItem> {



    /**
     * Container for all media layouts. setData hides it for text-only items and shows it when the
     * item has a video or images.
     */
    @BindView(R.id.item_anchor_dynamics_home_page_rl)
    protected ViewGroup rl_type;

    //主页的跳转链接地址
    private String homePageUrl;

    //主播名称
    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;
    //时间
    @BindView(R.id.item_anchor_dynamics_home_time)
    protected CustomFontTextView time;
    //圆形头像
    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;


    //单张图片
    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;
    //多张图片
    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;

    //文字描述
    @BindView(R.id.item_anchor_dynamics_home_page_intro)
    protected TextViewExpandableAnimation intro;

    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;


    /**
     * Images from the last bind. imgClick uses this list to build the preview set, so it must
     * match what the four-image block shows.
     */
    private ArrayList<ContentImage> contentImage;

    /**
     * Replaced with a new three-column manager on each initView call.
     */
    private GridLayoutManager manager;


    //四张图片
    @BindView(R.id.item_anchor_dynamics_home_page_ll_four)
    protected ViewGroup four_ll;
    //图片1
    @BindView(R.id.item_anchor_dynamics_home_page_img1)
    protected CustomEXImageView img1;
    //图片二
    @BindView(R.id.item_anchor_dynamics_home_page_img2)
    protected CustomEXImageView img2;
    //图片三
    @BindView(R.id.item_anchor_dynamics_home_page_img3)
    protected CustomEXImageView img3;
    //图片四
    @BindView(R.id.item_anchor_dynamics_home_page_img4)
    protected CustomEXImageView img4;

    //图片五
    @BindView(R.id.item_anchor_dynamics_home_page_img5)
    protected CustomEXImageView img5;
    //图片六
    @BindView(R.id.item_anchor_dynamics_home_page_img6)
    protected CustomEXImageView img6;
    //更多按钮
    @BindView(R.id.tv_anchor_dynamics_home_page_more)
    protected CustomFontTextView tvMore;
    //下评论布局
    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;

    /**
     * Created on the first grid bind and then refilled through setData on later binds, so a
     * recycled holder keeps one adapter instance.
     */
    private PicAdapter picAdapter;


    @BindView(R.id.tv_anchor_up)
    protected CustomFontTextView tvUp;
    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tvComment;

    @BindView(R.id.item_anchor_home_dynamic_divider)
    protected View divider;

    @BindView(R.id.item_anchor_home_delete)
    protected View deleteBtn;

    @BindView(R.id.layout_title)
    protected View headView;

    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;

    @BindView(R.id.v_bottom_line)
    protected View vBottomLine;

    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;


    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;

    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;

    /**
     * Anchor name from the last bind, sent as the page title when the home page opens.
     */
    private String title;

    /**
     * Image target for the shared cover view. It is used for both a video cover and a single
     * image, and it gets the measured width of singleTemp once layout has run.
     */
    private ItemImagTarget coverTarget;

    /**
     * Listeners are set once here because holders are recycled. They read dyTemp when a click
     * happens, not when they are created, so each one acts on whatever item is bound at that
     * moment.
     */
    public AnchorCircleHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere else on the row opens the comment detail for the bound item,
                // with comment type 3.
                Intent intent=new Intent(context,CommentDetailActivity.class);
                intent.putExtra("ex_data",dyTemp);
                intent.putExtra("ex_comment_type",3);
                context.startActivity(intent);
            }
        });



        intro.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView textView) {
                textView.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView textView, boolean shrink) {
                JLog.e(" is shrink="+shrink+"   "+this);
                // Turns the state arrow 90 degrees when collapsed and -90 when expanded.
                intro.getStateImg().setRotation(shrink?90:-90);

            }
        });
        coverTarget = new ItemImagTarget(coverImage);
        // Width is 0 until the first layout pass. The listener waits for a positive width, hands
        // it to coverTarget, then removes itself, so it runs at most once per holder.
        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(singleTemp.getWidth()>0){
                    coverTarget.setMxW(singleTemp.getWidth());
                    singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });



        // Writes the expand/collapse state back into the item. A rebind can then restore it with
        // resetState(data.isShrink()) instead of resetting every recycled row.
        intro.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean shrink) {
                if(dyTemp!=null){
                    dyTemp.setShrink(shrink);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Item from the most recent setData. The constructor listeners and the click handlers all read
     * it.
     */
    private ADynamicsItem dyTemp;
    @Override
    public void setData(final ADynamicsItem data) {

        dyTemp=data;
        name.setText(data.getAnchorName());
        time.setText(DateUtils.formatDate(DateUtils.getDataDate(data), "MM-dd HH:mm"));
        intro.setText(data.getContentText());
        title=data.getAnchorName();
        homePageUrl=data.getAnchorInfoUrl();

        // Comment previews appear only when the item has a comment container and its list passes
        // ListUtils.isListValued. Otherwise the count is cleared and the whole block is hidden.
        if(data.getContentComment()!=null&&ListUtils.isListValued(data.getContentComment().getCommentList())){
            int c= data.getContentComment().getCommentCount();
            // A count of 0 or less shows empty text, not "0".
            if(c>0){
                tvComment.setText(String.valueOf(c));
            }else{
                tvComment.setText("");
            }
            llComment.setVisibility(View.VISIBLE);
            // The holder is reused across items, so rows from the previous bind must be cleared
            // before adding new ones.
            llComment.removeAllViews();//移除所有view
            ArrayList<FComment> commentList=data.getContentComment().getCommentList();
            //打气器
            LayoutInflater inflater = LayoutInflater.from(context);
            // At most two previews are shown. For example, 1 comment gives one row, and 5 comments
            // give rows for indexes 0 and 1 only.
            if(commentList.size()==1){
                //只有一条评论，直接显示出来
                CustomFontTextView view=(CustomFontTextView)inflater.inflate(R.layout.item_author_comment,null);
                FComment comment=commentList.get(0);
                // A comment with a non-empty answerTo uses its prepared spanned text. Any other
                // comment is shown as "nickname : comment".
                if(!TextUtils.isEmpty(comment.getAnswerTo())){
                    view.setText(comment.getCommentSpanned());
                }else{
                    view.setText(comment.getNickName()+ " : " + comment.getComment());
                }
                llComment.addView(view);
            }else if(commentList.size()>=2){
                //当前显示前两条
                for(int i=0;i<2;i++){
                    CustomFontTextView view=(CustomFontTextView)inflater.inflate(R.layout.item_author_comment,null);
                    FComment comment=commentList.get(i);
                    if(!TextUtils.isEmpty(comment.getAnswerTo())){
                        view.setText(comment.getCommentSpanned());
                    }else{
                        view.setText(comment.getNickName()+ " : " + comment.getComment());
                    }
                    llComment.addView(view);
                }
            }
        }else{
            tvComment.setText("");
            llComment.setVisibility(View.GONE);
        }

        // Picks the like icon and text colour from the item's attitude status: normal icon and
        // colorOpinionSelectNo when false, pressed icon and colorTxRedMain_ when true. Bounds are
        // set to the drawable's minimum size before it is passed to setDrawables.
        if(!data.getAttitudesStatus()){
            Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable,null,null,null);
            tvUp.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
        }else{
            Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable,null,null,null);
            tvUp.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
        }

        int up=data.getAttitudesCount();//点赞数
        // As with comments, a count of 0 or less leaves the text empty.
        if(up>0){
            tvUp.setText(String.valueOf(up));
        }else{
            tvUp.setText("");
        }
        // These listeners are set again on every bind. getAdapterPosition is read at click time,
        // so the callback gets the row's current position.
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
            }
        });


        GlideUtil.getGlid(context, data.getAnchorAvatar())
                .error(R.mipmap.icon_circle_avatar)
                .placeholder(R.mipmap.icon_circle_avatar)
                .transform(new GlideCircleTransform(context))
                .into(img);


        //如果是图集&视频&图文
        int padding=context.getResources().getDimensionPixelOffset(R.dimen.item_list_large_margin_top);



        // The stored shrink state is applied both before and after the padding change.
        intro.resetState(data.isShrink());
        // A text-only item gets bottom padding on the intro because the media container below it
        // is hidden. A media item gets no bottom padding, so the media sits right under the text.
        if (TextUtils.isEmpty(data.getContentVideo()) && !ListUtils.isListValued(data.getContentImage())) {
            //纯文本的UI样式
            rl_type.setVisibility(View.GONE);
            intro.setPadding(padding,0,padding,padding);
        } else {
            //含有媒体资源的UI样式
            rl_type.setVisibility(View.VISIBLE);
            intro.setPadding(padding, 0, padding, 0);
        }
        intro.resetState(data.isShrink());


        // Without a video, the number of images picks the layout. With a video, the cover slot
        // shows the video cover and the play button.
        if (TextUtils.isEmpty(data.getContentVideo())) {
            //多图或没有图片

            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            contentImage = data.getContentImage();
            if (ListUtils.isListValued(contentImage)) {
                // One image reuses the video slot, with the cover visible and the play button
                // hidden. It is loaded through coverTarget so it gets the measured width.
                if(contentImage.size()==1){
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);
                    GlideUtil.getGlideWith11DefNoFit(context,contentImage.get(0).getImageUrl()).into(coverTarget);
                }else if(contentImage.size()==4){
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);

                    GlideUtil.loadImgWith11Def(context,contentImage.get(0).getImageUrl(),img1);
                    GlideUtil.loadImgWith11Def(context,contentImage.get(1).getImageUrl(),img2);
                    GlideUtil.loadImgWith11Def(context,contentImage.get(2).getImageUrl(),img4);
                    GlideUtil.loadImgWith11Def(context,contentImage.get(3).getImageUrl(),img5);
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);
                }else{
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
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            four_ll.setVisibility(View.GONE);


            GlideUtil.getGlideWith11DefNoFit(context,data.getCoverImage()).into(coverTarget);
        }

    }

    /**
     * Copies each image URL into a new ImageUr list for PicAdapter and rebuilds the three-column
     * layout. Nested scrolling is turned off so the outer list handles scrolling.
     */
    private void initView(ArrayList<ContentImage> contentImage) {
        ArrayList<ImageUr> mDatas = new ArrayList<>();
        for (ContentImage ui : contentImage) {
            ImageUr tmp = new ImageUr();
            tmp.setImageUrl(ui.getImageUrl());
            mDatas.add(tmp);
        }
        manager = new GridLayoutManager(context, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);//嵌套滑动关掉
        if (picAdapter == null) {
            picAdapter = new PicAdapter(context, mDatas);
        } else {
            picAdapter.setData(mDatas);
        }
        pic_list.setAdapter(picAdapter);
    }

    //播放视频点击
    @OnClick(R.id.item_anchor_home_dynamics_video_play)
    public void playClick(View view) {
        // Play taps are passed on to the listener, which handles playback. Nothing happens if no
        // listener is set.
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }

    //删除按钮点击
    @OnClick(R.id.item_anchor_home_delete)
    public void delectClick(View view) {
        // Tags the view with the bound item under item_news_mode_tag, so the listener can tell
        // which item to delete without depending only on the position.
        if (internalClick != null) {
            view.setTag(R.id.item_news_mode_tag,dyTemp);
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }

    @OnClick({R.id.item_anchor_dynamics_home_name, R.id.item_anchor_home_dynamics_img})
    public void homePageClick(View view) {
        // Opens the home page only when the link is non-empty and ends in ".json". Any other link
        // leaves the tap with no effect.
        if (!TextUtils.isEmpty(homePageUrl) && homePageUrl.endsWith(".json")) {
            Intent intent = new Intent(context, AnchorHomePageActivity.class);
            intent.putExtra("ex_url", homePageUrl);
            intent.putExtra("ex_title", title);
            intent.putExtra("ex_id", dyTemp.getAnchorId());
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.item_anchor_home_dynamics_video_coverImg)
    public void onlyImgClick(View view) {
        // Only single-image items can preview from the cover. The method returns when there is no
        // item, when the item has a video (the cover is then a video thumbnail), or when there is
        // no first image.
        if (dyTemp == null || !TextUtils.isEmpty(dyTemp.getContentVideo())||dyTemp.getContentImage()==null||dyTemp.getContentImage().size()==0||dyTemp.getContentImage().get(0)==null) {
            return;
        }
        if(!TextUtils.isEmpty(dyTemp.getContentImage().get(0).getImageUrl())){
            // The relative image path is joined to the image host. The MIME type is "image/gif"
            // only for URLs ending in ".gif" or ".GIF". For example, "a.gif" gives "image/gif",
            // while "a.Gif" or "a.jpg" gives "image".
            String url= UrlUtils.linkUrls("http://imagefile.example/",dyTemp.getContentImage().get(0).getImageUrl());
            String mime;
            if(url.endsWith(".gif")||url.endsWith(".GIF")){
                mime= "image/gif";
            }else{
                mime= "image";
            }
            Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
            intent.putExtra("type", 1);
            final ArrayList<LocalMedia> list = new ArrayList<>();
            list.add(new LocalMedia(url,"",mime));
            intent.putExtra("previewSelectList",list);
            intent.putExtra("position",0);
            context.startActivity(intent);

        }

    }




    /**
     * Handles the four cells used by the four-image layout. Each cell maps to its index in
     * contentImage: img1→0, img2→1, img4→2, img5→3.
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img1, R.id.item_anchor_dynamics_home_page_img2, R.id.item_anchor_dynamics_home_page_img4, R.id.item_anchor_dynamics_home_page_img5})
    public void imgClick(View view) {
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        switch (view.getId()) {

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
        // The preview list holds every image from the last bind, each with the host prefixed to
        // its path. The position set above then picks which one opens first.
        List<LocalMedia> list = new ArrayList();
        for (ContentImage image : contentImage) {
            LocalMedia l = new LocalMedia();
            l.setPath("http://imagefile.example/" + image.getImageUrl());
            list.add(l);
        }
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) list);
        context.startActivity(intent);
    }

    /**
     * Gives callers the like view so they can change it directly, for example after a like
     * request.
     */
    public CustomFontTextView getTvUp(){
        return this.tvUp;
    }


    /**
     * Overridden only to return this holder type, so calls can be chained.
     */
    @Override
    public AnchorCircleHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }

    /**
     * The last row hides its divider. Every other row shows it again, because a recycled holder
     * may have hidden it earlier.
     */
    public AnchorCircleHolder setLastItem(boolean lastItem){
        if(lastItem){
            divider.setVisibility(View.GONE);
        }else {
            divider.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
        显示删除按钮
     */
    public void enableDelete(){
        // The delete view is only ever made visible here. Nothing in this class hides it again.
        if(deleteBtn!=null){
            deleteBtn.setVisibility(View.VISIBLE);
        }
    }

}
