/*
 * Links the six view fields of SearchResultTopicHolder to views in the row layout, and clears
 * them. The img, title, time and views fields share their ids with the article-content row. Each
 * typed lookup throws when its id is missing or belongs to a view of another class, while vMore
 * only needs a View. unbind can be called once, and it nulls every field after dropping its
 * target.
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

public class SearchResultTopicHolder_ViewBinding implements Unbinder {
  private SearchResultTopicHolder target;

  @UiThread
  public SearchResultTopicHolder_ViewBinding(SearchResultTopicHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_title, "field 'title'", CustomFontTextView.class);
    target.vMore = Utils.findRequiredView(source, R.id.rl_more, "field 'vMore'");
    target.time = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_time, "field 'time'", CustomFontTextView.class);
    // The field named type is filled from the label view's id.
    target.type = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_lable, "field 'type'", CustomFontTextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_views, "field 'views'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultTopicHolder target = this.target;
    // Because target is nulled just below, this check turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.vMore = null;
    target.time = null;
    target.type = null;
    target.views = null;
  }
}
