/*
 * Binds SignInActivity's four view fields by id from a source view, which defaults to the window's
 * decor view, and nulls them on unbind.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.tornerex.bzjzenyang.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type.
    target.ruleDescription = Utils.findRequiredViewAsType(source, R.id.sign_in_rule_description, "field 'ruleDescription'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.sign_in_date, "field 'tvDate'", TextView.class);
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.sign_in_tip_days, "field 'tvSignDays'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.sign_in_calendar, "field 'calendarView'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ruleDescription = null;
    target.tvDate = null;
    target.tvSignDays = null;
    target.calendarView = null;
  }
}
