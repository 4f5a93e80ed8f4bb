/*
 * Binds MyPlatFormFragment's five view fields from the inflated layout and routes clicks on the
 * no-data text to its OnClick method. unbind clears those fields, detaches that listener and
 * throws if it is called a second time.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class MyPlatFormFragment_ViewBinding implements Unbinder {
  private MyPlatFormFragment target;

  /**
   * Kept only so unbind can remove the click listener from the no-data view.
   */
  private View view2131231023;

  @UiThread
  public MyPlatFormFragment_ViewBinding(final MyPlatFormFragment target, View source) {
    this.target = target;

    View view;
    target.home_tablay = Utils.findRequiredViewAsType(source, R.id.home_tablay, "field 'home_tablay'", SlidingTabLayout.class);
    target.home_content_vp = Utils.findRequiredViewAsType(source, R.id.home_content_vp, "field 'home_content_vp'", ViewPager.class);
    target.tabLay = Utils.findRequiredViewAsType(source, R.id.home_top_lay_tab, "field 'tabLay'", ViewGroup.class);
    // The no-data view is both a field and a click target; castView checks that it is a
    // CustomFontTextView.
    view = Utils.findRequiredView(source, R.id.home_no_data_ct, "field 'no_data' and method 'OnClick'");
    target.no_data = Utils.castView(view, R.id.home_no_data_ct, "field 'no_data'", CustomFontTextView.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.home_content_ll, "field 'content_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlatFormFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_tablay = null;
    target.home_content_vp = null;
    target.tabLay = null;
    target.no_data = null;
    target.content_ll = null;

    view2131231023.setOnClickListener(null);
    view2131231023 = null;
  }
}
