/*
 * Looks up the convert-record row's four text views and its divider inside the item view by id and
 * stores each in the matching field of the holder. unbind nulls the same fields again.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another type, so a
 * layout change fails at bind time rather than later.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class ConvertRecordHolder_ViewBinding implements Unbinder {
  private ConvertRecordHolder target;

  @UiThread
  public ConvertRecordHolder_ViewBinding(ConvertRecordHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_record_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_record_count, "field 'tvCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_record_date, "field 'tvDate'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.item_record_integral, "field 'tvIntegral'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.item_record_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertRecordHolder target = this.target;
    // A binding may be cleared only once. A second unbind finds target already null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCount = null;
    target.tvDate = null;
    target.tvIntegral = null;
    target.divider = null;
  }
}
