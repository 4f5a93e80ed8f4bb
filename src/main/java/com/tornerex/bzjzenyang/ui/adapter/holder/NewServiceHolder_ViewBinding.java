/*
 * Looks up NewServiceHolder's grid and title views in the given view tree and clears them on
 * unbind.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.ui.widget.NoScrollGridView;
import com.tornerex.bzjzenyang.R;

public class NewServiceHolder_ViewBinding implements Unbinder {
  private NewServiceHolder target;

  @UiThread
  public NewServiceHolder_ViewBinding(NewServiceHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another type, naming the field
    // in the message.
    target.gv_1 = Utils.findRequiredViewAsType(source, R.id.gv_1, "field 'gv_1'", NoScrollGridView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewServiceHolder target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_1 = null;
    target.tv_title = null;
  }
}
