/*
 * Connects the four annotated view fields of MyAttentionHolder to views found by id in the row,
 * and clears them again on unbind. If any id is missing or has the wrong view type, ButterKnife's
 * lookup throws, and the message names the field.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class MyAttentionHolder_ViewBinding implements Unbinder {
  private MyAttentionHolder target;

  @UiThread
  public MyAttentionHolder_ViewBinding(MyAttentionHolder target, View source) {
    this.target = target;

    target.account_img = Utils.findRequiredViewAsType(source, R.id.account_img, "field 'account_img'", ImageView.class);
    target.account_name = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'account_name'", CustomFontTextView.class);
    target.account_news_content = Utils.findRequiredViewAsType(source, R.id.account_news_content, "field 'account_news_content'", CustomFontTextView.class);
    target.account_news_time = Utils.findRequiredViewAsType(source, R.id.account_news_time, "field 'account_news_time'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionHolder target = this.target;
    // The target is read and then nulled, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves no view references in the holder after unbinding.
    target.account_img = null;
    target.account_name = null;
    target.account_news_content = null;
    target.account_news_time = null;
  }
}
