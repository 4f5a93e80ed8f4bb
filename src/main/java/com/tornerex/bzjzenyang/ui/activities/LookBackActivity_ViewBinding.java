/*
 * Connects the activity's annotated fields to views from the layout. It looks up the six views by
 * id and checks each one's type, then attaches click listeners to the back and share buttons that
 * call topClick. It keeps those two button views so unbind can detach their listeners and clear
 * every field. unbind works once only.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.widget.BasePlayerView;

public class LookBackActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which is how a second unbind is detected.
     */
    private LookBackActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131297693;
    private View view2131297694;

    @UiThread
    public LookBackActivity_ViewBinding(LookBackActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookBackActivity_ViewBinding(final LookBackActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once with the quoted field name if the id is missing or the view
        // has another type.
        target.title_lay = Utils.findRequiredViewAsType(source, R.id.title_top_layout, "field 'title_lay'", ViewGroup.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.look_back_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.look_back_player, "field 'playerView'", BasePlayerView.class);
        target.look_back_list = Utils.findRequiredViewAsType(source, R.id.look_back_list, "field 'look_back_list'", ExpandableListView.class);
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", AbsoluteLayout.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);

        view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'topClick'");
        view2131297693 = view;
        // The debouncing listener drops taps that come too close together, so one tap does not
        // call topClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "method 'topClick'");
        view2131297694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        LookBackActivity target = this.target;
        // A second call throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_lay = null;
        target.refreshLayout = null;
        target.playerView = null;
        target.look_back_list = null;
        target.videoContainer = null;
        target.detail = null;

        view2131297693.setOnClickListener(null);
        view2131297693 = null;
        view2131297694.setOnClickListener(null);
        view2131297694 = null;

    }
}
