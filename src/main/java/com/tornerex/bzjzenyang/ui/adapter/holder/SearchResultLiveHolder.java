/*
 * Shows a live-stream search result with a title, date and cover image. It keeps the LiveItem so a
 * row click can open LivingActivity, passing the content url and image url as extras. A "more"
 * view sends its clicks to the base class's internalClick listener with the row position, and is
 * shown only when the item reports more results.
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

public class SearchResultLiveHolder extends BaseSearchReultHolder<LiveItem> implements View.OnClickListener {

    @BindView(R.id.tv_search_item_time)
    protected CustomFontTextView date;
    @BindView(R.id.iv_search_live_item)
    protected CustomEXImageView img;
    @BindView(R.id.tv_search_item_title)
    protected CustomFontTextView title;
    @BindView(R.id.tv_live_tag_more)
    protected View vMore;

    /**
     * Set by setData and read by onClick, so a click always uses the item currently bound.
     */
    private LiveItem liveItem;

    public SearchResultLiveHolder(Context context, View view) {
        super(context, view);
        view.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LiveItem liveItem) {
        this.liveItem = liveItem;
        title.setText(liveItem.getTitle());
        // The date comes from DateUtils.getDataDate(liveItem) and is formatted with an empty
        // pattern string, unlike the "MM-dd" pattern used for news rows.
        date.setText(DateUtils.formatDate(DateUtils.getDataDate(liveItem), ""));
        // With no image url, the load is skipped and the image view is left as it is.
        if (!TextUtils.isEmpty(liveItem.getLiveImg())) {
            GlideUtil.getGlideWithSmall169DefCenterCrop(context, liveItem.getLiveImg()).into(img);
        }
        // The listener is replaced on each bind, and the position is looked up when the click
        // happens.
        vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }
            }
        });
        if (liveItem.isHasMore()) {
            vMore.setVisibility(View.VISIBLE);
        } else {
            vMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(context, LivingActivity.class);
        // Both extras are read from the item when the row is clicked, so they follow the latest
        // bind.
        intent.putExtra("ex_url", liveItem.getLiveContentUrl());
        intent.putExtra("ex_data", liveItem.getLiveImg());
        context.startActivity(intent);
    }


}
