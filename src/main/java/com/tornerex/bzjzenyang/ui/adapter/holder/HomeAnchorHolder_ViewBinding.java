/*
 * Connects HomeAnchorHolder to its layout. It finds each bound view by id, assigns the fields, and
 * attaches debounced click handlers that call MoreClick for the more view and onClick for the page
 * area. unbind reverses this, clearing the fields and detaching both handlers.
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

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class HomeAnchorHolder_ViewBinding implements Unbinder {
  private HomeAnchorHolder target;

  /**
   * The two clickable views are kept here because the holder has no field for the page area, and
   * unbind needs both to remove their handlers.
   */
  private View moreView;

  private View pageRlView;

  @UiThread
  public HomeAnchorHolder_ViewBinding(final HomeAnchorHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_name, "field 'name'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_time, "field 'time'", CustomFontTextView.class);
    View view;
    // One lookup serves both the field and the click handler: findRequiredView fetches the view
    // and castView checks its type before it is stored in more.
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_more, "field 'more' and method 'MoreClick'");
    target.more = Utils.castView(view, R.id.item_anchor_dynamics_home_more, "field 'more'", CustomFontTextView.class);
    moreView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap calls MoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MoreClick(p0);
      }
    });
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamic_home_pic, "field 'pic_list'", RecyclerView.class);
    target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_video_rl, "field 'video_rl'", ViewGroup.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_intro, "field 'intro'", CustomFontTextView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_video_play, "field 'play'", ImageView.class);
    // The page area is only a click target, so it is found without a type cast and not stored in
    // the holder.
    view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_rl, "method 'onClick'");
    pageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAnchorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw rather than run on views already released.
    this.target = null;

    target.img = null;
    target.name = null;
    target.time = null;
    target.more = null;
    target.pic_list = null;
    target.video_rl = null;
    target.intro = null;
    target.coverImage = null;
    target.play = null;

    // Removing the handlers drops the views' references to target held through the listener
    // closures.
    moreView.setOnClickListener(null);
    moreView = null;
    pageRlView.setOnClickListener(null);
    pageRlView = null;
  }
}
