/*
 * Binds GalleryActivity's gallery view from its layout and clears it again on unbind.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bupt.library.picturegallery.PictureGalleryView;
import com.tornerex.bzjzenyang.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    // Without an explicit root, it searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    // Fails when R.id.gallery_view is missing or is not a PictureGalleryView.
    target.mPictureGalleryView = Utils.findRequiredViewAsType(source, R.id.gallery_view, "field 'mPictureGalleryView'", PictureGalleryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureGalleryView = null;
  }
}
