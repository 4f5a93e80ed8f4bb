/*
 * Finds each required view of MyMessageCenterActivity by id and stores it in the matching field.
 * It also makes a tap on the title edit view call the activity's click method. unbind reverses
 * this once: it clears the stored views and removes the click listener, and a second call fails.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class MyMessageCenterActivity_ViewBinding implements Unbinder {
  private MyMessageCenterActivity target;

  /**
   * Holds the edit view so unbind can remove its click listener after the activity fields are
   * cleared.
   */
  private View view2131297690;

  @UiThread
  public MyMessageCenterActivity_ViewBinding(MyMessageCenterActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageCenterActivity_ViewBinding(final MyMessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout or the view is not the expected type, so a layout
    // change fails on bind rather than later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.message_list_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'messageListView'", RecyclerView.class);
    // One lookup serves both the edit field and the click handler, and its description names both
    // uses in any error.
    view = Utils.findRequiredView(source, R.id.title_top_edit, "field 'edit' and method 'click'");
    target.edit = Utils.castView(view, R.id.title_top_edit, "field 'edit'", CustomFontTextView.class);
    view2131297690 = view;
    // A debouncing listener drops repeated clicks that arrive too fast, so rapid taps do not open
    // settings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
    target.messageNull = Utils.findRequiredViewAsType(source, R.id.message_null, "field 'messageNull'", LinearLayout.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.message_not_network, "field 'noNetwork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageCenterActivity target = this.target;
    // Guards against a second unbind, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.messageListView = null;
    target.edit = null;
    target.messageLayout = null;
    target.messageNull = null;
    target.noNetwork = null;

    view2131297690.setOnClickListener(null);
    view2131297690 = null;
  }
}
