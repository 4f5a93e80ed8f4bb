/*
 * Binds the fragment's annotated view fields to views in the inflated layout, then clears them
 * again. The constructor resolves each id through Utils.findRequiredViewAsType, which fails with
 * an error naming the field if a view is missing or has the wrong type. All eleven fields are
 * therefore set together, or binding fails. unbind nulls the same fields and the stored target, so
 * a second call throws IllegalStateException.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class NewServiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as already cleared.
   */
  private NewServiceFragment target;

  @UiThread
  public NewServiceFragment_ViewBinding(NewServiceFragment target, View source) {
    this.target = target;

    // Lookups search source, which is the root view passed to ButterKnife.bind(this, view) in
    // onCreateView.
    target.weahterTemperature = Utils.findRequiredViewAsType(source, R.id.weather_num, "field 'weahterTemperature'", CustomFontTextView.class);
    target.weather = Utils.findRequiredViewAsType(source, R.id.weather, "field 'weather'", CustomFontTextView.class);
    target.windDirection = Utils.findRequiredViewAsType(source, R.id.wind_direction, "field 'windDirection'", CustomFontTextView.class);
    target.windPower = Utils.findRequiredViewAsType(source, R.id.wind_power, "field 'windPower'", CustomFontTextView.class);
    target.humidityTip = Utils.findRequiredViewAsType(source, R.id.humidity_tip, "field 'humidityTip'", CustomFontTextView.class);
    target.humidity = Utils.findRequiredViewAsType(source, R.id.humidity, "field 'humidity'", CustomFontTextView.class);
    target.localAddress = Utils.findRequiredViewAsType(source, R.id.local_address, "field 'localAddress'", CustomFontTextView.class);
    target.recentlyLayout = Utils.findRequiredViewAsType(source, R.id.recently_used_layout, "field 'recentlyLayout'", LinearLayout.class);
    target.recentlyList = Utils.findRequiredViewAsType(source, R.id.recently_used_list, "field 'recentlyList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_frg_refreshlayout, "field 'mRefreshLayout'", CanRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a later failure leaves this binding marked as
    // spent.
    this.target = null;

    target.weahterTemperature = null;
    target.weather = null;
    target.windDirection = null;
    target.windPower = null;
    target.humidityTip = null;
    target.humidity = null;
    target.localAddress = null;
    target.recentlyLayout = null;
    target.recentlyList = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
