/*
 * Finds HomeTopNewsListHolder's news list and top divider by id and assigns them to its fields,
 * and unbind nulls them. Both ids must exist in the layout or the lookup throws.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class HomeTopNewsListHolder_ViewBinding implements Unbinder {
  private HomeTopNewsListHolder target;

  @UiThread
  public HomeTopNewsListHolder_ViewBinding(HomeTopNewsListHolder target, View source) {
    this.target = target;

    target.news_list = Utils.findRequiredViewAsType(source, R.id.item_home_news_list, "field 'news_list'", RecyclerView.class);
    // The divider is only shown or hidden, so it is fetched as a plain View with no type cast.
    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopNewsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind fails at the null check.
    this.target = null;

    target.news_list = null;
    target.topDivider = null;
  }
}
