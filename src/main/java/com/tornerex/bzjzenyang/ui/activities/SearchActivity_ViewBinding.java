/*
 * Wires a SearchActivity to its layout. The constructor finds eleven views by id and assigns them
 * to the activity's fields. It also gives four views a debounced click listener that calls
 * speakClick with the clicked view. Those four views are kept in this binding's own fields, so
 * unbind can detach their listeners after it clears the activity's fields. The constructor must
 * finish before unbind runs, and unbind may run only once.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View view2131297813;

    private View view2131297534;

    private View view2131297533;

    private View view2131297512;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // The decor view is used as the root so that every id in the activity's layout can be
        // reached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has a different class. A
        // layout change that drops or retypes one of these views therefore fails at bind time, not
        // later as a null field.
        target.search_ct = Utils.findRequiredViewAsType(source, R.id.search_key_ct, "field 'search_ct'", CustomFontEditText.class);
        target.view_ll = Utils.findRequiredViewAsType(source, R.id.search_view_ll, "field 'view_ll'", LinearLayout.class);
        target.histories_rl = Utils.findRequiredViewAsType(source, R.id.search_history_rl, "field 'histories_rl'", RelativeLayout.class);
        target.no_result_tv = Utils.findRequiredViewAsType(source, R.id.search_noresult_cv, "field 'no_result_tv'", CustomFontTextView.class);
        target.search_history_list = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'search_history_list'", RecyclerView.class);
        target.result_ll = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'result_ll'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.search_result_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'search_result_list'", RecyclerView.class);
        target.hot_list = Utils.findRequiredViewAsType(source, R.id.search_hot_gl, "field 'hot_list'", RecyclerView.class);
        target.no_result = Utils.findRequiredViewAsType(source, R.id.search_result_no_result, "field 'no_result'", CustomFontTextView.class);
        // This view is both a field and a click source. It is found once as a plain View, cast to
        // TextView for mSelectTv, and that same object gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_type_menu, "field 'mSelectTv' and method 'speakClick'");
        target.mSelectTv = Utils.castView(view, R.id.tv_type_menu, "field 'mSelectTv'", TextView.class);
        view2131297813 = view;
        // All four listeners call the same speakClick and pass the clicked view, which is the only
        // thing that tells the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.speakClick(p0);
            }
        });
        // The local variable view is reused for each lookup, while the per-view fields keep each
        // reference for unbind.
        view = Utils.findRequiredView(source, R.id.search_speak_ll, "method 'speakClick'");
        view2131297534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.speakClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_speak_iv, "method 'speakClick'");
        view2131297533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.speakClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_cancel, "method 'speakClick'");
        view2131297512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.speakClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_ct = null;
        target.view_ll = null;
        target.histories_rl = null;
        target.no_result_tv = null;
        target.search_history_list = null;
        target.result_ll = null;
        target.refreshLayout = null;
        target.search_result_list = null;
        target.hot_list = null;
        target.no_result = null;
        // mSelectTv is cleared here, but its listener is removed below through view2131297813,
        // which holds the same view.
        target.mSelectTv = null;

        // Listeners are detached before the references are dropped, so a late click cannot reach
        // the released activity.
        view2131297813.setOnClickListener(null);
        view2131297813 = null;
        view2131297534.setOnClickListener(null);
        view2131297534 = null;
        view2131297533.setOnClickListener(null);
        view2131297533 = null;
        view2131297512.setOnClickListener(null);
        view2131297512 = null;
    }
}
