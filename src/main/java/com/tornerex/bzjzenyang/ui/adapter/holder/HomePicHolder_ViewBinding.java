/*
 * Finds the HomePicHolder's image and name views by id and assigns them to its fields, and unbind
 * clears those fields. Both lookups throw if the layout lacks the id or the view has another type.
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

public class HomePicHolder_ViewBinding implements Unbinder {
  private HomePicHolder target;

  @UiThread
  public HomePicHolder_ViewBinding(HomePicHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.convenient_img, "field 'img'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.convenient_name, "field 'text'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePicHolder target = this.target;
    // unbind can run once. target is nulled next, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.text = null;
  }
}
