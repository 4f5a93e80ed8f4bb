/*
 * Lays out a government-affairs list of mixed IListShowData rows, where each row's data type
 * chooses between a banner holder and a news-detail holder. The activity, fragment, key-value
 * pairs and news-click listener are kept in fields and copied into each holder only when
 * onCreateViewHolder builds it, so callers set them before rows are created. Internal clicks from
 * detail rows come back to this adapter, which forwards them to the listener kept in its own field
 * and not the base class.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.GovBannerHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.GovDetailHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：政务适配器
 */
public class GovAdapter extends BaseHolderAbsAdapter<IListShowData,BaseAbsHolder<IListShowData>> implements OnItemInternalClick {

    public static final int VIEWTYPE_BANNER = 1;
    public static final int VIEWTYPE_NEWS = 6;

    private BaseActivity activity;
    private BaseFragment fragment;
    private ArrayList<Pair<String, String>> pairs;
    private OnItemInternalClick onItemInternalClick;
    private GovDetailHolder.OnNewsItemClickListener listener;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }
    public void setItemClickListener(GovDetailHolder.OnNewsItemClickListener listener) {
        this.listener = listener;
    }

    public GovAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAbsHolder holder;
        // The data type is shifted by one before matching, so a getDataType of 0 yields
        // VIEWTYPE_BANNER and 5 yields VIEWTYPE_NEWS; any other value also falls through to the
        // detail layout.
        switch (viewType+1){
            case VIEWTYPE_BANNER:
                {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.item_gov_banner,parent,false);
                    holder = new GovBannerHolder(context, itemView);
                }
                break;
            case VIEWTYPE_NEWS:
            default:
                {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.item_gov_detail,parent,false);
                    holder = new GovDetailHolder(context, itemView,listener);
                    // Only detail rows route internal clicks through this adapter; banner holders
                    // get no click target here.
                    holder.setInternalClick(this);
                }
        }
        // Applied after the switch so both holder kinds receive the same activity, fragment and
        // pairs; setter calls made later do not reach holders already created.
        holder.setActivity(activity);
        holder.setFragment(fragment);
        holder.setPairs(pairs);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getDataType();
    }

    @Override
    public void onItemInternalClick(View absAdapter, View itemView, int position) {
        // The listener is optional; with none set, the click is dropped.
        if (onItemInternalClick!=null){
            onItemInternalClick.onItemInternalClick(absAdapter,itemView,position);
        }
    }

    @Override
    public GovAdapter setItemInternalClick(OnItemInternalClick onItemInternalClick) {
        // Stored locally and not passed to the base class, because onItemInternalClick above reads
        // this field.
        this.onItemInternalClick = onItemInternalClick;
        return this;
    }
}
