/*
 * Butter Knife binding for SpecialFrgHolder. It fills title and img from the row view, and unbind
 * nulls them again. Either lookup throws IllegalStateException when its id is missing or has the
 * wrong type.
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

public class SpecialFrgHolder_ViewBinding implements Unbinder {
  private SpecialFrgHolder target;

  @UiThread
  public SpecialFrgHolder_ViewBinding(SpecialFrgHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_special, "field 'title'", CustomFontTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_item_special, "field 'img'", CustomEXImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a second unbind throw "Bindings already cleared.".
    SpecialFrgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.img = null;
  }
}
