/*
 * Fills AccountSearchActivity's search box, refresh layout, list and empty-view fields from its
 * layout, and clears them in unbind. No listeners are attached, so unbind only nulls the four
 * fields.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;

public class AccountSearchActivity_ViewBinding implements Unbinder {
  private AccountSearchActivity target;

  @UiThread
  public AccountSearchActivity_ViewBinding(AccountSearchActivity target) {
    // Looks up the ids under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSearchActivity_ViewBinding(AccountSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if its id is missing or the view has
    // another type.
    target.searchKey = Utils.findRequiredViewAsType(source, R.id.input_key, "field 'searchKey'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CanRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.account_search_empty, "field 'emptyView'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSearchActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKey = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyView = null;
  }
}
