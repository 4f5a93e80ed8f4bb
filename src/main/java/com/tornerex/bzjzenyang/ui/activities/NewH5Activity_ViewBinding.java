/*
 * Assigns the activity's WebView and video container fields by looking their ids up in the layout,
 * and wires the back and share title buttons to itemClick through debouncing click listeners. The
 * two button views are kept in fields so unbind can remove their listeners. unbind also nulls the
 * activity fields and may be called only once.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class NewH5Activity_ViewBinding implements Unbinder {
  private NewH5Activity target;

  private View view2131297693;
  private View view2131297694;

  @UiThread
  public NewH5Activity_ViewBinding(NewH5Activity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewH5Activity_ViewBinding(final NewH5Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_h5, "field 'webView'", WebView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.webView_video_full_contain, "field 'videoFullContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'itemClick'");
    view2131297693 = view;
    // The debouncing listener drops clicks that arrive before the previous click has finished, so
    // a double tap calls itemClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "method 'itemClick'");
    view2131297694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewH5Activity target = this.target;
    // target is cleared first, so a second unbind fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.videoFullContainer = null;

    view2131297693.setOnClickListener(null);
    view2131297693 = null;
    view2131297694.setOnClickListener(null);
    view2131297694 = null;
  }
}
