/*
 * Holder for a gray divider row: it binds title_divider, and setData ignores the Titles item, so
 * every such row looks the same.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.Titles;

/**
 * 灰色线
 */

public class NewsItemGrayLineHolder extends BaseAbsHolder<Titles> {

    @BindView(R.id.title_divider)
    protected View title_divider;
    public NewsItemGrayLineHolder(Context context, View view) {
        super(context, view);

    }
    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }


    /**
     * No field of the item is read here.
     */
    @Override
    public void setData(Titles item) {
    }
}
