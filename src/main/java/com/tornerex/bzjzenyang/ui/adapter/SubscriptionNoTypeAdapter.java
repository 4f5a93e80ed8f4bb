/*
 * Drives a RecyclerView of ServiceBean rows, each inflated from item_subscription_no_type and
 * showing its service name. Each model's selected flag picks the row's colors. Tapping a row
 * passes its position to the OnTypeClickListener; the adapter itself never changes a selected
 * flag, so the caller must update the models and rebind for the highlight to move. The list
 * methods behave as follows: replace and redraw, append and notify the new range, or replace
 * without notifying.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ServiceBean;
import com.tornerex.bzjzenyang.ui.adapter.holder.SubscriptionNoTypeHolder;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionNoTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Empty until data is supplied, so getItemCount is 0 at first.
     */
    private List<ServiceBean> dataList = new ArrayList<>();
    private OnTypeClickListener listener;

    public SubscriptionNoTypeAdapter(Context context, OnTypeClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SubscriptionNoTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_subscription_no_type, parent, false);

        SubscriptionNoTypeHolder holder = new SubscriptionNoTypeHolder(itemView);
        return holder;
    }

    /**
     * A null argument keeps the current list but still redraws every row.
     */
    public void setData(List<ServiceBean> dataList) {
        if (null != dataList) {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    /**
     * The old size is captured first: 4 rows plus 2 added notifies (4, 2), and a null list
     * notifies a range of 0.
     */
    public void addData(List<ServiceBean> dataList) {
        int count = getItemCount();
        if (null != dataList) {
            this.dataList.addAll(dataList);
        }
        notifyItemRangeInserted(count, getItemCount() - count);
    }

    /**
     * Sends no notification, so rows already on screen keep their old content until the caller
     * notifies.
     */
    public void updateData(List<ServiceBean> dataList) {
        if (null != dataList) {
            this.dataList = dataList;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ServiceBean model = dataList.get(position);
        // A final copy of position that the anonymous listener below can capture.
        final int index = position;
        SubscriptionNoTypeHolder newHolder = (SubscriptionNoTypeHolder) holder;
        newHolder.title.setText(model.getServiceName());

        newHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnTypeClick(index);
                }
            }
        });

        // Each branch sets both the background and the text color, so a recycled holder never
        // keeps the selected look of its previous row.
        if (model.isSelected()) {
            newHolder.item_layout.setBackground(context.getResources().getDrawable(R.color.white));
            newHolder.title.setTextColor(context.getResources().getColor(R.color.colorHomeText));
        } else {
            newHolder.title.setTextColor(context.getResources().getColor(R.color.color_666666));
            newHolder.item_layout.setBackground(context.getResources().getDrawable(R.color.color_F5F5F5));
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for every row.
        return 0;
    }

    public interface OnTypeClickListener {
        void OnTypeClick(int position);
    }
}
