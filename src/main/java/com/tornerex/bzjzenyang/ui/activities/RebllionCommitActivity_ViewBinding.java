/*
 * Finds the commit screen's views under a root view, stores them in fields of the activity, and
 * wires three clickable views to rebllionClick. Because they share that handler, rebllionClick
 * must tell them apart by the view it receives. unbind clears the fields, detaches those three
 * listeners and drops the activity reference. A second unbind call throws.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RebllionCommitActivity_ViewBinding implements Unbinder {
  private RebllionCommitActivity target;

  private View view2131297691;

  private View view2131297441;

  private View view2131297448;

  @UiThread
  public RebllionCommitActivity_ViewBinding(RebllionCommitActivity target) {
    // Searches from the decor view, so the activity must have called setContentView before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebllionCommitActivity_ViewBinding(final RebllionCommitActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException whose message names the
    // quoted field or method, so the layout must provide each id used here.
    view = Utils.findRequiredView(source, R.id.title_top_edit_topic, "field 'publish' and method 'rebllionClick'");
    target.publish = Utils.castView(view, R.id.title_top_edit_topic, "field 'publish'", CustomFontTextView.class);
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.rebllion_commit = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_content, "field 'rebllion_commit'", CustomFontEditText.class);
    target.type_cv = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_type_title, "field 'type_cv'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.rebllion_commit_address_title, "field 'addree_cv' and method 'rebllionClick'");
    target.addree_cv = Utils.castView(view, R.id.rebllion_commit_address_title, "field 'addree_cv'", CustomFontTextView.class);
    view2131297441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_pic_list, "field 'pic_list'", RecyclerView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_prompt, "field 'prompt'", CustomFontTextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    // The type row gets only a listener and no activity field; its view field is the sole
    // reference kept, for unbind.
    view = Utils.findRequiredView(source, R.id.rebllion_commit_type, "method 'rebllionClick'");
    view2131297448 = view;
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
    RebllionCommitActivity target = this.target;
    // target becomes null on the first call, so a repeated unbind fails here rather than touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publish = null;
    target.rebllion_commit = null;
    target.type_cv = null;
    target.addree_cv = null;
    target.pic_list = null;
    target.prompt = null;
    target.flowlayout = null;

    // The listeners capture target, so removing them keeps these views from holding the activity
    // after unbinding.
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
  }
}
