/*
 * Binds LiveFocusHolder's five annotated view fields by id from the given root view, and sets them
 * back to null on unbind.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.ijkplaylib.widget.IjkVideoView;
import com.tornerex.bzjzenyang.R;

public class LiveFocusHolder_ViewBinding implements Unbinder {
  private LiveFocusHolder target;

  @UiThread
  public LiveFocusHolder_ViewBinding(LiveFocusHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view has another type. The
    // item views, llList and ivPic have no @BindView, so they are not bound here.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", IjkVideoView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlayer'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_loop_title, "field 'tvTitle'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_live_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so calling unbind twice throws IllegalStateException
    // instead of silently clearing again.
    LiveFocusHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivPlayer = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.llContainer = null;
  }
}
