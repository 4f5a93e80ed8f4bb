/*
 * Fills the three text-view fields of an AnchorIntroHolder from an item view and clears them again
 * in unbind. No click listeners are set, so unbind has no listeners to remove.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class AnchorIntroHolder_ViewBinding implements Unbinder {
  private AnchorIntroHolder target;

  /**
   * Must run on the main thread. Each lookup throws if the id is missing from source or the view
   * found is not a CustomFontTextView.
   */
  @UiThread
  public AnchorIntroHolder_ViewBinding(AnchorIntroHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_intro_name, "field 'name'", CustomFontTextView.class);
    target.column = Utils.findRequiredViewAsType(source, R.id.item_anchor_intro_column, "field 'column'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_intro_intro, "field 'intro'", CustomFontTextView.class);
  }

  /**
   * target is nulled on the first call, so a second unbind throws. Subclasses overriding this must
   * call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnchorIntroHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.column = null;
    target.intro = null;
  }
}
