/*
 * Shows ServiceDataBean entries through BaseHolderAbsAdapter, which takes the initial list and
 * holds the rows in its data field. Each row inflates item_subscription_no_list into a
 * SubscriptionNoListHolder that receives the click listener when it is created. Binding is left to
 * the base class, and every row reports the same view type.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ServiceDataBean;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.SubscriptionNoListHolder;

import java.util.List;

public class SubscriptionNoAdapter extends BaseHolderAbsAdapter<ServiceDataBean, BaseAbsHolder<ServiceDataBean>> {

    private Context context;
    private OnSubscriptionNoClickListener accountClickListener;
    public SubscriptionNoAdapter(Context context, List<ServiceDataBean> list,OnSubscriptionNoClickListener accountClickListener) {
        super(context, list);
        this.context = context;
        this.accountClickListener=accountClickListener;
    }

    @Override
    public BaseAbsHolder<ServiceDataBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subscription_no_list, parent, false);
        return new SubscriptionNoListHolder(context,view, accountClickListener);
    }

    /**
     * Appends to the base class's data and notifies only the new range starting at the old count:
     * 5 rows plus 3 added notifies (5, 3), and a null list notifies a range of 0.
     */
    public void addData(List<ServiceDataBean> serviceList) {
        int count = getItemCount();
        if (null != serviceList) {
            data.addAll(serviceList);
        }
        notifyItemRangeInserted(count, getItemCount() - count);
    }

    @Override
    public void onBindViewHolder(BaseAbsHolder<ServiceDataBean> holder, int position) {
        // Only delegates; the holder already got the listener in onCreateViewHolder.
        super.onBindViewHolder(holder, position);
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    public interface OnSubscriptionNoClickListener {
        void OnSubscriptionNoClick(ServiceDataBean data);
    }
}
