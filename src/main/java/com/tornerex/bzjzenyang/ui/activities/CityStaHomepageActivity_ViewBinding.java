/*
 * Binds CityStaHomepageActivity's annotated fields to views found under a root view and sends
 * clicks on the subscribe, back and share views to ItemClcik through debouncing listeners. Each
 * lookup is required, so the layout must already be set when the constructor runs. unbind nulls
 * the fields and removes the listeners, and it may run only once.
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

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.bzjzenyang.R;

public class CityStaHomepageActivity_ViewBinding implements Unbinder {
  private CityStaHomepageActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131296474;

  private View view2131297693;

  private View view2131297694;

  @UiThread
  public CityStaHomepageActivity_ViewBinding(CityStaHomepageActivity target) {
    // Searches the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityStaHomepageActivity_ViewBinding(final CityStaHomepageActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.city_sta_homepager_refreshLayout, "field 'refreshLayout'", CanRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'layout'", CustomLinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_icon, "field 'icon'", CustomEXImageView.class);
    target.hot_icon = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_hot, "field 'hot_icon'", ImageView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_channelName, "field 'channelName'", CustomFontTextView.class);
    // The subscribe view is both a field and a click target, so it is looked up once and then cast
    // to its field type.
    view = Utils.findRequiredView(source, R.id.city_sta_home_page_isSubscribe, "field 'status' and method 'ItemClcik'");
    target.status = Utils.castView(view, R.id.city_sta_home_page_isSubscribe, "field 'status'", CustomFontTextView.class);
    view2131296474 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not send two
    // subscribe requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ItemClcik(p0);
      }
    });
    target.video_list = Utils.findRequiredViewAsType(source, R.id.city_sta_home_page_list, "field 'video_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'ItemClcik'");
    view2131297693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ItemClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "method 'ItemClcik'");
    view2131297694 = view;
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
    CityStaHomepageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.refreshLayout = null;
    target.layout = null;
    target.icon = null;
    target.hot_icon = null;
    target.channelName = null;
    target.status = null;
    target.video_list = null;

    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131297693.setOnClickListener(null);
    view2131297693 = null;
    view2131297694.setOnClickListener(null);
    view2131297694 = null;
  }
}
