/*
 * Assigns ServiceFragment's two bound view fields from the inflated layout and clears them again
 * on unbind.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.widget.NoScrollGridView;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view has
    // another type.
    target.leftListRecyclerView = Utils.findRequiredViewAsType(source, R.id.left_list, "field 'leftListRecyclerView'", RecyclerView.class);
    target.gv_1 = Utils.findRequiredViewAsType(source, R.id.gv_1, "field 'gv_1'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftListRecyclerView = null;
    target.gv_1 = null;
  }
}
