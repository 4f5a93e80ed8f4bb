/*
 * Fills a news row from a NewsItem in one of three layouts and handles taps on it. setData picks
 * the no-picture layout when the item has no image, otherwise the big-picture block when
 * getIsBigPic is 1, otherwise the normal thumbnail row. Each branch shows its own container and
 * hides the other two, then sets the text, image, live tag and media icon. A tap reports a
 * tracking event, opens the item through SkipUtil and then calls the optional listener. onClick
 * reads the item that setData stored in temp, so setData has to run before a tap is handled.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnonia.tracker.AlnoniaWebDissector;
import com.briberen.generalibrary.ui.util.ViewUtils;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;
import com.tornerex.bzjzenyang.ui.utils.UIUtils;
import com.tornerex.bzjzenyang.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新闻item 24小时
 */

public class News24Holder extends BaseAbsHolder<NewsItem> implements View.OnClickListener {

    @BindView(R.id.item_big_news)
    protected LinearLayout itemBigLayout;
    @BindView(R.id.normal_layout)
    protected ConstraintLayout normalLayout;
    @BindView(R.id.item_news_dot)
    protected View dot;
    @BindView(R.id.item_news_line_top)
    protected View topLine;
    @BindView(R.id.item_news_line_bottom)
    protected View bottomLine;
    @BindView(R.id.item_news_divider)
    protected View divider;
    @BindView(R.id.item_news_big_dot)
    protected View bigDot;
    @BindView(R.id.item_news_line_big_top)
    protected View bigTopLine;
    @BindView(R.id.item_news_line_big_bottom)
    protected View bigBottomLine;
    @BindView(R.id.item_news_big_divider)
    protected View bigDivider;
    @BindView(R.id.item_news_date)
    protected CustomFontTextView date;
    @BindView(R.id.item_news_views)
    protected CustomFontTextView readviews;
    @BindView(R.id.item_news_tag)
    protected CustomFontTextView tag;
    @BindView(R.id.item_news_mode_big_tag)
    protected CustomFontTextView liveBigTag;
    @BindView(R.id.item_news_mode_tag)
    protected CustomFontTextView liveTag;
    @BindView(R.id.item_news_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_news_image)
    protected CustomEXImageView img;
    @BindView(R.id.item_news_big_image)
    protected CustomEXImageView bigImg;
    @BindView(R.id.item_news_24_length)
    protected CustomFontTextView length;
    @BindView(R.id.item_news_24_media)
    protected ImageView media;
    @BindView(R.id.item_news_big_date)
    protected CustomFontTextView bigNewsDate;
    @BindView(R.id.item_news_big_title)
    protected CustomFontTextView bigNewsTitle;
    @BindView(R.id.item_news_big_views)
    protected CustomFontTextView bigNewsViews;
    @BindView(R.id.item_news_24_big_media)
    protected ImageView bigMedia;
    @BindView(R.id.item_news_24_big_length)
    protected CustomFontTextView bigLength;
    @BindView(R.id.li_nopic)
    protected LinearLayout li_nopic;
    @BindView(R.id.item_news_divider_nopic)
    protected View item_news_divider_nopic;
    @BindView(R.id.item_news_title_nopic)
    protected CustomFontTextView item_news_title_nopic;
    @BindView(R.id.item_news_date_nopic)
    protected CustomFontTextView item_news_date_nopic;
    @BindView(R.id.item_news_views_nopic)
    protected CustomFontTextView item_news_views_nopic;

    /**
     * Item from the last setData call; while it is null, onClick only shows a toast.
     */
    private NewsItem temp;
    /**
     * Set only by the three-argument constructor; with the other constructor it stays null and the
     * callback is skipped.
     */
    private OnNewsItemClickListener listener;

    public News24Holder(Context context, View view) {
        super(context, view);
        view.setOnClickListener(this);
    }

