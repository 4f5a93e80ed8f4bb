/*
 * Fills AnchorCircleActivity's list and refresh-layout fields from its layout and nulls them in
 * unbind; there are no listeners to detach.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;

public class AnchorCircleActivity_ViewBinding implements Unbinder {
  private AnchorCircleActivity target;

  @UiThread
  public AnchorCircleActivity_ViewBinding(AnchorCircleActivity target) {
    // Looks up the ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorCircleActivity_ViewBinding(AnchorCircleActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_anchor_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorCircleActivity target = this.target;
    // Unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
