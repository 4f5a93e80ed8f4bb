/*
 * Binds ModifyAddressActivity's three EditText fields to their views by id and routes clicks on
 * the save view to btnClick. unbind clears those fields and the save view's listener. Required
 * lookups throw when an id is missing from the layout, and unbind may run only once.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class ModifyAddressActivity_ViewBinding implements Unbinder {
  private ModifyAddressActivity target;

  private View view7f0800ed;

  @UiThread
  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
    // The decor view is used as the search root, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddressActivity_ViewBinding(final ModifyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.modify_addr_name, "field 'etName'", EditText.class);
    target.etphone = Utils.findRequiredViewAsType(source, R.id.modify_addr_phone, "field 'etphone'", EditText.class);
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.modify_addr_addr, "field 'etAddr'", EditText.class);
    // The save view is looked up only to receive clicks. It is kept in view7f0800ed so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.modify_addr_save, "method 'btnClick'");
    view7f0800ed = view;
    // The debouncing listener ignores repeat taps until the current click is handled, so btnClick
    // runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAddressActivity target = this.target;
    // Clearing target before the fields makes any repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etphone = null;
    target.etAddr = null;

    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
  }
}
