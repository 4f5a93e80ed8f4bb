/*
 * Shows one hot-search keyword and forwards row taps to the inherited internalClick callback with
 * the row view, the tapped view and the adapter position. The holder acts as its own click
 * listener.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.SearchKeyWords;

public class SearchHotHolder extends BaseRecylerHolder<SearchKeyWords> implements View.OnClickListener {

    @BindView(R.id.search_item_order_name)
    protected CustomFontTextView hotWords;

    public SearchHotHolder(Context context, View itemView) {
        super(context, itemView);

        // Registered here, so every row tap goes to onClick below.
        itemView.setOnClickListener(SearchHotHolder.this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(SearchKeyWords data) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so a null keyword is
        // shown as empty text.
        hotWords.setText(TextUtils.isEmpty(data.getKeywords()) ? "" : data.getKeywords());
    }

    @Override
    public void onClick(View view) {
        // Skipped when no callback has been set. The position may be NO_POSITION if the row is
        // being removed.
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }
}
