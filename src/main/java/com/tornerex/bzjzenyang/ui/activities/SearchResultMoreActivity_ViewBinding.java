/*
 * Binds the four view fields of SearchResultMoreActivity by id, either from a given root view or
 * from the window's decor view, and fails through findRequiredViewAsType if a view is absent or of
 * another type. unbind sets those fields and its own target reference to null, so a second call
 * finds no target and throws.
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

public class SearchResultMoreActivity_ViewBinding implements Unbinder {
  private SearchResultMoreActivity target;

  @UiThread
  public SearchResultMoreActivity_ViewBinding(SearchResultMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultMoreActivity_ViewBinding(SearchResultMoreActivity target, View source) {
    this.target = target;

    target.result_ll = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'result_ll'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.search_result_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'search_result_list'", RecyclerView.class);
    target.no_result = Utils.findRequiredViewAsType(source, R.id.search_result_no_result, "field 'no_result'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultMoreActivity target = this.target;
    // A null target means unbind already ran; the reference is cleared before the fields so this
    // check catches any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result_ll = null;
    target.refreshLayout = null;
    target.search_result_list = null;
    target.no_result = null;
  }
}
