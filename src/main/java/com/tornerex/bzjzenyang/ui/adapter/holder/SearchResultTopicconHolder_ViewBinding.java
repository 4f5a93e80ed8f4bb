/*
 * Links a SearchResultTopicconHolder's title field to the matching text view under the source view
 * and later clears it, so the holder's title is usable only between construction and unbind.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class SearchResultTopicconHolder_ViewBinding implements Unbinder {
  private SearchResultTopicconHolder target;

  @UiThread
  public SearchResultTopicconHolder_ViewBinding(SearchResultTopicconHolder target, View source) {
    this.target = target;

    // Throws, naming field 'title', when the id is absent or the view found is not a
    // CustomFontTextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_search_result_top_content_title, "field 'title'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultTopicconHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
