/*
 * Shows a list of AccountBean items with one row layout at every position, and hands both click
 * listeners to each AccountHolder it creates. Binding is left to the base class, and addData
 * appends to the inherited data list and notifies only the appended range.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AccountBean;
import com.tornerex.bzjzenyang.ui.adapter.holder.AccountHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAbsHolder;

import java.util.List;

/**
 * 账号列表
 */
public class AccountAdapter extends BaseHolderAbsAdapter<AccountBean, BaseAbsHolder<AccountBean>> {
    private Context context;
    private OnAccountClickListener accountClickListener;
    private OnAccountSubscribeClickListener subscribeClickListener;

    public AccountAdapter(Context context, List<AccountBean> data, OnAccountClickListener accountClickListener, OnAccountSubscribeClickListener subscribeClickListener) {
        super(context, data);
        this.context = context;
        this.accountClickListener = accountClickListener;
        this.subscribeClickListener = subscribeClickListener;
    }

    @Override
    public BaseAbsHolder<AccountBean> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the list adds the row itself; the parent is passed only so
        // the row's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_list, viewGroup, false);
        BaseAbsHolder holder = new AccountHolder(context, view,
                accountClickListener,subscribeClickListener);
        return holder;
    }

    public void addData(List<AccountBean> addData){
        // The count is read before appending, so 5 existing rows plus 3 new ones notify an insert
        // of 3 rows at position 5; a null list notifies a range of 0.
        int oldCount = getItemCount();
        if (addData != null){
            data.addAll(addData);
        }
        notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so any recycled holder fits any position.
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseAbsHolder<AccountBean> viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
    }


    public interface OnAccountClickListener{
        void OnAccountClick(AccountBean accountBean);
    }

    public interface OnAccountSubscribeClickListener{
        void OnSubscribeClick(AccountBean accountBean);
    }
}
