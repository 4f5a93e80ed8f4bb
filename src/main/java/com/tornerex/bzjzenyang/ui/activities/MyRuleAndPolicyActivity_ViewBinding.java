/*
 * Looks up the user agreement and privacy policy views of MyRuleAndPolicyActivity and sends taps
 * on either one to the activity's OnClick through debouncing listeners. The activity has no view
 * fields, so binding only attaches these listeners and keeps the two views. unbind detaches both
 * listeners once and throws if called again.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class MyRuleAndPolicyActivity_ViewBinding implements Unbinder {
  private MyRuleAndPolicyActivity target;

  /**
   * The two view fields exist only so unbind can detach their click listeners.
   */
  private View view2131297263;

  private View view2131297255;

  @UiThread
  public MyRuleAndPolicyActivity_ViewBinding(MyRuleAndPolicyActivity target) {
    // The decor view is the root for both required lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRuleAndPolicyActivity_ViewBinding(final MyRuleAndPolicyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mine_user_agreement, "method 'OnClick'");
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The local variable is reused for the second view, and both listeners call the same OnClick,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.mine_privacy_policy, "method 'OnClick'");
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRuleAndPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners removes the views' references to the activity.
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
  }
}
