/*
 * Attaches a MyAttentionActivity's views to its fields, sends clicks on two of them to its OnClick
 * method, and later undoes all of that. The one-argument constructor searches the window's decor
 * view. The two-argument constructor looks up each view by id in a given root view and stores it
 * on the target. It also keeps the two clickable views in its own fields so that unbind can remove
 * their listeners. unbind may run only once: a second call finds target already null and throws
 * IllegalStateException.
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
import com.tornerex.bzjzenyang.R;

public class MyAttentionActivity_ViewBinding implements Unbinder {
    private MyAttentionActivity target;

    /**
     * This holds the to_attention_more view so unbind can clear its click listener after the
     * target's field has been nulled.
     */
    private View view2131296696;

    private View view2131296697;

    @UiThread
    public MyAttentionActivity_ViewBinding(MyAttentionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAttentionActivity_ViewBinding(final MyAttentionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source. The description string only
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.to_attention_more, "field 'to_attention_more' and method 'OnClick'");
        target.to_attention_more = Utils.castView(view, R.id.to_attention_more, "field 'to_attention_more'", LinearLayout.class);
        view2131296696 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CanRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
        // title_top_back has no field on the activity. It gets only a click listener, so
        // view2131296697 is the only reference to it.
        view = Utils.findRequiredView(source, R.id.title_top_back, "method 'OnClick'");
        view2131296697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAttentionActivity target = this.target;
        // This guard makes a repeated unbind fail loudly instead of nulling the fields a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.to_attention_more = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // Removing the listeners stops the views' anonymous listeners from keeping the released
        // target reachable.
        view2131296696.setOnClickListener(null);
        view2131296696 = null;
        view2131296697.setOnClickListener(null);
        view2131296697 = null;
    }
}
