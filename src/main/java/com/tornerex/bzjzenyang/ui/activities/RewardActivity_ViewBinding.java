/*
 * Binds a RewardActivity to its layout. The constructor finds the share text view and the back
 * button, stores the first in the activity and sends the button's clicks to itemClick. unbind
 * later clears both, so the activity stops holding them.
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

public class RewardActivity_ViewBinding implements Unbinder {
    private RewardActivity target;

    private View view2131297693;

    @UiThread
    public RewardActivity_ViewBinding(RewardActivity target) {
        // The window's decor view is the root, so any view in the activity's layout can be found
        // by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardActivity_ViewBinding(final RewardActivity target, View source) {
        this.target = target;

        View view;
        target.share = Utils.findRequiredViewAsType(source, R.id.title_top_layout_edit, "field 'share'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.title_top_layout_back, "method 'itemClick'");
        view2131297693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardActivity target = this.target;
        // unbind may run only once; a second call throws here instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.share = null;

        // The listener is removed before the reference is dropped, so the button can no longer
        // call into the released activity.
        view2131297693.setOnClickListener(null);
        view2131297693 = null;
    }
}
