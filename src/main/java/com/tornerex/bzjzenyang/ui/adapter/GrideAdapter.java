/*
 * Fills a grid of ServiceDataBean subscriptions, each cell showing the item's name and its icon
 * loaded with Glide and cropped to a circle. Cells are recycled through convertView, with the
 * GridHolder read back from the view's tag.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briberen.generalibrary.ui.adapter.BaseAbstractAdapter;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ServiceDataBean;
import com.tornerex.bzjzenyang.ui.adapter.holder.GridHolder;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.util.List;

/**
 * @Description: 首页编辑订阅grideview适配器-无法删除
 */
public class GrideAdapter extends BaseAbstractAdapter<ServiceDataBean>  {

    /**
     * Replaced with a new instance on every getView call before it is used.
     */
    private GlideCircleTransform circleTransform;

    public GrideAdapter(Context context, List<ServiceDataBean> datas) {
        super(context, datas);
    }

    public GrideAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHolder holder;
        // A fresh cell is inflated only when none is recycled; a recycled cell must carry its
        // GridHolder as tag or the cast fails.
        if (convertView == null) {
            holder = new GridHolder(convertView = LayoutInflater.from(context).inflate(R.layout.item_subscription_no_list, parent, false));
        }else {
            holder = (GridHolder) convertView.getTag();
        }
        ServiceDataBean item = datas.get(position);
        circleTransform = new GlideCircleTransform(context);
        holder.name.setText(item.getCommName());
        // Disk caching is turned off for the icon, so no disk copy is written or read for it.
        GlideUtil.getCircleGlid(context, item.getCommIcon(), true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(circleTransform).into(holder.img);
        return convertView;
    }
}
