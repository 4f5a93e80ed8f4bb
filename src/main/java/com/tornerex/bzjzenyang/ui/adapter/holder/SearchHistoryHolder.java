/*
 * Shows one search-history keyword in a list row and reports taps on the row through the inherited
 * internalClick callback. The callback receives the row view, the clicked view and the adapter
 * position. initInject binds views with ButterKnife, which chooses the generated binding for the
 * runtime class, so SearchHistoryFootHolder gets its own binding with the extra view.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.SearchKeyWords;

public class SearchHistoryHolder extends BaseRecylerHolder<SearchKeyWords> {

    @BindView(R.id.item_search_history)
    protected CustomFontTextView search_history;

    public SearchHistoryHolder(Context context, View itemView) {
        super(context, itemView);

        // The listener is on the whole row, so the clicked view passed on is itemView itself.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clidk(view);
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(SearchKeyWords data) {
        search_history.setText(data.getKeywords());
    }

    @Override
    public void setData(SearchKeyWords data, int index, boolean isSelected) {
        super.setData(data, index, isSelected);
    }

    /**
     * Overridden only to narrow the return type, so callers can chain setInternalClick on a
     * SearchHistoryHolder.
     */
    @Override
    public SearchHistoryHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }


    /**
     * Does nothing until a callback is set. getAdapterPosition returns RecyclerView.NO_POSITION
     * (-1) if the row was removed and has not been laid out again.
     */
    private void clidk(View view) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }

}
