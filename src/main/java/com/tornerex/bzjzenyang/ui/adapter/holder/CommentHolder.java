/*
 * Binds one FComment into a list row that shows either a top-level comment block or a reply block,
 * chosen by whether the comment's answer-to value is empty. The holder keeps the adapter's whole
 * list so that setData can look at the entry just above its adapter position and show the reply
 * divider only when that entry is also a reply. The expandable comment text reports each shrink
 * toggle back into the current FComment, and setData restores it with resetState, so a recycled
 * row shows each comment's own expanded or collapsed state. Clicking the comment's reply view tags
 * the row with its comment and forwards the click to the internal click listener.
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
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.List;

public class CommentHolder extends BaseAbsHolder<FComment> {

    @BindView(R.id.comment_layout)
    protected RelativeLayout commentLayout;

    /*****评论******/
    @BindView(R.id.item_topic_detail_comment_icon)
    protected CustomEXImageView img;
    @BindView(R.id.item_topic_detail_comment_username)
    protected CustomFontTextView username;
    @BindView(R.id.item_topic_detail_comment_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_topic_detail_comment_comment)
    protected TextViewExpandableAnimation content;

    @BindView(R.id.item_topic_detail_comment_reply)
    protected View reply;

    @BindView(R.id.item_topic_detail_comment_divider)
    protected View divider;

    /*****回复******/
    @BindView(R.id.answer_layout)
    protected RelativeLayout answerLayout;
    @BindView(R.id.answer_item_topic_detail_comment_icon)
    protected CustomEXImageView answer_img;
    @BindView(R.id.answer_item_topic_detail_comment_username)
    protected CustomFontTextView answer_username;
    @BindView(R.id.answer_item_topic_detail_comment_time)
    protected CustomFontTextView answer_time;
    @BindView(R.id.answer_item_topic_detail_comment_comment)
    protected TextViewExpandableAnimation  answer_content;

    @BindView(R.id.answer_item_topic_detail_comment_reply)
    protected View answer_reply;

    @BindView(R.id.answer_item_topic_detail_comment_divider)
    protected View answerDivider;

    /**
     * The item most recently passed to setData; both the shrink listener and reply read it, so
     * they act on whatever comment the recycled row currently shows.
     */
    private FComment comment;
    /**
     * Reference to the list passed in by the caller, used only to look at the previous entry when
     * binding.
     */
    private List<FComment> list;
    /**
     * True when the entry before this row has a non-empty answer-to value; setData updates it only
     * when the position is above zero and inside the list.
     */
    private boolean lastCommentIsReply = false;

    public CommentHolder(Context context, View itemView,List<FComment> data) {
        super(context, itemView);
        this.list = data;
        // The state text is always reset to the see-all string, and the state icon is rotated 90
        // degrees when the text is shrunk and -90 degrees when it is expanded.
        content.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView stateTv) {
                stateTv.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView stateTv, boolean isShrink) {
                JLog.e(" is shrink="+isShrink+"   "+this);
                content.getStateImg().setRotation(isShrink?90:-90);
            }
        });
        // Stores each toggle in the bound comment so the state survives recycling; the null check
        // covers a toggle that arrives before the first setData.
        content.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                if(comment!=null){
                    comment.setShrink(isShrink);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FComment data) {
        comment = data;
        // The pos > 0 guard below skips the neighbour lookup for the first row and for a negative
        // position; for example, pos 3 reads list entry 2.
        final int pos = getAdapterPosition();
        if(list!=null&&list.size()>pos&&pos >0){
            if(!TextUtils.isEmpty(list.get(pos-1).getAnswerTo())){
                lastCommentIsReply=true;
            }else{
                lastCommentIsReply =false;
            }
        }
         // Top-level comment branch: the divider is hidden only on the row at position 0, and the
         // reply block is hidden.
         if(TextUtils.isEmpty(data.getAnswerTo())){
             if(pos==0){
                 divider.setVisibility(View.GONE);
             }else{
                 divider.setVisibility(View.VISIBLE);
             }
             commentLayout.setVisibility(View.VISIBLE);
             answerLayout.setVisibility(View.GONE);
             reply.setVisibility(View.GONE);
             username.setText(data.getNickName());
             // The reply view is shown only when a user is logged in and either anchorId is empty
             // or equals that user's id; otherwise it stays hidden from the line above.
             if(UserManager.getInstance().getUser()!=null&&(TextUtils.isEmpty(anchorId) || (!TextUtils.isEmpty(anchorId)&&anchorId.equals(UserManager.getInstance().getUser().getUserId())))){
                     reply.setVisibility(View.VISIBLE);
             }
             time.setText(DateUtils.formatDate(DateUtils.getDataDate(data),""));
             content.setText(data.getComment());
             // resetState runs after setText with the stored flag, so the row does not keep the
             // previous item's expanded state.
             content.resetState(data.isShrink());
             // Glide is called only for a non-empty avatar URL.
             if(!TextUtils.isEmpty(data.getAvatar())){
                 GlideUtil.getAvatarGlid(context,data.getAvatar(),true).into(img);
             }
         }else{
             // Reply branch: the reply button in this block is always hidden, and the name comes
             // from the bean's spanned text rather than the plain nickname.
             commentLayout.setVisibility(View.GONE);
             answerLayout.setVisibility(View.VISIBLE);
             answer_username.setText(data.getNameSpanned());
             answer_reply.setVisibility(View.GONE);
            // The first reply after a top-level comment gets no divider; each reply that follows
            // another reply shows one.
            if(lastCommentIsReply){
                answerDivider.setVisibility(View.VISIBLE);
            }else{
                answerDivider.setVisibility(View.GONE);
            }
             answer_time.setText(DateUtils.formatDate(DateUtils.getDataDate(data),""));
             answer_content.setText(data.getComment());
             answer_content.resetState(data.isShrink());
             if(!TextUtils.isEmpty(data.getAvatar())){
                 GlideUtil.getAvatarGlid(context,data.getAvatar(),true).into(answer_img);
             }
         }
    }

    /**
     * The comment is put on the item view under adapter_item_data_key before the callback, so the
     * listener can read it from the row; with no listener set, the click does nothing.
     */
    @OnClick(R.id.item_topic_detail_comment_reply)
    public void reply(View view) {
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, comment);
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }

    /**
     * Returns this typed as CommentHolder so a caller can chain the setter.
     */
    @Override
    public CommentHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }
}
