/*
 * Shows a home-list item's news entries as a picture header that is sized 16:9 to the screen
 * width. With one entry it shows a single image and title. With more it runs an auto-turning
 * ConvenientBanner whose page title follows the current page. setData hides the row when there is
 * nothing to show. It also skips rebuilding when handed the same list instance again, and
 * remembers that list so banner clicks can index into it. Taps go through onBannerItemClick, which
 * records a tracking event with the activity or fragment and then opens the item through SkipUtil.
 * The IAndroidLittleLife methods only store flags or drop the context.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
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
import java.util.Map;

/**
 * 轮播图holder
 */

public class CultureBannerHolder extends BaseAbsHolder<HomeListItem> implements IAndroidLittleLife {


    /**
     * Carousel used when there are two or more entries. The single-entry case uses ivPic and
     * tvTitle instead.
     */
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
    private Context context;

    /**
     * The list last rendered. It is compared by reference to skip redundant rebuilds and indexed
     * by the banner click listener.
     */
    private List<NewsItem> channelBeanList;

    private boolean hasInManager;
    /**
     * Stored by setLifeMode but not read anywhere in this class.
     */
    private int lifeMode = 0;

    /**
     * Reads banner's layout params, so banner must already be bound when super returns or this
     * throws. Height is width*9/16 with integer division: a 1080 px wide screen gives 1080*9/16 =
     * 607 px.
     */
    public CultureBannerHolder(Context context, View view) {
        super(context, view);
        this.context = context;
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        int height = width * 9 / 16;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        lp.width = width;
        lp.height = height;

        banner.setLayoutParams(lp);
        banner.setIs169(true);
        banner.setBottomWhite(context.getResources().getColor(R.color.no_white));
        banner.setBottomBg(R.mipmap.banner_bottom_bg, true);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final HomeListItem item) {

        // A null item, or a list that ListUtils.isListValued rejects, collapses the row to GONE so
        // it takes no space. Otherwise the row is made visible again in case an earlier item hid
        // it.
        if (item == null || !ListUtils.isListValued(item.getNewsItemList())) {
            itemView.setVisibility(View.GONE);
            return;
        } else {
            if (itemView.getVisibility() != View.VISIBLE) {
                itemView.setVisibility(View.VISIBLE);
            }
        }


        // Reference check only. A new list object with equal contents still rebuilds the banner,
        // and the same object never rebuilds, even if its contents changed.
        if (item.getNewsItemList() == channelBeanList) {
            return;
        }

        if (item.getNewsItemList().size() == 1) {//只有一张图片
            banner.setVisibility(View.GONE);
            ivPic.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getNewsItemList().get(0).getNewsTitle());
            GlideUtil.loadImgWith83Def(context, item.getNewsItemList().get(0).getNewsImage(), ivPic);
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item captured at bind time, so this listener is replaced on every
                    // rebuild.
                    onBannerItemClick(item.getNewsItemList().get(0));
                }
            });
            leftTitle.setVisibility(View.GONE);
            titleBg.setVisibility(View.GONE);
        } else {//大于一张图片（轮播）
            // Both title views and the single-image views are hidden here, so only the carousel
            // and its own title text show.
            leftTitle.setVisibility(View.GONE);
            titleBg.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            ivPic.setVisibility(View.GONE);
            //设置标题动态变换
            banner.setTitlePagerChangeListener(new TitlePagerChangeListener<NewsItem>() {
                @Override
                public void onTitlePagetChange(TextView tv, int pos, NewsItem model) {
                    // An empty title leaves the TextView as it was, so the previous page's title
                    // can stay visible.
                    if (model != null && !TextUtils.isEmpty(model.getDataTitle())) {
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(model.getDataTitle());
                    }
                }

                @Override
                public void onTitlePagetChange(TextView tvHead, TextView tvContent, int pos, NewsItem model) {

                }
            });

            //初始化还有网络图片
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerHolder();
                }
            }, item.getNewsItemList())
                    .setPageIndicator(new int[]{R.mipmap.banner_icon_normal, R.mipmap.banner_icon_down})
                    //设置指示器的方向
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

            //设置点击监听事件
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes channelBeanList, which is assigned at the end of setData. A
                    // click therefore resolves against the list that was last set up.
                    NewsItem mNewsItem = channelBeanList.get(position);
                    onBannerItemClick(mNewsItem);
                }
            });
            //判断是否启动轮播
            if (!banner.isTurning()) {
                banner.startTurning(3000);
            }
        }


        // Recorded only after a successful setup, so an early return for an empty list leaves the
        // old reference in place.
        channelBeanList = item.getNewsItemList();
    }

    /**
     * pairs, activity and fragment come from the base holder. The position pair is appended to the
     * shared pairs list on every click. pairs1 copies it and adds the action pair for tracking
     * only. The navigation params are built from pairs alone, and when keys repeat, the later
     * value overwrites the earlier one in the HashMap. A false return from SkipUtil shows a short
     * error toast.
     */
    private void onBannerItemClick(NewsItem item) {
        pairs.add(new Pair<>("位置", "大图推荐"));
        List<Pair<String, String>> pairs1 = new ArrayList<>();
        pairs1.addAll(pairs);
        pairs1.add(new Pair<>("行为类型", "点击"));
        if (activity != null) {
            AlnoniaWebDissector.getInstance().trackEvent(activity, "", item.getNewsTitle(), "", 200, pairs1);
        } else if (fragment != null) {
            AlnoniaWebDissector.getInstance().trackEvent(fragment, "", item.getNewsTitle(), "", 200, pairs1);
        }
        Map<String, String> params = new HashMap<>();
        for (Pair<String, String> pair : pairs) {
            params.put(pair.first, pair.second);
        }
        if (!SkipUtil.skipWithNewsItem(context, item, (HashMap) params)) {
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only stores the mode. Resume and pause below do nothing and return 0.
     */
    @Override
    public void setLifeMode(int mode) {
        this.lifeMode = mode;
    }

    @Override
    public int onIResume() {
        return 0;
    }

    @Override
    public int onIPause() {
        return 0;
    }

    /**
     * Drops the context reference when the owner is destroyed.
     */
    @Override
    public int onIDestory() {
        context = null;
        return 0;
    }

    /**
     * Lets a lifecycle manager mark the holder as registered, and lets it query this through
     * hasInManager.
     */
    @Override
    public void setHasInManager(boolean hasInManager) {
        this.hasInManager = hasInManager;
    }

    @Override
    public boolean hasInManager() {
        return hasInManager;
    }
}
