/*
 * Assigns HomeHotVideoContentHolder's time, title, image and type views from the given layout by
 * id, and nulls them on unbind. findRequiredViewAsType throws when a view is missing or has
 * another type, and names the field in the error.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class HomeHotVideoContentHolder_ViewBinding implements Unbinder {
  private HomeHotVideoContentHolder target;

  @UiThread
  public HomeHotVideoContentHolder_ViewBinding(HomeHotVideoContentHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.item_home_hot_video_con_time, "field 'time'", CustomFontTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_home_hot_video_con_title, "field 'title'", CustomFontTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_home_hot_video_con_img, "field 'img'", CustomEXImageView.class);
    target.type_iv = Utils.findRequiredViewAsType(source, R.id.item_home_hot_video_con_type, "field 'type_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotVideoContentHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so setData must not run on it again.
    target.time = null;
    target.title = null;
    target.img = null;
    target.type_iv = null;
  }
}
