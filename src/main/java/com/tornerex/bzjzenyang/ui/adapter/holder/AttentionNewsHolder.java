/*
 * Fills one row of a followed-accounts news list and reports the row's taps to an
 * AttentionAdapter.OnAttentionNewsClickListener. setData stores the AccountNewsItem in temp, loads
 * the avatar, sets the time, name and subscribe state, and chooses between an image layout and a
 * text-only layout. It also sets the like and comment counters. Whole-row taps arrive in onClick,
 * and taps on the comment, like and subscribe views arrive in itemClick. Both pass temp to the
 * listener, so they rely on setData having run first.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AccountNewsItem;
import com.tornerex.bzjzenyang.ui.adapter.AttentionAdapter;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class AttentionNewsHolder extends BaseAbsHolder<AccountNewsItem> implements View.OnClickListener {

    @BindView(R.id.item_account_avatar)
    protected ImageView item_account_avatar;
    @BindView(R.id.item_account_name)
    protected CustomFontTextView item_account_name;
    @BindView(R.id.item_news_time)
    protected CustomFontTextView item_news_time;
    @BindView(R.id.to_subscribe)
    protected ImageView to_subscribe;
    @BindView(R.id.normal_news_layout)
    protected RelativeLayout normal_news_layout;
    @BindView(R.id.new_img)
    protected ImageView new_img;
    @BindView(R.id.icon_play)
    protected ImageView icon_play;
    @BindView(R.id.news_title)
    protected CustomFontTextView news_title;
    @BindView(R.id.no_img_news_layout)
    protected RelativeLayout no_img_news_layout;
    @BindView(R.id.no_img_news_title)
    protected CustomFontTextView no_img_news_title;
    @BindView(R.id.attention_news_comment)
    protected CustomFontTextView attention_news_comment;
    @BindView(R.id.attention_news_digg)
    protected CustomFontTextView attention_news_digg;
    /**
     * Item last passed to setData; it stays null until the first bind, and onClick checks for that
     * case.
     */
    private AccountNewsItem temp;
    /**
     * Receiver for every tap; it may be null, and then taps are dropped silently.
     */
    private AttentionAdapter.OnAttentionNewsClickListener listener;
    private GlideCircleTransform circleTransform;
    @BindView(R.id.item_comments_operation)
    protected LinearLayout item_comments_operation;
    @BindView(R.id.div_view)
    protected View div_view;
    /**
     * Decides whether setData shows the comment/like row and its divider; it is true unless the
     * four-argument constructor passes false.
     */
    private boolean isShowCommentLayout = true;

    /**
     * Registers the holder as the whole row's click listener, so any tap outside the separately
     * bound views reaches onClick.
     */
    public AttentionNewsHolder(Context context, View itemView, AttentionAdapter.OnAttentionNewsClickListener listener) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    /**
     * Same as the three-argument constructor, but lets the caller hide the comment row for every
     * item this holder shows.
     */
    public AttentionNewsHolder(Context context, View itemView, AttentionAdapter.OnAttentionNewsClickListener listener,boolean isShowCommentLayout) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
        this.isShowCommentLayout=isShowCommentLayout;
    }

    /**
     * Gives callers direct access to the like counter view.
     */
    public CustomFontTextView getAttentionNewsDigg() {
        return attention_news_digg;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AccountNewsItem item) {
        this.temp = item;
        // A new circle transform is built on every bind rather than reused.
        circleTransform = new GlideCircleTransform(context);
        // The avatar skips the disk cache, so it is fetched again each time a row is bound.
        GlideUtil.getCircleGlid(context, item.getFollowedSmallImage(), true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(circleTransform).into(item_account_avatar);
        java.sql.Date date = DateUtils.getDataDate(item);
        // The formatted date comes from DateUtils, which is called with an empty format string.
        String relvalTime = DateUtils.formatDate(date,"");
        item_news_time.setText(relvalTime);
        item_account_name.setText(item.getFollowedName());
        if(item.isShowAttention()){
            to_subscribe.setVisibility(View.VISIBLE);
        }else{
            to_subscribe.setVisibility(View.GONE);
        }
        // The subscribe label is not a bound field, so it is looked up on each bind; it copies
        // to_subscribe's visibility and must therefore come after the if/else above.
        itemView.findViewById(R.id.to_subscribe_word).setVisibility(to_subscribe.getVisibility());
        if(isShowCommentLayout){
            item_comments_operation.setVisibility(View.VISIBLE);
            div_view.setVisibility(View.VISIBLE);
        }else{
            item_comments_operation.setVisibility(View.GONE);
            div_view.setVisibility(View.GONE);
        }
        // 0: 未关注 1:已关注
        if (item.getFollowedStatus() == 1) {
            // A followed status of 1 shows the followed button; any other value, including 0,
            // shows the not-followed button.
            to_subscribe.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_follow));
        } else {
            to_subscribe.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_nofollow));
        }
        //是否含有缩略图，有的话显示正常样式，没有则不显示
        if (TextUtils.isEmpty(item.getDataImg())) {
            // TextUtils.isEmpty treats null and "" alike, so either one switches the row to the
            // text-only layout, and the title goes to the text-only view.
            normal_news_layout.setVisibility(View.GONE);
            no_img_news_layout.setVisibility(View.VISIBLE);
            no_img_news_title.setText(item.getNewsDetailTitle());
        } else {
            normal_news_layout.setVisibility(View.VISIBLE);
            no_img_news_layout.setVisibility(View.GONE);
            news_title.setText(item.getNewsDetailTitle());
            GlideUtil.getGlideWithSmall169DefCenterCrop(context,item.getDataImg()).into(new_img);
            // News types 2 and 3 show the play icon over the thumbnail; other types hide it. The
            // icon exists only in the image layout.
            if (item.getNewsDetailType() == 2 ||  item.getNewsDetailType() == 3) {
                icon_play.setVisibility(View.VISIBLE);
            } else {
                icon_play.setVisibility(View.GONE);
            }
        }

        // Not liked gives the normal icon and the unselected colour; liked gives the pressed icon
        // and the main red colour.
        if (!temp.isNewsDetailAttitudesStatus()) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            // The drawable gets explicit bounds at its minimum size before being placed to the
            // left of the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attention_news_digg.setDrawables(drawable, null, null, null);
            attention_news_digg.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attention_news_digg.setDrawables(drawable, null, null, null);
            attention_news_digg.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
        }
        long digg = temp.getNewsDetailAttitudesCount();
        // A count above zero is shown as a number, for example 12 shows "12"; zero or a negative
        // count shows the fixed like label instead.
        if (digg > 0) {
            attention_news_digg.setText(String.valueOf(digg));
        } else {
            attention_news_digg.setText("点赞");
        }
        long comment = temp.getNewsDetailCommentCount();
        // Same rule as the like count: for example, 0 comments shows the comment label rather than
        // "0".
        if (comment > 0) {
            attention_news_comment.setText(String.valueOf(comment));
        } else {
            attention_news_comment.setText("评论");
        }

    }

    private String showAuthor(String author) {
        if (author.length() > 6) {
            author = author.substring(0, 6) + "...";
        }
        return author;
    }

    @Override
    public void setItemMode(int mode) {
        super.setItemMode(mode);

    }

    /**
     * Detaches the whole-row click listener so the view no longer references this holder.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        if (itemView != null) {
            itemView.setOnClickListener(null);
        }

    }

    @Override
    public void onClick(View v) {
        // A tap that arrives before any setData call shows an error toast instead of passing a
        // null item on.
        if (temp == null) {
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            // A tap on the whole row reports action 1, the same code the comment button sends.
            listener.OnItemClick(temp, 1);
        }
    }

    /**
     * Unlike onClick, this method does not check temp, so the listener can receive a null item if
     * one of these views is tapped before setData.
     */
    @OnClick({R.id.attention_news_comment, R.id.attention_news_digg,R.id.to_subscribe})
    public void itemClick(View v) {
        switch (v.getId()) {
        case R.id.attention_news_comment:
            if (listener != null) {
                listener.OnItemClick(temp, 1);
            }
            break;
        case R.id.attention_news_digg:
            if (listener != null) {
                // The adapter position lets the caller update this row after a like; it can be
                // RecyclerView.NO_POSITION while the holder is detached.
                listener.OnItemDiggClick(temp, getAdapterPosition());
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
