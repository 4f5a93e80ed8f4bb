/*
 * Fills one news list row from a NewsItem and reports taps on it. setData keeps the item in
 * mNewsItem, then sets title, time, read count, label, media icon, play length and image, showing
 * or hiding each optional view per field. onClick attaches that stored item to the row view before
 * calling the listener, so setData must have run first.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;

public class ServiceFrgHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {
    @BindView(R.id.item_common_frg_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_common_frg_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_common_frg_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_common_frg_img)
    protected CustomEXImageView img ;
    @BindView(R.id.item_common_frg_type)
    protected ImageView news_type ;
    @BindView(R.id.item_common_frg_play_length)
    protected CustomFontTextView play_length ;
    @BindView(R.id.newes_detail_click_count)
    protected CustomFontTextView clickcount ;

    /**
     * Last item passed to setData; read by onClick.
     */
    private NewsItem mNewsItem ;

    public ServiceFrgHolder(Context context, View rootView) {
        super(context, rootView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(NewsItem data) {
        mNewsItem = data ;
        // Null or empty titles are shown as an empty string.
        title.setText(TextUtils.isEmpty(data.getNewsTitle())?"":data.getNewsTitle());
        // Only the presence of pubTime is checked here; the shown date comes from
        // DateUtils.getDataDate applied to the whole item.
        time.setText(TextUtils.isEmpty(data.getPubTime())?"": DateUtils.formatDate(DateUtils.getDataDate(data),""));
        clickcount.setVisibility(View.VISIBLE);
        clickcount.setText(UIUtils.getReadingNumber(data.getReadCount())) ;

        // With isAct set, the label is fixed: one text for news type 4 and another for every other
        // type; otherwise the item's own label is used.
        if(isAct){
            if(data.getNewsType() == 4) {
                lable.setText("专题");
            }else{
                lable.setText("大美巴州");
            }
        }else {
            lable.setText(TextUtils.isEmpty(data.getLable())?"":data.getLable());
        }

        // Type 2 shows the voice icon, type 3 the play icon, and any other type hides the icon
        // view.
        if (data.getNewsType() == 2) {
            news_type.setImageResource(R.mipmap.icon_home_voice);
            news_type.setVisibility(View.VISIBLE);
        } else if (data.getNewsType() == 3) {
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        } else {
            news_type.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getNewsMediaLength())) {
            play_length.setVisibility(View.VISIBLE);
            play_length.setText(data.getNewsMediaLength());
        } else {
            play_length.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getNewsImage())) {
            // A getType() of 1 uses the large image loader; any other value uses the small loader
            // and sets the title to three lines.
            if (getType() == 1) {
                GlideUtil.loadImgLarge169Def(context, data.getNewsImage(), img);
            } else {
                GlideUtil.loadImgSmall169Def(context, data.getNewsImage(), img);
                title.setLines(3);
            }
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
            title.setMaxLines(2);
        }
    }

    @Override
    public void onClick(View v) {
        if(internalClick != null) {
            // The item is stored under adapter_item_data_key so the listener can read it back from
            // itemView.
            itemView.setTag(R.id.adapter_item_data_key,mNewsItem);
            internalClick.onItemInternalClick(itemView,v,getAdapterPosition());
        }
    }
}
