/*
 * Connects each view field of CommentHolder to its view in the row layout, and clears those
 * references later. The constructor looks up every id with Utils.findRequiredView or
 * findRequiredViewAsType, which throw with the given field description if a view is missing or has
 * the wrong type. It also wires clicks on the comment reply view, through a debouncing listener,
 * to CommentHolder.reply. unbind reverses this: it nulls every field, removes that click listener
 * and drops its own target, so a second unbind throws IllegalStateException.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.tornerex.bzjzenyang.R;

public class CommentHolder_ViewBinding implements Unbinder {
  private CommentHolder target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after
   * target.reply has been set to null.
   */
  private View replyView;

  @UiThread
  public CommentHolder_ViewBinding(final CommentHolder target, View source) {
    this.target = target;

    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_topic_detail_comment_icon, "field 'img'", CustomEXImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.item_topic_detail_comment_username, "field 'username'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_topic_detail_comment_time, "field 'time'", CustomFontTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_topic_detail_comment_comment, "field 'content'", TextViewExpandableAnimation.class);
    // One lookup serves both the reply field and the reply click method, which is why the
    // description names both.
    View view = Utils.findRequiredView(source, R.id.item_topic_detail_comment_reply, "field 'reply' and method 'reply'");
    target.reply = view;
    replyView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the previous one
    // has been handled, so a quick double tap calls reply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reply(p0);
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.item_topic_detail_comment_divider, "field 'divider'");
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'answerLayout'", RelativeLayout.class);
    target.answer_img = Utils.findRequiredViewAsType(source, R.id.answer_item_topic_detail_comment_icon, "field 'answer_img'", CustomEXImageView.class);
    target.answer_username = Utils.findRequiredViewAsType(source, R.id.answer_item_topic_detail_comment_username, "field 'answer_username'", CustomFontTextView.class);
    target.answer_time = Utils.findRequiredViewAsType(source, R.id.answer_item_topic_detail_comment_time, "field 'answer_time'", CustomFontTextView.class);
    target.answer_content = Utils.findRequiredViewAsType(source, R.id.answer_item_topic_detail_comment_comment, "field 'answer_content'", TextViewExpandableAnimation.class);
    // The answer block's reply view is bound as a field only and gets no click listener here.
    target.answer_reply = Utils.findRequiredView(source, R.id.answer_item_topic_detail_comment_reply, "field 'answer_reply'");
    target.answerDivider = Utils.findRequiredView(source, R.id.answer_item_topic_detail_comment_divider, "field 'answerDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentHolder target = this.target;
    // The target is cleared first, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentLayout = null;
    target.img = null;
    target.username = null;
    target.time = null;
    target.content = null;
    target.reply = null;
    target.divider = null;
    target.answerLayout = null;
    target.answer_img = null;
    target.answer_username = null;
    target.answer_time = null;
    target.answer_content = null;
    target.answer_reply = null;
    target.answerDivider = null;

    // Runs after the fields are nulled, which is why it goes through replyView rather than
    // target.reply.
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
