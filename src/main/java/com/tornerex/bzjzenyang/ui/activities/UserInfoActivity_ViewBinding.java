/*
 * Looks up UserInfoActivity's seven views in a view tree by their layout ids, casts each one to
 * its declared widget class and stores it in the activity's fields, then clears those fields again
 * when unbind is called.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With no explicit root, the activity window's decor view is searched, so every id below must
    // already be in the content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view found has another
    // type.
    target.mIvUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'mIvUserImg'", CustomEXImageView.class);
    target.mBtnChangeImg = Utils.findRequiredViewAsType(source, R.id.btn_change_img, "field 'mBtnChangeImg'", CustomFontTextView.class);
    // mTvName is filled from the btn_change_name id, not from a text-view id.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.btn_change_name, "field 'mTvName'", CustomFontTextView.class);
    target.mBtnBindWeixin = Utils.findRequiredViewAsType(source, R.id.btn_bind_weixin, "field 'mBtnBindWeixin'", CustomFontTextView.class);
    target.mBtnBindQQ = Utils.findRequiredViewAsType(source, R.id.btn_bind_qq, "field 'mBtnBindQQ'", CustomFontTextView.class);
    target.mBtnBindWeibo = Utils.findRequiredViewAsType(source, R.id.btn_bind_weibo, "field 'mBtnBindWeibo'", CustomFontTextView.class);
    target.btn_unreg = Utils.findRequiredViewAsType(source, R.id.btn_unreg, "field 'btn_unreg'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserImg = null;
    target.mBtnChangeImg = null;
    target.mTvName = null;
    target.mBtnBindWeixin = null;
    target.mBtnBindQQ = null;
    target.mBtnBindWeibo = null;
    target.btn_unreg = null;
  }
}
