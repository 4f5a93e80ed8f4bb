/*
 * Binds one chat entry to a row: sender name, message text, avatar and a relative publish time.
 * initInject wires the four views through ButterKnife, and setData then fills them from a ChatItem
 * each time the row is bound.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ChatItem;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

public class ChatHolder extends BaseRecylerHolder<ChatItem> {

    /**
     * These four views are filled by ChatHolder_ViewBinding when initInject runs, and they stay
     * null until then.
     */
    @BindView(R.id.item_chat_icon)
    protected ImageView icon;
    @BindView(R.id.item_chat_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_chat_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_chat_msg)
    protected CustomFontTextView msg;

    public ChatHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ChatItem data) {
        name.setText(!TextUtils.isEmpty(data.getUserName()) ? data.getUserName() : "");
        msg.setText(!TextUtils.isEmpty(data.getChatContent()) ? data.getChatContent() : "");
        // An item with no icon URL gets a fixed drawable and no network load. Otherwise Glide
        // shows the avatar placeholder while loading and on failure, and crops the image to a
        // circle.
        if(TextUtils.isEmpty(data.getUserIcon())){
            icon.setImageResource(R.drawable.circle_bl);
        }else {
            GlideUtil.getGlideWithAvatorDef(context, data.getUserIcon())
                    .error(R.mipmap.icon_circle_avatar)
                    .placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(context))
                    .into(icon);
        }
        // The time is computed only when a publish time string is present. The relative text comes
        // from the date DateUtils derives from the whole item, not from that string.
        time.setText(!TextUtils.isEmpty(data.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(data)) : "");
    }
}
