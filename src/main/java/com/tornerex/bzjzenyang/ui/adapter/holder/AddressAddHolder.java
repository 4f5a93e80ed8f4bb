/*
 * Holder for the trailing "add address" row of the address list, which only forwards its click to
 * the adapter through doInternalClick.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.tornerex.bzjzenyang.beans.AddrInfo;

/**
 * 地址列表最后的“添加地址”项, 点击交给适配器处理
 */
public class AddressAddHolder extends BaseAbsHolder<AddrInfo> {

    public AddressAddHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doInternalClick(v);
            }
        });
    }

    /**
     * Left empty because this row shows no address fields.
     */
    @Override
    public void setData(AddrInfo data) {
    }
}
