/*
 * Shows NewsItem rows in the item_doings layout, each through a DoingsFrgHolder. Each holder is
 * told its view type and the isAct flag, and gets this adapter as its click target. The first row
 * is always large, and the rest are small only when the template given at construction is 1.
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
import com.tornerex.bzjzenyang.ui.adapter.holder.DoingsFrgHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class DoingsFrgAdapter<T extends IListShowData> extends BaseHolderAbsAdapter<NewsItem, DoingsFrgHolder> {
    public static final int VIEW_TYPE_SMALL = 0;
    public static final int VIEW_TYPE_LARGE = 1;
    private int mTemplate;
    /**
     * Read only when a holder is created, so setAct must be called before rows are laid out;
     * holders made earlier keep the old value.
     */
    private boolean isAct = false;

    public DoingsFrgAdapter(Context context, List<NewsItem> datas, int template) {
        super(context, datas);
        this.mTemplate = template;
    }
    public void setAct(boolean isAct){
        this.isAct = isAct;
    }
    @Override
    public DoingsFrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_doings, parent, false);
        final DoingsFrgHolder holder = new DoingsFrgHolder(context, view);
        holder.setAct(isAct);
        // Passes the type from getItemViewType, so each holder is built for one size and
        // RecyclerView reuses it only for rows of that size.
        holder.setType(viewType);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public DoingsFrgAdapter setItemInternalClick(OnItemInternalClick onItemInternalClick) {
        super.setItemInternalClick(onItemInternalClick);
        return this;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: template 1 gives LARGE, SMALL, SMALL and so on, while any other template gives
        // LARGE for every row.
        if (position == 0) {
            return VIEW_TYPE_LARGE;
        } else {
            // template 1 shows the remaining items small
            if (mTemplate == 1) {
                return VIEW_TYPE_SMALL;
            } else {
                return VIEW_TYPE_LARGE;
            }
        }
    }
}
