package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

/**
 * Binds ConvenientHolder's single RecyclerView field to the view with id rv and nulls it on
 * unbind. findRequiredViewAsType throws if that view is missing or is not a RecyclerView. A second
 * unbind throws IllegalStateException because the target is cleared on the first call.
 */
public class ConvenientHolder_ViewBinding implements Unbinder {
  private ConvenientHolder target;

  @UiThread
  public ConvenientHolder_ViewBinding(ConvenientHolder target, View source) {
    this.target = target;

    target.pic_list = Utils.findRequiredViewAsType(source, R.id.rv, "field 'pic_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvenientHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic_list = null;
  }
}
