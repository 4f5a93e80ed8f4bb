/*
 * Backs a chat list of ChatItem rows, each inflated from item_chat and wrapped in a ChatHolder.
 * The list can be replaced outright, prepended to as given, or merged and re-sorted by the value
 * DateUtils.getDataDate reads from each item. The isLiving flag picks the sort direction and is
 * read only when a sort runs, so setLiving must be called before addDatas for the new direction to
 * apply.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ChatItem;
import com.tornerex.bzjzenyang.ui.adapter.holder.ChatHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatRoomAdapter extends BaseHolderAbsAdapter<ChatItem, ChatHolder> {

    /**
     * Read only inside dyComparator; changing it does not reorder rows already in the list until
     * the next addDatas.
     */
    private boolean isLiving = false;

    public ChatRoomAdapter(Context context, List<ChatItem> list) {
        super(context, list);
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat, parent,false);

        ChatHolder holder = new ChatHolder(context,view);

        return holder;
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }

    /**
     * Clears the backing list and copies in every item of list, so list must not be null.
     */
    public void setDatas(List<ChatItem> list){
        if (data == null){
            data = new ArrayList<ChatItem>();
        }
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public void addDatas(List<ChatItem> list){
        if (data == null){
            data = new ArrayList<ChatItem>();
        }
        // New items go to the front first and then the whole list is sorted, so their final places
        // depend on their dates, not on this insert.
        data.addAll(0, list);
        Collections.sort(data, dyComparator);
        notifyDataSetChanged();
    }


    /**
     * Prepends without sorting, so the caller's order is kept and placed above the existing rows.
     */
    public void addDatasToTop(List<ChatItem> list){
        if (data == null){
            data = new ArrayList<ChatItem>();
        }
        data.addAll(0, list);
        notifyDataSetChanged();
    }
    // Newest first while living, oldest first otherwise
    private Comparator<ChatItem> dyComparator = new Comparator<ChatItem>(){

        public int compare(ChatItem item1, ChatItem item2) {
            // A null item compares as equal to anything, so the sort leaves it where it finds it.
            if (item1 == null || item2 == null){
                return 0;
            }

            if (isLiving) {
                return DateUtils.getDataDate(item2).compareTo(DateUtils.getDataDate(item1));
            }else{
                return DateUtils.getDataDate(item1).compareTo(DateUtils.getDataDate(item2));
            }
        }
    };

}
