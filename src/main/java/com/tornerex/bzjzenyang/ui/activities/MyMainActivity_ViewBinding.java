/*
 * Connects the main activity's view fields and tab click handler to the inflated layout, and can
 * later undo those connections. Each required view is looked up in the root view and cast to the
 * field's type. Each clickable view gets a listener that forwards to tabClick and is kept in a
 * field. unbind() clears the activity's fields and removes those listeners, and it may run only
 * once per binding.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class MyMainActivity_ViewBinding implements Unbinder {
  private MyMainActivity target;

  /**
   * References to the clickable views are kept only so unbind() can remove their listeners later.
   */
  private View tab1View;
  private View tab2View;

  private View tab4View;
  private View tab5View;
  private View shortBtnView;

  @UiThread
  public MyMainActivity_ViewBinding(MyMainActivity target) {
    // Without an explicit root, the window's decor view is searched, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMainActivity_ViewBinding(final MyMainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field in its message, when the id is absent from the
    // layout or the view has another type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // Clickable views are found first as plain Views so the same reference can be cast into the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'tab1' and method 'tabClick'");
    target.tab1 = Utils.castView(view, R.id.tab_1, "field 'tab1'", TextView.class);
    tab1View = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a fast
    // double tap yields one tabClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'tab2' and method 'tabClick'");
    target.tab2 = Utils.castView(view, R.id.tab_2, "field 'tab2'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_4, "field 'tab4' and method 'tabClick'");
    target.tab4 = Utils.castView(view, R.id.tab_4, "field 'tab4'", TextView.class);
    tab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_5, "field 'tab5' and method 'tabClick'");
    target.tab5 = Utils.castView(view, R.id.tab_5, "field 'tab5'", TextView.class);
    tab5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.short_btn, "field 'shortVideoBtn' and method 'tabClick'");
    target.shortVideoBtn = Utils.castView(view, R.id.short_btn, "field 'shortVideoBtn'", RelativeLayout.class);
    shortBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    target.shortVideoBtnIcon = Utils.findRequiredViewAsType(source, R.id.short_icon, "field 'shortVideoBtnIcon'", ImageView.class);
    target.shortVideoBtnName = Utils.findRequiredViewAsType(source, R.id.short_name, "field 'shortVideoBtnName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMainActivity target = this.target;
    // A second unbind() call fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab4 = null;
    target.tab5 = null;
    target.shortVideoBtn = null;
    target.shortVideoBtnIcon = null;
    target.shortVideoBtnName = null;

    // Listeners are removed so the views stop calling back into the activity, and the references
    // are dropped.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab4View.setOnClickListener(null);
    tab4View = null;
    tab5View.setOnClickListener(null);
    tab5View = null;
    shortBtnView.setOnClickListener(null);
    shortBtnView = null;
  }
}
