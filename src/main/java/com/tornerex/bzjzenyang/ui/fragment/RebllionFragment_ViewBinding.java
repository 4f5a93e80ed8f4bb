/*
 * Connects RebllionFragment's annotated fields and click handler to views in the given source
 * view, looking each one up by id and expected type. Both click targets call rebllionClick through
 * a debouncing listener. unbind nulls the fields and listeners, and a second call throws.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.bzjzenyang.R;

public class RebllionFragment_ViewBinding implements Unbinder {
  private RebllionFragment target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View view2131297451;

  private View view2131297452;

  @UiThread
  public RebllionFragment_ViewBinding(final RebllionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.homeLog = Utils.findRequiredViewAsType(source, R.id.title_top_logo, "field 'homeLog'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rebllion_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.rebllion_list = Utils.findRequiredViewAsType(source, R.id.rebllion_list, "field 'rebllion_list'", RecyclerView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", AbsoluteLayout.class);
    target.title_lay = Utils.findRequiredViewAsType(source, R.id.rebllion_top_lay, "field 'title_lay'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'backImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rebllion_content_cv, "method 'rebllionClick'");
    view2131297451 = view;
    // The debouncing listener drops rapid repeat clicks before they reach rebllionClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebllion_content_iv, "method 'rebllionClick'");
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RebllionFragment target = this.target;
    // The target is nulled on the first unbind, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeLog = null;
    target.refreshLayout = null;
    target.detail = null;
    target.rebllion_list = null;
    target.videoContainer = null;
    target.title_lay = null;
    target.backImg = null;

    // Listeners are cleared so the views no longer call into the fragment.
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
  }
}