    /**
     * Use this constructor to receive OnItemClick after each tap; both constructors make the whole
     * row clickable.
     */
    public News24Holder(Context context, View view, OnNewsItemClickListener listener) {
        super(context, view);
        view.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem item) {
        temp = item;


        // The empty-image test comes first, so an item with no image uses the no-picture layout
        // even when getIsBigPic returns 1.
        if (TextUtils.isEmpty(item.getDataImg())) {
            normalLayout.setVisibility(View.GONE);
            itemBigLayout.setVisibility(View.GONE);
            li_nopic.setVisibility(View.VISIBLE);
            item_news_title_nopic.setText(item.getDataTitle());
            item_news_date_nopic.setText(DateUtils.formatDate(DateUtils.getDataDate(item), ""));
            item_news_views_nopic.setVisibility(View.VISIBLE);
            item_news_views_nopic.setText(UIUtils.getReadingNumber(item.getReadCount()));
            // Modes 1 and 2 hide the divider and zero or below shows it; any other positive mode
            // leaves the divider as the view already had it.
            if (item.getAfterTitleMode() > 0) {
                if (item.getAfterTitleMode() == 1) {
                    ViewUtils.setViewsGone(item_news_divider_nopic);
                } else if (item.getAfterTitleMode() == 2) {
                    ViewUtils.setViewsGone(item_news_divider_nopic);
                }
            } else {
                ViewUtils.setViewsVisible(item_news_divider_nopic);
            }
        } else if (temp.getIsBigPic() == 1) {
            normalLayout.setVisibility(View.GONE);
            li_nopic.setVisibility(View.GONE);
            itemBigLayout.setVisibility(View.VISIBLE);
            GlideUtil.getGlideWithSmall169DefCenterCrop(context, item.getDataImg()).into(bigImg);
            bigNewsTitle.setText(item.getDataTitle());
            bigNewsDate.setText(DateUtils.formatDate(DateUtils.getDataDate(item), ""));
            bigNewsViews.setText(UIUtils.getReadingNumber(item.getReadCount()));
            // The bigMedia visibility chosen here is set again by the getNewsType check further
            // down, so that later check decides whether bigMedia shows; a live item with news type
            // 3 still shows the play icon.
            if (item.isLiving()) {
                // 正在直播
                ViewUtils.setViewsGone(bigLength, bigMedia);
                liveBigTag.setVisibility(View.VISIBLE);
            } else {
                liveBigTag.setVisibility(View.GONE);
                // bigLength ends up hidden on every path through this block.
                if (item.getDataType() > 1) {
                    // 是否含有多媒体(音视频)
                    ViewUtils.setViewVisible(bigMedia);
                    if (!TextUtils.isEmpty(item.getDataMediaLength())) {
                        // 音视频长度
                        TimeUtils.formatTimeToHM(item.getDataMediaLength());
                        bigLength.setVisibility(View.GONE);

                    } else {
                        bigLength.setVisibility(View.GONE);
                    }

                } else {
                    ViewUtils.setViewsGone(bigLength, bigMedia);
                }
            }
            if (item.getAfterTitleMode() > 0) {
                if (item.getAfterTitleMode() == 1) {
                    ViewUtils.setViewsGone(bigDivider);
                    bigTopLine.setVisibility(View.INVISIBLE);
                } else if (item.getAfterTitleMode() == 2) {
                    ViewUtils.setViewsGone(bigDivider);
                }
            } else {
                ViewUtils.setViewsVisible(bigDot, bigDivider, bigTopLine);
            }

            if (item.getNewsType() == 2) {
                //音频
                bigMedia.setImageResource(R.mipmap.icon_voice);
                bigMedia.setVisibility(View.VISIBLE);
            } else if (item.getNewsType() == 3) {
                //视频
                bigMedia.setImageResource(R.mipmap.icon_play);
                bigMedia.setVisibility(View.VISIBLE);
            } else {
                bigMedia.setVisibility(View.GONE);
            }
        } else {

            normalLayout.setVisibility(View.VISIBLE);
            itemBigLayout.setVisibility(View.GONE);
            li_nopic.setVisibility(View.GONE);
            // 上方竖线
            if (item.getItemMode() > 0) {
                dot.setVisibility(View.GONE);
                if (item.getItemMode() == 1) {
                    topLine.setVisibility(View.GONE);
                } else {
                    topLine.setVisibility(View.VISIBLE);
                }
                divider.setVisibility(View.GONE);
            } else {
                if (dot.getVisibility() != View.VISIBLE) {
                    dot.setVisibility(View.VISIBLE);
                    topLine.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                }
            }

            // A live item hides the duration and media views and shows the live tag; otherwise a
            // dataType above 1 shows the media icon and keeps the duration hidden.
            if (item.isLiving()) {
                // 正在直播
                ViewUtils.setViewsGone(length, media);
                liveTag.setVisibility(View.VISIBLE);
            } else {
                liveTag.setVisibility(View.GONE);
                if (item.getDataType() > 1) {
                    // 是否含有多媒体(音视频)
                    ViewUtils.setViewVisible(media);
                    length.setVisibility(View.GONE);
                } else {
                    ViewUtils.setViewsGone(length, media);
                }
            }
            // 底部分割线
            if (item.getAfterTitleMode() > 0) {
                if (item.getAfterTitleMode() == 1) {
                    ViewUtils.setViewsGone(dot, divider, topLine);
                } else if (item.getAfterTitleMode() == 2) {
                    ViewUtils.setViewsGone(dot, divider);
                }
            } else {
                ViewUtils.setViewsVisible(dot, divider, topLine);
            }


            date.setText(DateUtils.formatDate(DateUtils.getDataDate(item), ""));

            readviews.setVisibility(View.VISIBLE);
            readviews.setText(UIUtils.getReadingNumber(item.getReadCount()));

            title.setText(item.getDataTitle());
            // Setting an empty string clears any tag the view kept from an earlier item.
            if (!TextUtils.isEmpty(item.getDataTag())) {
                tag.setText(item.getDataTag());
            } else {
                tag.setText("");
            }
            // The thumbnail is loaded only in this layout; the no-picture branch loads no image.
            GlideUtil.getGlideWithSmall169DefCenterCrop(context, item.getDataImg()).into(img);

            // As in the big layout, this check runs after the live and data-type logic and so has
            // the last word on media visibility.
            if (item.getNewsType() == 2) {
                //音频
                media.setImageResource(R.mipmap.icon_home_voice);
                media.setVisibility(View.VISIBLE);
            } else if (item.getNewsType() == 3) {
                //视频
                media.setImageResource(R.mipmap.icon_home_play);
                media.setVisibility(View.VISIBLE);
            } else {
                media.setVisibility(View.GONE);
            }
        }


        // Runs after every branch, so the dot and line views of both layouts always end up GONE,
        // whatever the branches chose above; divider and bigDivider are not reset here and keep
        // the branch's choice.
        topLine.setVisibility(View.GONE);
        dot.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        bigTopLine.setVisibility(View.GONE);
        bigBottomLine.setVisibility(View.GONE);
        bigDot.setVisibility(View.GONE);

    }


