/*
 * Shows NewsItem entries as service rows in item_common_service. Every position gets its own view
 * type, so each holder is created knowing its position and the current act flag.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.adapter.holder.ServiceFrgHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class ServiceFrgAdapter<T extends IListShowData> extends BaseHolderAbsAdapter<NewsItem, ServiceFrgHolder> {
    public ServiceFrgAdapter(Context context, List<NewsItem> data, int type) {
        super(context, data);
    }

    private boolean isAct = false;

    /**
     * The flag is read only when holders are created, so it must be set before the list lays out
     * rows; holders already built keep the old value.
     */
    public void setAct(boolean act) {
        isAct = act;
    }

    @Override
    public ServiceFrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_service, parent, false);
        ServiceFrgHolder holder = new ServiceFrgHolder(context, view);
        holder.setAct(isAct);
        holder.setType(viewType);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public ServiceFrgAdapter setItemInternalClick(OnItemInternalClick itemInternalClick){
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type, so onCreateViewHolder
        // passes the row index to setType; for example, row 3 gets type 3.
        return position;
    }
}
