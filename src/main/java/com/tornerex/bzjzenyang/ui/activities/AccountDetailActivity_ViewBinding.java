/*
 * Fills the view fields of AccountDetailActivity from its layout and routes taps on the attention
 * view to onAttentionClick. The constructor looks up each view by id under a root view, so it must
 * run after the layout is set. Unbind later clears those fields and the listener, and it may run
 * only once.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.tornerex.bzjzenyang.R;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view that received it in the
   * constructor.
   */
  private View accountDetailAttentionView;

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.account_detail_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.account_detail_name, "field 'name'", CustomFontTextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.account_detail_count, "field 'count'", CustomFontTextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.account_detail_desc, "field 'desc'", CustomFontTextView.class);
    // The view is looked up once and then used twice: it is cast into the attention field and it
    // gets the click listener. The description text names both uses in the failure raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.account_detail_attention, "field 'attention' and method 'onAttentionClick'");
    target.attention = Utils.castView(view, R.id.account_detail_attention, "field 'attention'", CustomFontTextView.class);
    accountDetailAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttentionClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.account_detail_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.account_detail_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.count = null;
    target.desc = null;
    target.attention = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    accountDetailAttentionView.setOnClickListener(null);
    accountDetailAttentionView = null;
  }
}
