/*
 * Fills the three view fields of a RebllionCommitHolder by looking up their ids in the source
 * view, and nulls them again on unbind. The subclass binding calls this constructor first and this
 * unbind last.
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

public class RebllionCommitHolder_ViewBinding implements Unbinder {
  private RebllionCommitHolder target;

  @UiThread
  public RebllionCommitHolder_ViewBinding(RebllionCommitHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, so every layout used with this
    // holder must contain all three views.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_pic_pic, "field 'img'", ImageView.class);
    target.del_iv = Utils.findRequiredViewAsType(source, R.id.item_pic_del_iv, "field 'del_iv'", ImageView.class);
    target.duration_cv = Utils.findRequiredViewAsType(source, R.id.item_pic_duration_cv, "field 'duration_cv'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebllionCommitHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.del_iv = null;
    target.duration_cv = null;
  }
}
