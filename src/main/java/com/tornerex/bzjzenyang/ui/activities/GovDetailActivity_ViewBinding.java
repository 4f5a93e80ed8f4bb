/*
 * Connects GovDetailActivity's fields and click handling to its layout in the form
 * ButterKnife.bind returns as an Unbinder. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it to the target. The status, back and share views send
 * clicks through a debouncing listener to target.onClick. unbind nulls the fields and detaches the
 * three listeners, and it may be called only once.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.bzjzenyang.R;

public class GovDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private GovDetailActivity target;

  /**
   * Back button view, kept so unbind can remove its click listener.
   */
  private View view2131297689;

  /**
   * Status button view, kept for unbind like the other click targets.
   */
  private View view2131296808;

  /**
   * Share button view, kept for unbind.
   */
  private View view2131297698;

  @UiThread
  public GovDetailActivity_ViewBinding(GovDetailActivity target) {
    // The one-argument form searches the activity window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GovDetailActivity_ViewBinding(final GovDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is missing from the layout or the view
    // has another type.
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_icon, "field 'icon'", CustomEXImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_name, "field 'name'", CustomFontTextView.class);
    // The status view is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.item_city_state_channel_status, "field 'status' and method 'onClick'");
    target.status = Utils.castView(view, R.id.item_city_state_channel_status, "field 'status'", CustomFontTextView.class);
    view2131296808 = view;
    // ButterKnife's debouncing listener drops clicks that follow another click too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.gov_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.gov_list = Utils.findRequiredViewAsType(source, R.id.gov_list, "field 'gov_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_top_back, "method 'onClick'");
    view2131297689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_top_share, "method 'onClick'");
    view2131297698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GovDetailActivity target = this.target;
    // A second unbind throws IllegalStateException instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail = null;
    target.icon = null;
    target.name = null;
    target.status = null;
    target.title_top_title = null;
    target.refreshLayout = null;
    target.gov_list = null;

    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131297689.setOnClickListener(null);
    view2131297689 = null;
    view2131297698.setOnClickListener(null);
    view2131297698 = null;
  }
}
