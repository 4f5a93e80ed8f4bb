/*
 * Connects a MineSettingActivity to the views of its window. The constructor fills the activity's
 * four display fields and its loginOut field, then attaches a click listener to six views, each of
 * which calls mineClick. unbind undoes this by nulling those activity fields, removing each
 * listener and dropping the stored views. Build it only after the activity's layout exists,
 * because each required lookup throws when its id is missing. Call unbind at most once.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  private MineSettingActivity target;

  private View view7f0800c2;

  private View view7f0801d8;

  private View view7f080136;

  private View view7f080116;

  private View view7f0801b5;

  private View view7f0801f4;

  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    // The one-argument form searches the window's decor view, so a view anywhere in the activity's
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts the result. The quoted text names the field
    // in the exception raised when the id is absent or has the wrong type.
    target.font_tv = Utils.findRequiredViewAsType(source, R.id.mine_font_size_content, "field 'font_tv'", CustomFontTextView.class);
    target.cache_tv = Utils.findRequiredViewAsType(source, R.id.mine_cache_size, "field 'cache_tv'", CustomFontTextView.class);
    target.push_cb = Utils.findRequiredViewAsType(source, R.id.mine_push_cb, "field 'push_cb'", CustomCheckBox.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", CustomFontTextView.class);
    // The login_out view serves both as the loginOut field and as a click source, so its lookup
    // message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'mineClick'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", CustomFontTextView.class);
    // Each view that gets a listener is kept in its own field, so unbind can detach the listener
    // later.
    view7f0800c2 = view;
    // The debouncing listener suppresses further clicks until the current one has been handled, so
    // a quick double tap reaches mineClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    // The remaining five views are bound only for clicks and are not stored on the activity.
    // mineClick therefore has to tell them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.mine_font_size, "method 'mineClick'");
    view7f0801d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_clean_cache, "method 'mineClick'");
    view7f080136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_account_save, "method 'mineClick'");
    view7f080116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about, "method 'mineClick'");
    view7f0801b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rule, "method 'mineClick'");
    view7f0801f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.font_tv = null;
    target.cache_tv = null;
    target.push_cb = null;
    target.tv_version = null;
    target.loginOut = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f080136.setOnClickListener(null);
    view7f080136 = null;
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
    view7f0801b5.setOnClickListener(null);
    view7f0801b5 = null;
    view7f0801f4.setOnClickListener(null);
    view7f0801f4 = null;
  }
}
