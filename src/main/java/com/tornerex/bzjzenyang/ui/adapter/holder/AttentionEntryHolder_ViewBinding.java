/*
 * Connects an AttentionEntryHolder to its item view by finding the two required entry layouts
 * under source. Each layout gets a debounced click listener that calls the holder's onClick with
 * the tapped view. Both views are kept so unbind can detach the listeners. unbind clears the
 * target first, so a second call throws IllegalStateException.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class AttentionEntryHolder_ViewBinding implements Unbinder {
  private AttentionEntryHolder target;

  private View view2131297234;

  private View view2131297252;

  @UiThread
  public AttentionEntryHolder_ViewBinding(final AttentionEntryHolder target, View source) {
    this.target = target;

    View view;
    // The lookup throws if either id is missing, so the item layout must contain both entry
    // layouts.
    view = Utils.findRequiredView(source, R.id.mine_attention_layout, "method 'onClick'");
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_more_layout, "method 'onClick'");
    view2131297252 = view;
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
    AttentionEntryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
  }
}
