/*
 * Footer row of the search-history list: it shows the same keyword as SearchHistoryHolder and also
 * binds an extra text view, claean.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.SearchKeyWords;

public class SearchHistoryFootHolder extends SearchHistoryHolder {

    /**
     * Filled by SearchHistoryFootHolder_ViewBinding, which ButterKnife.bind picks from this
     * runtime class when the inherited initInject calls it.
     */
    @BindView(R.id.item_search_history_clean)
    protected CustomFontTextView claean;

    public SearchHistoryFootHolder(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * Behaves the same as the parent's setData; claean is left unchanged.
     */
    @Override
    public void setData(SearchKeyWords data) {
        search_history.setText(data.getKeywords());
    }

}
