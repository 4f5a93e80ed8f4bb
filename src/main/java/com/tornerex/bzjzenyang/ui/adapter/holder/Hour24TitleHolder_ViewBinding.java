/*
 * Finds Hour24TitleHolder's title view by id, checks that it is a CustomFontTextView, and stores
 * it; unbind nulls it again. The lookup throws if the id is absent or the type differs.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class Hour24TitleHolder_ViewBinding implements Unbinder {
  private Hour24TitleHolder target;

  @UiThread
  public Hour24TitleHolder_ViewBinding(Hour24TitleHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_title_24_title, "field 'title'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Hour24TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any repeated unbind throw at the check above.
    this.target = null;

    target.title = null;
  }
}
