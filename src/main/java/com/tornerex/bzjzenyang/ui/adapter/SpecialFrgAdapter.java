/*
 * Shows NewsItem entries in the item_special layout, building every row with the same
 * SpecialFrgHolder. The holder is told the view type it was created for and gets the adapter
 * itself as its internal-click target. Item storage, binding and click dispatch are left to
 * BaseHolderAbsAdapter.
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
import com.tornerex.bzjzenyang.ui.adapter.holder.SpecialFrgHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class SpecialFrgAdapter<T extends IListShowData> extends BaseHolderAbsAdapter<NewsItem, SpecialFrgHolder> {

    public SpecialFrgAdapter(Context context, List<NewsItem> list, int columnID) {
        super(context, list);
    }

    @Override
    public SpecialFrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_special, parent, false);
        SpecialFrgHolder holder = new SpecialFrgHolder(context, itemView);
        // The holder receives the view type that RecyclerView passed in, so rows of different
        // types share one layout but can render differently inside the holder.
        holder.setType(viewType);
        // Routes the holder's internal clicks to this adapter, where the base adapter's handling
        // of them applies.
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public SpecialFrgAdapter setItemInternalClick(OnItemInternalClick internalClick) {
        // Stores the listener through the base class and returns this typed as SpecialFrgAdapter,
        // so calls can be chained.
        super.setItemInternalClick(internalClick);
        return this;
    }

    public void setAct(boolean act) {
    }
}
