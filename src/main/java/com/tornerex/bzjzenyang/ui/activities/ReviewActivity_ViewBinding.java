/*
 * Binds ten fields of ReviewActivity to views under a root view, and routes clicks on
 * item_anchor_column_ll to playClick through a debouncing listener. unbind clears the fields and
 * that listener, and it may be called only once.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.bzjzenyang.R;

public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  /**
   * Holds the clickable item_anchor_column_ll view so unbind can remove its listener.
   */
  private View view2131296731;

  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_title, "field 'title'", CustomFontTextView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_playTime, "field 'playTime'", CustomFontTextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_intro, "field 'intro'", CustomFontTextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.item_anchor_column_update, "field 'update'", CustomFontTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.review_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.review_ll = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'review_ll'", CustomLinearLayout.class);
    target.review_list = Utils.findRequiredViewAsType(source, R.id.review_list, "field 'review_list'", RecyclerView.class);
    target.divider = Utils.findRequiredView(source, R.id.review_divider, "field 'divider'");
    target.column_ll = Utils.findRequiredViewAsType(source, R.id.column_ll, "field 'column_ll'", LinearLayout.class);
    // This view is only a click target, so it is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.item_anchor_column_ll, "method 'playClick'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewActivity target = this.target;
    // unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.playTime = null;
    target.intro = null;
    target.update = null;
    target.refreshLayout = null;
    target.review_ll = null;
    target.review_list = null;
    target.divider = null;
    target.column_ll = null;

    // The listener captures the activity, so it is detached before the reference is dropped.
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
  }
}
