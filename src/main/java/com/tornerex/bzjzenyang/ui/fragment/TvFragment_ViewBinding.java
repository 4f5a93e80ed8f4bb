/*
 * Binds TvFragment's play icon, pager, tab bar, image and video container from the inflated view.
 * It routes clicks on the image to the fragment's click method. unbind nulls every bound field,
 * removes the click listener and drops the fragment reference, so a second unbind throws. The
 * image view is kept separately because its listener must be detached after the target fields are
 * cleared.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.bzjzenyang.R;

public class TvFragment_ViewBinding implements Unbinder {
  private TvFragment target;

  private View playClickView;

  @UiThread
  public TvFragment_ViewBinding(final TvFragment target, View source) {
    this.target = target;

    View view;
    target.play = Utils.findRequiredViewAsType(source, R.id.fragment_tv_img_play, "field 'play'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The image is first found as a plain View, so the same object can be cast for the field,
    // given a listener and stored for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_tv_img, "field 'img' and method 'click'");
    target.img = Utils.castView(view, R.id.fragment_tv_img, "field 'img'", CustomEXImageView.class);
    playClickView = view;
    // The debouncing listener ignores repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", AbsoluteLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.play = null;
    target.videoContainer = null;

    // The listener is removed so the view no longer holds a reference to the fragment.
    playClickView.setOnClickListener(null);
    playClickView = null;
  }
}
