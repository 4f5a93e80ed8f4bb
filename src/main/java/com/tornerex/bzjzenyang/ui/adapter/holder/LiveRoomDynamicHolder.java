/*
 * Binds one live-room dynamic entry (ILiveDy) into a list row, showing its time and text plus one
 * of three media layouts: a video cover with a play button, one large image, or a grid of up to
 * nine thumbnails in three rows of three. setData picks the layout from the video URL and the
 * image count, and setItemMode sets the divider views from a position mode. If both run, the later
 * call decides the visibility of top and up. imgsTemp, rebuilt on each image bind, holds the
 * preview list that the click handlers pass to the picture preview screen together with the index
 * stored in the tapped view's tag.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ILiveDy;
import com.tornerex.bzjzenyang.beans.ImageInfo;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.ItemImagTarget;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomDynamicHolder extends BaseAbsHolder<ILiveDy> {
    @BindView(R.id.item_live_room_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_live_room_content)
    protected CustomFontTextView content;
    @BindView(R.id.item_live_room_dv_top)
    protected View up;
    @BindView(R.id.item_live_room_divider)
    protected View top;
    @BindView(R.id.item_live_room_dv_bottom)
    protected View bottom;
    @BindView(R.id.item_live_room_imgs_list)
    protected ViewGroup imgListLay;
    @BindView(R.id.item_live_room_imgs)
    protected ViewGroup imgLay;
    @BindView(R.id.item_live_room_imgs1)
    protected ViewGroup imgLay1;
    @BindView(R.id.item_live_room_imgs2)
    protected ViewGroup imgLay2;
    @BindView(R.id.item_live_room_play)
    protected ImageView playBtn;
    @BindView(R.id.item_live_room_img1)
    protected ImageView img1;
    @BindView(R.id.item_live_room_img2)
    protected ImageView img2;
    @BindView(R.id.item_live_room_img3)
    protected ImageView img3;
    @BindView(R.id.item_live_room_img4)
    protected ImageView img4;
    @BindView(R.id.item_live_room_img5)
    protected ImageView img5;
    @BindView(R.id.item_live_room_img6)
    protected ImageView img6;
    @BindView(R.id.item_live_room_img7)
    protected ImageView img7;
    @BindView(R.id.item_live_room_img8)
    protected ImageView img8;
    @BindView(R.id.item_live_room_img9)
    protected ImageView img9;
    /**
     * The array order fixes each view's grid index, which the constructor stores as a tag and
     * setImages uses to match views with list entries.
     */
    private ImageView[] imageViews = {img1, img2, img3, img4, img5, img6, img7, img8, img9, };
    @BindView(R.id.iv_item_live_room_single)
    protected ImageView ivSingle;


    /**
     * Preview list rebuilt by setOnlyImage or setImages on each image bind. The video and no-image
     * branches leave it as it was.
     */
    private ArrayList<LocalMedia> imgsTemp;
    private ItemImagTarget singleTarget;
    /**
     * Set by setData and read by singleClick, so tapping the cover of a video row does not open
     * the image preview.
     */
    private boolean isVideo;

    public LiveRoomDynamicHolder(Context context, View itemView) {
        super(context, itemView);
        // Each view's tag under item_news_mode_tag holds its grid index (0 to 8), and imgClick1
        // reads it back as the preview start position.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setTag(R.id.item_news_mode_tag, i);
        }
        // A single image is always the first entry of imgsTemp, so its preview index is 0.
        ivSingle.setTag(R.id.item_news_mode_tag, 0);
        singleTarget = new ItemImagTarget(ivSingle);
        // The text view has no width until it is laid out, so this waits for the first layout pass
        // with a positive width. It hands that width to singleTarget as its maximum, then removes
        // itself so it runs only once.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (content.getWidth() > 0) {
                    singleTarget.setMxW(content.getWidth());
                    content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ILiveDy data) {
        JLog.e(getAdapterPosition() + "  " + data);
        // A dataType of 0 hides the two upper divider views, and any other value shows them.
        if (data.getDataType() == 0) {
            top.setVisibility(View.GONE);
            up.setVisibility(View.GONE);
        } else {
            top.setVisibility(View.VISIBLE);
            up.setVisibility(View.VISIBLE);
        }
        // m only records which branch ran, for the log line at the end: 111 single image, 112
        // grid, 12 no images, 2 video, 21 video with a cover image.
        int m=-1;
        if (TextUtils.isEmpty(data.getDyVideoUrl())) {
            isVideo=false;
            ivSingle.setVisibility(View.GONE);
            playBtn.setVisibility(View.GONE);
            // With no video URL, the images decide the layout: exactly one gives the large single
            // view, two or more give the grid, and none hides all media views.
            if (ListUtils.isListValued(data.getContentImage())) {
                if (data.getContentImage().size()==1){
                    m=111;
                    // setOnlyImage fails when the image has no URL. The early return then also
                    // skips setting the time and text below.
                    if (setOnlyImage(data.getContentImage().get(0))){
                        ivSingle.setVisibility(View.VISIBLE);
                        imgListLay.setVisibility(View.GONE);
                        GlideUtil.getGlideWithMid169DefNoFit(context, data.getContentImage().get(0).getImageUrl()).into(singleTarget);
                    }else {
                        JLog.e("qqsq  pos="+getAdapterPosition()+"   sigle url is null");
                        return;
                    }

                }else{
                    m=112;
                    int size = data.getContentImage().size();
                    imgListLay.setVisibility(View.VISIBLE);
                    // Grid rows fill three at a time. For example, 5 images show the second row
                    // but not the third (5 is not above 6), while 8 images show both extra rows.
                    if (size > 3) {
                        imgLay1.setVisibility(View.VISIBLE);
                        imgLay2.setVisibility(size > 6 ? View.VISIBLE : View.GONE);
                    } else {
                        imgLay1.setVisibility(View.GONE);
                        imgLay2.setVisibility(View.GONE);
                    }
                    setImages(data.getContentImage());
                }


            } else {
                m=12;
                isVideo=false;
                ivSingle.setVisibility(View.GONE);
                imgListLay.setVisibility(View.GONE);
                playBtn.setVisibility(View.GONE);
            }
        } else {
            // A video row reuses the single image view as its cover and shows the play button over
            // it. The cover comes from the first content image, if there is one.
            m=2;
            isVideo=true;
            ivSingle.setVisibility(View.VISIBLE);
            playBtn.setVisibility(View.VISIBLE);
            imgListLay.setVisibility(View.GONE);
            if (ListUtils.isListValued(data.getContentImage())) {
                m=21;
                GlideUtil.getGlideWithMid169DefNoFit(context, data.getContentImage().get(0).getImageUrl()).into(singleTarget);
            }
        }
        // The date from DateUtils.getDataDate is shown as month-day hour:minute, with no year.
        time.setText(DateUtils.formatDate(DateUtils.getDataDate(data), "MM-dd HH:mm"));
        if (TextUtils.isEmpty(data.getContentText())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(data.getContentText());
        }
        JLog.e("qqsq   m="+m+"   "+getAdapterPosition()+"   "+data);
    }


    @Override
    public void setItemMode(int mode) {
        int m;
        if (mode == -11){
            m=1;
            bottom.setVisibility(View.GONE);
            top.setVisibility(View.VISIBLE);
            up.setVisibility(View.VISIBLE);
        }else if (mode == -12){
            m=21;
            bottom.setVisibility(View.GONE);
            top.setVisibility(View.GONE);
            up.setVisibility(View.GONE);
        }
        else{
            bottom.setVisibility(View.VISIBLE);
            if (mode == -10) {
                m=221;
                top.setVisibility(View.GONE);
                up.setVisibility(View.GONE);
            } else {
                m=222;
                top.setVisibility(View.VISIBLE);
                up.setVisibility(View.VISIBLE);
            }
        }
        JLog.e("qqsq x=" + m);

    }

    /**
     * Reuses one list instance across binds, creating it lazily on first use and otherwise
     * emptying it.
     */
    private void resetImgsTemp() {
        if (imgsTemp == null) {
            imgsTemp = new ArrayList<>();
        } else {
            if (imgsTemp.size() > 0) imgsTemp.clear();
        }
    }

    /**
     * Returns false and leaves imgsTemp empty when the image has no usable URL. Otherwise imgsTemp
     * holds exactly that one entry.
     */
    private boolean setOnlyImage(ImageInfo imageInfo) {
        resetImgsTemp();
        LocalMedia lo = getLoMediaFromImage(imageInfo);
        if (lo==null) return false;
        imgsTemp.add(lo);
        return true;
    }

    /**
     * Returns null for a null info or an empty URL. Otherwise it joins the URL to the fixed base
     * with UrlUtils.linkUrls and tags the media as image/gif when the result ends in .gif or .GIF,
     * else as image.
     */
    private LocalMedia getLoMediaFromImage(ImageInfo imageInfo) {
        if (imageInfo!=null && !TextUtils.isEmpty(imageInfo.getImageUrl())) {
            String path = UrlUtils.linkUrls("http://media.example/",imageInfo.getImageUrl());
            JLog.e("rrac  path=" + path + "\n info=" + imageInfo);
            String m = path.endsWith(".gif") || path.endsWith(".GIF") ? "image/gif" : "image";
            return new LocalMedia(path, imageInfo.getImageTitle(), m);
        }
        return null;
    }

    /**
     * The first pass fills imgsTemp from the first nine entries, skipping entries without a URL.
     * So imgsTemp indices match the view tags only when every entry has one. The second pass
     * shows, loads and wires the first news.size() views and hides the rest.
     */
    private void setImages(List<ImageInfo> news) {
        resetImgsTemp();
        for (int i = 0; i < imageViews.length; i++) {
            if (i <= news.size() - 1) {
                LocalMedia lo = getLoMediaFromImage(news.get(i));
                if (lo != null) imgsTemp.add(lo);
            } else {
                imageViews[i].setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < imageViews.length; i++) {
            if (i <= news.size() - 1) {
                String img = news.get(i).getImageUrl();
                imageViews[i].setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(news.get(i).getImageUrl()))
                    GlideUtil.loadImgWith11Def(context, img, imageViews[i]);
                // setOnClickListener replaces the listener set up by the view binding, so after
                // this a grid tap goes to the holder's listener with the URL and imgsTemp instead
                // of to imgClick1.
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(img, imgsTemp);
                        }
                    }
                });
            } else {
                imageViews[i].setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.item_live_room_img1, R.id.item_live_room_img2, R.id.item_live_room_img3})
    public void imgClick1(View imgView) {
        // A preview needs a built list, a view to read the index from, and an Activity context to
        // start the screen from. Otherwise it only logs and returns.
        if (imgsTemp == null || imgView == null || !(context instanceof Activity)) {
            JLog.e("imgsTemp=" + imgsTemp + "\n  view=" + imgView + "   context" + context);
            return;
        }
        int pos = (int) imgView.getTag(R.id.item_news_mode_tag);
        Intent intent3 = new Intent(context, PictureExternalPreviewActivity.class);
        // The preview receives the whole imgsTemp list, the tapped view's index as position, and
        // type 2.
        intent3.putExtra("previewSelectList", imgsTemp);
        intent3.putExtra("position", pos);
        intent3.putExtra("type", 2);
        context.startActivity(intent3);
    }

    @OnClick({R.id.item_live_room_img4, R.id.item_live_room_img5, R.id.item_live_room_img6})
    public void imgClick2(View imgView) {
        imgClick1(imgView);

    }

    @OnClick({R.id.item_live_room_img7, R.id.item_live_room_img8, R.id.item_live_room_img9, R.id.iv_item_live_room_only})
    public void imgClick3(View imgView) {
        imgClick1(imgView);
    }

    @OnClick(R.id.iv_item_live_room_single)
    public void singleClick(View imgView) {
        if (!isVideo)
        imgClick1(imgView);
    }
    @OnClick(R.id.item_live_room_play)
    public void playCLick(View v) {
        // The play button forwards its click to the holder's internal click handling for the cover
        // view, so taps on a video cover take the same path.
        if (v==playBtn) doInternalClick(ivSingle);
    }



}
