/*
 * Looks up the three edit fields of an AddressAddActivity and routes taps on bt_addr_add to its
 * OnAddClick through a debouncing listener. The button view is kept so that unbind can detach that
 * listener. unbind also nulls the edit fields and refuses to run a second time.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.tornerex.bzjzenyang.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
  private AddressAddActivity target;

  /**
   * Held only so unbind can remove the click listener it installed.
   */
  private View addButtonView;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_address_add_user, "field 'edtUsername'", CustomFontEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_address_add_phone, "field 'edtPhone'", CustomFontEditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address_add_info, "field 'edtAddress'", CustomFontEditText.class);
    // The description string names the target method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.bt_addr_add, "method 'OnAddClick'");
    addButtonView = view;
    // ButterKnife's debouncing listener ignores taps that follow too quickly, so a double tap
    // leads to one OnAddClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnAddClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.edtUsername = null;
    target.edtPhone = null;
    target.edtAddress = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the released activity.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
