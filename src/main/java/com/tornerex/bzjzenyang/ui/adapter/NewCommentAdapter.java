/*
 * Shows a list of FComment entries, one inflated row per item. Each CLCommentHolder gets the
 * adapter's data list and reports its inner clicks back to this adapter, which logs them and then
 * hands them on to the base adapter.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.ui.adapter.holder.CLCommentHolder;

import java.util.List;

public class NewCommentAdapter extends BaseHolderAbsAdapter<FComment,CLCommentHolder> {

    public NewCommentAdapter(Context context, List<FComment> data) {
        super(context, data);
    }

    @Override
    public int getItemCount() {
        // A null data list counts as zero rows instead of throwing.
        if (data != null)
            return data.size();
        else
            return 0;
    }

    @Override
    public CLCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_comment_cl, parent, false);
        // The holder receives the adapter's data list along with its row view.
        CLCommentHolder holder = new CLCommentHolder(context, data, itemView);
        // Clicks inside a row come back here to onItemInternalClick, so they pass through the
        // logging step below.
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(CLCommentHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onItemInternalClick(View view, View innerView, int position) {
        // Logs the listener currently set on the base adapter at error level, then forwards the
        // click unchanged.
        JLog.e("internal click " + itemInternalClick);
        super.onItemInternalClick(view, innerView, position);
    }
}
