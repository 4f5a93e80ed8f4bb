/*
 * Shows NewsItem rows in one of two layouts: the first row always uses the large layout, and the
 * rest use the small one only when the template passed in is 1. Each CommonFrgHolder is told its
 * view type and the act flag when it is created, and sends its internal clicks to the adapter.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.adapter.holder.CommonFrgHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class CommonFrgAdapter<T extends IListShowData> extends BaseHolderAbsAdapter<NewsItem,CommonFrgHolder> {
    public static final int VIEW_TYPE_SMALL = 0;
    public static final int VIEW_TYPE_LARGE = 1;

    /**
     * Copied into each holder at creation, so setAct must be called before rows are built to take
     * effect.
     */
    private boolean isAct = false;
    private int mTemplate;
    public CommonFrgAdapter(Context context, List<NewsItem> list,int mTemplate) {
        super(context, list);
        this.mTemplate = mTemplate;
    }

    public void setAct(boolean mAct) {
        this.isAct = mAct;
    }

    @Override
    public CommonFrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // VIEW_TYPE_SMALL picks item_common_frg_type_1; any other type, including VIEW_TYPE_LARGE,
        // uses item_common_frg_type_2.
        switch (viewType){
            case VIEW_TYPE_SMALL:
                view = LayoutInflater.from(context).inflate(R.layout.item_common_frg_type_1, parent,false);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_common_frg_type_2, parent,false);
                break;
        }

        CommonFrgHolder holder = new CommonFrgHolder(context,view);
        holder.setAct(isAct);
        holder.setType(viewType);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public CommonFrgAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return  this;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with mTemplate 1 and three items the types are LARGE, SMALL, SMALL; with any
        // other template all three are LARGE.
        if(position==0){
            return VIEW_TYPE_LARGE;
        }else {
            if (mTemplate == 1) {
                return VIEW_TYPE_SMALL;
            } else {
                return VIEW_TYPE_LARGE;
            }
        }
    }
}
