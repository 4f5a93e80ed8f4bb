/*
 * Fills eight SplashActivity fields from its view tree: the splash image, a GIF view, skip and
 * countdown texts, an image banner and three plain container views. No click listeners are set, so
 * unbind only clears the fields. It throws IllegalStateException when called a second time.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import pl.droidsonroids.gif.GifImageView;
import com.tornerex.bzjzenyang.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is not final here because no listener captures it.
   */
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'img'", ImageView.class);
    target.gifImg = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'gifImg'", GifImageView.class);
    target.skip_cv = Utils.findRequiredViewAsType(source, R.id.skip_cv, "field 'skip_cv'", TextView.class);
    // vTime, vStart and vAdStart are bound as plain View, so the lookup only requires the id to
    // exist and does no type check; a missing id still throws.
    target.vTime = Utils.findRequiredView(source, R.id.rl_time, "field 'vTime'");
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.splash_time, "field 'time_tv'", TextView.class);
    target.splash_images = Utils.findRequiredViewAsType(source, R.id.splash_images, "field 'splash_images'", ConvenientBanner.class);
    target.vStart = Utils.findRequiredView(source, R.id.act_aplash, "field 'vStart'");
    target.vAdStart = Utils.findRequiredView(source, R.id.act_aplash_ad, "field 'vAdStart'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.gifImg = null;
    target.skip_cv = null;
    target.vTime = null;
    target.time_tv = null;
    target.splash_images = null;
    target.vStart = null;
    target.vAdStart = null;
  }
}
