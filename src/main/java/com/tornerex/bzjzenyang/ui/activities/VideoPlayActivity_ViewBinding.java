/*
 * Finds the SimplePlayerView with id video_play_player in a view tree, stores it in
 * VideoPlayActivity's simplePlayerView field, and clears that field on unbind.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.widget.SimplePlayerView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a SimplePlayerView, so the activity never
    // receives a null or wrongly typed player from here.
    target.simplePlayerView = Utils.findRequiredViewAsType(source, R.id.video_play_player, "field 'simplePlayerView'", SimplePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simplePlayerView = null;
  }
}
