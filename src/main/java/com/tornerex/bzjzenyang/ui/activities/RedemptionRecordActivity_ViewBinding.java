/*
 * Binds RedemptionRecordActivity's refresh layout, record list and empty placeholder from the view
 * tree, and clears them again on unbind.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;

public class RedemptionRecordActivity_ViewBinding implements Unbinder {
  private RedemptionRecordActivity target;

  @UiThread
  public RedemptionRecordActivity_ViewBinding(RedemptionRecordActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedemptionRecordActivity_ViewBinding(RedemptionRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.redemption_record_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    target.layNull = Utils.findRequiredViewAsType(source, R.id.record_lay_null, "field 'layNull'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedemptionRecordActivity target = this.target;
    // unbind may run only once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.layNull = null;
  }
}
