/*
 * Binds InvitationCodeActivity's invitation-code field and submit button. Clicks on the button
 * reach submitClick through a listener that drops rapid repeat clicks, and unbind releases both
 * views.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.tornerex.bzjzenyang.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
    private InvitationCodeActivity target;

    private View submitView;

    @UiThread
    public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
        // The search starts from the decor view, so the layout must already be set; a missing id
        // makes the required lookup throw with the quoted description.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target, View view) {
        this.target = target;

        target.invitation_code = Utils.findRequiredViewAsType(view, R.id.invitation_code_number, "field 'invitation_code'", CustomFontEditText.class);
        // The view parameter is reused for the button, so the root is no longer reachable after
        // this line; the field lookup above must come first.
        view = Utils.findRequiredView(view, R.id.invitation_code_submit, "method 'submitClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.invitation_code = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
