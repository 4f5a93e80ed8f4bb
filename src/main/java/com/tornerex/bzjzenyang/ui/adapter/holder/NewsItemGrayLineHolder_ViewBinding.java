/*
 * Looks up title_divider in the source view for NewsItemGrayLineHolder and clears it again on
 * unbind. A missing id throws at construction, and a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class NewsItemGrayLineHolder_ViewBinding implements Unbinder {
  private NewsItemGrayLineHolder target;

  @UiThread
  public NewsItemGrayLineHolder_ViewBinding(NewsItemGrayLineHolder target, View source) {
    this.target = target;

    target.title_divider = Utils.findRequiredView(source, R.id.title_divider, "field 'title_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsItemGrayLineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_divider = null;
  }
}
