/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's declared type and stores it on the fragment. It also sends clicks
 * from six views to the fragment's single OnClick method. The six click-source views are kept in
 * this object so that unbind can detach their listeners later. unbind clears the fragment's fields
 * and these references, and a second call throws because the target is already gone.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;
    /**
     * These hold the views that carry click listeners, so that unbind can remove the listeners.
     * The search and look-back views, including the lz variants, have no fragment field and are
     * reachable only from here.
     */
    private View addColumnView;
    private View noDataView;
    private View searchView;
    private View lookBackView;
    private View lzLookBackView;
    private View lzSearchView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        // Kept so that unbind can tell whether it already ran; this is null after unbinding.
        this.target = target;

        target.normalTitle = Utils.findRequiredViewAsType(source, R.id.normal_home_top, "field 'normalTitle'", RelativeLayout.class);
        target.lzTitle = Utils.findRequiredViewAsType(source, R.id.lz_home_top, "field 'lzTitle'", RelativeLayout.class);
        target.lzLeftLogo = Utils.findRequiredViewAsType(source, R.id.lz_title_left_logo, "field 'lzLeftLogo'", ImageView.class);
        target.homeLogD = Utils.findRequiredViewAsType(source, R.id.title_top_logo_dingwei, "field 'homeLogD'", ImageView.class);
        target.homeLog = Utils.findRequiredViewAsType(source, R.id.title_top_logo, "field 'homeLog'", ImageView.class);
        target.lzhomeLog = Utils.findRequiredViewAsType(source, R.id.lz_title_top_logo, "field 'lzhomeLog'", ImageView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", CustomFontTextView.class);
        target.home_tablay = Utils.findRequiredViewAsType(source, R.id.home_tablay, "field 'home_tablay'", SlidingTabLayout.class);
        target.home_content_vp = Utils.findRequiredViewAsType(source, R.id.home_content_vp, "field 'home_content_vp'", ViewPager.class);
        target.topLay = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'topLay'", ViewGroup.class);
        target.tabLay = Utils.findRequiredViewAsType(source, R.id.home_top_lay_tab, "field 'tabLay'", ViewGroup.class);
        // The view is fetched once as a plain View and then cast, because it serves both as a
        // fragment field and as a click source. The description string names both uses, so a
        // failed lookup reports which binding was missing.
        addColumnView = Utils.findRequiredView(source, R.id.home_add_iv, "field 'add_column' and method 'OnClick'");
        target.add_column = Utils.castView(addColumnView, R.id.home_add_iv, "field 'add_column'", ImageView.class);
        // The debouncing listener drops clicks that arrive too close together. All six listeners
        // call the same target.OnClick, so that method must tell the views apart by the clicked
        // view's id.
        addColumnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.content_ll = Utils.findRequiredViewAsType(source, R.id.home_content_ll, "field 'content_ll'", LinearLayout.class);
        noDataView = Utils.findRequiredView(source, R.id.home_no_data_ct, "field 'no_data' and method 'OnClick'");
        target.no_data = Utils.castView(noDataView, R.id.home_no_data_ct, "field 'no_data'", CustomFontTextView.class);
        noDataView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        // Unlike the views above, this one is not stored on the fragment; only its click listener
        // is wired.
        searchView = Utils.findRequiredView(source, R.id.home_search_iv, "method 'OnClick'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        lookBackView = Utils.findRequiredView(source, R.id.home_look_back_tv, "method 'OnClick'");
        lookBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        lzLookBackView = Utils.findRequiredView(source, R.id.lz_home_look_back_tv, "method 'OnClick'");
        lzLookBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        lzSearchView = Utils.findRequiredView(source, R.id.lz_home_search_iv, "method 'OnClick'");
        lzSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local so the field can be nulled right away. The null check
        // makes a repeated unbind fail with an exception instead of passing silently.
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each bound field drops the fragment's references to a view tree that is being
        // discarded.
        target.normalTitle = null;
        target.lzTitle = null;
        target.lzLeftLogo = null;
        target.homeLogD = null;
        target.homeLog = null;
        target.lzhomeLog = null;
        target.titleTxt = null;
        target.home_tablay = null;
        target.home_content_vp = null;
        target.topLay = null;
        target.tabLay = null;
        target.add_column = null;
        target.content_ll = null;
        target.no_data = null;

        // Each listener holds the fragment through target. Removing the listeners stops the views
        // from calling OnClick, or keeping the fragment reachable, after unbinding.
        addColumnView.setOnClickListener(null);
        addColumnView = null;
        noDataView.setOnClickListener(null);
        noDataView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        lookBackView.setOnClickListener(null);
        lookBackView = null;
        lzLookBackView.setOnClickListener(null);
        lzLookBackView = null;
        lzSearchView.setOnClickListener(null);
        lzSearchView = null;
    }
}
