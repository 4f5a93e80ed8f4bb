/*
 * Connects a LiveHomeTvItemHolder to its layout: the constructor finds six views by id and stores
 * them in the holder, and unbind sets them back to null. This binding installs no click listeners.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;

public class LiveHomeTvItemHolder_ViewBinding implements Unbinder {
  private LiveHomeTvItemHolder target;

  @UiThread
  public LiveHomeTvItemHolder_ViewBinding(LiveHomeTvItemHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type. Here playerBg must be an ImageView.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", BasePlayerView.class);
    target.playerBg = Utils.findRequiredViewAsType(source, R.id.item_live_play, "field 'playerBg'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_live_item_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'title'", TextView.class);
    target.channel = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'channel'", ImageView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'state'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHomeTvItemHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.playerBg = null;
    target.img = null;
    target.title = null;
    target.channel = null;
    target.state = null;
  }
}
