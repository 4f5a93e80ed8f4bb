/*
 * Connects a ShareDetailActivity to a layout showing one post with its images or video, the author
 * row, and a refreshable comment list with a footer. Thirty-four activity fields are filled from
 * the view tree, and nine views get click listeners that forward to four handlers. imgClick serves
 * images one, two, four and five; onlyImgClick serves image three, the video frame and the cover
 * image; playClick serves the play icon; commentClick serves the comment button. unbind clears
 * every field in the same order, then detaches and drops all nine listeners, and a second call
 * throws.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.tornerex.bzjzenyang.R;

public class ShareDetailActivity_ViewBinding implements Unbinder {
  private ShareDetailActivity target;

  /**
   * The nine private view fields keep each clickable view reachable so unbind can remove its
   * listener. Several also back activity fields, but these copies are the ones used for detaching.
   */
  private View itemAnchorDynamicsHomePageImg1View;

  private View itemAnchorDynamicsHomePageImg2View;

  private View itemAnchorDynamicsHomePageImg3View;

  private View itemAnchorDynamicsHomePageImg4View;

  private View itemAnchorDynamicsHomePageImg5View;

  private View tvAnchorCommentView;

  private View itemAnchorHomeDynamicsVideoRlView;

  private View itemAnchorHomeDynamicsVideoCoverImgView;

  private View itemAnchorHomeDynamicsVideoPlayView;

  @UiThread
  public ShareDetailActivity_ViewBinding(ShareDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDetailActivity_ViewBinding(final ShareDetailActivity target, View source) {
    this.target = target;

    // The single local variable is reused for every view that needs both a field and a listener.
    // Each anonymous listener captures the final target parameter rather than this variable, so
    // reassigning it does not change where earlier clicks go.
    View view;
    target.address_cv = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_address_title, "field 'address_cv'", CustomFontTextView.class);
    // Each image slot is looked up once, cast to CustomEXImageView for its field, and given a
    // listener. A missing id throws with both field and method named; a wrong widget type throws
    // on the cast.
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img1, "field 'img1' and method 'imgClick'");
    target.img1 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img1, "field 'img1'", CustomEXImageView.class);
    itemAnchorDynamicsHomePageImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img2, "field 'img2' and method 'imgClick'");
    target.img2 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img2, "field 'img2'", CustomEXImageView.class);
    itemAnchorDynamicsHomePageImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    // Image three differs from the other clickable images: it calls onlyImgClick, the handler
    // shared with the video frame and cover, instead of imgClick.
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img3, "field 'img3' and method 'onlyImgClick'");
    target.img3 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img3, "field 'img3'", CustomEXImageView.class);
    itemAnchorDynamicsHomePageImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img4, "field 'img4' and method 'imgClick'");
    target.img4 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img4, "field 'img4'", CustomEXImageView.class);
    itemAnchorDynamicsHomePageImg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img5, "field 'img5' and method 'imgClick'");
    target.img5 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img5, "field 'img5'", CustomEXImageView.class);
    itemAnchorDynamicsHomePageImg5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
    // img6 is bound without a listener, so taps on it reach no handler registered here.
    target.img6 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img6, "field 'img6'", CustomEXImageView.class);
    // The remaining plain lookups only type-check and assign. Their order matches the field
    // clearing in unbind, which makes it easy to confirm that a field added here is also cleared
    // there.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_name, "field 'name'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_time, "field 'time'", CustomFontTextView.class);
    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.iv_reward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'iv_reward'", ImageView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_comment, "field 'llComment'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", CustomFontTextView.class);
    // The comment list, its refresh layout and the footer pieces are bound together: the loaded
    // marker, progress bar, normal and empty footer layouts, and the footer itself. allLoaded and
    // layFootEmpty are kept as plain View with no type check, so any widget under those ids is
    // accepted.
    target.comment_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'comment_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.allLoaded = Utils.findRequiredView(source, R.id.comment_foot_loadmore, "field 'allLoaded'");
    target.pb = Utils.findRequiredViewAsType(source, R.id.comment_foot_pb, "field 'pb'", ProgressBar.class);
    target.layFootNormal = Utils.findRequiredViewAsType(source, R.id.comment_foot_lay_normal, "field 'layFootNormal'", ViewGroup.class);
    target.layFootEmpty = Utils.findRequiredView(source, R.id.comment_foot_lay_empty, "field 'layFootEmpty'");
    target.footer = Utils.findRequiredViewAsType(source, R.id.comment_footer, "field 'footer'", CanRecyclerViewHeaderFooter.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_anchor_up, "field 'tvUp'", CustomFontTextView.class);
    // Among the comment-area views only the comment button gets a handler; tvUp and tv_report are
    // bound as fields alone.
    view = Utils.findRequiredView(source, R.id.tv_anchor_comment, "field 'tvComment' and method 'commentClick'");
    target.tvComment = Utils.castView(view, R.id.tv_anchor_comment, "field 'tvComment'", CustomFontTextView.class);
    tvAnchorCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick(p0);
      }
    });
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", CustomFontTextView.class);
    target.title_top_share = Utils.findRequiredViewAsType(source, R.id.title_top_share, "field 'title_top_share'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_intro, "field 'intro'", TextView.class);
    // The video frame and the cover image both go to onlyImgClick while the play icon uses
    // playClick, so onlyImgClick must decide by view id which of its sources was tapped.
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_rl, "field 'video_rl' and method 'onlyImgClick'");
    target.video_rl = Utils.castView(view, R.id.item_anchor_home_dynamics_video_rl, "field 'video_rl'", ViewGroup.class);
    itemAnchorHomeDynamicsVideoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_ll_four, "field 'four_ll'", ViewGroup.class);
    // four_ll and rl_type are bound as generic ViewGroup, so any ViewGroup subclass in the layout
    // satisfies the type check.
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_rl, "field 'rl_type'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage' and method 'onlyImgClick'");
    target.coverImage = Utils.castView(view, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage'", ImageView.class);
    itemAnchorHomeDynamicsVideoCoverImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_play, "field 'play' and method 'playClick'");
    target.play = Utils.castView(view, R.id.item_anchor_home_dynamics_video_play, "field 'play'", ImageView.class);
    itemAnchorHomeDynamicsVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playClick(p0);
      }
    });
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamic_home_pic, "field 'pic_list'", RecyclerView.class);
    // singleTemp is likewise untyped and accepts any view under that id.
    target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before anything else. A repeat call
    // therefore hits the guard and throws IllegalStateException instead of dereferencing the
    // already-null listener views.
    ShareDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_cv = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img = null;
    target.name = null;
    target.time = null;
    target.title_top_logo_layout = null;
    target.iv_reward = null;
    target.llComment = null;
    target.title_top_title = null;
    target.tv_comment_count = null;
    target.comment_list = null;
    target.refreshLayout = null;
    target.allLoaded = null;
    target.pb = null;
    target.layFootNormal = null;
    target.layFootEmpty = null;
    target.footer = null;
    target.tvUp = null;
    target.tvComment = null;
    target.tv_report = null;
    target.title_top_share = null;
    target.intro = null;
    target.video_rl = null;
    target.four_ll = null;
    target.rl_type = null;
    target.coverImage = null;
    target.play = null;
    target.pic_list = null;
    target.singleTemp = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // listener's captured target. Nulling the field afterwards stops this binding from referencing
    // the view.
    itemAnchorDynamicsHomePageImg1View.setOnClickListener(null);
    itemAnchorDynamicsHomePageImg1View = null;
    itemAnchorDynamicsHomePageImg2View.setOnClickListener(null);
    itemAnchorDynamicsHomePageImg2View = null;
    itemAnchorDynamicsHomePageImg3View.setOnClickListener(null);
    itemAnchorDynamicsHomePageImg3View = null;
    itemAnchorDynamicsHomePageImg4View.setOnClickListener(null);
    itemAnchorDynamicsHomePageImg4View = null;
    itemAnchorDynamicsHomePageImg5View.setOnClickListener(null);
    itemAnchorDynamicsHomePageImg5View = null;
    tvAnchorCommentView.setOnClickListener(null);
    tvAnchorCommentView = null;
    itemAnchorHomeDynamicsVideoRlView.setOnClickListener(null);
    itemAnchorHomeDynamicsVideoRlView = null;
    itemAnchorHomeDynamicsVideoCoverImgView.setOnClickListener(null);
    itemAnchorHomeDynamicsVideoCoverImgView = null;
    itemAnchorHomeDynamicsVideoPlayView.setOnClickListener(null);
    itemAnchorHomeDynamicsVideoPlayView = null;
  }
}
