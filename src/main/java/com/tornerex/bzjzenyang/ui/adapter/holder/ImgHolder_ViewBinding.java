/*
 * Finds ImgHolder's iv_prize image view by id and assigns it, and unbind nulls it. The lookup
 * throws if the id is missing or the view is not an ImageView.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class ImgHolder_ViewBinding implements Unbinder {
  private ImgHolder target;

  @UiThread
  public ImgHolder_ViewBinding(ImgHolder target, View source) {
    this.target = target;

    target.iv_prize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'iv_prize'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared here, so calling unbind again throws IllegalStateException.
    this.target = null;

    target.iv_prize = null;
  }
}
