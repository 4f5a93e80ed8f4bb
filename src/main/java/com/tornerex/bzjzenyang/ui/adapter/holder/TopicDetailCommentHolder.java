/*
 * Binds one comment row of a topic detail list as either a top-level comment or a reply. Each kind
 * has its own sibling layout, and the choice rests on whether the comment names someone it
 * answers. setData stores the FComment in a field that the expand/collapse listener and the reply
 * click both read, so a bind must come before either acts on an item. Each text body restores its
 * collapsed state from the comment and writes changes back to it, so that state survives view
 * recycling.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.util.List;

public class TopicDetailCommentHolder extends BaseAbsHolder<FComment> {
    @BindView(R.id.item_topic_detail_comment_icon)
    protected CustomEXImageView img;
    @BindView(R.id.item_topic_detail_comment_username)
    protected CustomFontTextView username;
    @BindView(R.id.item_topic_detail_comment_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_topic_detail_comment_comment)
    protected TextViewExpandableAnimation content;
    @BindView(R.id.item_topic_detail_comment_reply)
    protected CustomFontTextView reply;
    @BindView(R.id.item_topic_detail_comment_divider)
    protected View divider;

    @BindView(R.id.answer_item_topic_detail_comment_icon)
    protected CustomEXImageView answer_img;
    @BindView(R.id.answer_item_topic_detail_comment_username)
    protected CustomFontTextView answer_username;
    @BindView(R.id.answer_item_topic_detail_comment_time)
    protected CustomFontTextView answer_time;
    @BindView(R.id.answer_item_topic_detail_comment_comment)
    protected TextViewExpandableAnimation answer_content;
    @BindView(R.id.answer_item_topic_detail_comment_reply)
    protected View answer_reply;
    @BindView(R.id.answer_item_topic_detail_comment_divider)
    protected View answerDivider;

    @BindView(R.id.comment_layout)
    protected RelativeLayout commentLayout;
    @BindView(R.id.answer_layout)
    protected RelativeLayout answerLayout;
    /**
     * Decides whether setData shows the divider inside the answer layout.
     */
    private boolean lastCommentIsReply = false;

    /**
     * The adapter's item list, kept by reference and not copied.
     */
    private List<IListShowData> list;

    /**
     * The content view is used as soon as super returns, so the views must already be bound by
     * then or the listener setup below throws a NullPointerException.
     */
    public TopicDetailCommentHolder(Context context, List<IListShowData> list, View itemView) {
        super(context, itemView);
        this.list = list;
        // Controls how the collapsible body draws its indicator: the label resets to the see-all
        // string, and the arrow turns to 90 degrees when collapsed and -90 when expanded.
        content.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView tv) {
                tv.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView tv, boolean isShrink) {
                JLog.e(" is shrink=" + isShrink + "   " + this);
                content.getStateImg().setRotation(isShrink ? 90 : -90);
            }
        });
        // Copies each collapse or expand back into the bound comment, so a later setData on a
        // recycled holder restores the same state. The null check covers a change before any
        // comment has been bound.
        content.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                if (comment != null) comment.setShrink(isShrink);
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * The item from the last setData; the listeners and the reply click read it, and it is null
     * until the first bind.
     */
    private FComment comment;

    @Override
    public void setData(FComment comment) {
        this.comment = comment;
        // getAdapterPosition returns NO_POSITION (-1) for a detached holder; that value falls into
        // the else branch below and shows the divider.
        int position = getAdapterPosition();
        int size = list != null ? list.size() : 0;
        // A null or empty answer target marks a top-level comment; anything else is a reply shown
        // in the answer layout. Both layouts are toggled on every call because a recycled holder
        // may last have shown either kind.
        if (TextUtils.isEmpty(this.comment.getAnswerTo())) {
            // Only the first row hides its divider: position 0 gets GONE and position 4 gets
            // VISIBLE.
            if (position == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            commentLayout.setVisibility(View.VISIBLE);
            answerLayout.setVisibility(View.GONE);

            reply.setVisibility(View.GONE);
            username.setText(this.comment.getNickName());
            reply.setVisibility(View.VISIBLE);
            time.setText(DateUtils.formatDate(DateUtils.getDataDate(this.comment), ""));
            content.setText(this.comment.getComment());
            // Restores the collapsed or expanded state saved on this comment for the text just
            // set.
            content.resetState(this.comment.isShrink());

            // The avatar is requested only for a non-empty address. The circle icon shows while
            // loading and again on error, and the picture is cropped to a circle.
            if (!TextUtils.isEmpty(this.comment.getAvatar())) {
                GlideUtil.getGlideWithAvatorDef(context, this.comment.getAvatar()).error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar).transform(new GlideCircleTransform(context)).into(img);
            }
        } else {
            commentLayout.setVisibility(View.GONE);
            answerLayout.setVisibility(View.VISIBLE);

            // Replies show the spanned name instead of the plain nickname, so this text can carry
            // styling.
            answer_username.setText(this.comment.getNameSpanned());
            answer_reply.setVisibility(View.GONE);
            if (lastCommentIsReply)
                this.answerDivider.setVisibility(View.VISIBLE);
            else
                this.answerDivider.setVisibility(View.GONE);
            answer_time.setText(DateUtils.formatDate(DateUtils.getDataDate(this.comment), ""));
            answer_content.setText(this.comment.getComment());
            answer_content.resetState(this.comment.isShrink());

            if (!TextUtils.isEmpty(this.comment.getAvatar())) {
                GlideUtil.getGlideWithAvatorDef(context, this.comment.getAvatar()).error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar).transform(new GlideCircleTransform(context)).into(answer_img);
            }
        }
    }

    /**
     * Acts only when a handler is registered. It tags the row with the comment under
     * adapter_item_data_key so the handler can read it from the item view, then passes the clicked
     * view and the current adapter position.
     */
    @OnClick(R.id.item_topic_detail_comment_reply)
    public void reply(View v) {
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, comment);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

    /**
     * Narrows the return type to this holder so creation and handler registration can be chained.
     */
    @Override
    public TopicDetailCommentHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }

    /**
     * Mode 0 shows the top-level divider and any other mode hides it. setData also sets that
     * divider, so whichever of the two runs last decides.
     */
    @Override
    public void setItemMode(int itemMode) {
        super.setItemMode(itemMode);
        if (itemMode == 0) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }
}
