/*
 * Shows a clickable title row with the same views as AnchorTitleHolder, but with anchor_ll and the
 * divider always visible. A tap anywhere on the row is forwarded to the inherited internalClick
 * listener, along with the row view, the tapped view and the adapter position at that moment.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.Titles;

public class AnchorTitleTiHolder extends BaseAnchorHolder<Titles> implements View.OnClickListener {

    @BindView(R.id.item_anchor_title_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_title_ll)
    protected LinearLayout anchor_ll;
    @BindView(R.id.item_anchor_title_divider)
    protected View divider;

    public AnchorTitleTiHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole row is the only click target, and setData adds no listeners of its own.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Titles bean) {
        name.setText(bean.getTitle());
        anchor_ll.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Without an internalClick listener, the tap is ignored.
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
