/*
 * Finds the image and title views of TopicDetailTopHolder by id from the item view and clears both
 * in unbind. A missing id or wrong view type throws during construction, and a second unbind
 * throws because the target is already null.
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

public class TopicDetailTopHolder_ViewBinding implements Unbinder {
  private TopicDetailTopHolder target;

  @UiThread
  public TopicDetailTopHolder_ViewBinding(TopicDetailTopHolder target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when this lookup fails.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_top_detail_top_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_top_detail_top_title, "field 'title'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
  }
}
