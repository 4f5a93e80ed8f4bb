/*
 * Shows a home list item as a titled row holding a horizontal list of news entries, plus a more
 * link. setData stores the item and passes its news list to init. init sets the title text, the
 * padding and a new horizontal layout manager on every bind. It creates the
 * HomeHotVideoContentAdapter on the first bind only; later binds just replace that adapter's data.
 * A tap on an entry goes to onHotVideoClick, which sends a tracker event through the holder's
 * activity or fragment and then opens the tapped NewsItem. A tap on the more link calls the
 * OnSpecialSelectMoreListener, if one is set.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.HomeListItem;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.adapter.HomeHotVideoContentAdapter;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.UiListMarginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSpecialHolder extends BaseAbsHolder<HomeListItem> {

    @BindView(R.id.home_item_title_title)
    protected CustomFontTextView title;

    @BindView(R.id.home_item_title_more)
    protected CustomFontTextView more_cv;

    @BindView(R.id.item_home_hot_video_list)
    protected RecyclerView video_list;

    private HomeHotVideoContentAdapter hotVideoAdapter;

    private HomeListItem homeListItem;
    private OnSpecialSelectMoreListener listener;

    /**
     * position indexes into hotVideoAdapter, so this listener relies on init having created that
     * adapter. statisticsList is the three page, column and position pairs plus a click-type pair.
     * skipMap holds only the first three.
     */
    OnItemInternalClick onHotVideoClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View paren, View view, int position) {

            String title = ((NewsItem) hotVideoAdapter.getItem(position)).getNewsTitle();
            List<Pair<String, String>> skipList = new ArrayList<>();
            skipList.add(new Pair<>("页面", "首页"));
            skipList.add(new Pair<>("栏目", "精选"));
            skipList.add(new Pair<>("位置", "热门视频"));

            List<Pair<String, String>> statisticsList = new ArrayList<>();
            statisticsList.addAll(skipList);
            statisticsList.add(new Pair<>("行为类型", "点击"));

            // activity is tried before fragment. If neither is set, no event is sent, but
            // navigation below still happens.
            if (activity != null) {
                AlnoniaWebDissector.getInstance().trackEvent(activity, "", title, "", 200, statisticsList);
            } else if (fragment != null) {
                AlnoniaWebDissector.getInstance().trackEvent(fragment, "", title, "", 200, statisticsList);
            }

            // The pairs are copied into a map for skipWithNewsItem. With repeated keys the last
            // value would win, but the three keys here differ.
            Map<String, String> skipMap = new HashMap<>();
            for (Pair<String, String> pair : skipList) {
                skipMap.put(pair.first, pair.second);
            }
            SkipUtil.skipWithNewsItem(context, (NewsItem) hotVideoAdapter.getItem(position),(HashMap) skipMap);
        }
    };

    /**
     * listener may be null, because MoreClick checks it; it can also be supplied later through
     * setListener.
     */
    public HomeSpecialHolder(Context context, View view, OnSpecialSelectMoreListener listener) {
        super(context, view);
        this.listener = listener;
    }

    @Override
    public void setData(HomeListItem homeListItem) {
        this.homeListItem = homeListItem;

        init(homeListItem.getNewsItemList());
    }

    @OnClick(R.id.home_item_title_more)
    public void MoreClick(View view) {
        // When no listener is set, taps on the more link do nothing.
        if (listener != null) {
            listener.OnSpecialSelectMore();
        }
    }

    public void setListener(OnSpecialSelectMoreListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    private void init (List<NewsItem> subJectItems) {
        title.setText("热门专题");

        // One dimension gives left, right and bottom padding, with zero at the top. It is
        // reapplied on each bind, so repeated binds give the same result.
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.item_list_margin_bottom);
        video_list.setPadding(margin,0,margin,margin);
        LinearLayoutManager l = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        video_list.setLayoutManager(l);
        video_list.setItemAnimator(new DefaultItemAnimator());

        // The adapter is built once per holder, so the click listener attached here stays in
        // place. Rebinding a recycled holder only swaps the list shown.
        if (null == hotVideoAdapter) {
            UiListMarginUtils utils = new UiListMarginUtils();
            // The horizontal margin setup runs only on the first bind, so it is not repeated when
            // the same holder is rebound.
            utils.setHorMargin(context, video_list, R.dimen.item_list_margin_left);
            hotVideoAdapter = new HomeHotVideoContentAdapter(context, subJectItems).setItemInternalClick(onHotVideoClick);
            video_list.setAdapter(hotVideoAdapter);
        } else {
            hotVideoAdapter.setData(subJectItems);
        }
    }

    public interface OnSpecialSelectMoreListener {
        void OnSpecialSelectMore();
    }
}
