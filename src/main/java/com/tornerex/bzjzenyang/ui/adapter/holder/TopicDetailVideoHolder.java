/*
 * Binds a compact article row from a NewsItem: title, month-day date, formatted read count, label,
 * optional image, a media-type badge and a divider hidden on the last item. The row is its own
 * click listener. A click navigates through SkipUtil with an empty parameter map and then notifies
 * the OnNewsItemClickListener if one was given. setData stores the item that onClick uses, so a
 * click needs a prior bind.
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
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 文章/视频布局文章显示小图
 */
public class TopicDetailVideoHolder extends BaseAbsHolder<NewsItem> implements  View.OnClickListener{

    @BindView(R.id.item_search_result_article_content_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_search_result_article_content_length)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_search_result_article_content_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_search_result_article_content_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_search_result_article_content_views)
    protected CustomFontTextView views;
    @BindView(R.id.item_search_result_article_content_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_search_result_article_content_divider)
    protected View divider;
    @BindView(R.id.item_search_result_article_content_type)
    protected ImageView type;
    private List<NewsItem> list;
    /**
     * The listener may be null; onClick checks for it before calling.
     */
    public TopicDetailVideoHolder(Context context, View itemView,OnNewsItemClickListener listener) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    public int video_size = 0;
    private NewsItem newsItem;
    @Override
    public void setData(NewsItem bean) {
        this.newsItem = bean;
        title.setText(!TextUtils.isEmpty(newsItem.getNewsTitle()) ? newsItem.getNewsTitle() : "");
        // The date is formatted only when the publish time string is non-empty, and
        // DateUtils.getDataDate derives the value from the whole item.
        time.setText(!TextUtils.isEmpty(newsItem.getPubTime()) ? DateUtils.formatDate(DateUtils.getDataDate(newsItem),"MM-dd") : "");
        views.setVisibility(View.VISIBLE);
        // The read count is shaped for display by UIUtils.getReadingNumber, and the view is made
        // visible on every bind.
        views.setText(UIUtils.getReadingNumber(newsItem.getReadCount()));
        lable.setText(!TextUtils.isEmpty(newsItem.getLable()) ? newsItem.getLable() : "");
        // With an address the image is loaded and shown. Without one, the default picture is set
        // before hiding, so a recycled view doesn't keep the previous image.
        if(!TextUtils.isEmpty(newsItem.getNewsImage())){
            GlideUtil.getGlideWithSmall169Def(context,newsItem.getNewsImage()).into(img);
            img.setVisibility(View.VISIBLE);
        }else{
            img.setImageResource(R.mipmap.icon_def_16_9_s);
            img.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(newsItem.getNewsMediaLength())){
            playTime.setVisibility(View.GONE);
            playTime.setText(newsItem.getNewsMediaLength());
        }else{
            playTime.setVisibility(View.GONE);
        }

        // Type 2 gets the voice badge and 3 the play badge. Any other value, such as 1, hides the
        // badge so a recycled row drops the old one.
        if (bean.getNewsType() == 2) {
         type.setImageResource(R.mipmap.icon_home_voice);
         type.setVisibility(View.VISIBLE);
         //视频
      } else if (bean.getNewsType() == 3) {
         type.setImageResource(R.mipmap.icon_home_play);
         type.setVisibility(View.VISIBLE);
      }
       else {
         type.setVisibility(View.GONE);
      }
        // The last-item flag hides the divider, so the list ends without a trailing line.
        if(newsItem.isLastItem()){
            divider.setVisibility(View.GONE);
        }else{
            divider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Optional external click callback; null is allowed.
     */
    private OnNewsItemClickListener listener;

    @Override
    public void onClick(View v) {
        // Navigation runs first and the callback second, both with the same stored item.
        SkipUtil.skipWithNewsItem(context,newsItem,new HashMap<String, String>());
        if(listener != null) listener.OnItemClick(newsItem);
    }
    /**
     * Callback a parent can register to learn which item was clicked; it fires after navigation
     * has been started.
     */
    public interface OnNewsItemClickListener{
        void OnItemClick(NewsItem item);
    }
}
