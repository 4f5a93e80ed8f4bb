/*
 * Wires the seven view fields of a ServiceFrgHolder to their views under the source view and
 * releases them on unbind. Construction must finish before setData or onClick touch these fields,
 * and after unbind each of them is null.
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

public class ServiceFrgHolder_ViewBinding implements Unbinder {
  private ServiceFrgHolder target;

  @UiThread
  public ServiceFrgHolder_ViewBinding(ServiceFrgHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing or the view has another type; a
    // failure stops the constructor, leaving the later fields unassigned.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_common_frg_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_common_frg_time, "field 'time'", CustomFontTextView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_common_frg_lable, "field 'lable'", CustomFontTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_common_frg_img, "field 'img'", CustomEXImageView.class);
    target.news_type = Utils.findRequiredViewAsType(source, R.id.item_common_frg_type, "field 'news_type'", ImageView.class);
    target.play_length = Utils.findRequiredViewAsType(source, R.id.item_common_frg_play_length, "field 'play_length'", CustomFontTextView.class);
    target.clickcount = Utils.findRequiredViewAsType(source, R.id.newes_detail_click_count, "field 'clickcount'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFrgHolder target = this.target;
    // Clearing target before the fields makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.title = null;
    target.time = null;
    target.lable = null;
    target.img = null;
    target.news_type = null;
    target.play_length = null;
    target.clickcount = null;
  }
}
