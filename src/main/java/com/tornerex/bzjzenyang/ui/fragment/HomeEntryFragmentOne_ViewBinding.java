/*
 * Finds four ImageViews of HomeEntryFragmentOne by id, stores them in the fragment's fields, and
 * sends a click on any of them to target.onViewClicked. It keeps its own reference to each view so
 * unbind can later detach the listeners even after the fragment's fields are cleared. Build it on
 * the UI thread with the inflated root view. unbind clears the fields and listeners and works
 * once; a second call throws IllegalStateException.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class HomeEntryFragmentOne_ViewBinding implements Unbinder {
  private HomeEntryFragmentOne target;

  private View hiBaZView;

  private View govView;

  private View issueView;

  private View industryView;

  @UiThread
  public HomeEntryFragmentOne_ViewBinding(final HomeEntryFragmentOne target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.hi_ba_z, "field 'hiBaZ' and method 'onViewClicked'");
    target.hiBaZ = Utils.castView(view, R.id.hi_ba_z, "field 'hiBaZ'", ImageView.class);
    hiBaZView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share one handler, so onViewClicked must tell them apart by the id of the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gov, "field 'gov' and method 'onViewClicked'");
    target.gov = Utils.castView(view, R.id.gov, "field 'gov'", ImageView.class);
    govView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue, "field 'issue' and method 'onViewClicked'");
    target.issue = Utils.castView(view, R.id.issue, "field 'issue'", ImageView.class);
    issueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.industry, "field 'industry' and method 'onViewClicked'");
    target.industry = Utils.castView(view, R.id.industry, "field 'industry'", ImageView.class);
    industryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeEntryFragmentOne target = this.target;
    // target is nulled before the fields are cleared, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hiBaZ = null;
    target.gov = null;
    target.issue = null;
    target.industry = null;

    // Each listener holds the fragment, so it is removed to drop that reference from the view.
    hiBaZView.setOnClickListener(null);
    hiBaZView = null;
    govView.setOnClickListener(null);
    govView = null;
    issueView.setOnClickListener(null);
    issueView = null;
    industryView.setOnClickListener(null);
    industryView = null;
  }
}
