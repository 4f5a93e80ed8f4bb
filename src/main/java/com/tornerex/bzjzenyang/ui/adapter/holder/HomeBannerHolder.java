/*
 * Binds a home-list item's news items to a header that shows either one static picture or an
 * auto-turning carousel with a title overlay, and logs each click to the tracker before opening
 * the item. The constructor sizes the carousel from the display width, and it reads banner right
 * after super(...), so the bindings from initInject must already be in place by then. setData
 * chooses the layout by list size and remembers the bound list, so binding the same list object
 * again is skipped. The IAndroidLittleLife methods store a manager flag and a mode, and drop the
 * context on destroy.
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

public class HomeBannerHolder extends BaseAbsHolder<HomeListItem> implements IAndroidLittleLife{

    @BindView(R.id.news_convenientBanner)
    protected ConvenientBanner banner;

    @BindView(R.id.iv_banner)
    protected CustomEXImageView ivPic;

    @BindView(R.id.tv_banner_title)
    protected CustomFontTextView tvTitle;

    @BindView(R.id.title_bg)
    protected ImageView titleBg;

    /**
     * The list from the last successful setData. It is compared by reference to skip rebinding,
     * and the carousel click handler reads it to map a page position to its news item.
     */
    private List<NewsItem> channelBeanList;

    /**
     * Flag that whoever manages this holder's lifecycle sets and reads back through
     * IAndroidLittleLife.
     */
    private boolean hasInManager;

    private int lifeMode=0;

    /**
     * Own reference to the context, nulled in onIDestory; the Glide load, SkipUtil calls and
     * toasts all read it.
     */
    private Context context;

    public HomeBannerHolder(Context context, View itemView) {
        super(context, itemView);
        this.context=context;
        // getDefaultDisplay().getWidth() gives the full display width in pixels, which becomes the
        // carousel width.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        // banner keeps a 21:9 ratio to the screen width
        int height = 9 * width / 21;

        // Integer division truncates, so a 1080-pixel width gives 9720 / 21 = 462 pixels of
        // height. The cast requires the banner's parent to be a RelativeLayout, or a
        // ClassCastException is thrown here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        banner.setLayoutParams(layoutParams);

        banner.setIs169(false);

        int color = context.getResources().getColor(R.color.no_white);
        banner.setBottomWhite(color);
        banner.setBottomBg(R.mipmap.banner_bottom_bg, false);
    }

    @Override
    protected void initInject() {
        // Fills the @BindView fields from views inside itemView.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(final HomeListItem item) {
        // A null item, or a list that ListUtils.isListValued rejects, hides the whole row instead.
        if(item!=null&& ListUtils.isListValued(item.getNewsItemList())){

            if (itemView.getVisibility() != View.VISIBLE) {
                itemView.setVisibility(View.VISIBLE);
            }

            // The check is by reference only. The same list object returns early once visibility
            // is restored, while an equal but new list is rebound. channelBeanList is set only at
            // the end of a bind, so the first call always proceeds.
            if (item.getNewsItemList() == channelBeanList) return;

            // One item shows the static picture and hides the carousel; two or more items use the
            // carousel.
            if (item.getNewsItemList().size() == 1) {
                banner.setVisibility(View.GONE);
                ivPic.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                titleBg.setVisibility(View.VISIBLE);
                // The same default image is the placeholder while loading and the fallback when
                // the load fails.
                GlideUtil.getGlid(context, item.getNewsItemList().get(0).getNewsImage())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_def_8_3).error(R.mipmap.icon_def_8_3).into(ivPic);
                // The listener captures item, so it always opens the first news item of the list
                // bound in this call.
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Pair<String, String>> msg = new ArrayList<>();

                        msg.add(new Pair<String, String>("位置", "大图推荐"));

                        // The event goes to the activity if one is set, otherwise to the fragment.
                        // With neither set, tracking is skipped but navigation still runs.
                        if(activity!=null){
                            AlnoniaWebDissector.getInstance().trackEvent(activity, "", item.getNewsItemList().get(0)
                                    .getNewsTitle(), "", 200, msg);
                        }else if(fragment!=null){
                            AlnoniaWebDissector.getInstance().trackEvent(fragment, "", item.getNewsItemList().get(0)
                                    .getNewsTitle(), "", 200, msg);
                        }

                        // The tracking pairs are copied into a map that SkipUtil receives as extra
                        // data.
                        Map<Object, Object> map1 = new HashMap<>();
                        for (Pair<String, String> s : msg) {
                            map1.put(s.first, s.second);
                        }

                        // A false result from SkipUtil means the item could not be opened, and
                        // this is shown as a data-error toast.
                        if (!SkipUtil.skipWithNewsItem(context
                                , item.getNewsItemList().get(0)
                                , (HashMap) map1)) {
                            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                banner.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                ivPic.setVisibility(View.GONE);

                titleBg.setVisibility(View.VISIBLE);

                // Updates the overlay title as pages change. An item with an empty data title
                // leaves the previous page's text in place.
                banner.setTitlePagerChangeListener(new TitlePagerChangeListener<NewsItem>() {

                    @Override
                    public void onTitlePagetChange(TextView textView, int position, NewsItem model) {
                        if (model != null && !TextUtils.isEmpty(model.getDataTitle())) {
                            tvTitle.setText(model.getDataTitle());
                        }
                    }

                    @Override
                    public void onTitlePagetChange(TextView textView, TextView textView1, int position, NewsItem holder) {

                    }
                });

                // Each page view comes from a new BannerHolder. The indicator uses the normal and
                // selected dot images and is aligned to the right.
                banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerHolder();
                    }
                }, item.getNewsItemList())
                        .setPageIndicator(new int[]{R.mipmap.banner_icon_normal, R.mipmap.banner_icon_down})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // channelBeanList is assigned after this listener is registered but before
                        // any click can arrive, so position indexes the list bound in this call.
                        NewsItem channelBean = channelBeanList.get(position);

                        pairs.add(new Pair<String, String>("位置", "大图推荐"));

                        List<Pair<String, String>> msg = new ArrayList<>();
                        msg.addAll(pairs);

                        msg.add(new Pair<String, String>("行为类型", "点击"));

                        if(activity!=null){
                            AlnoniaWebDissector.getInstance().trackEvent(activity, "", channelBean.getNewsTitle(), "", 200, msg);
                        }else if(fragment!=null){
                            AlnoniaWebDissector.getInstance().trackEvent(fragment, "", channelBean.getNewsTitle(), "", 200, msg);
                        }

                        Map<Object, Object> map1 = new HashMap<>();
                        for (Pair<String, String> s : pairs) {
                            map1.put(s.first, s.second);
                        }

                        if (!SkipUtil.skipWithNewsItem(context
                                , channelBean
                                , (HashMap) map1)) {
                            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Auto-turning starts at a 3000 ms interval only when it is not already running,
                // so a rebind does not restart the timer.
                if (!banner.isTurning()) {
                    banner.startTurning(3000);
                }
            }
            channelBeanList = item.getNewsItemList();
        }else{
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int onIPause() {
        return 0;
    }

    @Override
    public int onIResume() {
        return 0;
    }

    @Override
    public int onIDestory() {
        // After this, setData and the click handlers must not run, since they pass context to
        // Glide, SkipUtil and Toast.
        context=null;
        return 0;
    }

    @Override
    public void setHasInManager(boolean has) {
        this.hasInManager=has;
    }

    @Override
    public boolean hasInManager() {
        return hasInManager;
    }

    @Override
    public void setLifeMode(int mode) {
        this.lifeMode=mode;
    }
}
