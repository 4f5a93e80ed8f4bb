/*
 * Shows the first news item of a home list entry as a headline, and opens that item when its title
 * or arrow is tapped. setData fills the title and attaches the tap handlers. Each tap runs
 * toDetail, which first records a click event with the tracker through the holder's activity or
 * fragment, then hands SkipUtil the item and a map of the location labels. The IAndroidLittleLife
 * methods do no more than keep a flag or return 0.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.util.IAndroidLittleLife;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.HomeListItem;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActiveHolder extends BaseAbsHolder <HomeListItem> implements IAndroidLittleLife, View.OnClickListener {

    private boolean isFirst = true;

    @BindView(R.id.home_active_img)
    protected ImageView img;

    @BindView(R.id.home_active_title)
    protected CustomFontTextView title;

    @BindView(R.id.arrow)
    protected ImageView arrow;

    private List<NewsItem> data;

    /**
     * Set through setHasInManager and returned by hasInManager; nothing else here reads it.
     */
    private boolean hasInManager;

    public HomeActiveHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        // Fills the @BindView fields from itemView; they stay null until this has run, so setData
        // relies on it.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(final HomeListItem data1) {
        // Only the first item of the list is shown; if the list check fails, the title and
        // listeners are left as set by any earlier bind.
        if (ListUtils.isListValued(data1.getNewsItemList())){
            final NewsItem item = data1.getNewsItemList().get(0);
            title.setText(item.getDataTitle());
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toDetail(item);
                }
            });
            arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toDetail(item);
                }
            });
        }
    }

    private void toDetail(NewsItem item){
        // pairs1 holds the three location labels shared by tracking and navigation; pairs adds the
        // click action label on top, so the tracker gets four pairs while the navigation map gets
        // only three.
        ArrayList<Pair> pairs1 = new ArrayList<>();
       pairs1.add(new Pair("页面", "首页"));
       pairs1.add(new Pair("栏目", "精选"));
       pairs1.add(new Pair("位置", "时讯"));

       ArrayList<Pair> pairs = new ArrayList<>();
       pairs.addAll(pairs1);
       pairs.add(new Pair("行为类型", "点击"));
       // The event goes through whichever host is set, preferring activity; with neither set, no
       // event is sent but navigation still happens.
       if (activity != null) {
           AlnoniaWebDissector.getInstance().trackEvent(activity, "", item.getNewsTitle(), "", 200, pairs);
       } else if (fragment != null) {
           AlnoniaWebDissector.getInstance().trackEvent(fragment, "", item.getNewsTitle(), "", 200, pairs);
       }
       Map<String, String> map = new HashMap<>();
       for (Pair pair : pairs1) {
           map.put((String) pair.first, (String) pair.second);
       }
       SkipUtil.skipWithNewsItem(context, item, (HashMap) map);
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void setHasInManager(boolean b) {
        this.hasInManager = b;
    }

    @Override
    public boolean hasInManager() {
        return hasInManager;
    }

    @Override
    public int onIResume() {
        return 0;
    }

    @Override
    public int onIPause() {
        return 0;
    }

    @Override
    public int onIDestory() {
        return 0;
    }

    @Override
    public void setLifeMode(int mode) {


    }

}
