/*
 * Holder for one row in a delivery-address picker, showing the receiver, phone and address.
 * setData shows the selected-on icon only when the address status is 1. A tap anywhere on the row
 * goes through doInternalClick to the adapter's internal click listener. The three-argument
 * setData also stores the selection flag passed in by the adapter.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AddrInfo;

public class AddressSelectHolder extends BaseAbsHolder<AddrInfo> {

    @BindView(R.id.item_addr_sele)
    protected ImageView ivSelect;
    @BindView(R.id.item_addr_user_name)
    protected TextView tvUserName;
    @BindView(R.id.item_addr_user_phone)
    protected TextView tvUserPhone;
    @BindView(R.id.item_addr_addr)
    protected TextView tvAddr;
    private boolean seletTemp;

    public AddressSelectHolder(Context context, View itemView) {
        super(context, itemView);

        // The whole row is the click target, and the tapped view is passed on to doInternalClick.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doInternalClick(v);
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AddrInfo data) {
        tvAddr.setText(data.getAddress());
        tvUserName.setText(data.getReceiver());
        tvUserPhone.setText(data.getPhone());
        // The icon follows the address's own status, where 1 is on and any other value is off, not
        // the adapter's selection flag.
        ivSelect.setImageResource(data.getStatus() == 1 ? R.mipmap.mine_control_selected_on
                : R.mipmap.mine_control_selected_off);
    }


    @Override
    public void setData(AddrInfo data, int positon, boolean sele) {
        super.setData(data, positon, sele);

        if (sele != seletTemp) {
            seletTemp = sele;
        }
    }
}
