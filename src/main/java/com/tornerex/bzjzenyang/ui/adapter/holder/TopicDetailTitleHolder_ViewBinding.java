/*
 * Finds the single heading text view of TopicDetailTitleHolder by id and assigns it to the holder
 * field. unbind releases it and may run only once.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class TopicDetailTitleHolder_ViewBinding implements Unbinder {
  private TopicDetailTitleHolder target;

  @UiThread
  public TopicDetailTitleHolder_ViewBinding(TopicDetailTitleHolder target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming 'latest' if the id is missing from the item view or
    // that view is not a CustomFontTextView.
    target.latest = Utils.findRequiredViewAsType(source, R.id.item_topic_detail_title_latest, "field 'latest'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.latest = null;
  }
}
