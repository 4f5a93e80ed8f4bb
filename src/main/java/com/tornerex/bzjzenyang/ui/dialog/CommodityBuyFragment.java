/*
 * Bottom-sheet purchase panel that shows a product image, price and delivery address and lets the
 * user pick a quantity of at least 1. newInstance packs price, points, icon and address into the
 * fragment arguments, onCreate reads them back, and initView binds the views and fills them
 * through initData. Address taps and the buy button are forwarded to an IBuyClick set by the host,
 * which can push a new address back with setAddress.
 */
package com.tornerex.bzjzenyang.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseBottomSheetFrag;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

/**
 * 商品購買dialog
 */
public class CommodityBuyFragment extends BaseBottomSheetFrag implements View.OnClickListener, View.OnLongClickListener{

    /**
     * Argument keys, in order: price, points, icon URL, address.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private float rmb;
    private int integral = 0;
    private String icon;
    private String addr;
    /**
     * Purchase quantity, starting at 1 and kept between 1 and Integer.MAX_VALUE by modifyNum.
     */
    private int num = 1;
    private IBuyClick buyClick;

    protected ImageView ivPic;
    protected TextView tvAddr,tvPrice,tvNum;
    protected View vAdd,vLess,vBuy;
    public static CommodityBuyFragment newInstance(float rmb, int integral, String icon, String addr) {
        CommodityBuyFragment fragment = new CommodityBuyFragment();
        Bundle args = new Bundle();
        args.putFloat(ARG_PARAM1, rmb);
        args.putInt(ARG_PARAM2, integral);
        args.putString(ARG_PARAM3, icon);
        args.putString(ARG_PARAM4,addr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_commodity_buy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: price 0, points 0, null icon and null
        // address, which initData shows as a points price of 0 and the no-address text.
        if (getArguments() != null) {
            rmb = getArguments().getFloat(ARG_PARAM1);
            integral = getArguments().getInt(ARG_PARAM2);
            icon = getArguments().getString(ARG_PARAM3);
            addr = getArguments().getString(ARG_PARAM4);
            JLog.e("fffff  rmb="+rmb+"  integral="+integral+"  icon+"+icon+"  addr="+addr);
        } else{
            JLog.e("fffff  arguments is null");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeClick(vAdd,vBuy,vLess,tvAddr);
    }

    @Override
    public void initView() {
        ivPic = (ImageView) rootView.findViewById(R.id.commodity_buy_pic);
        tvAddr = (TextView) rootView.findViewById(R.id.commodity_buy_addre);
        tvNum = (TextView) rootView.findViewById(R.id.commodity_buy_num);
        tvPrice = (TextView) rootView.findViewById(R.id.commodity_buy_price);
        vAdd = rootView.findViewById(R.id.commodity_buy_add);
        vBuy = rootView.findViewById(R.id.commodity_buy_redeem);
        vLess = rootView.findViewById(R.id.commodity_buy_less);
        vAdd.setOnClickListener(this);
        vBuy.setOnClickListener(this);
        vLess.setOnClickListener(this);
        tvAddr.setOnClickListener(this);
        // The quantity is shown before initData; it is not stored in the arguments, so a
        // re-created fragment starts again at 1.
        tvNum.setText("" + num);
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.commodity_buy_add:
                modifyNum(true);
                break;
            case R.id.commodity_buy_less:
                modifyNum(false);
                break;
            case R.id.commodity_buy_addre:
                // Both actions are ignored when no IBuyClick is set, including after onDismiss
                // clears it.
                if (buyClick != null)
                    buyClick.onAddressClick();
                break;
            case R.id.commodity_buy_redeem:
                if (buyClick != null)
                    buyClick.onBuyClick(num);
                break;
        }
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        buyClick = null;
    }

    private void initData() {
        if (!TextUtils.isEmpty(icon)) {
            GlideUtil.loadImgWith11Def(getContext(), icon, ivPic);
        }
        // Price text choice: price 12.5 with 100 points uses the combined format, 12.5 with 0
        // points the money-only format, and a price of 0 falls to the points-only format even when
        // points are 0 too.
        if (rmb > 0 && integral > 0){
            tvPrice.setText(getString(R.string.price_integral_f,rmb,integral));
        }else if (rmb > 0){
            tvPrice.setText(getString(R.string.price_rmb,rmb));
        }else {
            tvPrice.setText(getString(R.string.price_integral,integral));
        }
        if (TextUtils.isEmpty(addr))
            tvAddr.setText(R.string.no_addrs); //无地址
        else
            tvAddr.setText(addr);
    }

    

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    //重新设置地址
    public void setAddress(String address) {
        this.addr = address;
        // Writing into the arguments keeps the new address if the fragment is re-created; the view
        // is updated only once initView has bound tvAddr.
        Bundle arguments = getArguments();
        if (arguments != null){
            arguments.putString(ARG_PARAM4,addr);
        }
        if (tvAddr != null) {
            if (TextUtils.isEmpty(addr))
                tvAddr.setText(R.string.no_addrs); //無地址
            else
                tvAddr.setText(addr);
        }
    }

    /**
     * The bounds checks keep num from overflowing past Integer.MAX_VALUE or dropping below 1; at a
     * bound the tap does nothing.
     */
    private synchronized void modifyNum(boolean isAdd){
        if (isAdd){
            if (num < Integer.MAX_VALUE){
                ++num;
                tvNum.setText(""+num);
            }
        }else {
            if (num > 1){
                --num;
                tvNum.setText(""+num);
            }
        }
    }

    /**
     * onBuyClick receives the current quantity.
     */
    public interface IBuyClick{
        void onBuyClick(int num);
        void onAddressClick();
    }

    public void setBuyClick(IBuyClick buyClick) {
        this.buyClick = buyClick;
    }
}
