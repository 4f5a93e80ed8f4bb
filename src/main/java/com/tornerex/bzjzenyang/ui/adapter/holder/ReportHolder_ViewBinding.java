/*
 * Binds the views of a report list item into the fields of a ReportHolder and sends taps on some
 * of those views to the holder's click methods. The constructor looks each view up by id in the
 * source view and fails if a view is missing or has the wrong class. It keeps every view that got
 * a listener in a private field. unbind reverses this: it clears the holder's fields, detaches
 * those listeners and drops its own references. unbind may run only once for each binding.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.tornerex.bzjzenyang.R;

public class ReportHolder_ViewBinding implements Unbinder {

    /**
     * Holder being filled. unbind sets this to null, and that null is how a second unbind call is
     * detected.
     */
    private ReportHolder target;
    /**
     * Views that received click listeners, stored only so unbind can detach them. Views bound as
     * holder fields without a listener, such as img3 and img6, are not kept here.
     */
    private View videoImgView;
    private View playView;
    private View img1View;
    private View img2View;
    private View img4View;
    private View img5View;
    private View tvAnchorUpView;
    private View imgSingleView;

    /**
     * Each Utils lookup throws IllegalStateException if the id is absent from source or the view
     * is not of the requested class; the quoted text names the field or method in that error. The
     * listeners capture the target parameter, not the field, so they keep calling the holder until
     * unbind detaches them.
     */
    @UiThread
    public ReportHolder_ViewBinding(ReportHolder target, View source) {
        this.target = target;

        // 头像
        target.avatar = Utils.findRequiredViewAsType(source, R.id.item_rebllion_avatar, "field 'avatar'", CustomEXImageView.class);
        // 用户名
        target.userName = Utils.findRequiredViewAsType(source, R.id.item_rebllion_username, "field 'userName'", CustomFontTextView.class);
        // 时间
        target.time = Utils.findRequiredViewAsType(source, R.id.item_rebllion_time, "field 'time'", CustomFontTextView.class);
        // 类型
        target.type = Utils.findRequiredViewAsType(source, R.id.item_rebllion_type, "field 'type'", CustomFontTextView.class);
        // 标题
        target.content = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_title, "field 'content'", TextViewExpandableAnimation.class);
        // Bound only as a field, with no listener; the holder fills it itself.
        target.item_rebllion_content = Utils.findRequiredViewAsType(source, R.id.item_rebllion_content, "field 'item_rebllion_content'", CustomFontTextView.class);
        // 地址
        target.address = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_address, "field 'address'", CustomFontTextView.class);
        // 图片集合
        target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_list, "field 'pic_list'", RecyclerView.class);
        // 视频缩略图
        target.video_img = Utils.findRequiredViewAsType(source, R.id.item_rebllion_video_img, "field 'video_img'", ImageView.class);
        // The local named video_img holds the view with id item_rebllion_pic_ll_onlyimg, not the
        // thumbnail bound just above. It is not stored on the holder; it only gets a listener that
        // forwards to onlyImgClick.
        View video_img = Utils.findRequiredView(source, R.id.item_rebllion_pic_ll_onlyimg, "method 'onlyImgClick'");
        videoImgView = video_img;
        // DebouncingOnClickListener passes a tap to doClick and then ignores further debounced
        // taps until the main thread re-enables it, so a quick double tap reaches the holder once.
        video_img.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlyImgClick(p0);
            }
        });
        // 视频播放按钮
        View play = Utils.findRequiredView(source, R.id.item_rebllion_video_play, "field 'play' and method 'itemClick'");
        // findRequiredView returns a plain View. castView then checks and casts it to ImageView
        // for the play field, and the uncast reference receives the listener.
        target.play = Utils.castView(play, R.id.item_rebllion_video_play, "field 'play'", ImageView.class);
        playView = play;
        play.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        // 单个图片的占位布局
        target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
        // video布局
        target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_fl, "field 'video_rl'", ViewGroup.class);
        // 4图布局
        target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_ll_four, "field 'four_ll'", ViewGroup.class);
        // 4图-1
        View img1 = Utils.findRequiredView(source, R.id.item_rebllion_pic_img1, "field 'img1' and method 'imgClick'");
        // Same pattern as the play button: one lookup serves both the field and the listener.
        // img1, img2, img4 and img5 all forward to imgClick, and the tapped view passed as p0 is
        // what tells them apart.
        target.img1 = Utils.castView(img1, R.id.item_rebllion_pic_img1, "field 'img1'", CustomEXImageView.class);
        img1View = img1;
        img1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });
        // 4图-2
        View img2 = Utils.findRequiredView(source, R.id.item_rebllion_pic_img2, "field 'img2' and method 'imgClick'");
        target.img2 = Utils.castView(img2, R.id.item_rebllion_pic_img2, "field 'img2'", CustomEXImageView.class);
        img2View = img2;
        img2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });
        // 4图-3
        target.img3 = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_img3, "field 'img3'", CustomEXImageView.class);
        // 4图-4
        View img4 = Utils.findRequiredView(source, R.id.item_rebllion_pic_img4, "field 'img4' and method 'imgClick'");
        target.img4 = Utils.castView(img4, R.id.item_rebllion_pic_img4, "field 'img4'", CustomEXImageView.class);
        img4View = img4;
        img4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });
        // 4图-5
        View img5 = Utils.findRequiredView(source, R.id.item_rebllion_pic_img5, "field 'img5' and method 'imgClick'");
        target.img5 = Utils.castView(img5, R.id.item_rebllion_pic_img5, "field 'img5'", CustomEXImageView.class);
        img5View = img5;
        img5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });
        // 4图-6
        target.img6 = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_img6, "field 'img6'", CustomEXImageView.class);
        // Shares itemClick with the play button; the view passed as p0 is the only thing that
        // separates the two callers.
        View tv_anchor_up = Utils.findRequiredView(source, R.id.tv_anchor_up_apply, "field 'tv_anchor_up' and method 'itemClick'");
        target.tv_anchor_up = Utils.castView(tv_anchor_up, R.id.tv_anchor_up_apply, "field 'tv_anchor_up'", CustomFontTextView.class);
        tvAnchorUpView = tv_anchor_up;
        tv_anchor_up.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        // Bound as a field only, with no listener.
        target.tv_comments_type = Utils.findRequiredViewAsType(source, R.id.tv_comments_type, "field 'tv_comments_type'", CustomFontTextView.class);
        // 状态
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomFontTextView.class);
        // 单图布局
        View img_single = Utils.findRequiredView(source, R.id.item_rebllion_pic_img_onlyimg, "method 'onlyImgClick'");
        // Like the container above, the single image has no holder field, and both route to
        // onlyImgClick.
        imgSingleView = img_single;
        img_single.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlyImgClick(p0);
            }
        });
    }

    /**
     * CallSuper means any subclass binding that overrides unbind must chain to this version so
     * these fields are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local and the field is nulled before anything else. A repeated
        // call then finds null and throws instead of clearing twice.
        ReportHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing every holder field means the holder no longer refers to these views after
        // unbind.
        target.avatar = null;
        target.userName = null;
        target.time = null;
        target.type = null;
        target.content = null;
        target.item_rebllion_content = null;
        target.address = null;
        target.pic_list = null;
        target.video_img = null;
        target.play = null;
        target.singleTemp = null;
        target.video_rl = null;
        target.four_ll = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
        target.img6 = null;
        target.tv_anchor_up = null;
        target.tv_comments_type = null;
        target.tv_status = null;

        // These view fields are non-null at this point because the constructor either sets all of
        // them or throws. Listeners are removed so the views stop calling into the holder.
        videoImgView.setOnClickListener(null);
        videoImgView = null;
        playView.setOnClickListener(null);
        playView = null;
        img1View.setOnClickListener(null);
        img1View = null;
        img2View.setOnClickListener(null);
        img2View = null;
        img4View.setOnClickListener(null);
        img4View = null;
        img5View.setOnClickListener(null);
        img5View = null;
        tvAnchorUpView.setOnClickListener(null);
        tvAnchorUpView = null;
        imgSingleView.setOnClickListener(null);
        imgSingleView = null;
    }
}
