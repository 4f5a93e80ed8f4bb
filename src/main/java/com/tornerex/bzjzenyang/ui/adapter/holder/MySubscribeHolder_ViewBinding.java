/*
 * Links the four view fields of MySubscribeHolder to the row and routes clicks on the image and
 * the status button to subscribeClick through debouncing listeners. ButterKnife's
 * DebouncingOnClickListener drops clicks that arrive before the previous one has finished posting,
 * so a rapid double tap runs the handler once. Both clicked views are kept so unbind can remove
 * their listeners and clear the fields.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class MySubscribeHolder_ViewBinding implements Unbinder {
  private MySubscribeHolder target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View subscribeImgView;
  private View subscribeStatusView;

  @UiThread
  public MySubscribeHolder_ViewBinding(final MySubscribeHolder target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps so the same view can get a listener; the error text names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.item_live_item_img, "field 'subscribe_img' and method 'subscribeClick'");
    target.subscribe_img = Utils.castView(view, R.id.item_live_item_img, "field 'subscribe_img'", CustomEXImageView.class);
    subscribeImgView = view;
    // The listener passes the clicked view through, so subscribeClick can tell the two views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeClick(p0);
      }
    });
    target.subscribe_title = Utils.findRequiredViewAsType(source, R.id.item_mysubscribe_title, "field 'subscribe_title'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.item_item_mysubscribe_status, "field 'subscribe_status' and method 'subscribeClick'");
    target.subscribe_status = Utils.castView(view, R.id.item_item_mysubscribe_status, "field 'subscribe_status'", CustomFontTextView.class);
    subscribeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeClick(p0);
      }
    });
    target.subscribe_time = Utils.findRequiredViewAsType(source, R.id.item_item_mysubscribe_time, "field 'subscribe_time'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribeHolder target = this.target;
    // Reading and then nulling target limits unbind to one call; a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribe_img = null;
    target.subscribe_title = null;
    target.subscribe_status = null;
    target.subscribe_time = null;

    // Removing the listeners stops the row views from keeping this holder reachable through the
    // anonymous click classes.
    subscribeImgView.setOnClickListener(null);
    subscribeImgView = null;
    subscribeStatusView.setOnClickListener(null);
    subscribeStatusView = null;
  }
}
