/*
 * Binds HomeSpecialHolder's title, more link and list views by id, and routes taps on the more
 * link to MoreClick through a debouncing listener. The more view is found once and used both as
 * the more_cv field and as the click source. unbind nulls the three fields, detaches the listener
 * from the view kept in moreClickView, and clears the binding; a second unbind throws.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class HomeSpecialHolder_ViewBinding implements Unbinder {
  private HomeSpecialHolder target;

  private View moreClickView;

  @UiThread
  public HomeSpecialHolder_ViewBinding(final HomeSpecialHolder target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.home_item_title_title, "field 'title'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.home_item_title_more, "field 'more_cv' and method 'MoreClick'");
    target.more_cv = Utils.castView(view, R.id.home_item_title_more, "field 'more_cv'", CustomFontTextView.class);
    // The view is also held here because unbind nulls target.more_cv before it removes the
    // listener.
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MoreClick(p0);
      }
    });
    target.video_list = Utils.findRequiredViewAsType(source, R.id.item_home_hot_video_list, "field 'video_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSpecialHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.title = null;
    target.more_cv = null;
    target.video_list = null;

    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
