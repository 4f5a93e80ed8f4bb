/*
 * A list holder for a NewsItem. It shows the item's title and, when there is one, its image, and
 * it reports taps on the whole row through the base class's internalClick callback. setData stores
 * the item so that onClick can attach it to the row view before forwarding the event.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class SpecialFrgHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {
    @BindView(R.id.tv_item_special)
    protected CustomFontTextView title;
    @BindView(R.id.iv_item_special)
    protected CustomEXImageView img;

    private NewsItem mNewsItem;

    public SpecialFrgHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole row is the click target, so onClick always receives itemView here.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem data) {
        mNewsItem = data;
        // TextUtils.isEmpty treats null as empty, so a missing title shows as an empty string
        // instead of throwing.
        title.setText(TextUtils.isEmpty(data.getNewsTitle()) ? "" : data.getNewsTitle());
        // With an empty or null image URL no Glide request is made, and img keeps whatever it last
        // displayed.
        if (!TextUtils.isEmpty(data.getNewsImage())) {
            GlideUtil.getGlideWithMid169DefNoFit(context, data.getNewsImage())
                    .into(img);
        }
    }

    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            // The item is stored as a tag on itemView before the callback runs, so the receiver
            // can read the data from the view. getAdapterPosition can be RecyclerView.NO_POSITION
            // (-1) while a layout update is pending.
            itemView.setTag(R.id.adapter_item_data_key, mNewsItem);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
