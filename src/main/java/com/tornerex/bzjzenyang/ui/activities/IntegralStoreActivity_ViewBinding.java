/*
 * Wires the integral-store screen's views to IntegralStoreActivity's fields and click handler, and
 * undoes that wiring in unbind. The constructor finds the avatar, user-name and integral views by
 * id and stores them on the activity. The title-bar edit view and the earn-points view both send
 * clicks to btnClick, passing the clicked view. Each click view is also kept here so that unbind
 * can detach its listener. unbind can run only once, because a second call finds target already
 * null and throws.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.bzjzenyang.R;

public class IntegralStoreActivity_ViewBinding implements Unbinder {
    private IntegralStoreActivity target;

    /**
     * Held only so unbind can clear this view's listener later; the activity's own tvRecord field
     * is nulled separately.
     */
    private View tvRecordView;
    private View toEarnPointsView;

    @UiThread
    public IntegralStoreActivity_ViewBinding(IntegralStoreActivity target) {
        // The window's decor view is the search root, so the activity must have set its content
        // view first, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralStoreActivity_ViewBinding(IntegralStoreActivity target, View view) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.store_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(view, R.id.store_user_name, "field 'tvUserName'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(view, R.id.store_user_integral, "field 'tvIntegral'", TextView.class);
        // This view serves both as the tvRecord field and as a click target, so it is found once
        // and then cast instead of being looked up twice.
        View view1 = Utils.findRequiredView(view, R.id.title_top_edit, "field 'tvRecord' and method 'btnClick'");
        target.tvRecord = Utils.castView(view1, R.id.title_top_edit, "field 'tvRecord'", TextView.class);
        tvRecordView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The earn-points view has no field on the activity; it is looked up only to attach the
        // click handler.
        view1 = Utils.findRequiredView(view, R.id.store_to_earn_points, "method 'btnClick'");
        toEarnPointsView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralStoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the field writes is what makes a later unbind call hit the
        // exception above.
        this.target = null;

        target.ivAvatar = null;
        target.tvUserName = null;
        target.tvIntegral = null;
        target.tvRecord = null;

        tvRecordView.setOnClickListener(null);
        tvRecordView = null;
        toEarnPointsView.setOnClickListener(null);
        toEarnPointsView = null;
    }
}
