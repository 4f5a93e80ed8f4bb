/*
 * Binds one FComment to a comment list row that takes one of three looks: a "more" row, a
 * top-level comment, or a reply. setData picks the look from the item's view type and answerTo
 * field, reads the previous item in the shared list to decide dividers, and restores each text's
 * shrunk or expanded state from the item. Clicks on the reply button and on the "more" row go to
 * the base holder's internalClick with the adapter position. The content view writes its shrink
 * state back into the bound FComment.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.List;

public class CLCommentHolder extends BaseRecylerHolder<FComment> implements View.OnClickListener {

    @BindView(R.id.comment_layout)
    protected LinearLayout commentLayouot;
    @BindView(R.id.comment_more)
    protected LinearLayout commentMoreLayouot;

    @BindView(R.id.normal_layout)
    protected RelativeLayout normalLayouot;
    @BindView(R.id.item_comment_icon)
    protected ImageView icon;
    @BindView(R.id.item_comment_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_comment_reply)
    protected CustomFontTextView replay;
    @BindView(R.id.item_comment_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_comment_content)
    protected TextViewExpandableAnimation  content;
    @BindView(R.id.item_comment_divider)
    protected View  divider;

    @BindView(R.id.answer_layout)
    protected RelativeLayout answerLayouot;
    @BindView(R.id.answer_item_comment_icon)
    protected ImageView  answer_icon;
    @BindView(R.id.answer_item_comment_name)
    protected CustomFontTextView  answer_name;
    @BindView(R.id.answer_item_comment_reply)
    protected CustomFontTextView   answer_replay;
    @BindView(R.id.answer_item_comment_time)
    protected CustomFontTextView   answer_time;
    @BindView(R.id.answer_item_comment_content)
    protected TextViewExpandableAnimation  answer_content;
    @BindView(R.id.answer_item_comment_divider)
    protected View  answerDivider;

    @BindView(R.id.item_comment_bottom_divider)
    protected View  itemBottom;

    /**
     * The adapter's item list, read but never changed here; positions from getAdapterPosition
     * index into it.
     */
    private List<FComment> list;

    /**
     * Whether the item just before this one is a reply; setData uses it to show or hide the reply
     * divider.
     */
    private boolean lastCommentIsReply = false;

    /**
     * The item currently bound, so the content listener stores the shrink state in the right
     * object.
     */
    private FComment fComment;
    public CLCommentHolder(Context context,  List<FComment> list, View itemView) {
        super(context, itemView);
        this.list = list;
        // These views are used right after the super constructor, so they must already be bound by
        // the time it returns.
        replay.setOnClickListener(this);
        content.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView stateImg) {
                stateImg.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView stateImg, boolean isShrink) {
                JLog.e(" is shrink=" + isShrink + "   " + this);
                // Turns the toggle indicator 90 degrees when shrunk and -90 degrees when expanded.
                content.getStateImg().setRotation(isShrink ? 90 : -90);
            }
        });
        commentMoreLayouot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null)
                    internalClick.onItemInternalClick(itemView, v, CLCommentHolder.this.getAdapterPosition());
            }
        });
        content.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean shrink) {
                // Saving the state on the item lets setData restore it when the same comment is
                // bound again after this holder was recycled.
                if (fComment!=null)
                    fComment.setShrink(shrink);
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FComment data) {
        fComment = data;
        itemBottom.setVisibility(View.GONE);
        // A view type of -1 shows only the "more" row and skips every later step, so the bottom
        // divider stays hidden.
        if (data.getViewType() ==-1) {
            commentLayouot.setVisibility(View.GONE);
            commentMoreLayouot.setVisibility(View.VISIBLE);
        } else {
            commentLayouot.setVisibility(View.VISIBLE);
            commentMoreLayouot.setVisibility(View.GONE);
            int position = getAdapterPosition();
            // Reads the previous item only when one exists in the list; at position 0 no neighbour
            // is read.
            if (list!=null&&list.size()>position&&position>0){
                if (!TextUtils.isEmpty(list.get(position-1).getAnswerTo())){
                    lastCommentIsReply=true;
                }else {
                    lastCommentIsReply=false;
                }
            }
            // Items without answerTo are top-level comments, and their top divider is hidden only
            // for the first row.
            if (TextUtils.isEmpty(data.getAnswerTo())) {
                if (position==0)
                    divider.setVisibility(View.GONE);
                else
                    divider.setVisibility(View.VISIBLE);
                normalLayouot.setVisibility(View.VISIBLE);
                answerLayouot.setVisibility(View.GONE);
                name.setText(data.getNickName());
                replay.setTag(R.id.adapter_item_data_key, data);
                // The reply button is made visible only when UserManager returns a user.
                if (UserManager.getInstance().getUser() != null)
                    replay.setVisibility(View.VISIBLE);
                time.setText(DateUtils.timeAgo(DateUtils.getDataDate(data)));
                content.setText(data.getComment());
                content.resetState(data.isShrink());
                if (!TextUtils.isEmpty(data.getAvatar())) {
                    // With no avatar the image is cleared, so a recycled row does not keep another
                    // comment's picture.
                    GlideUtil.getAvatarGlid(context, data.getAvatar(),true)
                            .into(icon);
                } else {
                    icon.setImageDrawable(null);
                }
            } else {
                normalLayouot.setVisibility(View.GONE);
                answerLayouot.setVisibility(View.VISIBLE);
                // Replies use the item's spanned name and never show a reply button. The divider
                // above a reply appears only when the previous item is also a reply.
                answer_name.setText(data.getNameSpanned());
                answer_replay.setTag(R.id.adapter_item_data_key, data);
                answer_replay.setVisibility(View.GONE);
                answer_time.setText(DateUtils.timeAgo(DateUtils.getDataDate(data)));
                answer_content.setText(data.getComment());
                if (lastCommentIsReply)
                    answerDivider.setVisibility(View.VISIBLE);
                else
                    answerDivider.setVisibility(View.GONE);
                answer_content.resetState(data.isShrink());
                if (!TextUtils.isEmpty(data.getAvatar())) {
                    GlideUtil.getAvatarGlid(context, data.getAvatar(),true)
                            .into(answer_icon);
                } else {
                    answer_icon.setImageDrawable(null);
                }
            }
            // Only the last row shows the bottom divider: with 5 items, position 4 shows it and
            // positions 0 to 3 hide it.
            if (position ==list.size()-1)
                itemBottom.setVisibility(View.VISIBLE);
            else
                itemBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both this listener and the "more" row pass the row view, the clicked view and the
        // adapter position, so the receiver tells them apart by the clicked view.
        JLog.e("replay click internal is "+ internalClick);
        if (internalClick != null)
            internalClick.onItemInternalClick(itemView, v, CLCommentHolder.this.getAdapterPosition());
    }
}
