/*
 * Binds a fixed row of three entrance tiles and reports which tile was tapped, as 1, 2 or 3, to
 * the listener given at construction. The bound data is ignored; setData only bolds the titles and
 * attaches the tap handlers.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.bzjzenyang.R;

public class HomeAnchorEntranceHolder extends BaseAbsHolder{

    @BindView(R.id.anchor_layout)
    protected RelativeLayout anchorLayout;

    @BindView(R.id.radio_layout)
    protected RelativeLayout radioLayout;

    @BindView(R.id.goods_layout)
    protected RelativeLayout goodsLayout;

    @BindView(R.id.title_anchor)
    protected TextView titleAnchor;

    @BindView(R.id.title_radio)
    protected TextView titleRadio;

    @BindView(R.id.title_goods)
    protected TextView titleGoods;

    /**
     * May be null, in which case taps on the tiles do nothing.
     */
    private OnEntranceClickListener listener;
    public HomeAnchorEntranceHolder(Context context, View view, OnEntranceClickListener listener) {
        super(context, view);
        this.listener = listener;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(Object data) {
        // Fake bold is set on each title's own Paint, so it changes only these TextViews.
        titleAnchor.getPaint().setFakeBoldText(true);
        titleRadio.getPaint().setFakeBoldText(true);
        titleGoods.getPaint().setFakeBoldText(true);
        // Each setData call replaces the previous handlers; the handlers read the listener field
        // when clicked, not when attached.
        anchorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onEntranceClick(1);
                }
            }
        });

        radioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onEntranceClick(2);
                }
            }
        });

        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onEntranceClick(3);
                }
            }
        });


    }

    /**
     * Receives 1 for the anchor tile, 2 for the radio tile and 3 for the goods tile.
     */
    public interface OnEntranceClickListener{
        void onEntranceClick(int type);
    }
}
