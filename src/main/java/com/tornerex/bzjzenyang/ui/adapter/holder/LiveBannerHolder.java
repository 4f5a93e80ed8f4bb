/*
 * Shows a list of upcoming live broadcasts at the top of a list. setData shows a single image with
 * its title when there is one item, and an auto-turning ConvenientBanner of LBannerHolder pages,
 * each with its own title, when there are several. A tap in either form goes through
 * onBannerItemClick, which records a click event with the tracker and opens LivingActivity with
 * the item's URL, image, title and start time. channelBeanList keeps the last list, so a repeated
 * call with the same list instance does not rebuild the views, and banner clicks index into that
 * list. Of the lifecycle callbacks, only onIDestory does any work: it drops the context.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.tornerex.bzjzenyang.beans.FSubscribe;
import com.tornerex.bzjzenyang.beans.LiveHomeAdvance;
import com.tornerex.bzjzenyang.ui.activities.LivingActivity;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveBannerHolder extends BaseAbsHolder<LiveHomeAdvance> implements IAndroidLittleLife {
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

    //直播
    private List<FSubscribe> channelBeanList;

    private Context context;
    /**
     * Flag held for the lifecycle manager through setHasInManager and hasInManager.
     */
    private boolean hasInManager;
    /**
     * Set through setLifeMode.
     */
    private int lifeMode = 0;

    /**
     * The banner field is read as soon as super returns, so the views must already be bound by
     * then.
     */
    public LiveBannerHolder(Context context, View itemView) {
        super(context, itemView);

        this.context = context;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        // This is the same 9/16 height that LBannerHolder gives each page, e.g. 1080 px wide gives
        // 607 px high.
        int height = width * 9 / 16;
        // The cast requires the banner's parent in the item layout to be a RelativeLayout; any
        // other parent type throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) banner.getLayoutParams());
        layoutParams.width = width;
        layoutParams.height = height;
        banner.setLayoutParams(layoutParams);
        banner.setBottomWhite(context.getResources().getColor(R.color.no_white));
        banner.setBottomBg(R.mipmap.banner_bottom_bg, true);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final LiveHomeAdvance liveHome) {
        // A null holder object or an empty list hides the whole row instead of leaving an empty
        // banner.
        if (liveHome == null || !ListUtils.isListValued(liveHome.getList())) {
            itemView.setVisibility(View.GONE);
        } else {
            if (itemView.getVisibility() != View.VISIBLE) {
                itemView.setVisibility(View.VISIBLE);
            }

            // Reference comparison: the views are rebuilt only for a different list instance. A
            // new list with identical contents is still rebuilt.
            if (!(liveHome.getList() == channelBeanList)) {

                // With exactly one item, the static image and title replace the carousel.
                if (liveHome.getList().size() == 1) {
                    banner.setVisibility(View.GONE);
                    ivPic.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);

                    tvTitle.setText(liveHome.getList().get(0).getLiveTitle());
                    GlideUtil.loadImgWith83Def(context, liveHome.getList().get(0).getLiveImage(), ivPic);

                    // The listener captures this call's liveHome, so a tap opens the item that was
                    // bound when this listener was set.
                    ivPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBannerItemClick(liveHome.getList().get(0));
                        }
                    });

                    leftTitle.setVisibility(View.VISIBLE);
                    leftTitle.setText("预告");
                    titleBg.setVisibility(View.VISIBLE);
                } else {
                    // With two or more items, the carousel is shown and the single-item views are
                    // hidden.
                    leftTitle.setVisibility(View.GONE);
                    titleBg.setVisibility(View.GONE);
                    banner.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                    ivPic.setVisibility(View.GONE);

                    banner.setTitlePagerChangeListener(new TitlePagerChangeListener<FSubscribe>() {

                        @Override
                        public void onTitlePagetChange(TextView leftView, TextView titleView, int position, FSubscribe fSubscribe) {
                            // The title views change only when the item has a non-empty data
                            // title. Otherwise the texts from the previous page stay on screen.
                            if (fSubscribe != null && !TextUtils.isEmpty(fSubscribe.getDataTitle())) {
                                leftView.setVisibility(View.VISIBLE);
                                leftView.setText("预告");
                                titleView.setVisibility(View.VISIBLE);
                                titleView.setText(fSubscribe.getDataTitle());
                            }
                        }

                        @Override
                        public void onTitlePagetChange(TextView t, int position, FSubscribe fSubscribe) {

                        }
                    });

                    // Each page gets a fresh LBannerHolder. The two icons are the indicator's
                    // normal and selected states, aligned to the right.
                    banner.setPages(
                            new CBViewHolderCreator() {
                                @Override
                                public Object createHolder() {
                                    return new LBannerHolder();
                                }
                            }, liveHome.getList())
                            .setPageIndicator(new int[]{R.mipmap.banner_icon_normal, R.mipmap.banner_icon_down})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                    banner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            FSubscribe bannerModel = channelBeanList.get(position);
                            onBannerItemClick(bannerModel);
                        }
                    });
                    // The 3000 ms auto-turn starts only if the banner is not already turning, so
                    // rebinding a new list does not restart the timer.
                    if (!banner.isTurning()) {
                        banner.startTurning(3000);
                    }
                }
            }
            // Recorded in both branches, so an unchanged list also keeps the reference used by the
            // check above and by banner clicks.
            channelBeanList = liveHome.getList();
        }
    }

    /**
     * Packs the item into an intent for LivingActivity as a reserved broadcast, records the click,
     * attaches the tracking pairs as a map and starts the activity with the held context.
     */
    private void onBannerItemClick(FSubscribe bannerModel) {
        //点击事件
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("ex_url", bannerModel.getLiveUrl());
        intent.putExtra("ex_data", bannerModel.getLiveImage());

        //已经预约的
        intent.putExtra("advance_type", true);
        intent.putExtra("advance_title", bannerModel.getLiveTitle());
        intent.putExtra("advance_image_url", bannerModel.getLiveImage());
        intent.putExtra("advance_start_time", bannerModel.getLiveTime());

        // The position entry is appended to the inherited pairs list. dd adds the behaviour entry
        // on top of it and goes only to the tracker, while the TAG extra below carries pairs
        // without that entry.
        pairs.add(new Pair<String, String>("位置", "直播预约"));
        ArrayList<Pair<String, String>> dd = new ArrayList<>();
        dd.addAll(pairs);
        dd.add(new Pair<String, String>("行为类型", "点击"));

        // The fragment takes priority over the activity. If both are null, no event is recorded
        // but the activity still starts.
        if (fragment != null) {
            AlnoniaWebDissector.getInstance().trackEvent(fragment, "", bannerModel.getLiveTitle(), "", 200, dd);
        } else if (activity != null) {
            AlnoniaWebDissector.getInstance().trackEvent(activity, "", bannerModel.getLiveTitle(), "", 200, dd);
        }

        // Duplicate keys collapse here: a later pair with the same key overwrites an earlier one.
        Map<String, String> map = new HashMap<>();
        for (Pair<String, String> s : pairs) {
            map.put(s.first, s.second);
        }
        // HashMap implements Serializable, so this cast always succeeds.
        intent.putExtra("TAG", (Serializable) map);
        context.startActivity(intent);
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
        // Drops the context reference; returns 0 like the other lifecycle callbacks.
        context = null;
        return 0;
    }

    @Override
    public void setHasInManager(boolean hasManager) {
        hasInManager = hasManager;
    }

    @Override
    public boolean hasInManager() {
        return hasInManager;
    }

    @Override
    public void setLifeMode(int lifeMode) {
        this.lifeMode = lifeMode;
    }
}
