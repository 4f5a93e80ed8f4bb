/*
 * Binds the three choice labels of LiveBroadcastActivity and attaches click listeners that drop
 * rapid repeat clicks to five views. Four option rows call itemClick with the clicked view, and
 * the start view calls startLivingClick. Each listened view is kept in its own field so unbind can
 * detach its listener and drop the reference. unbind nulls the target first and throws if it is
 * already null, so it can run only once per binding.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class LiveBroadcastActivity_ViewBinding implements Unbinder {
    private LiveBroadcastActivity target;

    private View liveChannelView;
    /**
     * Kept like the other click views so that unbind can clear its listener, even though itemClick
     * has no case for it.
     */
    private View liveTicketView;
    private View liveCodeCheckView;
    private View liveResolvingPowerView;
    private View liveStartLivingView;

    @UiThread
    public LiveBroadcastActivity_ViewBinding(LiveBroadcastActivity target) {
        // The decor view is the lookup root, so the content view must be set first; any missing id
        // makes findRequiredView throw with the quoted description.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveBroadcastActivity_ViewBinding(final LiveBroadcastActivity target, View view) {
        this.target = target;

        target.liveName = Utils.findRequiredViewAsType(view, R.id.live_choice_channel, "field 'liveName'", CustomFontTextView.class);
        target.liveRate = Utils.findRequiredViewAsType(view, R.id.live_choice_codeCheck, "field 'liveRate'", CustomFontTextView.class);
        target.liveWH = Utils.findRequiredViewAsType(view, R.id.live_choice_resolving_power, "field 'liveWH'", CustomFontTextView.class);
        // One local view variable is reused for every lookup; each view's field is assigned right
        // after its lookup, before the variable is overwritten.
        View view1 = Utils.findRequiredView(view, R.id.live_channel, "method 'itemClick'");
        liveChannelView = view1;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open
        // a dialog twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.live_ticket, "method 'itemClick'");
        liveTicketView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.live_code_check, "method 'itemClick'");
        liveCodeCheckView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.live_resolving_power, "method 'itemClick'");
        liveResolvingPowerView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.live_start_living, "method 'startLivingClick'");
        liveStartLivingView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startLivingClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveBroadcastActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the field writes is what makes a second unbind throw above.
        this.target = null;

        target.liveName = null;
        target.liveRate = null;
        target.liveWH = null;

        // Each listener is detached before its reference is dropped, so the views no longer call
        // back into the released activity.
        liveChannelView.setOnClickListener(null);
        liveChannelView = null;
        liveTicketView.setOnClickListener(null);
        liveTicketView = null;
        liveCodeCheckView.setOnClickListener(null);
        liveCodeCheckView = null;
        liveResolvingPowerView.setOnClickListener(null);
        liveResolvingPowerView = null;
        liveStartLivingView.setOnClickListener(null);
        liveStartLivingView = null;
    }
}
