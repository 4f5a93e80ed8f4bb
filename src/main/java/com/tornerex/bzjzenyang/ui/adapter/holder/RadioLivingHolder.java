/*
 * Shows one radio channel in a list: setData writes the channel name and loads its logo, and the
 * three-argument setData also marks the selected row as on air. A click anywhere on the row goes
 * to the internal-click listener with the row's adapter position. setInternalClick returns this
 * holder so it can be chained right after construction.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FChannel;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class RadioLivingHolder extends BaseRecylerHolder<FChannel> implements View.OnClickListener {

    @BindView(R.id.item_tv_living_title)
    protected CustomFontTextView title;

    @BindView(R.id.item_tv_living_on_air)
    protected CustomFontTextView onAir;

    @BindView(R.id.iv_logo)
    protected ImageView ivLogo;

    private final int txColorGray;
    private final int txColorBlack;

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    public RadioLivingHolder(Context context, View v) {
        super(context, v);
        txColorGray = ContextCompat.getColor(context,R.color.colorGray98);
        txColorBlack = ContextCompat.getColor(context,R.color.colorBlack22);
        // The whole row is the click target, so onClick always receives the item view itself.
        v.setOnClickListener(this);
    }

    @Override
    public void setData(FChannel data) {
        // A null or empty name shows as empty text rather than the previous row's name.
        title.setText(TextUtils.isEmpty(data.getChannelName()) ? "" : data.getChannelName());
        GlideUtil.getGlideWithSmall169Def(context,data.getChannelImage()).into(ivLogo);
    }

    @Override
    public void setData(FChannel data, int position, boolean isSelected) {
        // The base version runs first; then the on-air label is VISIBLE only for the selected row
        // and GONE, taking no space, for every other row.
        super.setData(data, position, isSelected);
        onAir.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no listener was set.
        if (internalClick != null) internalClick.onItemInternalClick(this.itemView, v, getAdapterPosition());
    }

    @Override
    public RadioLivingHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }
}
