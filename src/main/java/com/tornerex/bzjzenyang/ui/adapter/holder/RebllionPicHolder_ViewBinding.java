/*
 * Connects the views of one picture or video row layout to the fields of a RebllionPicHolder and
 * routes taps on some of those views to the holder's click handlers. The constructor looks up each
 * id in the source view, casts the view to the field's type, and stores it in the holder. Views
 * that handle clicks get a DebouncingOnClickListener and are also kept in this object's own
 * fields. unbind reverses this once: it nulls the holder's view fields and detaches every listener
 * the constructor set.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.tornerex.bzjzenyang.R;

/**
 * Keeps the holder plus every view that was given a click listener, so unbind can detach exactly
 * those listeners and no others.
 */
public class RebllionPicHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; null afterwards marks the bindings as already
   * cleared.
   */
  private RebllionPicHolder target;

  private View videoImgListenerView;

  private View playListenerView;

  private View img1ListenerView;

  private View img2ListenerView;

  private View img4ListenerView;

  private View img5ListenerView;

  private View tvAnchorCommentListenerView;

  private View liDoupListenerView;

  /**
   * Holds the item_rebllion_pic_fl container, which is also stored in target.video_rl, so that one
   * view is both displayed and clickable.
   */
  private View imgSingleListenerView;

  @UiThread
  public RebllionPicHolder_ViewBinding(final RebllionPicHolder target, View source) {
    this.target = target;

    // Reused scratch reference for each clickable view: it is looked up once as a plain View, cast
    // into the holder field, then given the listener and kept for unbind.
    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.item_rebllion_avatar, "field 'avatar'", CustomEXImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_rebllion_username, "field 'userName'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_rebllion_time, "field 'time'", CustomFontTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_rebllion_type, "field 'type'", CustomFontTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_title, "field 'content'", TextViewExpandableAnimation.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_address, "field 'address'", CustomFontTextView.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_list, "field 'pic_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.item_rebllion_video_img, "field 'video_img' and method 'onlyImgClick'");
    target.video_img = Utils.castView(view, R.id.item_rebllion_video_img, "field 'video_img'", ImageView.class);
    videoImgListenerView = view;
    // The anonymous listener captures target, so the view keeps the holder reachable until unbind
    // clears the listener; debouncing drops repeat taps that arrive before it re-enables, so a
    // fast double tap calls onlyImgClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rebllion_video_play, "field 'play' and method 'itemClick'");
    target.play = Utils.castView(view, R.id.item_rebllion_video_play, "field 'play'", ImageView.class);
    playListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // singleTemp is a plain View, so it is stored without a cast.
    target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
    target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_fl, "field 'video_rl'", ViewGroup.class);
    target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_ll_four, "field 'four_ll'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img1, "field 'img1' and method 'imgClick'");
    target.img1 = Utils.castView(view, R.id.item_rebllion_pic_img1, "field 'img1'", CustomEXImageView.class);
    img1ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img2, "field 'img2' and method 'imgClick'");
    target.img2 = Utils.castView(view, R.id.item_rebllion_pic_img2, "field 'img2'", CustomEXImageView.class);
    img2ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    // img3 gets no click listener, unlike img1, img2, img4 and img5, so taps on it do not reach
    // imgClick.
    target.img3 = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_img3, "field 'img3'", CustomEXImageView.class);
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img4, "field 'img4' and method 'imgClick'");
    target.img4 = Utils.castView(view, R.id.item_rebllion_pic_img4, "field 'img4'", CustomEXImageView.class);
    img4ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img5, "field 'img5' and method 'imgClick'");
    target.img5 = Utils.castView(view, R.id.item_rebllion_pic_img5, "field 'img5'", CustomEXImageView.class);
    img5ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    // img6, like img3, is bound for display only.
    target.img6 = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_img6, "field 'img6'", CustomEXImageView.class);
    // The comment text view shares the itemClick handler with the play button and the li_doup
    // view.
    view = Utils.findRequiredView(source, R.id.tv_anchor_comment, "field 'tv_anchor_comment' and method 'itemClick'");
    target.tv_anchor_comment = Utils.castView(view, R.id.tv_anchor_comment, "field 'tv_anchor_comment'", CustomFontTextView.class);
    tvAnchorCommentListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.tv_anchor_up = Utils.findRequiredViewAsType(source, R.id.tv_anchor_up, "field 'tv_anchor_up'", CustomFontTextView.class);
    target.tv_comments_type = Utils.findRequiredViewAsType(source, R.id.tv_comments_type, "field 'tv_comments_type'", CustomFontTextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_comment, "field 'llComment'", LinearLayout.class);
    // li_doup is bound only for its click; the holder has no field for it, so there is nothing to
    // null for it in unbind.
    view = Utils.findRequiredView(source, R.id.li_doup, "method 'itemClick'");
    liDoupListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // Same id as video_rl above; this adds onlyImgClick to that container, the handler video_img
    // also uses.
    view = Utils.findRequiredView(source, R.id.item_rebllion_pic_fl, "method 'onlyImgClick'");
    imgSingleListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding; a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RebllionPicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails fast instead of running the cleanup a second
    // time.
    this.target = null;

    target.avatar = null;
    target.userName = null;
    target.time = null;
    target.type = null;
    target.content = null;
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
    target.tv_anchor_comment = null;
    target.tv_anchor_up = null;
    target.tv_comments_type = null;
    target.llComment = null;

    // Removing each listener drops the view's reference to the anonymous listener and through it
    // to the holder; the kept views are then released too.
    videoImgListenerView.setOnClickListener(null);
    videoImgListenerView = null;
    playListenerView.setOnClickListener(null);
    playListenerView = null;
    img1ListenerView.setOnClickListener(null);
    img1ListenerView = null;
    img2ListenerView.setOnClickListener(null);
    img2ListenerView = null;
    img4ListenerView.setOnClickListener(null);
    img4ListenerView = null;
    img5ListenerView.setOnClickListener(null);
    img5ListenerView = null;
    tvAnchorCommentListenerView.setOnClickListener(null);
    tvAnchorCommentListenerView = null;
    liDoupListenerView.setOnClickListener(null);
    liDoupListenerView = null;
    imgSingleListenerView.setOnClickListener(null);
    imgSingleListenerView = null;
  }
}
