/*
 * Lists browsing history entries grouped under day headers: a row shows its yyyy-MM-dd header only
 * when it is first or when its day differs from the row above. Row binding starts in
 * BaseHolderAbsAdapter, and this adapter registers itself as each holder's internal-click target.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FHistory;
import com.tornerex.bzjzenyang.ui.adapter.holder.HistoriesHolder;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class HistoriesAdapter extends BaseHolderAbsAdapter<FHistory,HistoriesHolder> {

    public HistoriesAdapter(Context context, List<FHistory> dataList) {
        super(context, dataList);

    }

    @Override
    public HistoriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_histories, parent, false);
        HistoriesHolder itemHolder = new HistoriesHolder( context, itemView);
        itemHolder.setInternalClick(this);
        return itemHolder;
    }

    @Override
    public HistoriesAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public void onBindViewHolder(HistoriesHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        FHistory entity =  data.get(position);

        // getHistoryTime is read as epoch milliseconds and formatted in the device's default time
        // zone, so two entries share a header when they fall on the same local calendar day.
        Date date = new Date(entity.getHistoryTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String str = format.format(date);
        // Only the previous row is compared, so each day gets one header only if its entries are
        // adjacent. Two entries from one day with another day between them each get a header.
        if(position==0){
            holder.tvTimeTitle.setText(str);
            holder.llTimeTitle.setVisibility(View.VISIBLE);
        }else{
            FHistory entity1 =  data.get(position-1);
            String str1 = format.format(new Date(entity1.getHistoryTime()));
            if(str1.equals(str)){
                holder.llTimeTitle.setVisibility(View.GONE);
            }else{
                holder.tvTimeTitle.setText(str);
                holder.llTimeTitle.setVisibility(View.VISIBLE);
            }
        }
        holder.setData(data.get(position));
    }
}
