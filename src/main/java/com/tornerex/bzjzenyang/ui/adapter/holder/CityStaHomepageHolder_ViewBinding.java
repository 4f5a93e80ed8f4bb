/*
 * Wires the six views of a home page city news row into a CityStaHomepageHolder and nulls them
 * again on unbind. The holder's setData depends on all six being present.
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

public class CityStaHomepageHolder_ViewBinding implements Unbinder {
  private CityStaHomepageHolder target;

  @UiThread
  public CityStaHomepageHolder_ViewBinding(CityStaHomepageHolder target, View source) {
    this.target = target;

    // Every lookup is required and typed. A missing id, or a view of a different class, throws at
    // bind time with the quoted field name, rather than failing later inside setData.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_city_sta_homepage_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_city_sta_homepage_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_city_sta_homepage_time, "field 'time'", CustomFontTextView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_city_sta_homepage_lable, "field 'lable'", CustomFontTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_city_sta_homepage_type, "field 'type'", ImageView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.item_city_sta_homepage_play_length, "field 'playTime'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityStaHomepageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null check before this line makes unbind a one-time call; a repeat throws
    // IllegalStateException.
    this.target = null;

    target.img = null;
    target.title = null;
    target.time = null;
    target.lable = null;
    target.type = null;
    target.playTime = null;
  }
}
