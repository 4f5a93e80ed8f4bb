/*
 * Binds LiveHomeAdvanceHolder's title switcher and count label by id from the given root view, and
 * sets them back to null on unbind.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class LiveHomeAdvanceHolder_ViewBinding implements Unbinder {
  private LiveHomeAdvanceHolder target;

  @UiThread
  public LiveHomeAdvanceHolder_ViewBinding(LiveHomeAdvanceHolder target, View source) {
    this.target = target;

    // Fails at once if either id is missing from source or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_live_ad_title, "field 'title'", TextSwitcher.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.item_live_ad_num, "field 'num'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so calling unbind a second time throws
    // IllegalStateException.
    LiveHomeAdvanceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.num = null;
  }
}
