/*
 * Connects a CLCommentHolder to its row layout. The constructor finds seventeen views by resource
 * id in the given root and stores them in the holder's fields, and unbind nulls the same fields.
 * The fields form three groups, the outer comment and "more" containers, the top-level comment
 * views and the reply views, plus one bottom divider used in both cases. The holder's constructor
 * calls methods on content and replay, so this binding must have run before those calls.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.tornerex.bzjzenyang.R;

public class CLCommentHolder_ViewBinding implements Unbinder {
  private CLCommentHolder target;

  @UiThread
  public CLCommentHolder_ViewBinding(CLCommentHolder target, View source) {
    this.target = target;

    // Each typed lookup casts the found view. A missing id, or a view of another class, throws
    // IllegalStateException naming the field, so the layout and the field types must match.
    target.commentLayouot = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayouot'", LinearLayout.class);
    target.commentMoreLayouot = Utils.findRequiredViewAsType(source, R.id.comment_more, "field 'commentMoreLayouot'", LinearLayout.class);
    target.normalLayouot = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normalLayouot'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_comment_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_comment_name, "field 'name'", CustomFontTextView.class);
    target.replay = Utils.findRequiredViewAsType(source, R.id.item_comment_reply, "field 'replay'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_comment_time, "field 'time'", CustomFontTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_comment_content, "field 'content'", TextViewExpandableAnimation.class);
    // The three dividers are taken as plain View, so only their presence is checked, not their
    // class.
    target.divider = Utils.findRequiredView(source, R.id.item_comment_divider, "field 'divider'");
    target.answerLayouot = Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'answerLayouot'", RelativeLayout.class);
    target.answer_icon = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_icon, "field 'answer_icon'", ImageView.class);
    target.answer_name = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_name, "field 'answer_name'", CustomFontTextView.class);
    target.answer_replay = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_reply, "field 'answer_replay'", CustomFontTextView.class);
    target.answer_time = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_time, "field 'answer_time'", CustomFontTextView.class);
    target.answer_content = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_content, "field 'answer_content'", TextViewExpandableAnimation.class);
    target.answerDivider = Utils.findRequiredView(source, R.id.answer_item_comment_divider, "field 'answerDivider'");
    target.itemBottom = Utils.findRequiredView(source, R.id.item_comment_bottom_divider, "field 'itemBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CLCommentHolder target = this.target;
    // Reading and clearing target first means a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.commentLayouot = null;
    target.commentMoreLayouot = null;
    target.normalLayouot = null;
    target.icon = null;
    target.name = null;
    target.replay = null;
    target.time = null;
    target.content = null;
    target.divider = null;
    target.answerLayouot = null;
    target.answer_icon = null;
    target.answer_name = null;
    target.answer_replay = null;
    target.answer_time = null;
    target.answer_content = null;
    target.answerDivider = null;
    target.itemBottom = null;
  }
}
