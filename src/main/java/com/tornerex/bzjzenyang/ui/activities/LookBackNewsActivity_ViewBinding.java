/*
 * Binds LookBackNewsActivity's refreshLayout, recyclerView and the no_data LinearLayout to views
 * found in its layout, and clears all three in unbind. A lookup fails with an error naming the
 * field when the view is missing or of the wrong type.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;

public class LookBackNewsActivity_ViewBinding implements Unbinder {
  private LookBackNewsActivity target;

  @UiThread
  public LookBackNewsActivity_ViewBinding(LookBackNewsActivity target) {
    // Without a given root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookBackNewsActivity_ViewBinding(LookBackNewsActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.look_back_news_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.look_back_news_no, "field 'no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookBackNewsActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.no_data = null;
  }
}
