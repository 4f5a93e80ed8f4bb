/*
 * Shows one NewsItem as a list row with its title, an optional cover image, a media tag icon, the
 * publish time and the view count, and turns a tap on the row into an analytics event followed by
 * navigation. The adapter builds the holder with an optional click listener, can pass an Activity
 * through setActivity, and then calls setData for each item. setData keeps the item and the title
 * as displayed, and onClick reads both later. The Activity given to setActivity is the one handed
 * to the tracker on a click, so set it before the row can be tapped.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GovDetailHolder extends BaseAbsHolder<NewsItem> implements View.OnClickListener {
    @BindView(R.id.item_name)
    protected CustomFontTextView item_name;
    @BindView(R.id.tv_time)
    protected CustomFontTextView tv_time;
    @BindView(R.id.item_city_state_news_img)
    protected CustomEXImageView item_city_state_news_img;
    @BindView(R.id.tv_reader)
    protected CustomFontTextView tv_reader;
    @BindView(R.id.news_tag)
    protected ImageView news_tag;
    @BindView(R.id.re_pic)
    protected RelativeLayout re_pic;
    /**
     * The item from the last setData call. onClick passes it to navigation and to the listener, so
     * it is still null if the row is tapped before any data is bound.
     */
    private NewsItem newsItem;
    /**
     * Optional callback, checked for null in onClick.
     */
    private OnNewsItemClickListener listener;

    public GovDetailHolder(Context context, View itemView, OnNewsItemClickListener listener) {
        super(context, itemView);
        // The holder listens to the whole row, so a tap anywhere on it ends up in onClick.
        itemView.setOnClickListener(this);
        this.listener = listener;
    }
    private Activity activity;
    public interface OnNewsItemClickListener {
        void OnItemClick(NewsItem item);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setData(NewsItem item) {
        newsItem = item;
        // A non-empty image URL shows the picture block and fixes the title at exactly 3 lines.
        // With no image, the block is hidden and the title may shrink to at most 2 lines. Both
        // branches set every view because a recycled row still holds the previous item's state.
        if (!TextUtils.isEmpty(item.getNewsImage())) {
            GlideUtil.getGlideWithSmall169DefCenterCrop(context, item.getNewsImage()).into(item_city_state_news_img);
            item_city_state_news_img.setVisibility(View.VISIBLE);
            item_name.setLines(3);
            re_pic.setVisibility(View.VISIBLE);
        } else {
            item_city_state_news_img.setVisibility(View.GONE);
            item_name.setMaxLines(2);
            re_pic.setVisibility(View.GONE);
        }
        // newsType 2 shows the voice icon and 3 shows the play icon. Any other value hides the
        // tag.
        if (item.getNewsType() == 2){
            news_tag.setImageResource(R.mipmap.icon_home_voice);
            news_tag.setVisibility(View.VISIBLE);
        } else if (item.getNewsType() == 3){
            news_tag.setImageResource(R.mipmap.icon_home_play);
            news_tag.setVisibility(View.VISIBLE);
        } else {
            news_tag.setVisibility(View.GONE);
        }
        // A null or empty title becomes "" so the previous row's text is cleared.
        item_name.setText((TextUtils.isEmpty(item.getNewsTitle())) ? "" : item.getNewsTitle());
        // The title is read back from the view so the tracking event reports exactly what the row
        // shows.
        titleName = item_name.getText().toString();
        // Only the emptiness of pubTime is checked here. The date itself comes from
        // DateUtils.getDataDate on the whole item and is printed as month-day plus 24-hour time,
        // "MM-dd HH:mm".
        tv_time.setText(TextUtils.isEmpty(item.getPubTime()) ? "" : DateUtils.formatDate(DateUtils.getDataDate(item), "MM-dd HH:mm"));
        tv_reader.setText(UIUtils.getReadingNumber(item.getViews()));
    }


    @Override
    protected void initInject() {
        // Fills the @BindView fields from itemView. setData needs this done first.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Returns the holder so the setter can be chained.
     */
    public GovDetailHolder setOnItemInternalClick(OnItemInternalClick mOnItemInternalClick) {
        this.onItemInternalClick = mOnItemInternalClick;
        return this;
    }

    private OnItemInternalClick onItemInternalClick;
    private String titleName;

    @Override
    public void onClick(View v) {
        // Page, section and position pairs shared by the tracking event and the navigation extras.
        ArrayList<Pair<String, String>> ChannelALista = new ArrayList<>();
        ChannelALista.add(new Pair<>("页面", "首页"));
        ChannelALista.add(new Pair<>("栏目", "政务/乡镇"));
        ChannelALista.add(new Pair<>("位置", "专题名称"));

        // A copy gets the extra click-action pair, so that pair reaches only the tracker and not
        // the navigation map.
        ArrayList<Pair<String, String>> ChannelA = new ArrayList<>();
        ChannelA.addAll(ChannelALista);

        ChannelA.add(new Pair<>("行为类型", "点击"));
        // 手动埋点-事件
        AlnoniaWebDissector.getInstance().trackEvent(activity, "", titleName, "", 200, ChannelA);

        // Turns the pairs into a map. A repeated key would keep its last value, but the three keys
        // here differ.
        HashMap<String, String> mapALista = new HashMap<>();
        for (Pair<String, String> item : ChannelALista) {
            mapALista.put(item.first, item.second);
        }

        // Navigation starts first, and the listener is told afterwards.
        SkipUtil.skipWithNewsItem(context, newsItem, mapALista);
        if (null != listener) {
            listener.OnItemClick(newsItem);
        }
    }
}
