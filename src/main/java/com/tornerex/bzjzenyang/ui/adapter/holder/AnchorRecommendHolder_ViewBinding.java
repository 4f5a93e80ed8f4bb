/*
 * Connects AnchorRecommendHolder's annotated fields to the views of one row and wires its two
 * update texts to latestOnClick. The constructor looks up each view by id inside source, casts it
 * to the field's type and assigns it to the holder. unbind reverses this by nulling every field
 * and removing the two click listeners. ButterKnife.bind(this, itemView) in the holder's
 * initInject is what creates this object, so the fields are usable only after that call.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

/**
 * Holds the target holder until unbind, so one instance can be unbound only once.
 */
public class AnchorRecommendHolder_ViewBinding implements Unbinder {
  private AnchorRecommendHolder target;

  /**
   * Kept only so unbind can remove the listeners set on these two views.
   */
  private View updateClickView;
  private View update2ClickView;

  @UiThread
  public AnchorRecommendHolder_ViewBinding(final AnchorRecommendHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_img, "field 'img'", CustomEXImageView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_lable, "field 'lable'", CustomFontTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_title, "field 'title'", CustomFontTextView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_playTime, "field 'playTime'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_intro, "field 'intro'", CustomFontTextView.class);
    // The update view feeds both the field and the click method, so it is looked up once, then
    // cast, remembered and given a listener.
    View view = Utils.findRequiredView(source, R.id.item_anchor_recommend_update, "field 'update' and method 'latestOnClick'");
    target.update = Utils.castView(view, R.id.item_anchor_recommend_update, "field 'update'", CustomFontTextView.class);
    updateClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, then forwards the tapped view to latestOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.latestOnClick(p0);
      }
    });
    target.card1 = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_c1, "field 'card1'", CardView.class);
    target.card2 = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_c2, "field 'card2'", CardView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_img2, "field 'img2'", CustomEXImageView.class);
    target.lable2 = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_lable2, "field 'lable2'", CustomFontTextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_title2, "field 'title2'", CustomFontTextView.class);
    target.playTime2 = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_playTime2, "field 'playTime2'", CustomFontTextView.class);
    target.intro2 = Utils.findRequiredViewAsType(source, R.id.item_anchor_recommend_intro2, "field 'intro2'", CustomFontTextView.class);
    // Same steps as for the first update view, reusing the local variable.
    view = Utils.findRequiredView(source, R.id.item_anchor_recommend_update2, "field 'update2' and method 'latestOnClick'");
    target.update2 = Utils.castView(view, R.id.item_anchor_recommend_update2, "field 'update2'", CustomFontTextView.class);
    update2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.latestOnClick(p0);
      }
    });
    // headView and vBottomLine are declared as plain View, so they are looked up without a cast.
    target.headView = Utils.findRequiredView(source, R.id.layout_title, "field 'headView'");
    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_item_anchor_title, "field 'ivHeadView'", ImageView.class);
    target.tvHeadText = Utils.findRequiredViewAsType(source, R.id.tv_item_anchor_title_name, "field 'tvHeadText'", CustomFontTextView.class);
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorRecommendHolder target = this.target;
    // A second unbind throws instead of running twice, and clearing target first is what makes
    // that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.lable = null;
    target.title = null;
    target.playTime = null;
    target.intro = null;
    target.update = null;
    target.card1 = null;
    target.card2 = null;
    target.img2 = null;
    target.lable2 = null;
    target.title2 = null;
    target.playTime2 = null;
    target.intro2 = null;
    target.update2 = null;
    target.headView = null;
    target.ivHeadView = null;
    target.tvHeadText = null;
    target.vBottomLine = null;

    // Removing the listeners drops their reference to the holder, in addition to nulling the
    // fields above.
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    update2ClickView.setOnClickListener(null);
    update2ClickView = null;
  }
}
