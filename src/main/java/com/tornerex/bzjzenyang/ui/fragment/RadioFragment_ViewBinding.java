/*
 * Binds RadioFragment's two annotated fields to views found by id in the inflated layout, failing
 * if either view is absent or of the wrong type, and clears both fields on unbind.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;

public class RadioFragment_ViewBinding implements Unbinder {
  private RadioFragment target;

  @UiThread
  public RadioFragment_ViewBinding(RadioFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.tv_living_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.living_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'living_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioFragment target = this.target;
    // unbind works only once: target is set to null on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.living_list = null;
  }
}
