/*
 * Attaches a CityStaChannelHolder to its row views and routes taps on the status view to
 * subscribeClick. The status view is kept in a field so unbind can detach its listener as well as
 * clearing the four view fields.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class CityStaChannelHolder_ViewBinding implements Unbinder {
  private CityStaChannelHolder target;

  private View view2131296808;

  @UiThread
  public CityStaChannelHolder_ViewBinding(final CityStaChannelHolder target, View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_icon, "field 'icon'", CustomEXImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_name, "field 'name'", CustomFontTextView.class);
    // Status is fetched untyped first because one view serves both the status field and the click
    // handler; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.item_city_state_channel_status, "field 'status' and method 'subscribeClick'");
    target.status = Utils.castView(view, R.id.item_city_state_channel_status, "field 'status'", CustomFontTextView.class);
    view2131296808 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive while it is still
    // disabled after a previous click, so near-simultaneous taps call subscribeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeClick(p0);
      }
    });
    target.hot_icon = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_hot, "field 'hot_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityStaChannelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.status = null;
    target.hot_icon = null;

    // Removing the listener also drops the anonymous class's captured reference to target, which
    // was bound as a final parameter.
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
  }
}
