/*
 * Wires AddColumnHolder's checkbox from the item layout by id and clears it on unbind.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.tornerex.bzjzenyang.R;

public class AddColumnHolder_ViewBinding implements Unbinder {
  private AddColumnHolder target;

  @UiThread
  public AddColumnHolder_ViewBinding(AddColumnHolder target, View source) {
    this.target = target;

    target.isSelect = Utils.findRequiredViewAsType(source, R.id.item_add_column_cb, "field 'isSelect'", CustomCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddColumnHolder target = this.target;
    // Unbinding twice throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isSelect = null;
  }
}
