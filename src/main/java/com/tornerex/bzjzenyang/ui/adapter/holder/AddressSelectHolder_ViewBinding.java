/*
 * Wires AddressSelectHolder's icon and three text views from the row layout by id, and sets them
 * back to null on unbind.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class AddressSelectHolder_ViewBinding implements Unbinder {
  private AddressSelectHolder target;

  @UiThread
  public AddressSelectHolder_ViewBinding(AddressSelectHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or its view is of another type, so a layout
    // change shows up on first bind.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_addr_sele, "field 'ivSelect'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.item_addr_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.item_addr_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.item_addr_addr, "field 'tvAddr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectHolder target = this.target;
    // After the first unbind the target is gone, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvAddr = null;
  }
}
