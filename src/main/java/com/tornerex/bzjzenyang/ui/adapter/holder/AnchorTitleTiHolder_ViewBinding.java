/*
 * Binds the three views of an AnchorTitleTiHolder by resource id, and unbind clears those fields
 * again so the holder stops referencing the views.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class AnchorTitleTiHolder_ViewBinding implements Unbinder {
  private AnchorTitleTiHolder target;

  @UiThread
  public AnchorTitleTiHolder_ViewBinding(AnchorTitleTiHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field in its message, when the id is missing from
    // source or the view has another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_title_name, "field 'name'", CustomFontTextView.class);
    target.anchor_ll = Utils.findRequiredViewAsType(source, R.id.item_anchor_title_ll, "field 'anchor_ll'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.item_anchor_title_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorTitleTiHolder target = this.target;
    // A second unbind call fails fast because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.anchor_ll = null;
    target.divider = null;
  }
}
