/*
 * Binds FloatAdActivity's ad image and routes clicks on both the image and the close button to
 * onAdClick. The clickable views are kept in fields so that unbind can remove their listeners.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class FloatAdActivity_ViewBinding implements Unbinder {
  private FloatAdActivity target;

  /**
   * Kept only so unbind can detach the image's click listener.
   */
  private View floatAdImgView;

  /**
   * The close button has no field in the activity, so this reference is the only way to detach its
   * listener later.
   */
  private View floatAdCloseView;

  @UiThread
  public FloatAdActivity_ViewBinding(FloatAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloatAdActivity_ViewBinding(final FloatAdActivity target, View source) {
    this.target = target;

    View view;
    // The same view is both the adImg field and a click source. The description names both uses
    // for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.float_ad_img, "field 'adImg' and method 'onAdClick'");
    target.adImg = Utils.castView(view, R.id.float_ad_img, "field 'adImg'", ImageView.class);
    floatAdImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call onAdClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClick(p0);
      }
    });
    // Only the click is bound here; onAdClick tells the close button from the image by view id.
    view = Utils.findRequiredView(source, R.id.float_ad_close, "method 'onAdClick'");
    floatAdCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatAdActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adImg = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    floatAdImgView.setOnClickListener(null);
    floatAdImgView = null;
    floatAdCloseView.setOnClickListener(null);
    floatAdCloseView = null;
  }
}
