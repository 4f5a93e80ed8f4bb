/*
 * Butter Knife binding for SubscriptionNoListHolder. It fills img and name from the row view, and
 * unbind clears them again. A missing id or a wrong view type throws IllegalStateException during
 * construction.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class SubscriptionNoListHolder_ViewBinding implements Unbinder {
  private SubscriptionNoListHolder target;

  @UiThread
  public SubscriptionNoListHolder_ViewBinding(SubscriptionNoListHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.subscription_no_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.subscription_no_name, "field 'name'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the holder, then clears this.target so that a repeated unbind throws at the null
    // check.
    SubscriptionNoListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
  }
}
