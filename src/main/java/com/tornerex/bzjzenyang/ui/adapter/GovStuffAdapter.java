/*
 * Shows the department entries of the government section as GovItemBean rows inflated from
 * item_gov_stuff, each bound through a GovStuffHolder that reports internal clicks to this
 * adapter.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.GovItemBean;
import com.tornerex.bzjzenyang.ui.adapter.holder.GovStuffHolder;

import java.util.List;

/**
 * Description：政务-部门适配器
 */
public class GovStuffAdapter extends BaseHolderAbsAdapter<GovItemBean,GovStuffHolder> {

    public GovStuffAdapter(Context context, List<GovItemBean> datas) {
        super(context, datas);
    }

    @Override
    public GovStuffHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_gov_stuff,parent,false);
        GovStuffHolder holder = new GovStuffHolder(context, itemView);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public GovStuffAdapter setItemInternalClick(OnItemInternalClick onItemInternalClick) {
        super.setItemInternalClick(onItemInternalClick);
        return this;
    }
}
