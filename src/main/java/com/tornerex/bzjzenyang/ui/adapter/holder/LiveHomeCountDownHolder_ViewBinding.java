/*
 * Connects a LiveHomeCountDownHolder to the views in its item layout: the constructor looks up
 * five views by id and stores them in the holder's fields, and unbind sets those fields back to
 * null. Lookups are meant for the UI thread, and unbind works only once per binding.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class LiveHomeCountDownHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private LiveHomeCountDownHolder target;

  @UiThread
  public LiveHomeCountDownHolder_ViewBinding(LiveHomeCountDownHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from source or
    // the view has another type. A layout change therefore fails here instead of leaving a null
    // field.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_live_item_img, "field 'img'", CustomEXImageView.class);
    target.countDownTime = Utils.findRequiredViewAsType(source, R.id.item_live_time, "field 'countDownTime'", CustomFontTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_live_item_title, "field 'title'", CustomFontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_live_label_date, "field 'date'", CustomFontTextView.class);
    target.channel = Utils.findRequiredViewAsType(source, R.id.item_live_label_channel, "field 'channel'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHomeCountDownHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.countDownTime = null;
    target.title = null;
    target.date = null;
    target.channel = null;
  }
}
