/*
 * Renders a city-section news item on the home page and handles taps on it. setData fills the
 * title, time, label, media length, type badge and cover, and stores the item and the title text.
 * onClick then sends a click event to AlnoniaWebDissector and opens the item through SkipUtil.
 * setActivity must be called before any tap, because the tracking call takes that activity.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CityStaHomepageHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {

    @BindView(R.id.item_city_sta_homepage_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_city_sta_homepage_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_city_sta_homepage_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_city_sta_homepage_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_city_sta_homepage_play_length)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_city_sta_homepage_type)
    protected ImageView type;

    private NewsItem newsItem;

    public CityStaHomepageHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    /**
     * A copy of the displayed title, taken in setData and passed to the tracker on click.
     */
    private String titleName; //Alnonia
    private Activity activity; //Alnonia

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void initInject() {
        super.initInject();
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem data) {
        newsItem = data;
        title.setText(!TextUtils.isEmpty(data.getNewsTitle()) ? data.getNewsTitle() : "");
        // Read back from the view, so an item with no title gives an empty string rather than
        // null.
        titleName = title.getText().toString();  //Alnonia
        // The time shows as month-day hour:minute with no year, and stays empty when the item has
        // no publish time.
        time.setText(!TextUtils.isEmpty(data.getPubTime()) ?
                DateUtils.formatDate(DateUtils.getDataDate(data), "MM-dd HH:mm") : "");

        // The label falls back to the news keyword when the item has none; with neither, the view
        // is removed from the layout.
        if (!TextUtils.isEmpty(data.getLable())) {
            lable.setVisibility(View.VISIBLE);
            lable.setText(data.getLable());
        } else if (!TextUtils.isEmpty(data.getNewsKeyword())) {
            lable.setVisibility(View.VISIBLE);
            lable.setText(data.getNewsKeyword());
        } else {
            lable.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getNewsMediaLength())) {
            playTime.setVisibility(View.VISIBLE);
            playTime.setText(data.getNewsMediaLength());
        } else {
            playTime.setVisibility(View.GONE);
        }

        // Type 2 shows the voice badge and type 3 the play badge; every other type hides the
        // badge.
        if (data.getNewsType() == 2) {
            type.setImageResource(R.mipmap.icon_home_voice);
            type.setVisibility(View.VISIBLE);
        } else if (data.getNewsType() == 3) {
            type.setImageResource(R.mipmap.icon_home_play);
            type.setVisibility(View.VISIBLE);
        } else {
            type.setVisibility(View.GONE);
        }

        // Items without an image show the bundled small 16:9 default instead of loading one.
        if (!TextUtils.isEmpty(data.getNewsImage())) {
            GlideUtil.getGlideWithSmall169Def(context, data.getNewsImage())
                    .into(img);
        } else {
            img.setImageResource(R.mipmap.icon_def_16_9_s);

        }
    }

    @Override
    public void onClick(View v) {
        //点击
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        // The three context pairs are: page is home page, column is cities and prefectures,
        // position is topic name.
        Pair<String, String> pair1 = new Pair<>("页面", "首页");
        Pair<String, String> pair2 = new Pair<>("栏目", "市州");
        Pair<String, String> pair3 = new Pair<>("位置", "专题名称");
        pairs.add(pair1);
        pairs.add(pair2);
        pairs.add(pair3);
        // The tracked list copies the three context pairs and adds action type = click; the
        // navigation map below gets only the three.
        ArrayList<Pair<String, String>> pairs1 = new ArrayList<>();
        pairs1.addAll(pairs);
        Pair<String, String> pair4 = new Pair<>("行为类型", "点击");
        pairs1.add(pair4);
        AlnoniaWebDissector.getInstance().trackEvent(activity, "", titleName, "", 200, pairs1);
        HashMap<String, String> map = new HashMap<>();
        // The keys are distinct, so the map ends with exactly three entries, which SkipUtil
        // receives together with the stored item.
        for (Pair<String, String> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        SkipUtil.skipWithNewsItem(context, newsItem, map);
    }
}
