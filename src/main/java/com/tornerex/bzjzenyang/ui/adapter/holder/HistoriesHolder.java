/*
 * Shows one FHistory record as a history list row, with its title, date, view count, an optional
 * image and a media type icon. A tap on the row goes to internalClick with the record stored on
 * itemView under adapter_item_data_key. setData never touches llTimeTitle or tvTimeTitle. They are
 * public so code outside the holder can fill them.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FHistory;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;

public class HistoriesHolder extends BaseRecylerHolder<FHistory> implements View.OnClickListener {
    @BindView(R.id.item_histories_ll_time_title)
    public LinearLayout llTimeTitle;
    @BindView(R.id.item_histories_time_title)
    public CustomFontTextView tvTimeTitle;
    @BindView(R.id.item_histories_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_histories_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_histories_type)
    protected CustomFontTextView type;
    @BindView(R.id.item_histories_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_news_type)
    protected ImageView news_type;
    @BindView(R.id.item_histories_img_layout)
    protected RelativeLayout item_histories_img_layout;
    @BindView(R.id.newes_detail_click_count)
    protected CustomFontTextView clickcount;

    public HistoriesHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }


    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * The record from the last setData call, handed over as the tag in onClick.
     */
    private FHistory history;

    @Override
    public void setData(FHistory data) {
        history = data;
        title.setText(data.getNewsTitle());
        // The pattern passed is empty, so how the date is written depends entirely on
        // DateUtils.formatDate.
        time.setText(DateUtils.formatDate(DateUtils.getDataDate(data), ""));
        clickcount.setVisibility(View.VISIBLE);
        clickcount.setText(UIUtils.getReadingNumber(data.getViews()));
        // With an image, the image block shows and the title is fixed at 3 lines. Without one, the
        // view gets the default 16:9 picture, the block is hidden and the title can shrink to at
        // most 2 lines.
        if (!TextUtils.isEmpty(data.getNewsImage())) {
            GlideUtil.getGlideWithSmall169Def(context, data.getNewsImage()).into(img);
            item_histories_img_layout.setVisibility(View.VISIBLE);
            title.setLines(3);
        } else {
            img.setImageResource(R.mipmap.icon_def_16_9_s);
            item_histories_img_layout.setVisibility(View.GONE);
            title.setMaxLines(2);
        }
        // The label text is set and then hidden at once, so it never shows.
        type.setText(data.getLable());
        type.setVisibility(View.GONE);
        // isLiving is checked first, so a live record shows the play icon whatever its newsType.
        // Otherwise type 2 shows the voice icon, 3 shows the play icon, and any other value hides
        // the icon.
        if (data.isLiving()){
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        } else if (data.getNewsType() == 2){
            news_type.setImageResource(R.mipmap.icon_home_voice);
            news_type.setVisibility(View.VISIBLE);
        } else if (data.getNewsType() == 3){
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        } else {
            news_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // With no internalClick set, the tap is ignored and no tag is written.
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, history);
            this.internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
