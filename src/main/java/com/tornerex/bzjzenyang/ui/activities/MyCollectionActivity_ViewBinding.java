/*
 * Finds the four views that MyCollectionActivity declares with @BindView in a root view and
 * assigns them to its fields; unbind sets those fields back to null. The one-argument constructor
 * searches the window's decor view. No click listeners are set here, because the activity
 * registers itself on the clear button in initView. Calling unbind a second time throws
 * IllegalStateException because target is already null.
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

public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view is of another type, so the layout
        // must contain all four views.
        target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.title_top_edit, "field 'mBtnClear'", CustomFontTextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.collection_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
        target.no_collection = Utils.findRequiredViewAsType(source, R.id.my_collection_no, "field 'no_collection'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind hit the guard above.
        this.target = null;

        target.mBtnClear = null;
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.no_collection = null;
    }
}
