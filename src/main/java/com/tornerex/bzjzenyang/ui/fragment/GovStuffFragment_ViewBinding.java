/*
 * Connects the three view fields of GovStuffFragment to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.bzjzenyang.R;

public class GovStuffFragment_ViewBinding implements Unbinder {
  private GovStuffFragment target;

  @UiThread
  public GovStuffFragment_ViewBinding(GovStuffFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view there is of
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.city_state_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.news_list = Utils.findRequiredViewAsType(source, R.id.city_news_list, "field 'news_list'", RecyclerView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovStuffFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.news_list = null;
    target.detail = null;
  }
}
