/*
 * Finds the seven views of the activity card by id and assigns them to the holder fields: the
 * layout, title, time, label, image, play length and click count. Each lookup is checked for
 * existence and type, and a failure names the field in its message. unbind nulls all seven after
 * confirming it has not run before, and it throws IllegalStateException if it is called a second
 * time.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class DoingsFrgHolder_ViewBinding implements Unbinder {
  private DoingsFrgHolder target;

  @UiThread
  public DoingsFrgHolder_ViewBinding(DoingsFrgHolder target, View source) {
    this.target = target;

    // Every id is required, including views the holder does not touch in setData. Removing any of
    // them from the layout makes this constructor throw.
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normalLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_common_frg_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_common_frg_time, "field 'time'", CustomFontTextView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_common_frg_lable, "field 'lable'", CustomFontTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_common_frg_img, "field 'img'", CustomEXImageView.class);
    target.play_length = Utils.findRequiredViewAsType(source, R.id.item_common_frg_play_length, "field 'play_length'", CustomFontTextView.class);
    target.clickcount = Utils.findRequiredViewAsType(source, R.id.newes_detail_click_count, "field 'clickcount'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the null check and clearing run while the field is being
    // reset.
    DoingsFrgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any further unbind call fail the check above.
    this.target = null;

    target.normalLayout = null;
    target.title = null;
    target.time = null;
    target.lable = null;
    target.img = null;
    target.play_length = null;
    target.clickcount = null;
  }
}
