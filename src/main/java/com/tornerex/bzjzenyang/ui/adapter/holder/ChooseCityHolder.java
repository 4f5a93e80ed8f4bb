/*
 * Shows one city name in a list row and reports taps on the row. Before the callback it tags the
 * row view with the bound FCityState, so the listener can read which city was chosen.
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
import com.tornerex.bzjzenyang.beans.FCityState;

public class ChooseCityHolder extends BaseRecylerHolder<FCityState> implements View.OnClickListener {

    @BindView(R.id.city_name)
    protected CustomFontTextView cityName;

    private FCityState cityState;

    /**
     * A listener set on this holder; when present it takes precedence over the inherited
     * internalClick.
     */
    private OnItemInternalClick onItemInternalClick;

    public OnItemInternalClick getOnItemInternalClick() {
        return onItemInternalClick;
    }

    public void setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.onItemInternalClick = onItemInternalClick;
    }

    public ChooseCityHolder(Context context, View itemView) {
        // The whole row is the click target. It is registered once here, so a recycled holder
        // keeps it across binds.
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FCityState data) {
        // Kept for onClick, which runs after binding and needs the current item.
        cityState = data;
        cityName.setText(data.getCityName());
    }

    @Override
    public void onClick(View v) {
        OnItemInternalClick listener = onItemInternalClick != null ? onItemInternalClick : internalClick;
        if (listener != null) {
            // The tag is written just before the callback, so it holds this row's item at click
            // time; before setData it would be null.
            itemView.setTag(R.id.adapter_item_data_key, cityState);
            listener.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

}
