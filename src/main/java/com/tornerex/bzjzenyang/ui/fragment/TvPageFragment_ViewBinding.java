/*
 * Binds TvPageFragment's ViewPager and tab strip by id from the inflated layout; unbind clears
 * both fields so the fragment drops the destroyed views.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayoutWithIcon;
import com.tornerex.bzjzenyang.R;

public class TvPageFragment_ViewBinding implements Unbinder {
    private TvPageFragment target;

    @UiThread
    public TvPageFragment_ViewBinding(TvPageFragment target, View source) {
        this.target = target;

        // Each lookup throws with the field name in its message when the id is missing or the view
        // has another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_tv_viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayoutWithIcon.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TvPageFragment target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
