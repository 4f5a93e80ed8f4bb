/*
 * Looks up four views by id under a root view and stores them into the bound fields of an
 * AnchorHomePageActivity, then clears those fields again on unbind.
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
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.bzjzenyang.R;

public class AnchorHomePageActivity_ViewBinding implements Unbinder {
  private AnchorHomePageActivity target;

  @UiThread
  public AnchorHomePageActivity_ViewBinding(AnchorHomePageActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs, as
    // initInject does ahead of ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorHomePageActivity_ViewBinding(AnchorHomePageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong class, and the
    // quoted field name is used in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.anchor_home_refreshLayout, "field 'refreshLayout'", CanRefreshLayout.class);
    target.top_ll = Utils.findRequiredViewAsType(source, R.id.anchor_home_page_ll, "field 'top_ll'", LinearLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.anchor_home_page_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorHomePageActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.top_ll = null;
    target.detail = null;
    target.recyclerView = null;
  }
}
