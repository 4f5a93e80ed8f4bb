/*
 * Connects a SplashAdActivity to its layout. The banner and skip label fields are filled from the
 * view tree, and clicks on the skip label go to onSkip. unbind clears both fields, then detaches
 * and drops the skip listener, and throws if the bindings were already cleared.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class SplashAdActivity_ViewBinding implements Unbinder {
  private SplashAdActivity target;

  private View viewSkip;

  @UiThread
  public SplashAdActivity_ViewBinding(SplashAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashAdActivity_ViewBinding(final SplashAdActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.splash_ad_banner, "field 'banner'", ConvenientBanner.class);
    // One lookup serves both the skip field and its click listener. Rapid repeat taps are filtered
    // by DebouncingOnClickListener, and the toMain path behind onSkip ignores repeats as well.
    view = Utils.findRequiredView(source, R.id.splash_ad_skip, "field 'skip' and method 'onSkip'");
    target.skip = Utils.castView(view, R.id.splash_ad_skip, "field 'skip'", CustomFontTextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.skip = null;

    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
