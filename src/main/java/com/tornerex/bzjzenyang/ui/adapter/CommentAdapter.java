/*
 * Lists FComment rows using the item_topic_detail_comment layout and CommentHolder, and overrides
 * both addData methods so a single comment can be appended or inserted. Each insert reports the
 * index actually used, or -1 for a null comment.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FComment;
import com.tornerex.bzjzenyang.ui.adapter.holder.CommentHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseHolderAbsAdapter<FComment, CommentHolder> {


    public CommentAdapter(Context context, List<FComment> list) {
        super(context, list);
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout params in the row's XML are not applied
        // and the RecyclerView supplies default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_detail_comment, null);

        // The holder receives the adapter's current data list object as it stands at creation
        // time.
        CommentHolder holder = new CommentHolder(context, view, data);
        holder.setInternalClick(this);
        return holder;

    }


    @Override
    public CommentAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public int addData(FComment cDy) {
        if (cDy != null) {
            if (data == null) {
                data = new ArrayList<FComment>();
            }
            // The index before the add is where the new comment lands, and it is both reported to
            // the RecyclerView and returned.
            int position = data.size();
            data.add(cDy);
            notifyItemInserted(position);
            notifyDataSetChanged();
            return position;
        }
        return -1;
    }

    @Override
    public int addData(FComment cDy, int position) {
        if (cDy == null) {
            return -1;
        }
        if (data == null) {
            data = new ArrayList<FComment>();
        }
        int nowPos = data.size();

        // Out-of-range positions, negative or at or past the end, append instead; for a list of 3
        // and position 5 the comment lands at index 3, and 3 is returned.
        if (position >= 0 && position < nowPos) {
            data.add(position, cDy);

        } else {
            data.add(cDy);
            position = nowPos;
        }
        notifyItemInserted(position);
        notifyDataSetChanged();
        return position;
    }

}
