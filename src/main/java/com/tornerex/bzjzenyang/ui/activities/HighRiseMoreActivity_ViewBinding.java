/*
 * Binds four views of a HighRiseMoreActivity to its fields by resource id and clears them again,
 * under ButterKnife's Unbinder contract. The one-argument constructor searches the activity
 * window's decor view, and the two-argument form searches any root it is given. Each lookup
 * throws, naming the field, if the id is missing or the view has another type. unbind works only
 * once: the second call finds target null and throws.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class HighRiseMoreActivity_ViewBinding implements Unbinder {
  private HighRiseMoreActivity target;

  @UiThread
  public HighRiseMoreActivity_ViewBinding(HighRiseMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighRiseMoreActivity_ViewBinding(HighRiseMoreActivity target, View source) {
    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.title_top_edit, "field 'edit'", CustomFontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.high_rise_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.hr_news_no, "field 'no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighRiseMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.edit = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.no_data = null;
  }
}
