/*
 * Connects a SpeakActivity to its layout. The result text and record button fields are filled from
 * the view tree. Both the record and confirm buttons send clicks to the activity's click method,
 * which branches on view id. unbind clears the two fields, detaches both listeners, and throws if
 * the bindings were already cleared.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class SpeakActivity_ViewBinding implements Unbinder {
  private SpeakActivity target;

  private View viewRecord;

  private View viewConfirm;

  @UiThread
  public SpeakActivity_ViewBinding(SpeakActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeakActivity_ViewBinding(final SpeakActivity target, View source) {
    this.target = target;

    View view;
    target.result_tv = Utils.findRequiredViewAsType(source, R.id.speak_result, "field 'result_tv'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.speak_record, "field 'record_tv' and method 'click'");
    target.record_tv = Utils.castView(view, R.id.speak_record, "field 'record_tv'", CustomFontTextView.class);
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The confirm button is needed only as a click source, so no field is assigned; its view is
    // kept solely so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.speak_confirm, "method 'click'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result_tv = null;
    target.record_tv = null;

    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
