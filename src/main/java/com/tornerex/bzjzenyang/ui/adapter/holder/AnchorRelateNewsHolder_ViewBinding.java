/*
 * Connects AnchorRelateNewsHolder's seven annotated fields to the views of its row, and clears
 * them again on unbind. There are no click bindings, because the holder sets its listeners itself.
 * ButterKnife.bind in the holder's initInject creates this object, so the fields are filled only
 * after that call.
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

public class AnchorRelateNewsHolder_ViewBinding implements Unbinder {
  private AnchorRelateNewsHolder target;

  @UiThread
  public AnchorRelateNewsHolder_ViewBinding(AnchorRelateNewsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another type, and the
    // quoted text names the field in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_relate_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_relate_title, "field 'title'", CustomFontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_relate_date, "field 'date'", CustomFontTextView.class);
    target.play_length = Utils.findRequiredViewAsType(source, R.id.item_relate_time, "field 'play_length'", CustomFontTextView.class);
    target.news_type = Utils.findRequiredViewAsType(source, R.id.item_reate_img_media, "field 'news_type'", ImageView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_relate_label, "field 'lable'", CustomFontTextView.class);
    target.vMore = Utils.findRequiredViewAsType(source, R.id.tv_anchor_news_more, "field 'vMore'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorRelateNewsHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.date = null;
    target.play_length = null;
    target.news_type = null;
    target.lable = null;
    target.vMore = null;
  }
}
