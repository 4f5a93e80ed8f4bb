/*
 * Shows a list of AFileItem rows, each built as an AuthorHolder that receives the activity,
 * fragment and pairs set on the adapter before the row is created. addData appends items and
 * refreshes the whole list.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.beans.AFileItem;
import com.tornerex.bzjzenyang.ui.adapter.holder.AuthorHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:专栏列表的adapter
 */

public class AuthorAdapter extends BaseHolderAbsAdapter<AFileItem,AuthorHolder> {
    private ArrayList<Pair<String, String>> pairs;
    private BaseActivity activity;
    private BaseFragment fragment;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }
    public AuthorAdapter(Context context, List<AFileItem> data) {
        super(context, data);
    }

    @Override
    public AuthorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root's layout parameters are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_author_afile_list,null);
        AuthorHolder authorHolder = new AuthorHolder(context,view);
        authorHolder.setActivity(activity);
        authorHolder.setFragment(fragment);
        authorHolder.setPairs(pairs);
        return authorHolder;
    }

    @Override
    public int getItemCount() {
        // Reads data directly, so the adapter needs a non-null list from its constructor.
        return data.size();
    }
    public void addData(List<AFileItem> items){
        // A null batch is treated as empty, but the full refresh below still runs.
        if (items == null){
            items = new ArrayList<>();
        }
        data.addAll(items);
        notifyDataSetChanged();
    }
}
