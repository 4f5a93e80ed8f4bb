/*
 * Shows rebellion entries. Every row uses the RebllionPicHolder layout, whatever its type. Inner
 * clicks go from the holder to this adapter, and then to a listener kept in this class's own field
 * rather than the base adapter's. A separate video-click callback type is declared for callers.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FRebellion;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseRebllionHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.RebllionPicHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class RebllionAdapter extends BaseHolderAbsAdapter<IListShowData,BaseRebllionHolder> implements OnItemInternalClick {

    private OnVideoClickListener mListener;
    /**
     * The listener is kept here, apart from the base adapter's listener, because
     * setItemInternalClick below stores it only in this field.
     */
    private OnItemInternalClick onItemInternalClick;
    public RebllionAdapter(Context context, List<IListShowData> data) {
        super(context, data);
    }

    @Override
    public BaseRebllionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view type is not checked, so every data type gets the same picture layout.
        BaseRebllionHolder holder = new RebllionPicHolder(context,inflater.inflate(R.layout.item_rebllion_pic, parent, false));
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Even though every type shares one layout, the per-item data type still keeps
        // RecyclerView from reusing holders across types.
        return data.get(position).getDataType();
    }

    @Override
    public void onItemInternalClick(View view, View innerView, int position) {
        // Clicks are dropped until a listener has been set.
        if (onItemInternalClick != null)
            onItemInternalClick.onItemInternalClick(view, innerView, position);
    }

    /**
     * This does not call super, so all click routing depends on this field alone.
     */
    public RebllionAdapter setItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.onItemInternalClick = onItemInternalClick;
        return this;
    }

    public void setOnVideoClickListener(OnVideoClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Callback for video taps. It carries the row view, the tapped inner view and the FRebellion
     * for that row.
     */
    public interface OnVideoClickListener {
        void onVideoClick(View view, View innerView, FRebellion rebellion);
    }
}
