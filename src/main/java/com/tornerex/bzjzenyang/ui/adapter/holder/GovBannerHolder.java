/*
 * Shows the news items of a HomeListItem as one tappable image when there is a single item, as an
 * auto-turning ConvenientBanner when there are several, and hides the row when there are none.
 * Taps on either path go to onBannerItemClick, which records a tracking event through the
 * inherited activity or fragment. It then opens the entry with SkipUtil, using the inherited pairs
 * as parameters. channelBeanList remembers the last bound list, both to skip rebinding the same
 * list and to map a banner position back to an item.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.TitlePagerChangeListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.util.IAndroidLittleLife;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.HomeListItem;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GovBannerHolder extends BaseAbsHolder<HomeListItem> implements IAndroidLittleLife {

    @BindView(R.id.news_convenientBanner)
    protected ConvenientBanner banner;

    @BindView(R.id.iv_banner)
    protected CustomEXImageView ivPic;

    @BindView(R.id.title_bg)
    protected ImageView titleBg;

    @BindView(R.id.left_title)
    protected TextView leftTitle;

    @BindView(R.id.tv_banner_title)
    protected CustomFontTextView tvTitle;

    /**
     * Compared by reference, so only the very same list instance short-circuits a rebind; an equal
     * but new list is bound again.
     */
    private List<NewsItem> channelBeanList;

    private  android.content.Context context;

    public GovBannerHolder(Context context, View itemView) {
        super(context, itemView);
        this.context  = context;
        // The banner spans the screen width at a 9:16 height. The product is computed in int
        // before the cast, so a width of 1080 gives 1080 * 9 / 16 = 607, with the fraction
        // dropped.
        WindowManager windowManager = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = (int) (screenWidth * 9 / 16);
        RelativeLayout.LayoutParams paramsBanner = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        paramsBanner.width = screenWidth;
        paramsBanner.height = screenHeight;
        banner.setLayoutParams(paramsBanner);
        banner.setIs169(true);
        banner.setBottomWhite(context.getResources().getColor(R.color.no_white));
        banner.setBottomBg(R.mipmap.banner_bottom_bg, false);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final HomeListItem item) {

        // A null item, or a list that ListUtils.isListValued rejects, hides the row. The else path
        // makes the row visible again if an earlier call hid it.
        if (item == null || !ListUtils.isListValued(item.getNewsItemList())) {
            itemView.setVisibility(View.GONE);
        } else {
            if (itemView.getVisibility() != View.VISIBLE) {
                itemView.setVisibility(View.VISIBLE);
            }

            // With the same list instance as last time, the views already show it, and returning
            // here avoids calling setPages and the listener setup again.
            if (item.getNewsItemList() == channelBeanList) {
                return;
            }

            // A single item uses the static image. Its click handler reads element 0 of the list
            // held by the captured item.
            if (item.getNewsItemList().size() == 1) {
                banner.setVisibility(View.GONE);
                ivPic.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);

                GlideUtil.loadImgWith83Def(context,
                        item.getNewsItemList().get(0).getNewsImage(),
                        ivPic);

                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBannerItemClick(item.getNewsItemList().get(0));
                    }
                });

                leftTitle.setVisibility(View.GONE);
                titleBg.setVisibility(View.GONE);

            } else {
                leftTitle.setVisibility(View.GONE);
                titleBg.setVisibility(View.GONE);

                banner.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                ivPic.setVisibility(View.GONE);
                banner.setTitlePagerChangeListener(new TitlePagerChangeListener<NewsItem>() {
                    @Override
                    public void onTitlePagetChange(TextView tv, int position, NewsItem item) {

                    }

                    @Override
                    public void onTitlePagetChange(TextView firstTitle, TextView secondTitle, int position, NewsItem item) {

                    }
                });

                banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerHolder();
                    }
                }, item.getNewsItemList())
                        .setPageIndicator(new int[]{R.mipmap.banner_icon_normal, R.mipmap.banner_icon_down})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);//设置指示器的方向

                // The position is looked up in channelBeanList at tap time, which is the list
                // assigned at the end of the latest setData.
                banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        NewsItem currentItem = channelBeanList.get(position);
                        onBannerItemClick(currentItem);
                    }
                });

                // Auto-turn starts with a 3000 ms interval only if the banner is not already
                // turning.
                if (!banner.isTurning()) {
                    banner.startTurning(3000);
                }
            }
            // Assigned after both paths, so the identity check above matches on the next call with
            // the same list.
            channelBeanList = item.getNewsItemList();
        }
    }



    /**
     * Each call appends a position pair to the shared pairs list. The tracking list is a copy of
     * pairs plus the action-type pair, so the action pair never reaches the map passed to
     * SkipUtil. Tracking uses activity when it is set, falls back to fragment, and is skipped when
     * both are null.
     */
    private void onBannerItemClick(NewsItem currentItem) {
        Pair<String, String> position = new Pair<>("位置", "大图推荐");
        pairs.add(position);
        List<Pair<String, String>> list = new ArrayList<>();
        list.addAll(pairs);
        Pair<String, String> actType = new Pair<>("行为类型", "点击");
        list.add(actType);

        if (null != activity){
            AlnoniaWebDissector.getInstance().trackEvent(activity, "",
                    currentItem.getNewsTitle(), "", 200, list);
        }else if (null != fragment){
            AlnoniaWebDissector.getInstance().trackEvent(fragment, "",
                    currentItem.getNewsTitle(), "", 200, list);
        }

        // When a key occurs more than once, the last value wins, so repeated position pairs
        // collapse to one map entry.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        for (Pair<String, String> pair : pairs) {
            stringStringHashMap.put(pair.first, pair.second);
        }

        // If SkipUtil returns false, the entry could not be opened and a short toast reading 数据错误
        // is shown instead.
        boolean b = SkipUtil.skipWithNewsItem(context, currentItem, stringStringHashMap);
        if (!b) {
            Toast.makeText(context,
                    "数据错误",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Drops this holder's own context reference and returns 0.
     */
    @Override
    public int onIDestory() {
        context = null ;
        return 0;
    }

    @Override
    public void setHasInManager(boolean hasInManager) {
        this.hasInManager = hasInManager;

    }
    private boolean hasInManager;
    @Override
    public boolean hasInManager() {
        return hasInManager;
    }

    /**
     * setLifeMode stores the mode as given. onIPause and onIResume below only return 0.
     */
    private int lifeMode = 0;
    @Override
    public void setLifeMode(int mode) {
        lifeMode = mode;
    }

    @Override
    public int onIPause() {
        return 0;
    }

    @Override
    public int onIResume() {
        return 0;
    }
}
