/*
 * Fills one collected item: setData writes the view count, title, formatted time, image and a
 * badge for the item's type. A click on the row stores the item as a tag on itemView under
 * adapter_item_data_key and then calls the base class's internalClick callback with the adapter
 * position. ButterKnife binds the fields in initInject before setData can use them.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FCollect;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;

public class MyCollectionHolder extends BaseRecylerHolder<FCollect> implements  View.OnClickListener {

    @BindView(R.id.item_tv_title)
    protected CustomFontTextView tvTitle;
    @BindView(R.id.item_tv_time)
    protected CustomFontTextView tvTime;
    @BindView(R.id.item_tv_type)
    protected CustomFontTextView tvType;
    @BindView(R.id.item_iv_img)
    protected CustomEXImageView ivImg;
    @BindView(R.id.item_news_type)
    protected ImageView news_type;
    @BindView(R.id.item_video_play_length)
    protected CustomFontTextView play_length;
    @BindView(R.id.item_iv_img_layout)
    protected RelativeLayout item_iv_img_layout;
    @BindView(R.id.newes_detail_click_count)
    protected CustomFontTextView clickcount;
    /**
     * Last item passed to setData; onClick attaches it to itemView so the callback can read it.
     */
    private FCollect mFCollect;

    public MyCollectionHolder(Context context, View itemView) {
        super(context,itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(FCollect mFCollect) {
        this.mFCollect = mFCollect;
        // The read count is always shown, formatted by UIUtils from the item's view total.
        clickcount.setVisibility(View.VISIBLE);
        clickcount.setText(UIUtils.getReadingNumber(mFCollect.getViews()));
        tvTitle.setText(TextUtils.isEmpty(mFCollect.getTitle()) ? "" : mFCollect.getTitle());
        // An empty time string gives empty text; otherwise the date is taken from the bean itself
        // and formatted.
        tvTime.setText(TextUtils.isEmpty(mFCollect.getTime()) ? "" : DateUtils.formatDate(DateUtils.getDataDate(mFCollect), ""));
        tvType.setText(TextUtils.isEmpty(mFCollect.getLable()) ? "" : mFCollect.getLable());
        // The label text is set but the view is always hidden.
        tvType.setVisibility(View.GONE);
        // With an image, it is loaded, its layout is shown and the title gets exactly three lines;
        // without one, a placeholder is set, the layout is hidden and the title is capped at two
        // lines.
        if (!TextUtils.isEmpty(mFCollect.getImg())){
            GlideUtil.loadImgSmall169Def(context,mFCollect.getImg(),ivImg);
            item_iv_img_layout.setVisibility(View.VISIBLE);
            tvTitle.setLines(3);

        }else {
            ivImg.setImageResource(R.mipmap.icon_def_16_9_s);
            item_iv_img_layout.setVisibility(View.GONE);
            tvTitle.setMaxLines(2);
        }
          // Data type 2 shows the voice icon, 3 shows the play icon, and any other value hides the
          // badge.
          if (mFCollect.getDataType() == 2){
              news_type.setImageResource(R.mipmap.icon_home_voice);
              news_type.setVisibility(View.VISIBLE);
          }else if (mFCollect.getDataType() == 3){
              news_type.setImageResource(R.mipmap.icon_home_play);
              news_type.setVisibility(View.VISIBLE);
          }else {
              news_type.setVisibility(View.GONE);
          }
    }

    /**
     * internalClick may be unset, in which case clicks are ignored. getAdapterPosition can be -1
     * (NO_POSITION) while the row is being removed.
     */
    @Override
    public void onClick(View v) {
        if (internalClick != null){
            itemView.setTag(R.id.adapter_item_data_key, mFCollect);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
