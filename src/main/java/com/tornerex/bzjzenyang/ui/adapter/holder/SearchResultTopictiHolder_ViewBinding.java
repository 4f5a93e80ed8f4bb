/*
 * Links a SearchResultTopictiHolder's title field to its text view under the source view and
 * clears it on unbind, after which the holder must not use title.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class SearchResultTopictiHolder_ViewBinding implements Unbinder {
  private SearchResultTopictiHolder target;

  @UiThread
  public SearchResultTopictiHolder_ViewBinding(SearchResultTopictiHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_search_result_topic_title_title, "field 'title'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultTopictiHolder target = this.target;
    // A second unbind throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
