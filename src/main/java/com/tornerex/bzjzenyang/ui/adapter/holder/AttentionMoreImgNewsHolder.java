/*
 * Shows one subscription-account news item in a list. setData fills the avatar, name, time and
 * title views. It then picks a three-column picture grid, a video cover or neither, and styles the
 * like and comment counters. The bean is kept in temp, and the click handlers read it later, so
 * they act on the item bound last. Taps on the row and on the comment counter both report type 2
 * to the listener, like and subscribe report the adapter position, and play starts video playback
 * directly.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AccountNewsItem;
import com.tornerex.bzjzenyang.beans.ImageBean;
import com.tornerex.bzjzenyang.ui.adapter.AccountPicAdapter;
import com.tornerex.bzjzenyang.ui.adapter.AttentionAdapter;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

import java.util.List;

/**
 * 订阅号上传的多图 视频新闻
 */
public class AttentionMoreImgNewsHolder extends BaseAbsHolder<AccountNewsItem> implements View.OnClickListener {


    @BindView(R.id.item_account_avatar)
    protected ImageView item_account_avatar;
    @BindView(R.id.item_account_name)
    protected CustomFontTextView item_account_name;
    @BindView(R.id.item_news_time)
    protected CustomFontTextView item_news_time;
    @BindView(R.id.imgs_news_title)
    protected CustomFontTextView imgs_news_title;
    @BindView(R.id.item_pic_list)
    protected RecyclerView pic_list;

    //视频相关部分
    @BindView(R.id.video_layout)
    protected RelativeLayout video_layout;
    @BindView(R.id.video_img)
    protected ImageView video_img;

    /**
     * 图文相关部分
     */
    @BindView(R.id.imgs_layout)
    protected RelativeLayout imgs_layout;

    @BindView(R.id.attention_news_digg)
    protected CustomFontTextView attention_news_digg;
    @BindView(R.id.attention_news_comment)
    protected CustomFontTextView attention_news_comment;

    @BindView(R.id.to_subscribe)
    protected ImageView to_subscribe;

    @BindView(R.id.item_comments_operation)
    protected LinearLayout item_comments_operation;
    @BindView(R.id.div_view)
    protected View div_view;

    private AttentionAdapter.OnAttentionNewsClickListener listener;

    /**
     * Last bean passed to setData, null until the first bind; onClick and the play case check it
     * for null before use.
     */
    private AccountNewsItem temp;

    private GlideCircleTransform circleTransform;

    /**
     * Created on the first picture bind and reused on later binds by handing it the new list.
     */
    private AccountPicAdapter adapter;

    private GridLayoutManager manager;
    /**
     * Defaults to true, so the three-argument constructor always shows the comment bar and its
     * divider.
     */
    private boolean isShowCommentLayout = true;

    public AttentionMoreImgNewsHolder(Context context, View itemView, AttentionAdapter.OnAttentionNewsClickListener listener) {
        super(context, itemView);
        // The whole row is clickable, and onClick forwards the bound bean with type 2.
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    public AttentionMoreImgNewsHolder(Context context, View itemView, AttentionAdapter.OnAttentionNewsClickListener listener, boolean isShowCommentLayout) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
        this.isShowCommentLayout = isShowCommentLayout;
    }

