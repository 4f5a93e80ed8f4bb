/*
 * Shows recommended programmes as a two-column grid nested inside one row of the outer list. The
 * constructor collects each entry whose view type is 0 from the outer list and remembers the index
 * of the last such entry. setData builds or refreshes the grid only when the holder is bound at
 * that index.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FProgramme;
import com.tornerex.bzjzenyang.ui.adapter.AnchorRecomAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐节目
 */
public class AnchorRecommenHolder extends BaseAnchorHolder<FProgramme> {

    private AnchorRecomAdapter adapter;
    private GridLayoutManager manager;

    @BindView(R.id.item_anchor_recommen_list)
    protected RecyclerView recommenList;

    /**
     * Outer-list index of the last type-0 entry, or 0 when there is none.
     */
    private int size = 0;
    private List<FProgramme> recomList = null;

    public AnchorRecommenHolder(Context context, View itemView, List<IListShowData> list) {
        super(context, itemView);
        recomList = new ArrayList<>();
        if (ListUtils.isListValued(recomList)) {
            recomList.clear();
        }
        // Example: view types [1, 0, 0, 2] collect the items at indexes 1 and 2 and leave size at
        // 2.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDataViewType() == 0) {
                size = i;
                recomList.add((FProgramme) list.get(i));
            }
        }
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FProgramme fProgramme) {
        // Binding at any other position leaves the grid untouched. The first matching bind creates
        // the adapter; later ones pass the same collected list to the adapter's setData.
        if (size == getAdapterPosition()) {
            JLog.e("====relist==" + recomList.size());
            manager = new GridLayoutManager(context, 2);
            recommenList.setItemAnimator(new DefaultItemAnimator());
            recommenList.setLayoutManager(manager);
            if (adapter == null) {
                adapter = new AnchorRecomAdapter(context, recomList);
                recommenList.setAdapter(adapter);
            } else {
                adapter.setData(recomList);
            }
        }
    }
}
