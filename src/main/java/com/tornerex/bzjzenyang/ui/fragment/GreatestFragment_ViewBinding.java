/*
 * Connects the five view fields of GreatestFragment to views found by id in its layout: the
 * refresh layout, the recycler view and the three ad views. unbind sets them all to null again.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;

public class GreatestFragment_ViewBinding implements Unbinder {
  private GreatestFragment target;

  @UiThread
  public GreatestFragment_ViewBinding(GreatestFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    // The id is looked up in this fragment's own layout, so the view found here is a RecyclerView,
    // while GovStuffFragment's binding expects a CustomLinearLayout for the same id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    target.adLayerLayout = Utils.findRequiredViewAsType(source, R.id.ad_layer_layout, "field 'adLayerLayout'", RelativeLayout.class);
    target.adLayer = Utils.findRequiredViewAsType(source, R.id.ad_layer, "field 'adLayer'", ImageView.class);
    target.adClose = Utils.findRequiredViewAsType(source, R.id.close_ad, "field 'adClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreatestFragment target = this.target;
    // Throws on a repeated unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.adLayerLayout = null;
    target.adLayer = null;
    target.adClose = null;
  }
}
