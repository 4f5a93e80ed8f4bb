/*
 * Shows a list of CityServiceBean entries by name, using one layout for every row. A tap on a
 * row's layout reports that entry to the OnItemClickListener. setData swaps the list, and a null
 * or empty list gives zero rows.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.CityServiceBean;

import java.util.List;

public class ExchangeCityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CityServiceBean> stateList;
    private String selectedCity;
    private Context ctx;
    private OnItemClickListener listener;

    public ExchangeCityListAdapter(Context ctx, List<CityServiceBean> list, String city) {
        this.stateList = list;
        this.selectedCity = city;
        this.ctx = ctx;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onCityItemClick(CityServiceBean data);
    }

    /**
     * A null list is ignored and the old one kept. No notify call is made, so the caller must
     * refresh the view for the new rows to appear.
     */
    public void setData(List<CityServiceBean> list) {
        if (list != null) this.stateList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the ctx field.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_city_list_item, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every row reuses CityViewHolder.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is captured as final, so each row's click reports the entry it was bound with.
        final CityServiceBean city = stateList.get(position);
        final CityViewHolder cityHolder = (CityViewHolder) holder;
        cityHolder.cityName.setText(city.getCityName());
        cityHolder.cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still takes effect;
                // with none set, a tap does nothing.
                if (listener != null) listener.onCityItemClick(city);
            }
        });
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView cityName;
        LinearLayout cityLayout;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityName = (CustomFontTextView) itemView.findViewById(R.id.city_name);
            cityLayout = (LinearLayout) itemView.findViewById(R.id.city_layout);
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0, so onBindViewHolder is never asked for a
        // position in them.
        if (stateList != null && stateList.size() > 0) {
            return stateList.size();
        }
        return 0;
    }
}
