/*
 * Shows one upcoming live broadcast with a start-time label, title, date, source channel and
 * image. A tap records a click with the tracker and opens LivingActivity with the item marked as
 * reserved. setData stores the item that onClick reads, so the row must be bound before it can be
 * tapped.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.ui.activities.LivingActivity;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LiveHomeCountDownHolder extends BaseAbsHolder<LiveItem> implements View.OnClickListener {
    @BindView(R.id.item_live_time)
    protected CustomFontTextView countDownTime;
    @BindView(R.id.item_live_item_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_live_item_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_live_label_date)
    protected CustomFontTextView date;
    @BindView(R.id.item_live_label_channel)
    protected CustomFontTextView channel;

    //保存方便跳转
    private LiveItem liveItem;

    /**
     * The whole row is the click target.
     */
    public LiveHomeCountDownHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LiveItem data) {
        this.liveItem = data;
        // When the item has no date, a fixed string resource replaces the start-time label.
        if (DateUtils.getDataDate(data) != null) {
            countDownTime.setText(" 预报 " + DateUtils.formatDate(DateUtils.getDataDate(data), "") + " 开始 ");
        } else {
            countDownTime.setText(R.string.live_advance);
        }
        title.setText(data.getTitle());
        date.setText(DateUtils.formatDate(DateUtils.getDataDate(data), ""));
        channel.setText(data.getLiveSource());
        // With an empty image URL nothing is loaded, so the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(data.getLiveImg())) {
            GlideUtil.loadImgLarge169Def(context, data.getLiveImg(), img);
        }
    }

    @Override
    public void onClick(View v) {
        //点击事件
        Intent intent = new Intent(context, LivingActivity.class);
        // liveItem is the one stored by the last setData; it must be non-null here.
        intent.putExtra("ex_url", liveItem.getLiveUrl());
        intent.putExtra("ex_data", liveItem.getLiveImg());

        //已经预约的
        intent.putExtra("advance_type", true);
        intent.putExtra("advance_title", liveItem.getTitle());
        intent.putExtra("advance_image_url", liveItem.getLiveImg());
        intent.putExtra("advance_start_time", liveItem.getLiveTime());

        // The position entry is appended to the inherited pairs list. The behaviour entry is added
        // only to the copy dd sent to the tracker, so it never reaches the TAG extra.
        pairs.add(new Pair<String, String>("位置", "直播预约"));
        ArrayList<Pair<String, String>> dd = new ArrayList<>();
        dd.addAll(pairs);
        dd.add(new Pair<String, String>("行为类型", "点击"));
        // The fragment takes priority over the activity. If neither is set, the event is skipped
        // but navigation still happens.
        if (fragment != null) {
            AlnoniaWebDissector.getInstance().trackEvent(
                    fragment, "", liveItem.getTitle(), "", 200, dd);
        } else if (activity != null) {
            AlnoniaWebDissector.getInstance().trackEvent(activity, "", liveItem.getTitle(), "", 200, dd);
        }

        // Pairs sharing a key collapse, with the last one winning.
        Map<String, String> map = new HashMap<>();
        for (Pair<String, String> s : pairs) {
            map.put(s.first, s.second);
        }
        // HashMap is Serializable, so the cast holds and the map travels as a single extra.
        intent.putExtra("TAG", (Serializable) map);
        context.startActivity(intent);
    }
}
