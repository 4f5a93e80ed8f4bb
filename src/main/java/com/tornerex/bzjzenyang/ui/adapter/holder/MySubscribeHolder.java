/*
 * Fills one live-stream reservation row: setData shows the image, title, time and a button styled
 * by subscribe state. subscribeClick is reached from two views: the status button passes the bound
 * item to the OnItemInternalClick set through setOnItemInternalClick, and the image opens
 * LivingActivity itself with the stream's URL, image, title and start time. ButterKnife binds the
 * fields and both click handlers in initInject, and setData must run before a click so the stored
 * item is not null.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FSubscribe;
import com.tornerex.bzjzenyang.ui.activities.LivingActivity;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MySubscribeHolder extends BaseRecylerHolder<FSubscribe> {


    @BindView(R.id.item_live_item_img)
    protected CustomEXImageView subscribe_img;

    @BindView(R.id.item_mysubscribe_title)
    protected CustomFontTextView subscribe_title;

    @BindView(R.id.item_item_mysubscribe_status)
    protected CustomFontTextView subscribe_status;

    @BindView(R.id.item_item_mysubscribe_time)
    protected CustomFontTextView subscribe_time;

    private OnItemInternalClick onItemInternalClick;
    /**
     * Key/value pairs copied into the map sent with the activity launch. The list lives as long as
     * the holder, and each image click appends one pair.
     */
    protected ArrayList<Pair<String, String>> pairs = new ArrayList<>();

    /**
     * Item last passed to setData, read by both click paths.
     */
    private FSubscribe subscribe;

    public MySubscribeHolder(Context context, View itemView) {
        super(context,itemView);
    }


    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(FSubscribe mFSubscribe) {
        subscribe = mFSubscribe;
        // No image load is requested when the image URL is empty.
        if (!TextUtils.isEmpty(mFSubscribe.getLiveImage()))
            GlideUtil.loadImgLarge169Def(context,mFSubscribe.getLiveImage(),subscribe_img);
        subscribe_title.setText(TextUtils.isEmpty(mFSubscribe.getLiveTitle()) ? "" : mFSubscribe.getLiveTitle());
        // The time is taken from the bean and shown as month-day hour:minute, with no year.
        subscribe_time.setText(TextUtils.isEmpty(mFSubscribe.getLiveTime()) ? "" : DateUtils.formatDateNoYear(DateUtils.getDataDate(mFSubscribe), "MM-dd HH:mm"));
        // A subscribed item gets the gray background and the already-subscribed text; an
        // unsubscribed one gets the red background and the subscribe text.
        subscribe_status.setBackgroundResource(mFSubscribe.isSubscribe() ?
                R.drawable.bg_subscribe_bt_gray : R.drawable.bg_subscribe_bt_red);
        subscribe_status.setText(mFSubscribe.isSubscribe() ? context.getString(R.string.already_subscribe) : context.getString(R.string.subscribe));
    }

    /**
     * One handler serves both views and picks its path by the clicked view's id.
     */
    @OnClick({R.id.item_item_mysubscribe_status, R.id.item_live_item_img})
    public void subscribeClick(View view) {
        if (view.getId() == R.id.item_item_mysubscribe_status) {
            if (onItemInternalClick != null) {
                // The item is tagged onto itemView before the callback so the listener can read it
                // from the row view.
                itemView.setTag(R.id.adapter_item_data_key, subscribe);
                onItemInternalClick.onItemInternalClick(itemView, view, getAdapterPosition());
            }
        } else if (view.getId() == R.id.item_live_item_img) {
                // Besides the stream URL and image, the extras mark the launch as a reservation
                // and pass the title, image and reserved start time.
                Intent intent = new Intent(context, LivingActivity.class);
                intent.putExtra("ex_url", subscribe.getLiveUrl());
                intent.putExtra("ex_data", subscribe.getLiveImage());
                intent.putExtra("advance_type", true);//预约类型的直播

                intent.putExtra("advance_title", subscribe.getLiveTitle());//预约的标题
                intent.putExtra("advance_image_url", subscribe.getLiveImage());//预约的图片
                intent.putExtra("advance_start_time", subscribe.getLiveTime());//直播预约的时间
                pairs.add(new Pair<String, String>("位置", "直播预约"));
                // Pairs with the same key overwrite one another in the map, so however many
                // identical pairs the list holds, the extra carries one entry per key.
                HashMap<String, String> keyValues = new HashMap<String, String>();
                for (Pair<String, String> pair : pairs) {
                    keyValues.put(pair.first, pair.second);
                }
                intent.putExtra("TAG", keyValues);
                context.startActivity(intent);

        }
    }

    public OnItemInternalClick getOnItemInternalClick() {
        return onItemInternalClick;
    }

    /**
     * Returns the holder itself so the setter can be chained after construction.
     */
    public MySubscribeHolder setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.onItemInternalClick = onItemInternalClick;
        return this;
    }
}
