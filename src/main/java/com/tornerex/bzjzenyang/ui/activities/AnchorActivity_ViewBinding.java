/*
 * Fills seven view fields of an AnchorActivity from the given root view. They are a
 * CanRefreshLayout, a CustomLinearLayout, a RecyclerView, an AbsoluteLayout, a plain View, an
 * ImageView and a CustomFontTextView. Every lookup is required, so a layout missing any of the ids
 * fails during binding instead of leaving a null field. unbind clears all seven fields and throws
 * if the binding was already cleared.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.bzjzenyang.R;

public class AnchorActivity_ViewBinding implements Unbinder {
  private AnchorActivity target;

  @UiThread
  public AnchorActivity_ViewBinding(AnchorActivity target) {
    // The one-argument form searches the activity window's decor view for all seven ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorActivity_ViewBinding(AnchorActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_anchor_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.anchor_list = Utils.findRequiredViewAsType(source, R.id.anchor_list, "field 'anchor_list'", RecyclerView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.anchor_video_container, "field 'videoContainer'", AbsoluteLayout.class);
    // headView is looked up without a type cast, because the field accepts any View.
    target.headView = Utils.findRequiredView(source, R.id.layout_title, "field 'headView'");
    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_item_anchor_title, "field 'ivHeadView'", ImageView.class);
    target.tvHeadText = Utils.findRequiredViewAsType(source, R.id.tv_item_anchor_title_name, "field 'tvHeadText'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind call hits the check above instead of clearing
    // fields again.
    this.target = null;

    target.refreshLayout = null;
    target.detail = null;
    target.anchor_list = null;
    target.videoContainer = null;
    target.headView = null;
    target.ivHeadView = null;
    target.tvHeadText = null;
  }
}
