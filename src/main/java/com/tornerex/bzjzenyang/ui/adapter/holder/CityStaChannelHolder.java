/*
 * Renders a city station channel row with institution name, circular logo, subscription button and
 * heat icon. There are two click paths. A tap anywhere on the row goes to the inherited
 * internalClick, with the bound item tagged on the row. A tap on the status view goes through
 * subscribeClick to this holder's own onItemInternalClick.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FCityState;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class CityStaChannelHolder extends BaseRecylerHolder<FCityState> implements View.OnClickListener {

    /**
     * The latest bound item, which onClick reads to tag the row.
     */
    private FCityState cityState;

    @BindView(R.id.item_city_state_channel_icon)
    protected CustomEXImageView icon;
    @BindView(R.id.item_city_state_channel_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_city_state_channel_status)
    protected CustomFontTextView status;
    @BindView(R.id.item_city_state_channel_hot)
    protected ImageView hot_icon;

    /**
     * Receives only taps on the status button; row taps use internalClick instead.
     */
    private OnItemInternalClick onItemInternalClick;

    public OnItemInternalClick getOnItemInternalClick() {
        return onItemInternalClick;
    }

    public void setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.onItemInternalClick = onItemInternalClick;
    }


    public CityStaChannelHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FCityState data) {
        cityState = data;
        name.setText(data.getInstitutionName());
        GlideUtil.getGlid(context, data.getInstitutionImage())
                .error(R.mipmap.icon_circle_avatar)
                .placeholder(R.mipmap.icon_circle_avatar)
                .transform(new GlideCircleTransform(context))
                .into(icon);
        // Background, text and colour all switch on the same isSubscribe flag. A subscribed item
        // shows white text on ucrop_bg_cv_red; an unsubscribed one shows colorUpdate text on
        // bg_look_back.
        status.setBackgroundResource(data.isSubscribe() ? R.drawable.ucrop_bg_cv_red : R.drawable.bg_look_back);
        status.setText(data.isSubscribe() ?
                context.getString(R.string.city_state_subscribe) :
                context.getString(R.string.city_state_no_subscribe));
        status.setTextColor(data.isSubscribe() ? context.getResources().getColor(R.color.white) :
                context.getResources().getColor(R.color.colorUpdate));

        // Heat levels are strings: "0" picks the high icon, "1" the mid and "2" the low. Any other
        // value leaves hot_icon showing whatever it showed before.
        if (data.getHotLevel().equals("0")) {
            hot_icon.setImageResource(R.mipmap.icon_hot_high);
        } else if (data.getHotLevel().equals("1")) {
            hot_icon.setImageResource(R.mipmap.icon_hot_mid);
        } else if (data.getHotLevel().equals("2")) {
            hot_icon.setImageResource(R.mipmap.icon_hot_low);
        }
    }

    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, cityState);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }

    }

    /**
     * Called through the binding's debouncing listener on the status view. It does not set the
     * data tag, so the receiver tells it apart from a row tap by the clicked view and uses the
     * adapter position.
     */
    @OnClick(R.id.item_city_state_channel_status)
    public void subscribeClick(View v) {
        if (onItemInternalClick != null) {
            onItemInternalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
