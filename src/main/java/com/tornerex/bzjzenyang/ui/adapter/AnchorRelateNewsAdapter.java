/*
 * Shows related-news rows of IListShowData, each built as an AnchorRelateNewsHolder whose internal
 * clicks are handed to this adapter. Items arrive through setData or are appended page by page
 * through addDatas; setData and setItemInternalClick return this for chaining.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorRelateNewsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAnchorHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class AnchorRelateNewsAdapter extends BaseHolderAbsAdapter<IListShowData,BaseAnchorHolder<IListShowData>> {
    public AnchorRelateNewsAdapter(Context context, List list) {
        super(context, list);
    }
    @Override
    public BaseAnchorHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAnchorHolder holder;
        // Inflated with no parent, so the layout root's layout parameters are not applied when the
        // row is created.
        View view = LayoutInflater.from(context).inflate(R.layout.item_anchor_relate, null);
        holder = new AnchorRelateNewsHolder(context, view);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public AnchorRelateNewsAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public void onBindViewHolder(BaseAnchorHolder<IListShowData> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public AnchorRelateNewsAdapter setData(List data) {
        super.setData(data);
        return this;
    }

    @Override
    public void addDatas(List datas) {
        // A missing list is created only for a non-empty batch; an empty or null batch changes
        // nothing.
        if (data == null) {
            if(ListUtils.isListValued(datas) ) {
                data = new ArrayList<>();
                data.addAll(datas);
                notifyDataSetChanged();
            }
        }else{
            if (datas != null && datas.size() > 0) {
                // The count before appending marks where the new rows begin; example: 8 rows plus
                // 2 new gives start 8 and size 2. A full refresh follows the range notice.
                int start = getItemCount();
                if (start < 0) {
                    start = 0;
                }
                data.addAll(datas);
                notifyItemRangeChanged(start, datas.size());
                notifyDataSetChanged();
            }
        }

    }
}
