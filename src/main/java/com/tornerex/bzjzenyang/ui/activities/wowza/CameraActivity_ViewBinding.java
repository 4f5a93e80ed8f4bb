/*
 * Binds CameraActivity's two text views from a view tree and clears them again on unbind; the
 * one-argument constructor uses the activity window's decor view as that tree.
 */
package com.tornerex.bzjzenyang.ui.activities.wowza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these ids fails at bind time.
    target.liveInfo = Utils.findRequiredViewAsType(source, R.id.camera_live_info, "field 'liveInfo'", CustomFontTextView.class);
    target.liveState = Utils.findRequiredViewAsType(source, R.id.camera_live_state, "field 'liveState'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveInfo = null;
    target.liveState = null;
  }
}
