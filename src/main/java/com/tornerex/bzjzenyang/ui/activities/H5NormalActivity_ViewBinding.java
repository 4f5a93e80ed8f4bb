/*
 * Binds H5NormalActivity's WebView and share button and wires the share button's clicks to
 * shareClick. The clickable view is kept so that unbind can remove its listener before dropping
 * the references.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class H5NormalActivity_ViewBinding implements Unbinder {
  private H5NormalActivity target;

  /**
   * Needed only so unbind can detach the share button's listener.
   */
  private View titleTopLayoutEditView;

  @UiThread
  public H5NormalActivity_ViewBinding(H5NormalActivity target) {
    // Searches the whole decor view, which also holds the title bar that contains the share
    // button's id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5NormalActivity_ViewBinding(final H5NormalActivity target, View source) {
    this.target = target;

    View view;
    // Only bound as a field; the WebView has no click binding.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_h5, "field 'webView'", WebView.class);
    // One lookup serves both the share field and its click handler, and the error text names both.
    view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "field 'share' and method 'shareClick'");
    target.share = Utils.castView(view, R.id.title_top_layout_edit, "field 'share'", CustomFontTextView.class);
    titleTopLayoutEditView = view;
    // The debouncing listener drops repeat taps, so a quick double tap opens the share sheet only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    H5NormalActivity target = this.target;
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.share = null;

    // The listener is detached so the button cannot call shareClick on an unbound activity.
    titleTopLayoutEditView.setOnClickListener(null);
    titleTopLayoutEditView = null;
  }
}
