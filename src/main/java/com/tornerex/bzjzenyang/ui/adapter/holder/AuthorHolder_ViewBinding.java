/*
 * Finds the avatar ImageView and the name text view of an AuthorHolder by resource id and assigns
 * them to its fields. A missing view, or one of the wrong type, throws during construction. unbind
 * nulls both fields and throws IllegalStateException if it is called a second time.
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

public class AuthorHolder_ViewBinding implements Unbinder {
  private AuthorHolder target;

  @UiThread
  public AuthorHolder_ViewBinding(AuthorHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_anchor_avatar, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvName'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
  }
}
