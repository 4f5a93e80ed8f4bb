/*
 * Connects a ShareCommitActivity to its layout. Twelve fields are filled from the view tree, from
 * the picture list and text editor to the topic tag layout, and four views send clicks to the same
 * rebllionClick handler. Three of those clickable views are also stored in fields, while the type
 * row is kept only for its listener. unbind clears all twelve fields, then detaches and drops each
 * of the four listeners, and throws if called again.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.tornerex.bzjzenyang.R;

public class ShareCommitActivity_ViewBinding implements Unbinder {
  private ShareCommitActivity target;

  /**
   * Each of the four private view references exists only so unbind can remove the click listener
   * set on it; none is read anywhere else in this class.
   */
  private View rebllionCommitAddressTitleView;

  private View titleTopEditTopicView;

  private View tvRulesView;

  private View rebllionCommitTypeView;

  @UiThread
  public ShareCommitActivity_ViewBinding(ShareCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCommitActivity_ViewBinding(final ShareCommitActivity target, View source) {
    // Storing the target first is what lets unbind tell whether the bindings are still live.
    this.target = target;

    View view;
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_pic_list, "field 'pic_list'", RecyclerView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_prompt, "field 'prompt'", CustomFontTextView.class);
    target.type_cv = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_type_title, "field 'type_cv'", CustomFontTextView.class);
    // The address title, publish button, rules text and type row all forward to rebllionClick,
    // which has to branch on the clicked view's id to know which action was taken.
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
    view = Utils.findRequiredView(source, R.id.title_top_edit_topic, "field 'publish' and method 'rebllionClick'");
    target.publish = Utils.castView(view, R.id.title_top_edit_topic, "field 'publish'", CustomFontTextView.class);
    titleTopEditTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    // findRequiredViewAsType checks the found view against the given class. A layout change that
    // swaps a widget type therefore fails here, with an error naming the field, rather than later
    // at use.
    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.re_topic = Utils.findRequiredViewAsType(source, R.id.re_topic, "field 're_topic'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tv_rules' and method 'rebllionClick'");
    target.tv_rules = Utils.castView(view, R.id.tv_rules, "field 'tv_rules'", TextView.class);
    tvRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", CustomFontTextView.class);
    // The type row is needed only as a click source, so its lookup message names the method alone
    // and no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.rebllion_commit_type, "method 'rebllionClick'");
    rebllionCommitTypeView = view;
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
    ShareCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic_list = null;
    target.prompt = null;
    target.type_cv = null;
    target.addree_cv = null;
    target.rebllion_commit = null;
    target.publish = null;
    target.title_top_logo_layout = null;
    target.title_top_title = null;
    target.flowlayout = null;
    target.re_topic = null;
    target.tv_rules = null;
    target.tv_topic = null;

    // Listeners are detached after the fields are cleared. Each stored view is still non-null here
    // because unbind can pass its guard only once.
    rebllionCommitAddressTitleView.setOnClickListener(null);
    rebllionCommitAddressTitleView = null;
    titleTopEditTopicView.setOnClickListener(null);
    titleTopEditTopicView = null;
    tvRulesView.setOnClickListener(null);
    tvRulesView = null;
    rebllionCommitTypeView.setOnClickListener(null);
    rebllionCommitTypeView = null;
  }
}
