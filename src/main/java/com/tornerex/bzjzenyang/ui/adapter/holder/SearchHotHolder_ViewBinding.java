/*
 * Binds the hot-keyword text view of a SearchHotHolder and clears it again. A missing or wrongly
 * typed view fails in the constructor, and a second unbind throws IllegalStateException.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class SearchHotHolder_ViewBinding implements Unbinder {

    private SearchHotHolder target;

    @UiThread
    public SearchHotHolder_ViewBinding(SearchHotHolder target, View source) {
        this.target = target;

        target.hotWords = Utils.findRequiredViewAsType(source, R.id.search_item_order_name, "field 'hotWords'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHotHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields is what makes a repeated unbind fail the check above.
        this.target = null;

        target.hotWords = null;
    }
}
