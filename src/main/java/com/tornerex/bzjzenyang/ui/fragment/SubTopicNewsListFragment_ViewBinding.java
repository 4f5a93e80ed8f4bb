/*
 * Puts the RecyclerView with id news_list into the fragment's recyclerView field and nulls that
 * field on unbind. A missing view, or a view of another type, fails when binding.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class SubTopicNewsListFragment_ViewBinding implements Unbinder {
  private SubTopicNewsListFragment target;

  @UiThread
  public SubTopicNewsListFragment_ViewBinding(SubTopicNewsListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubTopicNewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the check above throws if unbind is called again.
    this.target = null;

    target.recyclerView = null;
  }
}
