/*
 * Fills LiveRoomFragment's refreshLayout and mRecyclerView from the inflated view by id, and
 * unbind clears them again. unbind nulls its target first, so a second call throws
 * IllegalStateException.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;

public class LiveRoomFragment_ViewBinding implements Unbinder {
    private LiveRoomFragment target;

    @UiThread
    public LiveRoomFragment_ViewBinding(LiveRoomFragment target, View source) {
        this.target = target;

        // A required lookup fails when the id is missing from the layout or the view has a
        // different type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.live_room_list_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveRoomFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling both fields drops the fragment's hold on the discarded view tree.
        target.refreshLayout = null;
        target.mRecyclerView = null;
    }
}
