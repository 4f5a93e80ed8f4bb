/*
 * Binds top_save to title_top_edit and add_column_choice to add_column_choice_list on an
 * AddColumnActivity; unbind clears both fields again.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class AddColumnActivity_ViewBinding implements Unbinder {
  private AddColumnActivity target;

  @UiThread
  public AddColumnActivity_ViewBinding(AddColumnActivity target) {
    // The one-argument form searches the activity window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddColumnActivity_ViewBinding(AddColumnActivity target, View source) {
    this.target = target;

    target.top_save = Utils.findRequiredViewAsType(source, R.id.title_top_edit, "field 'top_save'", TextView.class);
    target.add_column_choice = Utils.findRequiredViewAsType(source, R.id.add_column_choice_list, "field 'add_column_choice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddColumnActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_save = null;
    target.add_column_choice = null;
  }
}
