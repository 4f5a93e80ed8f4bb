/*
 * Binds the single keyword text view of a SearchHistoryHolder and clears it again. The constructor
 * throws if item_search_history is missing or is not a CustomFontTextView, and unbind throws
 * IllegalStateException on a second call.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class SearchHistoryHolder_ViewBinding implements Unbinder {

    private SearchHistoryHolder target;

    @UiThread
    public SearchHistoryHolder_ViewBinding(SearchHistoryHolder target, View source) {
        this.target = target;

        target.search_history = Utils.findRequiredViewAsType(source, R.id.item_search_history, "field 'search_history'", CustomFontTextView.class);
    }

    /**
     * CallSuper obliges subclass bindings, such as the footer's, to chain here so search_history
     * is also cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchHistoryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_history = null;
    }
}
