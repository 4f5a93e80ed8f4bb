/*
 * Fills a HomeLiveHolder's view fields from its layout and wires its click handling, then undoes
 * both on unbind. The constructor finds each view by resource id with the ButterKnife Utils
 * helpers, which throw if a required view is missing or has the wrong type. The three images send
 * taps to itemClick and the live title sends taps to detailClick, each through a debouncing
 * listener. The clickable views are also kept in this object's own fields, so unbind can still
 * detach their listeners after it has nulled the holder's fields. unbind works once per binding.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;

public class HomeLiveHolder_ViewBinding implements Unbinder {
  private HomeLiveHolder target;

  /**
   * These four views are held here and not read back from the target: unbind nulls the target's
   * fields first, and the live title view is never stored on the holder at all.
   */
  private View img1ClickView;

  private View img2ClickView;

  private View img3ClickView;

  private View liveTitleClickView;

  @UiThread
  public HomeLiveHolder_ViewBinding(final HomeLiveHolder target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.player_main_live_video, "field 'videoView'", BasePlayerView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.living_img_video, "field 'topImg'", CustomEXImageView.class);
    // One lookup serves both the img1 field and the itemClick source, so the view is found once
    // and then cast. The description string names both uses, so a lookup error shows both.
    view = Utils.findRequiredView(source, R.id.iv_live_list_item_1, "field 'img1' and method 'itemClick'");
    target.img1 = Utils.castView(view, R.id.iv_live_list_item_1, "field 'img1'", CustomEXImageView.class);
    img1ClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not call
    // itemClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three images share itemClick, so the holder has to tell them apart by the view it is
        // passed.
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_list_item_2, "field 'img2' and method 'itemClick'");
    target.img2 = Utils.castView(view, R.id.iv_live_list_item_2, "field 'img2'", CustomEXImageView.class);
    img2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_list_item_3, "field 'img3' and method 'itemClick'");
    target.img3 = Utils.castView(view, R.id.iv_live_list_item_3, "field 'img3'", CustomEXImageView.class);
    img3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.itemContain = Utils.findRequiredViewAsType(source, R.id.ll_live_container, "field 'itemContain'", ViewGroup.class);
    target.videoContain = Utils.findRequiredViewAsType(source, R.id.player_live_home_lay, "field 'videoContain'", ViewGroup.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.iv_live_list_item_lay_2, "field 'item2'", ViewGroup.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.iv_live_list_item_lay_3, "field 'item3'", ViewGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_live_loop_title, "field 'title'", CustomFontTextView.class);
    // The live title is bound only for its click. No holder field receives it, so
    // liveTitleClickView is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.live_title, "method 'detailClick'");
    liveTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveHolder target = this.target;
    // target is cleared just below, so a second unbind throws here instead of reaching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.topImg = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.itemContain = null;
    target.videoContain = null;
    target.item2 = null;
    target.item3 = null;
    target.title = null;

    // Removing the listeners also drops the anonymous listeners, which capture target and so would
    // otherwise keep the holder reachable from the views.
    img1ClickView.setOnClickListener(null);
    img1ClickView = null;
    img2ClickView.setOnClickListener(null);
    img2ClickView = null;
    img3ClickView.setOnClickListener(null);
    img3ClickView = null;
    liveTitleClickView.setOnClickListener(null);
    liveTitleClickView = null;
  }
}
