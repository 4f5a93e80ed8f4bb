/*
 * Shows NewsItem rows in a RecyclerView, each inflated from item_city_sta_homepage and bound
 * through a CityStaHomepageHolder.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.ui.adapter.holder.CityStaHomepageHolder;

import java.util.List;

public class CityStaHomepageAdapter extends BaseHolderAbsAdapter<NewsItem,CityStaHomepageHolder> {

    public CityStaHomepageAdapter(Context context, List<NewsItem> list) {
        super(context, list);
    }

    @Override
    public CityStaHomepageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false takes the row's layout params from
        // parent while leaving the attach to the RecyclerView; no internal click handler is given
        // to the holder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_sta_homepage, parent,false);

        CityStaHomepageHolder holder = new CityStaHomepageHolder(context,view);
        return holder;
    }

}
