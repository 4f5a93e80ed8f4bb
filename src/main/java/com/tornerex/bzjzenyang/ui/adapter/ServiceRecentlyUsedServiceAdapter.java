/*
 * Shows a list of service entries, each as an icon and a name, and reports taps on an entry to one
 * registered listener. The list arrives through setData, which also triggers a full rebind. Each
 * row's icon is loaded through GlideUtil, and a tap hands the row's ServiceDataBean to the
 * listener. The context used for image loading is taken from the parent view when the first row
 * view is built.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ServiceDataBean;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.util.List;

public class ServiceRecentlyUsedServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Starts as null until setData receives a non-null list; getItemCount reports 0 while it is
     * unset or fails ListUtils.isListValued.
     */
    private List<ServiceDataBean> dataList;
    private OnServiceItemClickListener serviceItemClickListener;
    private Context ctx;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here rather than in a constructor, so image loading in
        // onBindViewHolder depends on a row view having been created first.
        ctx=parent.getContext();
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.service_list_item,parent,false);
        return new RecentlyServiceViewHolder(view);
    }

    public void setData(List<ServiceDataBean> dataList) {
        // A null argument keeps the current list, but notifyDataSetChanged still runs, so the rows
        // are redrawn with the old data.
        if (dataList!=null){
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ServiceDataBean info=dataList.get(position);
        RecentlyServiceViewHolder recentHolder= (RecentlyServiceViewHolder) holder;
        GlideUtil.getGlid(ctx, info.getCommIcon()).into(recentHolder.serviceIcon);
        recentHolder.serviceName.setText(info.getCommName());
        // The click handler captures the bean for this position, and a missing listener turns taps
        // into no-ops.
        recentHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceItemClickListener!=null){
                    serviceItemClickListener.onServiceItemClick(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Whether an empty list counts as valued is decided by ListUtils; any list failing the
        // check shows no rows.
        if (ListUtils.isListValued(dataList)){
            return dataList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so there is a single view type.
        return 0;
    }

    static  class RecentlyServiceViewHolder extends RecyclerView.ViewHolder{
        ImageView serviceIcon;
        LinearLayout layout;
        CustomFontTextView serviceName;

        public RecentlyServiceViewHolder(View view) {
            super(view);
            layout=(LinearLayout)view.findViewById(R.id.service_layout);
            serviceName=(CustomFontTextView)view.findViewById(R.id.service_name);
            serviceIcon=(ImageView)view.findViewById(R.id.service_icon);
        }

    }
    public void setServiceItemClickListener (OnServiceItemClickListener serviceItemClickListener){
        this.serviceItemClickListener= serviceItemClickListener;
    }
    /**
     * Implemented by the screen hosting the list, and set through setServiceItemClickListener, to
     * react to a chosen service.
     */
    public interface OnServiceItemClickListener{
        void onServiceItemClick(ServiceDataBean data);
    }
}
