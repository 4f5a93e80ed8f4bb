/*
 * Shows AccountBean rows by inflating one item layout per row and giving each MyAttentionHolder
 * the click listener passed in. Binding is left to BaseHolderAbsAdapter, and every row has the
 * same view type.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AccountBean;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.MyAttentionHolder;

import java.util.List;

public class MyAttentionAdapter extends BaseHolderAbsAdapter<AccountBean, BaseAbsHolder<AccountBean>> {

    private Context context;
    private MyAttentionHolder.OnAttentionItemClickListener itemClickListener;

    public MyAttentionAdapter(Context context, List<AccountBean> data, MyAttentionHolder.OnAttentionItemClickListener listener) {
        super(context, data);
        this.context = context;
        this.itemClickListener = listener;
    }

    @Override
    public BaseAbsHolder<AccountBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_attention, parent, false);
        return new MyAttentionHolder(context, view, itemClickListener);
    }

    /**
     * Appends to the data list inherited from the base adapter and announces only the new range,
     * for example 10 rows plus 5 gives notifyItemRangeInserted(10, 5). The inherited list must be
     * mutable.
     */
    public void addData(List<AccountBean> datas) {
        int size = getItemCount();
        if (datas != null) {
            data.addAll(datas);
        }
        notifyItemRangeInserted(size, getItemCount() - size);
    }

    @Override
    public void onBindViewHolder(BaseAbsHolder<AccountBean> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Every row uses the single layout, so one view type is returned.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface OnAttentionClickListener {
        void OnAttentionClick(int button_postion);
    }
}
