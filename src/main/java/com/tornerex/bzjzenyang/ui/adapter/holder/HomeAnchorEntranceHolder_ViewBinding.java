/*
 * Looks up the three tile layouts and three titles of HomeAnchorEntranceHolder by id and stores
 * them in its fields, then nulls them on unbind so the holder no longer refers to the views.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class HomeAnchorEntranceHolder_ViewBinding implements Unbinder {
  private HomeAnchorEntranceHolder target;

  @UiThread
  public HomeAnchorEntranceHolder_ViewBinding(HomeAnchorEntranceHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is of another type; the
    // message names the field that failed.
    target.anchorLayout = Utils.findRequiredViewAsType(source, R.id.anchor_layout, "field 'anchorLayout'", RelativeLayout.class);
    target.radioLayout = Utils.findRequiredViewAsType(source, R.id.radio_layout, "field 'radioLayout'", RelativeLayout.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", RelativeLayout.class);
    target.titleAnchor = Utils.findRequiredViewAsType(source, R.id.title_anchor, "field 'titleAnchor'", TextView.class);
    target.titleRadio = Utils.findRequiredViewAsType(source, R.id.title_radio, "field 'titleRadio'", TextView.class);
    target.titleGoods = Utils.findRequiredViewAsType(source, R.id.title_goods, "field 'titleGoods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAnchorEntranceHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared; no listeners were attached here, so none need
    // removing.
    target.anchorLayout = null;
    target.radioLayout = null;
    target.goodsLayout = null;
    target.titleAnchor = null;
    target.titleRadio = null;
    target.titleGoods = null;
  }
}
