/*
 * Assigns PicHolder's single image view from the given view tree and clears it on unbind.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.bzjzenyang.R;

public class PicHolder_ViewBinding implements Unbinder {
  private PicHolder target;

  @UiThread
  public PicHolder_ViewBinding(PicHolder target, View source) {
    this.target = target;

    // Throws if item_pic_pic is missing or is not a CustomEXImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_pic_pic, "field 'img'", CustomEXImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicHolder target = this.target;
    // target is nulled on the first unbind, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
