/*
 * Shows a plain section title row for the anchor list, with the anchor_ll layout always hidden. A
 * divider is shown only for one particular title. The row has no click handling.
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

public class AnchorTitleHolder extends BaseAnchorHolder<Titles> {

    @BindView(R.id.item_anchor_title_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_title_ll)
    protected LinearLayout anchor_ll;
    @BindView(R.id.item_anchor_title_divider)
    protected View divider;

    public AnchorTitleHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Titles bean) {
        name.setText(bean.getTitle());
        anchor_ll.setVisibility(View.GONE);
        // The divider is shown only when the title equals the anchor_dynamics string resource.
        // getTitle must not return null, since equals is called on its result.
        if (bean.getTitle().equals(context.getString(R.string.anchor_dynamics))) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }
}
