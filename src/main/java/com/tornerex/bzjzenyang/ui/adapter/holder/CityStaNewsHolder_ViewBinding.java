/*
 * Binds the four news row views into a CityStaNewsHolder and releases them on unbind.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class CityStaNewsHolder_ViewBinding implements Unbinder {
  private CityStaNewsHolder target;

  @UiThread
  public CityStaNewsHolder_ViewBinding(CityStaNewsHolder target, View source) {
    this.target = target;

    // Required, typed lookups: if the layout lacks an id, or holds another view class under it,
    // binding throws with the field name, so a layout change shows up at once.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_title, "field 'title'", CustomFontTextView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_lable, "field 'lable'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_time, "field 'time'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and clearing the field first means a second unbind fails on the
    // null check.
    CityStaNewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.lable = null;
    target.time = null;
  }
}
