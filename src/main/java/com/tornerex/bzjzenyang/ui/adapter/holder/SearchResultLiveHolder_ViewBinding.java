/*
 * Ties SearchResultLiveHolder's four view fields to views in the row layout, and releases them.
 * The text and image fields are looked up and cast to their widget types, while vMore needs only a
 * View. A missing id stops construction with an exception naming the field. unbind can run only
 * once, because it clears its target reference before nulling the fields.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class SearchResultLiveHolder_ViewBinding implements Unbinder {
  private SearchResultLiveHolder target;

  @UiThread
  public SearchResultLiveHolder_ViewBinding(SearchResultLiveHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.iv_search_live_item, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_search_item_title, "field 'title'", CustomFontTextView.class);
    // vMore is bound without a type, so any view class works for that id.
    target.vMore = Utils.findRequiredView(source, R.id.tv_live_tag_more, "field 'vMore'");
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_search_item_time, "field 'date'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultLiveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.vMore = null;
    target.date = null;
  }
}
