/*
 * Connects a ServiceH5Activity to its layout. The constructor looks up the web view, the
 * full-screen video container and the title-bar share button, and stores them in the activity's
 * fields. Clicks on the share and back buttons are routed to the activity's itemClick. unbind
 * undoes this once: it clears the fields and detaches both listeners so the views no longer hold
 * the activity.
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

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class ServiceH5Activity_ViewBinding implements Unbinder {
  private ServiceH5Activity target;

  private View titleTopLayoutEditView;

  private View titleTopLayoutBackView;

  @UiThread
  public ServiceH5Activity_ViewBinding(ServiceH5Activity target) {
    // The window's decor view is the search root, so every id below may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceH5Activity_ViewBinding(final ServiceH5Activity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_h5, "field 'webView'", WebView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.webView_video_full_contain, "field 'videoFullContainer'", ViewGroup.class);
    // The share button and the back button both call itemClick, so that method must tell them
    // apart by the clicked view's id. A missing id here makes the lookup throw with the field and
    // method named.
    view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "field 'share' and method 'itemClick'");
    target.share = Utils.castView(view, R.id.title_top_layout_edit, "field 'share'", CustomFontTextView.class);
    titleTopLayoutEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'itemClick'");
    titleTopLayoutBackView = view;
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
    ServiceH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.videoFullContainer = null;
    target.share = null;

    titleTopLayoutEditView.setOnClickListener(null);
    titleTopLayoutEditView = null;
    titleTopLayoutBackView.setOnClickListener(null);
    titleTopLayoutBackView = null;
  }
}
