/*
 * Renders one live-stream search result as an image, title, date and channel, and opens
 * LivingActivity when the row is tapped. setData stores the item, and the click handler, which the
 * holder implements itself, reads the content URL and image from it. The click therefore acts on
 * whatever the latest setData call stored.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.LiveItem;
import com.tornerex.bzjzenyang.ui.activities.LivingActivity;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class SearchMoreResultLiveHolder extends BaseSearchReultHolder<LiveItem> implements View.OnClickListener {

    @BindView(R.id.item_live_item_img)
    protected CustomEXImageView img;

    @BindView(R.id.item_live_list_mode)
    protected CustomFontTextView mode;

    @BindView(R.id.item_live_item_title)
    protected CustomFontTextView title;

    @BindView(R.id.item_live_label_date)
    protected CustomFontTextView date;

    @BindView(R.id.item_live_label_channel)
    protected CustomFontTextView channel;

    /**
     * Last item passed to setData; onClick reads it.
     */
    private LiveItem liveItem;

    public SearchMoreResultLiveHolder(Context context, View itemView) {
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

        // The living or retrospect choice sets both the background and the text of mode.
        if (data.isLiving()) {
            mode.setBackgroundResource(R.drawable.living_bg);
            mode.setText(R.string.livinging);
        } else {
            mode.setBackgroundResource(R.drawable.live_review_bg);
            mode.setText(R.string.retrospect);
        }

        // Whichever branch ran, mode always ends up hidden.
        mode.setVisibility(View.GONE);

        title.setText(data.getTitle());

        // The date is taken from the whole item through DateUtils.getDataDate and then formatted
        // by DateUtils.formatDate.
        date.setText(DateUtils.formatDate(DateUtils.getDataDate(data), ""));

        channel.setText(data.getChannelName());

        // With no image URL, img is not touched and keeps whatever it showed before.
        if (!TextUtils.isEmpty(data.getLiveImg())) {
            GlideUtil.loadImgLarge169Def(context, data.getLiveImg(), img);
        }
    }

    //item的点击事件，做对应的跳转处理
    @Override
    public void onClick(View view) {
        // The extras carry the content URL under ex_url and the cover image URL under ex_data.
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("ex_url", liveItem.getLiveContentUrl());
        intent.putExtra("ex_data", liveItem.getLiveImg());

        context.startActivity(intent);
    }

}
