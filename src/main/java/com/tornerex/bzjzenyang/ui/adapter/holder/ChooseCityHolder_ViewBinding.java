/*
 * Binds the city name view into a ChooseCityHolder and clears it again on unbind.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class ChooseCityHolder_ViewBinding implements Unbinder {
  private ChooseCityHolder target;

  @UiThread
  public ChooseCityHolder_ViewBinding(ChooseCityHolder target, View source) {
    this.target = target;

    // A required lookup: it throws if the layout lacks city_name or if that view is not a
    // CustomFontTextView.
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityHolder target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
  }
}
