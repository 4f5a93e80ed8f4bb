/*
 * Connects GalleryHolder's twenty view fields to the views under a row's root and later releases
 * them. The constructor resolves each field once from source by resource id and casts it to the
 * field's type. unbind first drops the holder reference and then nulls every field, and it can
 * succeed only once per instance.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.bzjzenyang.R;

public class GalleryHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are written. It is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private GalleryHolder target;

  @UiThread
  public GalleryHolder_ViewBinding(GalleryHolder target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field in the quoted text, if the id is missing under
    // source or the view has another type. A layout change that drops or retypes a view therefore
    // fails here rather than as a later null.
    target.li_1 = Utils.findRequiredViewAsType(source, R.id.li_1, "field 'li_1'", LinearLayout.class);
    target.li_2 = Utils.findRequiredViewAsType(source, R.id.li_2, "field 'li_2'", LinearLayout.class);
    target.li_3 = Utils.findRequiredViewAsType(source, R.id.li_3, "field 'li_3'", LinearLayout.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    target.content3 = Utils.findRequiredViewAsType(source, R.id.content3, "field 'content3'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", CustomEXImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", CustomEXImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", CustomEXImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", CustomEXImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", CustomEXImageView.class);
    target.pic_count = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'pic_count'", TextView.class);
    target.pic_count_2 = Utils.findRequiredViewAsType(source, R.id.pic_count_2, "field 'pic_count_2'", TextView.class);
    target.pic_count_3 = Utils.findRequiredViewAsType(source, R.id.pic_count_3, "field 'pic_count_3'", TextView.class);
    target.media1 = Utils.findRequiredViewAsType(source, R.id.media1, "field 'media1'", TextView.class);
    target.media2 = Utils.findRequiredViewAsType(source, R.id.media2, "field 'media2'", TextView.class);
    target.media3 = Utils.findRequiredViewAsType(source, R.id.media3, "field 'media3'", TextView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    target.time3 = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on GalleryHolder holds no view references, and any later use of these fields in it
    // dereferences null.
    target.li_1 = null;
    target.li_2 = null;
    target.li_3 = null;
    target.content1 = null;
    target.content2 = null;
    target.content3 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.pic_count = null;
    target.pic_count_2 = null;
    target.pic_count_3 = null;
    target.media1 = null;
    target.media2 = null;
    target.media3 = null;
    target.time1 = null;
    target.time2 = null;
    target.time3 = null;
  }
}
