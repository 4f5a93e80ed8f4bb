/*
 * Binds the branch row's name text, arrow image and top layout. The top layout's view also gets a
 * debounced click listener that calls the holder's itemClick. The clicked view is kept in
 * reTopClick so that unbind can remove the listener and release the view along with the three
 * holder fields.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class DepartHolder_ViewBinding implements Unbinder {
  private DepartHolder target;

  /**
   * Held only so unbind can detach the click listener from the same view.
   */
  private View reTopClick;

  @UiThread
  public DepartHolder_ViewBinding(final DepartHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    View view;
    // One lookup serves both the field and the click wiring. That is why the error message names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.re_top, "field 're_top' and method 'itemClick'");
    target.re_top = Utils.castView(view, R.id.re_top, "field 're_top'", RelativeLayout.class);
    reTopClick = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the previous one
    // has been released, then forwards the clicked view to itemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_arrow = null;
    target.re_top = null;

    // Removing the listener stops later taps from reaching a holder whose fields are now null.
    reTopClick.setOnClickListener(null);
    reTopClick = null;
  }
}
