/*
 * Binds EarnIntegralActivity's refresh layout and list by id and sets both fields back to null on
 * unbind. Both views are required, so a layout without either id fails at bind time.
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

public class EarnIntegralActivity_ViewBinding implements Unbinder {
  private EarnIntegralActivity target;

  @UiThread
  public EarnIntegralActivity_ViewBinding(EarnIntegralActivity target) {
    // Uses the activity's decor view as the search root for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnIntegralActivity_ViewBinding(EarnIntegralActivity target, View source) {
    this.target = target;

    // Fails at bind time, naming the field, if the id is absent or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.earn_integral_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnIntegralActivity target = this.target;
    // Unbinding twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
