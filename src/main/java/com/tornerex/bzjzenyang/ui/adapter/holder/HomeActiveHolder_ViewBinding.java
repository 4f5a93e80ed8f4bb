/*
 * Looks up the three views of HomeActiveHolder by id, stores them in its fields, and clears them
 * again on unbind.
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

public class HomeActiveHolder_ViewBinding implements Unbinder {
  private HomeActiveHolder target;

  @UiThread
  public HomeActiveHolder_ViewBinding(HomeActiveHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type, so a layout mismatch surfaces here.
    target.img = Utils.findRequiredViewAsType(source, R.id.home_active_img, "field 'img'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.home_active_title, "field 'title'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActiveHolder target = this.target;
    // target is cleared first, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.arrow = null;
    target.title = null;
  }
}
