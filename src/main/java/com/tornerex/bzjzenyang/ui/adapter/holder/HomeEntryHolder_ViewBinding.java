/*
 * Looks up HomeEntryHolder's ViewPager and its two label views by id in the given layout and
 * assigns them to its fields, then clears them on unbind. findRequiredViewAsType throws if a view
 * is missing or is not of the expected type.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class HomeEntryHolder_ViewBinding implements Unbinder {
  private HomeEntryHolder target;

  @UiThread
  public HomeEntryHolder_ViewBinding(HomeEntryHolder target, View source) {
    this.target = target;

    target.home_content_vp = Utils.findRequiredViewAsType(source, R.id.home_content_vp, "field 'home_content_vp'", ViewPager.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.home_entry_text_1, "field 'textView'", TextView.class);
    target.textView_2 = Utils.findRequiredViewAsType(source, R.id.home_entry_text_2, "field 'textView_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeEntryHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_content_vp = null;
    target.textView = null;
    target.textView_2 = null;
  }
}
