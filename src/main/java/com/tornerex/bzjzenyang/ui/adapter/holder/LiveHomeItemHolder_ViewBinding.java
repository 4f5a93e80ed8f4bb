/*
 * Connects a LiveHomeItemHolder to its layout: the constructor finds eight views by id, stores
 * them in the holder and routes clicks on the bottom layout to the holder's onClick. unbind undoes
 * both. Lookups are meant for the UI thread, and unbind works only once.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;

public class LiveHomeItemHolder_ViewBinding implements Unbinder {
  private LiveHomeItemHolder target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View bottomLayoutView;

  @UiThread
  public LiveHomeItemHolder_ViewBinding(final LiveHomeItemHolder target, View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", BasePlayerView.class);
    target.playerBg = Utils.findRequiredView(source, R.id.item_live_play, "field 'playerBg'");
    // One view serves both the bottom field and the click handler, so it is looked up once and
    // then cast. castView throws IllegalStateException if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottom' and method 'onClick'");
    target.bottom = Utils.castView(view, R.id.bottom_layout, "field 'bottom'", LinearLayout.class);
    bottomLayoutView = view;
    // DebouncingOnClickListener ignores clicks until its posted re-enable runs, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.item_live_item_img, "field 'img'", CustomEXImageView.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.item_live_list_mode, "field 'mode'", CustomFontTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_live_item_title, "field 'title'", CustomFontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_live_label_date, "field 'date'", CustomFontTextView.class);
    target.channel = Utils.findRequiredViewAsType(source, R.id.item_live_label_channel, "field 'channel'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHomeItemHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.playerBg = null;
    target.bottom = null;
    target.img = null;
    target.mode = null;
    target.title = null;
    target.date = null;
    target.channel = null;

    // Clearing the listener drops the reference from the view back to the holder.
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
