/*
 * Search result row that shows one item's title and reports clicks on the whole row. initInject
 * binds title from itemView, setData writes the item's getDataTitle text into it, and onClick
 * passes the row onward.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

public class SearchResultTopictiHolder extends BaseSearchReultHolder implements View.OnClickListener {
    
    
    @BindView(R.id.item_search_result_topic_title_title)
    protected CustomFontTextView title ;
    public SearchResultTopictiHolder(Context context, View rootView) {
        super(context, rootView);
        itemView.setOnClickListener(this);
    }
    
    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }
    
    @Override
    public void setData(IListShowData data) {
        title.setText(data.getDataTitle());
    }
    
    @Override
    public void onClick(View v) {
        // With no listener set the click is ignored; the position is read from getAdapterPosition
        // at click time, not at bind time.
        if(internalClick != null)
            internalClick.onItemInternalClick(itemView,v,getAdapterPosition());
    }
}
