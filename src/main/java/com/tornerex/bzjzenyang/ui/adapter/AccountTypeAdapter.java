/*
 * Shows account tags as a selectable list: each row shows a tag's node name, is coloured by its
 * selected flag, and reports taps by position to the listener. setData replaces the list and
 * redraws every row, and addData appends and notifies only the new range. updateData replaces the
 * list without notifying, so the caller must trigger a refresh afterwards.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AccountTagBean;
import com.tornerex.bzjzenyang.ui.adapter.holder.AccountTypeHolder;

import java.util.ArrayList;
import java.util.List;

public class AccountTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount and addData work before any data is set.
     */
    private List<AccountTagBean> dataList= new ArrayList<AccountTagBean>();
    private OnTypeClickListener listener;

    public AccountTypeAdapter(Context context,OnTypeClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public AccountTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_type, parent,false);
        AccountTypeHolder holder = new AccountTypeHolder(view);
        return holder;
    }

    public void setData(List<AccountTagBean> refreshData){
        if (refreshData != null){
            // The caller's list is kept by reference, not copied, so later changes to it show up
            // here; a null argument keeps the old list but still redraws.
            this.dataList = refreshData;
        }
        notifyDataSetChanged();
    }

    public void addData(List<AccountTagBean> addData){
        int oldCount = getItemCount();
        if (addData != null){
            dataList.addAll(addData);
        }
        notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
    }

    public void updateData(List<AccountTagBean> refreshData){
        if (refreshData != null){
            this.dataList = refreshData;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final AccountTagBean accountTagBean = dataList.get(position);
        ((AccountTypeHolder)viewHolder).title.setText(accountTagBean.getNodeName());
        ((AccountTypeHolder)viewHolder).item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null. The position sent is the one captured when the row was
                // bound.
                if(listener!= null){
                    listener.OnTypeClick(position);
                }
            }
        });

        // Both branches set a colour because holders are recycled and would otherwise keep an
        // earlier row's colour.
        if(accountTagBean.isSelected()){
            ((AccountTypeHolder)viewHolder).title.setTextColor(context.getResources().getColor(R.color.colorHomeText));
        }else{
            ((AccountTypeHolder)viewHolder).title.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
    }


    public interface OnTypeClickListener {
        void OnTypeClick(int position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

}
