/*
 * Shows a heading row whose only content is the date string of the given Titles item.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.Titles;

public class TopicDetailTitleHolder extends BaseAbsHolder<Titles> {
    @BindView(R.id.item_topic_detail_title_latest)
    protected CustomFontTextView latest;

    public TopicDetailTitleHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Titles titles) {
        // The item must be non-null; there is no fallback text.
        latest.setText(titles.getDateString());
    }
}
