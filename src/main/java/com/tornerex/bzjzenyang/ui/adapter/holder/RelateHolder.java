/*
 * Shows one related news item in a list row and forwards taps on the row to shared handling in
 * BaseAbsHolder. ButterKnife fills the view fields in initInject, and setData then writes the
 * item's title, label, image, media length and a media-type badge into them. Because every
 * visibility is set in both branches, a holder reused for another item shows nothing left over
 * from the previous one.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

/**
 * Acts as its own click listener, so a single instance handles taps on the whole row.
 */
public class RelateHolder extends BaseAbsHolder<NewsItem> implements View.OnClickListener {


    @BindView(R.id.item_relate_img)
    protected CustomEXImageView img;

    @BindView(R.id.item_reate_img_media)
    protected ImageView news_type;

    @BindView(R.id.item_relate_title)
    protected CustomFontTextView title;

    /**
     * Displays the media length text, although it is bound to the item_relate_time id.
     */
    @BindView(R.id.item_relate_time)
    protected CustomFontTextView play_length;

    @BindView(R.id.item_relate_state)
    protected CustomFontTextView state;

    /**
     * 监听
     *
     * @param itemView
     */
    public RelateHolder(Context context, View itemView) {
        super(context, itemView);
        // Registers on itemView itself, so a tap anywhere in the row reaches onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        // Binds every @BindView field from itemView; setData dereferences those fields, so this
        // binding has to happen before setData is called.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem news) {
        title.setText(news.getNewsTitle());
        state.setText(news.getLable());

        // Loads the news image into img through GlideUtil, using the context held by the base
        // holder.
        GlideUtil.loadImgSmall169Def(context,news.getNewsImage(),img);

        // A null or empty length hides the label with GONE, which also removes its layout space.
        if (!TextUtils.isEmpty(news.getNewsMediaLength())) {
            play_length.setVisibility(View.VISIBLE);
            play_length.setText(news.getNewsMediaLength());
        } else {
            play_length.setVisibility(View.GONE);
        }

        // Type 2 shows the voice icon and type 3 the play icon; any other value, for example 1,
        // hides the badge.
        if (news.getNewsType() == 2) {
            news_type.setImageResource(R.mipmap.icon_home_voice);
            news_type.setVisibility(View.VISIBLE);
        } else if (news.getNewsType() == 3) {
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        } else {
            news_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Delegates to BaseAbsHolder's shared click handling.
        doInternalClick(v);
    }

    @Override
    public void onDestory() {
        // Adds nothing beyond the base class cleanup.
        super.onDestory();
    }
}
