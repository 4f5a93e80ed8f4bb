/*
 * Binds a list of GalleryBean items to rows inflated from item_gallery, one GalleryHolder per row,
 * and each holder is given this adapter as its internal-click target.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.GalleryBean;
import com.tornerex.bzjzenyang.ui.adapter.holder.GalleryHolder;

import java.util.List;

/**
 * Description：图集适配器
 */
public class GalleryAdapter extends BaseHolderAbsAdapter<GalleryBean,GalleryHolder> {

    public GalleryAdapter(Context context, List<GalleryBean> datas) {
        super(context, datas);
    }

    @Override
    public GalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_gallery,parent,false);
        GalleryHolder holder = new GalleryHolder(context, itemView);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public GalleryAdapter setItemInternalClick(OnItemInternalClick onItemInternalClick) {
       // Overridden only to narrow the return type to GalleryAdapter, so a caller can chain this
       // call right after the constructor.
       super.setItemInternalClick(onItemInternalClick);
       return this;
    }
}
