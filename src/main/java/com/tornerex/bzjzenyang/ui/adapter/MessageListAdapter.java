/*
 * Shows notification messages as rows with an unread marker, the message text and its time, and
 * sends each row's message to a click listener. The list passed to the constructor or setData is
 * held by reference. setData sends no notification, so the caller must refresh the view after
 * swapping lists. The divider is hidden on the last row only.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.MessageInfo;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MessageInfo> messageList;
    private Context ctx;

    private OnItemClickListener listener;

    public MessageListAdapter(Context ctx, List<MessageInfo> messageList) {
        this.messageList = messageList;
        this.ctx = ctx;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument keeps the current list. No change notification is sent here.
     */
    public void setData(List<MessageInfo> messageList) {
        if (messageList != null) {
            this.messageList = messageList;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_item, parent, false);

        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MessageInfo info = messageList.get(position);
        MessageViewHolder viewHolder = (MessageViewHolder) holder;

        // A status of 1 hides the marker with INVISIBLE, which keeps its space in the layout; any
        // other status shows it.
        if (info.getStatus() == 1) {
            viewHolder.msgTip.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.msgTip.setVisibility(View.VISIBLE);
        }

        viewHolder.messageContent.setText(info.getContent());

        String mTime = info.getDate();
        // An empty time leaves the time view unchanged. Values longer than 10 characters have
        // every space turned into a line break, so a 16-character value with one space shows on
        // two lines; values of 10 characters or fewer are shown as given.
        if (!TextUtils.isEmpty(mTime)) {
            String time = "";
            if (mTime.length() > 10) {
                time = mTime.replace(" ", "\n");
            } else {
                time = mTime;
            }
            viewHolder.messageTime.setText(time);
        }

        viewHolder.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(info);
                }
            }
        });

        // The divider is hidden on the last row only; every other row shows it again, since
        // holders are recycled.
        if (position == getItemCount() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as 0 rows.
        if (messageList != null && messageList.size() > 0) {
            return messageList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Looks up the row views once when the holder is created, so binding does not search for them
     * again.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout messageLayout;
        ImageView msgTip;
        CustomFontTextView messageContent;
        CustomFontTextView messageTime;
        View divider;

        public MessageViewHolder(View itemView) {
            super(itemView);

            messageLayout = (RelativeLayout) itemView.findViewById(R.id.message_layout);
            msgTip = (ImageView) itemView.findViewById(R.id.read_tip);
            messageContent = (CustomFontTextView) itemView.findViewById(R.id.message_content);
            messageTime = (CustomFontTextView) itemView.findViewById(R.id.message_time);
            divider = itemView.findViewById(R.id.divider_line);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MessageInfo info);
    }
}
