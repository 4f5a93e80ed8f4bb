/*
 * Wires AccountHolder's three views from the item layout and clears them again on unbind. Each
 * lookup goes by resource id and is cast to the field's type.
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

public class AccountHolder_ViewBinding implements Unbinder {
  private AccountHolder target;

  @UiThread
  public AccountHolder_ViewBinding(AccountHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is absent from the layout or the view has
    // another type.
    target.account_img = Utils.findRequiredViewAsType(source, R.id.account_img, "field 'account_img'", ImageView.class);
    target.account_name = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'account_name'", CustomFontTextView.class);
    target.account_subscribe = Utils.findRequiredViewAsType(source, R.id.account_subscribe, "field 'account_subscribe'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountHolder target = this.target;
    // A second unbind throws, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_img = null;
    target.account_name = null;
    target.account_subscribe = null;
  }
}
