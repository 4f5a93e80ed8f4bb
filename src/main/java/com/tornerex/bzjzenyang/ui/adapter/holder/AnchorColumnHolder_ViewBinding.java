/*
 * Binds AnchorColumnHolder's seven view fields from the inflated row by id, and sends debounced
 * taps on the latest-episode layout to latestOnClick. The view carrying that listener is kept in
 * view2131296731 so unbind can detach it. unbind nulls every field and removes the listener once;
 * calling it again throws IllegalStateException.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class AnchorColumnHolder_ViewBinding implements Unbinder {
  private AnchorColumnHolder target;

  private View view2131296731;

  @UiThread
  public AnchorColumnHolder_ViewBinding(final AnchorColumnHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
    // from source or the view has another type.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_title, "field 'title'", CustomFontTextView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_playTime, "field 'playTime'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_intro, "field 'intro'", CustomFontTextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_update, "field 'update'", CustomFontTextView.class);
    // latest_ll is both stored and made clickable; this listener handles taps on that layout,
    // apart from the row listener the holder sets in its constructor.
    view = Utils.findRequiredView(source, R.id.item_anchor_column_ll, "field 'latest_ll' and method 'latestOnClick'");
    target.latest_ll = Utils.castView(view, R.id.item_anchor_column_ll, "field 'latest_ll'", LinearLayout.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.latestOnClick(clicked);
      }
    });
    target.column_ll = Utils.findRequiredViewAsType(source, R.id.column_ll, "field 'column_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorColumnHolder target = this.target;
    // A null target marks a binding already cleared, so a second unbind fails here instead of
    // writing to the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.playTime = null;
    target.intro = null;
    target.update = null;
    target.latest_ll = null;
    target.column_ll = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // calls into the holder.
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
  }
}
