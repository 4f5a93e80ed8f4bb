/*
 * Finds RadioLivingHolder's title, on-air label and logo in the given view tree and sets them on
 * the holder, then clears all three on unbind.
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

public class RadioLivingHolder_ViewBinding implements Unbinder {
  private RadioLivingHolder target;

  @UiThread
  public RadioLivingHolder_ViewBinding(RadioLivingHolder target, View source) {
    this.target = target;

    // All three lookups are required: a missing id or a view of another type throws, with the
    // field named in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_tv_living_title, "field 'title'", CustomFontTextView.class);
    target.onAir = Utils.findRequiredViewAsType(source, R.id.item_tv_living_on_air, "field 'onAir'", CustomFontTextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioLivingHolder target = this.target;
    // Only one unbind is allowed; the second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.onAir = null;
    target.ivLogo = null;
  }
}
