/*
 * Shows ServiceBean rows from one layout. Each holder is set up at creation with the adapter's
 * isAct flag and with its view type, which is its position. Inner clicks are routed through this
 * adapter to the base adapter's listener.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ServiceBean;
import com.tornerex.bzjzenyang.ui.adapter.holder.NewServiceHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class NewServiceAdapter<T extends IListShowData> extends BaseHolderAbsAdapter<ServiceBean,NewServiceHolder> {

   /**
    * Read only when a holder is created, so call setAct before the list builds its rows. Holders
    * that already exist keep the value they got.
    */
   private boolean isAct = false;

    public void setAct(boolean act) {
        isAct = act;
    }

    public NewServiceAdapter(Context context, List<ServiceBean> data) {
        super(context, data);
    }

    @Override
    public NewServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_common_service, parent, false);
        NewServiceHolder holder = new NewServiceHolder(context,itemView);
        holder.setAct(isAct);
        // RecyclerView pools holders by view type, so a holder is only ever reused for the same
        // position.
        holder.setType(viewType);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public NewServiceAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    // every position gets its own view type, which the holder uses as its type
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
