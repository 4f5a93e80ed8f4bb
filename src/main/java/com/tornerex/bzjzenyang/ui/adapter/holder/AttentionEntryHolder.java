/*
 * Shows a two-entry row whose only job is to turn taps on its two layouts into a numeric code for
 * a listener. The attention layout reports 1 and the more layout reports 2. setData ignores its
 * bean, so the row looks the same for every item.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.HomeListItem;

public class AttentionEntryHolder extends BaseAbsHolder<HomeListItem> {

    private OnAttentionEntryClickListener entryClickListener;

    public AttentionEntryHolder(Context context, View view, OnAttentionEntryClickListener entryClickListener) {
        super(context, view);
        this.entryClickListener = entryClickListener;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeListItem bean) {
    }

    @OnClick({R.id.mine_attention_layout, R.id.mine_more_layout})
    public void onClick(View view) {
        // With no listener set, taps are dropped silently; setEntryClickListener can supply or
        // replace the listener after construction.
        if (entryClickListener != null) {
            if (view.getId() == R.id.mine_attention_layout) {
                entryClickListener.OnEntryClick(1);
            } else if (view.getId() == R.id.mine_more_layout) {
                entryClickListener.OnEntryClick(2);
            }
        }
    }

    public void setEntryClickListener(OnAttentionEntryClickListener entryClickListener) {
        this.entryClickListener = entryClickListener;
    }

    public interface OnAttentionEntryClickListener {
        void OnEntryClick(int type);
    }

}
