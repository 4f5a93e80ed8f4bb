/*
 * Uses ButterKnife to connect CountyStatePageActivity's view fields, found under a root view, and
 * to route clicks to its ItemClcik method. Six views are bound only as fields. The refresh layout
 * and the share button are bound as fields and also get click listeners. The back button only gets
 * a listener. The three views with listeners are kept here so unbind can remove them. unbind
 * clears all fields and listeners and fails if called twice.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;

public class CountyStatePageActivity_ViewBinding implements Unbinder {
  private CountyStatePageActivity target;

  /**
   * Views that received listeners, held so unbind can detach them.
   */
  private View cityStaHomepagerRefreshLayoutView;

  private View titleTopLayoutEditView;

  private View titleTopLayoutBackView;

  @UiThread
  public CountyStatePageActivity_ViewBinding(CountyStatePageActivity target) {
    // Searches from the window's decor view so the whole layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountyStatePageActivity_ViewBinding(final CountyStatePageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_icon, "field 'icon'", CustomEXImageView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_channelName, "field 'channelName'", CustomFontTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_isSubscribe, "field 'status'", CustomFontTextView.class);
    // The view with id can_content_view is bound as the content layout inside the refresh layout.
    target.layout = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'layout'", CustomLinearLayout.class);
    target.video_list = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_list, "field 'video_list'", RecyclerView.class);
    target.hot_icon = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_hot, "field 'hot_icon'", ImageView.class);
    // The refresh layout is both a field and a click source; ItemClcik receives whichever view was
    // clicked.
    view = Utils.findRequiredView(source, R.id.city_sta_homepager_refreshLayout, "field 'refreshLayout' and method 'ItemClcik'");
    target.refreshLayout = Utils.castView(view, R.id.city_sta_homepager_refreshLayout, "field 'refreshLayout'", CanRefreshLayout.class);
    cityStaHomepagerRefreshLayoutView = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession before
    // forwarding to ItemClcik.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ItemClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "field 'share' and method 'ItemClcik'");
    target.share = Utils.castView(view, R.id.title_top_layout_edit, "field 'share'", CustomFontTextView.class);
    titleTopLayoutEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ItemClcik(p0);
      }
    });
    // The back button has no field; it exists here only to forward clicks to ItemClcik.
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'ItemClcik'");
    titleTopLayoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ItemClcik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountyStatePageActivity target = this.target;
    // A second unbind throws; target is nulled first to mark the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping views of a torn-down layout.
    target.icon = null;
    target.channelName = null;
    target.status = null;
    target.layout = null;
    target.video_list = null;
    target.hot_icon = null;
    target.refreshLayout = null;
    target.share = null;

    // Listeners hold the activity, so each is removed before its stored view reference is dropped.
    cityStaHomepagerRefreshLayoutView.setOnClickListener(null);
    cityStaHomepagerRefreshLayoutView = null;
    titleTopLayoutEditView.setOnClickListener(null);
    titleTopLayoutEditView = null;
    titleTopLayoutBackView.setOnClickListener(null);
    titleTopLayoutBackView = null;
  }
}
