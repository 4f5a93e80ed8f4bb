/*
 * Fills TopicDetailVideoHolder's eight view fields from the given view tree, using ids that all
 * share the item_search_result_article_content prefix, and nulls the same eight fields on unbind.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class TopicDetailVideoHolder_ViewBinding implements Unbinder {
  private TopicDetailVideoHolder target;

  @UiThread
  public TopicDetailVideoHolder_ViewBinding(TopicDetailVideoHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view has the wrong type, so the
    // layout must hold every one of these ids.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_img, "field 'img'", CustomEXImageView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_length, "field 'playTime'", CustomFontTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_time, "field 'time'", CustomFontTextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_views, "field 'views'", CustomFontTextView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_lable, "field 'lable'", CustomFontTextView.class);
    // divider is taken as a plain View, so only its presence is checked, not its type.
    target.divider = Utils.findRequiredView(source, R.id.item_search_result_article_content_divider, "field 'divider'");
    target.type = Utils.findRequiredViewAsType(source, R.id.item_search_result_article_content_type, "field 'type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailVideoHolder target = this.target;
    // Bindings can be cleared only once; a repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the holder drops its references to the views.
    target.img = null;
    target.playTime = null;
    target.title = null;
    target.time = null;
    target.views = null;
    target.lable = null;
    target.divider = null;
    target.type = null;
  }
}
