/*
 * Connects the success screen's title text, its title-bar edit view and the record link to the
 * activity. The edit view is both stored in rightEdit and given a click listener. The record link
 * only gets a listener. Both listeners forward to the same click method, which tells them apart by
 * id. unbind clears the two fields and both listeners, and throws if run a second time.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class CommodityExchangeSuccessActivity_ViewBinding implements Unbinder {
  private CommodityExchangeSuccessActivity target;

  /**
   * This field and the next hold the two clickable views so unbind can remove their listeners.
   */
  private View view2131297690;

  private View view2131297702;

  @UiThread
  public CommodityExchangeSuccessActivity_ViewBinding(CommodityExchangeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityExchangeSuccessActivity_ViewBinding(final CommodityExchangeSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.title_top_edit, "field 'rightEdit' and method 'click'");
    // castView checks the type of the view already found, so one lookup serves both the field and
    // the click binding.
    target.rightEdit = Utils.castView(view, R.id.title_top_edit, "field 'rightEdit'", CustomFontTextView.class);
    view2131297690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_check_convert_record, "method 'click'");
    view2131297702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityExchangeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightEdit = null;

    view2131297690.setOnClickListener(null);
    view2131297690 = null;
    view2131297702.setOnClickListener(null);
    view2131297702 = null;
  }
}