    @Override
    public void setItemMode(int orientation) {
        super.setItemMode(orientation);
        // Only this value hides bottomLine; other values leave it as setData left it.
        if (orientation == -11) {
            bottomLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if (itemView != null) {
            // Removing the listener drops the view's reference to this holder.
            itemView.setOnClickListener(null);
        }

    }

    @Override
    public void onClick(View v) {
        if (temp == null) {
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // The three location pairs go to both the tracker and the navigation map; the click-type
        // pair is added only to the copy in trackParams, so it never reaches SkipUtil.
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("页面", "首页"));
        params.add(new Pair<>("栏目", "精选"));
        params.add(new Pair<>("位置", "24小时"));

        ArrayList<Pair<String, String>> trackParams = new ArrayList<>();
        trackParams.addAll(params);
        trackParams.add(new Pair<>("行为类型", "点击"));
        // The activity is used when present, otherwise the fragment; with neither, no event is
        // tracked, but the navigation below still runs.
        if (activity != null) {

            AlnoniaWebDissector.getInstance().trackEvent(activity, "", temp.getNewsTitle(), "", 200, trackParams);
        } else if (fragment != null) {
            AlnoniaWebDissector.getInstance().trackEvent(fragment, "", temp.getNewsTitle(), "", 200, trackParams);
        }


        // Raw map built from params; a repeated key would keep its last value, though the keys
        // here are all distinct.
        HashMap trackMap = new HashMap();
        for (Pair<String, String> param : params) {
            trackMap.put(param.first, param.second);
        }
        // Navigation is started before the listener is called, so the listener runs after the next
        // screen has been requested.
        SkipUtil.skipWithNewsItem(context, temp, trackMap);

        if (listener != null) {
            listener.OnItemClick(temp);
        }
    }

    /**
     * Tap callback; it receives the bound item after tracking and navigation.
     */
    public interface OnNewsItemClickListener {
        void OnItemClick(NewsItem item);
    }
}
