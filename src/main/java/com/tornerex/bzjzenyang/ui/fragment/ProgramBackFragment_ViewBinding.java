/*
 * Connects a ProgramBackFragment to its inflated layout. It finds the refresh layout, the
 * expandable list and the scroll container in source and stores them in the fragment's fields.
 * unbind clears those fields and may run only once.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.bzjzenyang.R;

public class ProgramBackFragment_ViewBinding implements Unbinder {
  private ProgramBackFragment target;

  /**
   * Each lookup fails if its id is missing from source or the view has a different type.
   */
  @UiThread
  public ProgramBackFragment_ViewBinding(ProgramBackFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.program_back_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.proBack_list = Utils.findRequiredViewAsType(source, R.id.program_back_list, "field 'proBack_list'", ExpandableListView.class);
    target.scrollLay = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'scrollLay'", CustomLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramBackFragment target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of clearing a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.proBack_list = null;
    target.scrollLay = null;
  }
}
