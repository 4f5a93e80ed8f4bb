/*
 * Shows one NewsItem as a list row in one of two layouts: an image layout when the item has a news
 * image and a text-only layout otherwise, switched by visibility inside the same item view. Both
 * layouts fill the title, publish time, read count and a label. The label comes from the item
 * itself unless the inherited isAct flag is set, in which case it is picked by news type. The
 * image layout also sets a type icon and loads the picture through a larger or smaller loader
 * depending on the inherited getType value. A click anywhere on the row tags it with the bound
 * item and forwards it to the internal click listener.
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
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;

public class CommonFrgHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener{

    @BindView(R.id.normal_layout)
    protected RelativeLayout normalLayout;

    @BindView(R.id.item_common_frg_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_common_frg_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_common_frg_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_common_frg_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_common_frg_type)
    protected ImageView news_type;
    @BindView(R.id.item_common_frg_play_length)
    protected CustomFontTextView play_length;

    @BindView(R.id.newes_detail_click_count)
    protected CustomFontTextView clickcount;

    /*****************没有图片********************/
    @BindView(R.id.no_img_layout)
    protected RelativeLayout noImgLayout;
    @BindView(R.id.item_no_img_title)
    protected CustomFontTextView noImgTitle;
    @BindView(R.id.item_no_img_time)
    protected CustomFontTextView noImgTime;
    @BindView(R.id.newes_no_img_click_count)
    protected CustomFontTextView noImgClick;
    @BindView(R.id.item_no_img_lable)
    protected CustomFontTextView noImgLab;

    /**
     * The item most recently bound; onClick puts it on the row's tag.
     */
    private NewsItem mNewsItem;

    public CommonFrgHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole item view is the click target, so onClick receives itemView as its view
        // argument.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final NewsItem newsItem) {
        mNewsItem = newsItem;
        if(!TextUtils.isEmpty(newsItem.getNewsImage())) {
            normalLayout.setVisibility(View.VISIBLE);
            noImgLayout.setVisibility(View.GONE);
            // An empty or null title becomes an empty string rather than leaving the recycled
            // row's old text.
            title.setText(TextUtils.isEmpty(newsItem.getNewsTitle()) ? "":newsItem.getNewsTitle());
            // The time is formatted only when pubTime is non-empty, although the formatter is
            // given the whole item through getDataDate.
            time.setText(TextUtils.isEmpty(newsItem.getPubTime()) ? "":(DateUtils.formatDate(DateUtils.getDataDate(newsItem),"")));
            clickcount.setVisibility(View.VISIBLE);
            clickcount.setText(UIUtils.getReadingNumber(newsItem.getReadCount()));
            // With isAct set, news type 4 gets one fixed label and any other type gets a second
            // fixed label; the item's own label is ignored.
            if(isAct){
                if(newsItem.getNewsType()==4){
                    lable.setText("专题");
                }else {
                    lable.setText("大美巴州");
                }
            }else{
                lable.setText(TextUtils.isEmpty(newsItem.getLable()) ? "":newsItem.getLable());
            }
            // Type 2 shows the voice icon, type 3 the play icon, and any other type hides the
            // icon, so a recycled row never keeps a stale one.
            if(newsItem.getNewsType()==2){
                news_type.setImageResource(R.mipmap.icon_home_voice);
                news_type.setVisibility(View.VISIBLE);
            }else if(newsItem.getNewsType()==3){
                news_type.setImageResource(R.mipmap.icon_home_play);
                news_type.setVisibility(View.VISIBLE);
            }else{
                news_type.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(newsItem.getNewsMediaLength())){
                play_length.setVisibility(View.GONE);
                play_length.setText(newsItem.getNewsMediaLength());
            }else{
                play_length.setVisibility(View.GONE);
            }
            // Type 1 rows use the larger image loader; any other type uses the smaller loader and
            // fixes the title at three lines.
            if(getType()==1) {
                GlideUtil.loadImgLarge169Def(context,newsItem.getNewsImage(),img);
            }else {
                GlideUtil.loadImgSmall169Def(context,newsItem.getNewsImage(),img);
                title.setLines(3);
            }
            img.setVisibility(View.VISIBLE);
        }else{
            // Text-only branch: no type icon or image is set, only the text fields and label.
            normalLayout.setVisibility(View.GONE);
            noImgLayout.setVisibility(View.VISIBLE);
            noImgTitle.setText(TextUtils.isEmpty(newsItem.getNewsTitle()) ? "":newsItem.getNewsTitle());
            noImgTime.setText(TextUtils.isEmpty(newsItem.getPubTime()) ? "":(DateUtils.formatDate(DateUtils.getDataDate(newsItem),"")));
            noImgClick.setVisibility(View.VISIBLE);
            noImgClick.setText(UIUtils.getReadingNumber(newsItem.getReadCount()));
            if(isAct){
                if(newsItem.getNewsType()==4){
                    noImgLab.setText("专题");
                }else {
                    noImgLab.setText("大美巴州");
                }
            }else{
                noImgLab.setText(TextUtils.isEmpty(newsItem.getLable()) ? "":newsItem.getLable());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The item is put on the row under adapter_item_data_key before the callback, so the
        // listener can read it back from itemView; with no listener set, the click does nothing.
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, mNewsItem);
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }
}
