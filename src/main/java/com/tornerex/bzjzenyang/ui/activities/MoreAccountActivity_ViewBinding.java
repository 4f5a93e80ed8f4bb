/*
 * Binds MoreAccountActivity's search box, tag list, refresh layout and account list to their views
 * by id. Clicks on the title back view are routed to OnClick. unbind nulls those four activity
 * fields and detaches the back view's listener. The activity's view hierarchy must contain every
 * id, because each required lookup throws when one is missing. unbind may run only once.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;

public class MoreAccountActivity_ViewBinding implements Unbinder {
  private MoreAccountActivity target;

  private View view7f080203;

  @UiThread
  public MoreAccountActivity_ViewBinding(MoreAccountActivity target) {
    // The decor view is used as the search root, so every view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreAccountActivity_ViewBinding(final MoreAccountActivity target, View source) {
    this.target = target;

    View view;
    // The four views are stored directly on the activity. initView dereferences them, so they must
    // be bound before initView runs.
    target.searchKey = Utils.findRequiredViewAsType(source, R.id.input_key, "field 'searchKey'", EditText.class);
    target.leftListRecyclerView = Utils.findRequiredViewAsType(source, R.id.left_list, "field 'leftListRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CanRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
    // The back view is bound only for clicks, and is kept in view7f080203 so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.title_top_back, "method 'OnClick'");
    view7f080203 = view;
    // The debouncing listener passes only one of several rapid taps to OnClick, so back is not
    // triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAccountActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKey = null;
    target.leftListRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    view7f080203.setOnClickListener(null);
    view7f080203 = null;
  }
}
