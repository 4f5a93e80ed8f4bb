/*
 * Uses ButterKnife to connect BindPhoneActivity's two input fields and two buttons, found under a
 * root view. Both buttons also get a debouncing click listener that passes the view to bindClick.
 * The button views are kept here so unbind can detach their listeners. unbind nulls every field
 * and listener and throws if it is called a second time.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View bindBtnCodeView;

  private View bindBtnBindView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The decor view is the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a CustomFontEditText.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.bind_et_phone, "field 'etPhone'", CustomFontEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.bind_et_code, "field 'etCode'", CustomFontEditText.class);
    view = Utils.findRequiredView(source, R.id.bind_btn_code, "field 'btnCode' and method 'bindClick'");
    target.btnCode = Utils.castView(view, R.id.bind_btn_code, "field 'btnCode'", CustomFontTextView.class);
    bindBtnCodeView = view;
    // Both buttons share bindClick, which tells them apart by view id; the debouncing listener
    // filters out repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_btn_bind, "field 'btnBind' and method 'bindClick'");
    target.btnBind = Utils.castView(view, R.id.bind_btn_bind, "field 'btnBind'", CustomFontTextView.class);
    bindBtnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Guards against a second unbind; target is cleared first to mark the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnBind = null;

    // Listeners capture the activity, so they are removed before the stored views are dropped.
    bindBtnCodeView.setOnClickListener(null);
    bindBtnCodeView = null;
    bindBtnBindView.setOnClickListener(null);
    bindBtnBindView = null;
  }
}
