/*
 * Uses ButterKnife to connect ApplyCommitActivity's view fields and its rebllionClick handler to
 * views found under a root view, then detaches them again. The constructor looks up each view by
 * id and assigns it to the activity field. For five views it also installs a debouncing click
 * listener that forwards the clicked view to rebllionClick. Those five views are also kept in this
 * object. unbind clears every activity field and every installed listener, and it may run only
 * once per binding, so the order is construct once, unbind once.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.tornerex.bzjzenyang.R;

public class ApplyCommitActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; becomes null in unbind, which is how a second unbind is detected.
   */
  private ApplyCommitActivity target;

  /**
   * Views that received click listeners are kept here so unbind can remove the listeners, which
   * hold a reference to the activity.
   */
  private View titleTopEditTopicView;

  private View rebllionCommitAddressTitleView;

  private View tvRulesView;

  private View rebllionCommitTypeView;

  private View liDepartView;

  @UiThread
  public ApplyCommitActivity_ViewBinding(ApplyCommitActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCommitActivity_ViewBinding(final ApplyCommitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error message.
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_pic_list, "field 'pic_list'", RecyclerView.class);
    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    // Fetched as a plain view first because the same view serves both as the field 'publish' and
    // as a click source for rebllionClick.
    view = Utils.findRequiredView(source, R.id.title_top_edit_topic, "field 'publish' and method 'rebllionClick'");
    target.publish = Utils.castView(view, R.id.title_top_edit_topic, "field 'publish'", CustomFontTextView.class);
    titleTopEditTopicView = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession before
    // passing the view to rebllionClick, which receives the clicked view and can tell the sources
    // apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.type_cv = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_type_title, "field 'type_cv'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.rebllion_commit_address_title, "field 'addree_cv' and method 'rebllionClick'");
    target.addree_cv = Utils.castView(view, R.id.rebllion_commit_address_title, "field 'addree_cv'", CustomFontTextView.class);
    rebllionCommitAddressTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.rebllion_commit = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_content, "field 'rebllion_commit'", CustomFontEditText.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_prompt, "field 'prompt'", CustomFontTextView.class);
    target.rebllion_commit_contact = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_contact, "field 'rebllion_commit_contact'", CustomFontEditText.class);
    target.rebllion_commit_title = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_title, "field 'rebllion_commit_title'", CustomFontEditText.class);
    target.push_cb = Utils.findRequiredViewAsType(source, R.id.ck_annoy, "field 'push_cb'", CustomCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tv_rules' and method 'rebllionClick'");
    target.tv_rules = Utils.castView(view, R.id.tv_rules, "field 'tv_rules'", TextView.class);
    tvRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.tv_depart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tv_depart'", CustomFontTextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    // This view is only a click source for rebllionClick; no activity field refers to it.
    view = Utils.findRequiredView(source, R.id.rebllion_commit_type, "method 'rebllionClick'");
    rebllionCommitTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    // Like the type row above, the department row only gets a listener and no field.
    view = Utils.findRequiredView(source, R.id.li_depart, "method 'rebllionClick'");
    liDepartView = view;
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
    ApplyCommitActivity target = this.target;
    // A second unbind fails loudly instead of silently reclearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step threw, the binding would count as used.
    this.target = null;

    // Nulling every bound field stops the activity from holding views that belong to a torn-down
    // layout.
    target.pic_list = null;
    target.title_top_logo_layout = null;
    target.title_top_title = null;
    target.publish = null;
    target.type_cv = null;
    target.addree_cv = null;
    target.rebllion_commit = null;
    target.prompt = null;
    target.rebllion_commit_contact = null;
    target.rebllion_commit_title = null;
    target.push_cb = null;
    target.tv_rules = null;
    target.tv_depart = null;
    target.flowlayout = null;

    // Listeners are removed because each one captures the activity; the stored view references are
    // then dropped too.
    titleTopEditTopicView.setOnClickListener(null);
    titleTopEditTopicView = null;
    rebllionCommitAddressTitleView.setOnClickListener(null);
    rebllionCommitAddressTitleView = null;
    tvRulesView.setOnClickListener(null);
    tvRulesView = null;
    rebllionCommitTypeView.setOnClickListener(null);
    rebllionCommitTypeView = null;
    liDepartView.setOnClickListener(null);
    liDepartView = null;
  }
}
