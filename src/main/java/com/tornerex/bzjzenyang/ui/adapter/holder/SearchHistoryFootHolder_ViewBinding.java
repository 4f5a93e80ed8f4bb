/*
 * Binds the footer holder by first running the parent binding, which sets search_history, and then
 * adding claean. unbind clears claean before chaining to the parent's unbind, which clears the
 * rest and rejects a repeated call.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;

public class SearchHistoryFootHolder_ViewBinding extends SearchHistoryHolder_ViewBinding {

    private SearchHistoryFootHolder target;

    @UiThread
    public SearchHistoryFootHolder_ViewBinding(SearchHistoryFootHolder target, View source) {
        super(target, source);

        // Kept apart from the parent's private target so this class can clear its own field and
        // detect a second unbind.
        this.target = target;

        target.claean = Utils.findRequiredViewAsType(source, R.id.item_search_history_clean, "field 'claean'", CustomFontTextView.class);
    }

    @Override
    public void unbind() {
        SearchHistoryFootHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.claean = null;

        // Required by the parent's CallSuper; without it search_history would stay bound.
        super.unbind();
    }
}
