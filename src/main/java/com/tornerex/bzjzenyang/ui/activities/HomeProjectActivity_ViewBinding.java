/*
 * Connects the title bar's back view to HomeProjectActivity.onViewClicked through ButterKnife's
 * debouncing listener, which ignores clicks that come in quick succession. The view is kept in a
 * field so unbind can remove the listener, and a second unbind throws.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class HomeProjectActivity_ViewBinding implements Unbinder {
  private HomeProjectActivity target;

  private View view2131297689;

  @UiThread
  public HomeProjectActivity_ViewBinding(HomeProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeProjectActivity_ViewBinding(final HomeProjectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_top_back, "method 'onViewClicked'");
    view2131297689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its reference to the activity passed to the constructor.
    view2131297689.setOnClickListener(null);
    view2131297689 = null;
  }
}
