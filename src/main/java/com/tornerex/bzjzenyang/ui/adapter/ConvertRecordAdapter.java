/*
 * Lists ConvertRecordBean rows through ConvertRecordHolder and tells each holder whether it is the
 * last row. When new data makes the list grow, the row that used to be last is rebound so its
 * last-row state can change.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ConvertRecordBean;
import com.tornerex.bzjzenyang.ui.adapter.holder.ConvertRecordHolder;

import java.util.List;

public class ConvertRecordAdapter extends BaseHolderAbsAdapter<ConvertRecordBean, ConvertRecordHolder> {

    public ConvertRecordAdapter(Context context, List<ConvertRecordBean> datas) {
        super(context, datas);
    }

    @Override
    public ConvertRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_convert_record,parent,false);
        return new ConvertRecordHolder(context,view);
    }

    @Override
    public void onBindViewHolder(ConvertRecordHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // True only for the final position, so only one bound row at a time holds the last-row
        // state.
        holder.setOther(position==getItemCount()-1);
    }

    @Override
    public void addDatas(List<ConvertRecordBean> datas) {
        int oldSize=getItemCount();
        super.addDatas(datas);
        int newSize=getItemCount();
        // Example: 5 rows plus 3 new ones gives sizes 5 and 8, so position 4, the old last row, is
        // notified and rebinds with setOther(false). If nothing was added, no notification is
        // sent.
        if(oldSize!=newSize)
            notifyItemChanged(oldSize-1);
    }
}
