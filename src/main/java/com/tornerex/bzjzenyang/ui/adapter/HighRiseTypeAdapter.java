/*
 * Shows high-rise news category names from a list of HighRiseTypeBean, one inflated item per
 * entry. Each name gets a divider before it except the first, and tapping a name opens
 * HighRiseMoreActivity with that category's URL. setDataList swaps the list and redraws every row.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.HighRiseTypeBean;
import com.tornerex.bzjzenyang.ui.activities.HighRiseMoreActivity;

import java.util.List;

public class HighRiseTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context ctx;
    private List<HighRiseTypeBean> dataList;

    public HighRiseTypeAdapter(Context context, List<HighRiseTypeBean> dataList) {
        this.ctx = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if(dataList != null){
            return dataList.size();
        }
        return 0;
    }

    /**
     * Returns the last index after the swap, for example 4 for five categories or -1 when the list
     * is empty or null.
     */
    public int setDataList(List<HighRiseTypeBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
        return getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(ctx).inflate(R.layout.item_high_rise_news_type, parent, false);
        return new TypeItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list or an out-of-range position binds nothing.
        if(dataList == null || dataList.size() <= position){
            return;
        }
        final HighRiseTypeBean data = dataList.get(position);
        TypeItemHolder itemHolder = (TypeItemHolder)holder;
        // Dividers act as separators, so the first entry hides its own. The else branch is needed
        // because a recycled holder may last have been position 0, with its divider gone.
        if(position == 0){
            itemHolder.divider.setVisibility(View.GONE);
        }else{
            itemHolder.divider.setVisibility(View.VISIBLE);
        }
        itemHolder.typeName.setText(data.getTypeName());
        // Only the name text is clickable, not the whole row. The listener is set again on each
        // bind so it captures the current entry.
        itemHolder.typeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, HighRiseMoreActivity.class);
                intent.putExtra("more_high_rise_news", data.getTypeUrl());
                ctx.startActivity(intent);
            }
        });
    }

    static class TypeItemHolder extends RecyclerView.ViewHolder{
        View divider;
        CustomFontTextView typeName;
        public TypeItemHolder(View itemView) {
            super(itemView);
            // The divider is kept as a plain View since only its visibility changes.
            divider = itemView.findViewById(R.id.type_divider);
            typeName = (CustomFontTextView)itemView.findViewById(R.id.news_type_txt);
        }
    }
}