    public CustomFontTextView getAttentionNewsDigg() {
        return attention_news_digg;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AccountNewsItem bean) {
        temp = bean;
        circleTransform = new GlideCircleTransform(context);
        // Disk caching is turned off for the avatar, so the circular image is not stored on disk
        // between loads.
        GlideUtil.getCircleGlid(context, bean.getFollowedSmallImage(), true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(circleTransform)
                .into(item_account_avatar);
        String time = DateUtils.formatDate(DateUtils.getDataDate(bean), "");
        item_news_time.setText(time);
        item_account_name.setText(bean.getFollowedName());
        imgs_news_title.setText(bean.getNewsDetailText());
        //是否显示关注
        if (bean.isShowAttention()) {
            to_subscribe.setVisibility(View.VISIBLE);
        } else {
            to_subscribe.setVisibility(View.GONE);
        }
        // The label next to the subscribe button copies that button's visibility, so to_subscribe
        // must be shown or hidden before this line runs.
        itemView.findViewById(R.id.to_subscribe_word).setVisibility(to_subscribe.getVisibility());
        //是否显示底部评论
        if (isShowCommentLayout) {
            item_comments_operation.setVisibility(View.VISIBLE);
            div_view.setVisibility(View.VISIBLE);
        } else {
            item_comments_operation.setVisibility(View.GONE);
            div_view.setVisibility(View.GONE);
        }
        //是否已经关注
        if (bean.getFollowedStatus() == 1) {
            to_subscribe.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_follow));
        } else {
            to_subscribe.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_nofollow));
        }
        //判断在图片
        if (ListUtils.isListValued(bean.getNewsDetailImages())) {
            imgs_layout.setVisibility(View.VISIBLE);
            video_layout.setVisibility(View.GONE);
            initView(bean.getNewsDetailImages());
        } else {
            /**
             * 判断视频
             */
            if (bean.getNewsDetailType() == 102) {
                video_layout.setVisibility(View.VISIBLE);
                imgs_layout.setVisibility(View.GONE);
                GlideUtil.getGlideWithSmall169DefCenterCrop(context, bean.getDataImg()).into(video_img);
                // The cover's listener reads temp at tap time rather than the bean passed in here,
                // and each bind replaces the listener set by the previous one.
                video_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (temp != null) {
                            SkipUtil.skipToVideoPlay(context, UrlUtils.linkUrls("http://files.example/", temp.getNewsDetailVideo()), "");
                        }
                    }
                });
            } else {
                // With no pictures and a type other than 102, both media blocks are hidden and
                // only the title text remains.
                imgs_layout.setVisibility(View.GONE);
                video_layout.setVisibility(View.GONE);
            }

        }
        //是否点过赞
        if (!bean.isNewsDetailAttitudesStatus()) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attention_news_digg.setDrawables(drawable, null, null, null);
            attention_news_digg.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attention_news_digg.setDrawables(drawable, null, null, null);
            attention_news_digg.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
        }
        long digg = bean.getNewsDetailAttitudesCount();
        // A count of zero or less shows the word label instead of a number; for example 0 shows
        // the like label, while 12 shows "12".
        if (digg > 0) {
            attention_news_digg.setText(String.valueOf(digg));
        } else {
            attention_news_digg.setText("点赞");
        }


        //评论
        long comment = bean.getNewsDetailCommentCount();
        // Same rule as the like counter: a positive count is shown as digits, otherwise the
        // comment label appears.
        if (comment > 0) {
            attention_news_comment.setText(String.valueOf(comment));
        } else {
            attention_news_comment.setText("评论");
        }
    }

    /**
     * 多图展示
     */
    private void initView(List<ImageBean> list) {
        // A new three-column grid manager is built on every picture bind, so pictures fill rows of
        // three; five images take two rows.
        manager = new GridLayoutManager(context, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);

        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // Nested scrolling is off so drags over the grid scroll the outer list instead.
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        if (adapter == null) {
            adapter = new AccountPicAdapter(context, list);
        } else {
            adapter.setData(list);
        }
        pic_list.setAdapter(adapter);
    }


    @Override
    public void setItemMode(int mode) {
        super.setItemMode(mode);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if (itemView != null) {
            itemView.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap before any bind shows a data-error toast instead of calling the listener.
        if (temp == null) {
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
        } else {
            if (listener != null) {
                listener.OnItemClick(temp, 2);
            }
        }
    }

    @OnClick({R.id.attention_news_digg, R.id.attention_news_comment, R.id.img_video_play, R.id.to_subscribe})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.attention_news_digg:
                if (listener != null) {
                    listener.OnItemDiggClick(temp, getAdapterPosition());
                }
                break;
            case R.id.attention_news_comment:
                if (listener != null) {
                    listener.OnItemClick(temp, 2);
                }
                break;
            // The play button builds the same video link as the cover tap in setData, prefixing
            // the bean's video path with the file host.
            case R.id.img_video_play:
                if (temp != null) {
                    SkipUtil.skipToVideoPlay(context, UrlUtils.linkUrls("http://files.example/", temp.getNewsDetailVideo()), "");
                }
                break;
            case R.id.to_subscribe:
                if (listener != null) {
                    listener.OnItemAttentionClick(temp, getAdapterPosition());
                }
                break;
        }
    }
}
