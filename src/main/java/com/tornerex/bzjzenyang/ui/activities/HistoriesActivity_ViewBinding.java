/*
 * Binds four views of a HistoriesActivity to its fields by resource id and clears them again,
 * under ButterKnife's Unbinder contract. The one-argument constructor searches the activity
 * window's decor view, and the other searches the root it is given. Each lookup throws, naming the
 * field, if the id is missing or the view has another type. unbind works only once: the second
 * call finds target null and throws.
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
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class HistoriesActivity_ViewBinding implements Unbinder {
  private HistoriesActivity target;

  @UiThread
  public HistoriesActivity_ViewBinding(HistoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoriesActivity_ViewBinding(HistoriesActivity target, View source) {
    this.target = target;

    target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.title_top_edit, "field 'mBtnClear'", CustomFontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.histories_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.no_history = Utils.findRequiredViewAsType(source, R.id.my_history_no, "field 'no_history'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mBtnClear = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.no_history = null;
  }
}
