/*
 * Sets the title field of an OnlyTitleHolder from a text view found by id in the source view, and
 * nulls it again on unbind. Each binding can be cleared once; a second unbind finds target null
 * and throws.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class OnlyTitleHolder_ViewBinding implements Unbinder {
  private OnlyTitleHolder target;

  @UiThread
  public OnlyTitleHolder_ViewBinding(OnlyTitleHolder target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the layout has no view with this id, so any layout
    // used with this holder must contain it.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_only_title_title, "field 'title'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
