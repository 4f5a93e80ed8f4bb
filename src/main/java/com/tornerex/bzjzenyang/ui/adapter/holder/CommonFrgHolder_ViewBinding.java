/*
 * Looks up all thirteen view fields of CommonFrgHolder by id in the row view, and clears them
 * again on unbind. Views from both the image layout and the text-only layout are looked up, so the
 * row layout must contain both sets. No click listener is set here; the holder registers its own
 * listener on the item view. unbind nulls its target first, so calling it a second time throws
 * IllegalStateException.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class CommonFrgHolder_ViewBinding implements Unbinder {
  private CommonFrgHolder target;

  @UiThread
  public CommonFrgHolder_ViewBinding(CommonFrgHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the row or the
    // view is not of the requested class.
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normalLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_common_frg_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_common_frg_time, "field 'time'", CustomFontTextView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_common_frg_lable, "field 'lable'", CustomFontTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_common_frg_img, "field 'img'", CustomEXImageView.class);
    target.news_type = Utils.findRequiredViewAsType(source, R.id.item_common_frg_type, "field 'news_type'", ImageView.class);
    target.play_length = Utils.findRequiredViewAsType(source, R.id.item_common_frg_play_length, "field 'play_length'", CustomFontTextView.class);
    target.clickcount = Utils.findRequiredViewAsType(source, R.id.newes_detail_click_count, "field 'clickcount'", CustomFontTextView.class);
    // The text-only layout's views are bound in the same pass, even though setData shows only one
    // of the two layouts at a time.
    target.noImgLayout = Utils.findRequiredViewAsType(source, R.id.no_img_layout, "field 'noImgLayout'", RelativeLayout.class);
    target.noImgTitle = Utils.findRequiredViewAsType(source, R.id.item_no_img_title, "field 'noImgTitle'", CustomFontTextView.class);
    target.noImgTime = Utils.findRequiredViewAsType(source, R.id.item_no_img_time, "field 'noImgTime'", CustomFontTextView.class);
    target.noImgClick = Utils.findRequiredViewAsType(source, R.id.newes_no_img_click_count, "field 'noImgClick'", CustomFontTextView.class);
    target.noImgLab = Utils.findRequiredViewAsType(source, R.id.item_no_img_lable, "field 'noImgLab'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFrgHolder target = this.target;
    // Guards against a second unbind, since the target reference is set to null just after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalLayout = null;
    target.title = null;
    target.time = null;
    target.lable = null;
    target.img = null;
    target.news_type = null;
    target.play_length = null;
    target.clickcount = null;
    target.noImgLayout = null;
    target.noImgTitle = null;
    target.noImgTime = null;
    target.noImgClick = null;
    target.noImgLab = null;
  }
}
