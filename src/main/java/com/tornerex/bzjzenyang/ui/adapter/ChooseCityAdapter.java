/*
 * Shows a two-level city picker in a RecyclerView: each ChooseCityBean is a city row, and its
 * children are county rows that appear under it only while it is expanded. groupItemStatus holds
 * one expanded flag per city, by index into stateList, and every position lookup walks these flags
 * to turn a flat adapter position into a city index and, for county rows, a child index. Tapping a
 * city's sub icon flips its flag and notifies inserts or removals. Taps on the rows themselves go
 * to the two listener interfaces set through setOnSubscribeClick.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ChooseCityBean;
import com.tornerex.bzjzenyang.beans.CountryBean;
import com.tornerex.bzjzenyang.beans.ItemStatus;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ChooseCityBean> stateList;
    /**
     * Parallel to stateList: entry i is true when city i is expanded. It must stay the same length
     * as stateList, which the constructor and setCityList keep by rebuilding it with every entry
     * false.
     */
    private List<Boolean> groupItemStatus = new ArrayList<>();
    private OnItemClickListener listener;
    private OnCountyItemClickListener countyListener;
    /**
     * Compared case-insensitively with both city and county names to choose the highlight color;
     * an empty or null value highlights nothing.
     */
    private String selectedCity;
    private ChooseCityBean cityState;
    private Context ctx;

    public ChooseCityAdapter(Context ctx, List<ChooseCityBean> stateList, String cityName) {
        this.stateList = stateList;
        this.selectedCity = cityName;
        this.ctx = ctx;
        initGroupItemStatus(this.groupItemStatus);
    }

    /**
     * Either listener may be null; the click handlers check before calling.
     */
    public void setOnSubscribeClick(OnItemClickListener listener,OnCountyItemClickListener countyListener) {

        this.listener = listener;
        this.countyListener =countyListener;
    }

    /**
     * Appends one false per city in stateList, so every city starts collapsed; a null stateList
     * adds nothing and leaves getItemCount at zero.
     */
    private void initGroupItemStatus(List statusList) {
        if (stateList != null) {
            for (int i = 0; i < stateList.size(); i++) {
                statusList.add(false);
            }
        }

    }

    /**
     * Replacing the list resets every city to collapsed, since old flags would not line up with
     * the new indexes.
     */
    public void setCityList(List<ChooseCityBean> cityStateList) {
        this.stateList = cityStateList;
        groupItemStatus.clear();
        initGroupItemStatus(groupItemStatus);
        notifyDataSetChanged();
    }

    /**
     * 0 for a city row and 1 for a county row, as worked out by getItemStatusByPosition.
     */
    public int getItemViewType(int position) {
        return getItemStatusByPosition(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;
        // View type 0 builds a city row and 1 a county row, matching getItemViewType.
        if (viewType == 0) {
            View cityItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_city_item, parent, false);
            CityViewHolder cityViewHolder = new CityViewHolder(cityItem);
            result = cityViewHolder;
        } else if (viewType == 1) {
            View countyItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_city_county_item, parent, false);
            CountyViewHolder countyViewHolder = new CountyViewHolder(countyItem);
            result = countyViewHolder;
        }

        return result;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ItemStatus itemStatus = getItemStatusByPosition(position);
        // For county rows this is the parent city, because the group index points at the city that
        // owns the child.
        final ChooseCityBean cityBean = stateList.get(itemStatus.getGroupItemIndex());
        if (itemStatus.getViewType() == 0) {
            final CityViewHolder cityViewHolder = (CityViewHolder) holder;

            // Both branches set the color, so a recycled row never keeps the highlight of the city
            // it showed before.
            if (!TextUtils.isEmpty(this.selectedCity)&& this.selectedCity.equalsIgnoreCase(cityBean.getCityName())) {
                cityViewHolder.cityName.setTextColor(ctx.getResources().getColor(R.color.colorTimeBg));
            }else{
                cityViewHolder.cityName.setTextColor(ctx.getResources().getColor(R.color.colorBlack22));
            }

            cityViewHolder.cityName.setText(cityBean.getCityName());

            cityViewHolder.itemView .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ChooseCityAdapter.this.listener!=null){
                        ChooseCityAdapter.this.listener.onCityItemClick(cityBean);
                    }
                }
            });
            // The expand icon is shown only for cities that have at least one child.
            if (cityBean.getChilds() != null && cityBean.getChilds().size() > 0) {
                cityViewHolder.subIconLayout.setVisibility(View.VISIBLE);
                cityViewHolder.subIconLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read at click time, so the toggle follows the current state
                        // rather than the state when the row was bound.
                        final int index = itemStatus.getGroupItemIndex();
                        if (groupItemStatus.get(index) == false) {
                            groupItemStatus.set(index, true);
                            // Child rows start right after the city row's current adapter
                            // position, and the range length is the child count, matching what
                            // getItemCount adds for an expanded city; the arrow is then turned 180
                            // degrees about its center to mark the open state.
                            notifyItemRangeInserted(cityViewHolder.getAdapterPosition() + 1, cityBean.getChilds().size());
                            cityViewHolder.subItem.setPivotX(cityViewHolder.subItem.getWidth() / 2);
                            cityViewHolder.subItem.setPivotY(cityViewHolder.subItem.getHeight() / 2);
                            cityViewHolder.subItem.setRotation(180);
                        } else {
                            groupItemStatus.set(index, false);
                            // Removes the same range that was inserted on expand and turns the
                            // arrow back to 0 degrees.
                            notifyItemRangeRemoved(cityViewHolder.getAdapterPosition() + 1, cityBean.getChilds().size());
                            cityViewHolder.subItem.setPivotX(cityViewHolder.subItem.getWidth() / 2);
                            cityViewHolder.subItem.setPivotY(cityViewHolder.subItem.getHeight() / 2);
                            cityViewHolder.subItem.setRotation(0);
                        }
                    }
                });
            } else {
                cityViewHolder.subIconLayout.setVisibility(View.GONE);
            }
        } else if (itemStatus.getViewType() == 1) {
            // Children are cast to CountryBean, so every entry in a city's child list must be of
            // that type.
            final CountryBean county = (CountryBean) cityBean.getChilds().get(itemStatus.getSubItemIndex());
            final CountyViewHolder countyViewHolder = (CountyViewHolder) holder;
            if (!TextUtils.isEmpty(this.selectedCity)&& this.selectedCity.equalsIgnoreCase(county.getChildCityName())) {
                countyViewHolder.countyName.setTextColor(ctx.getResources().getColor(R.color.colorTimeBg));
            }else{
                countyViewHolder.countyName.setTextColor(ctx.getResources().getColor(R.color.colorTxGray));
            }
            countyViewHolder.countyName.setText(county.getChildCityName());
            countyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ChooseCityAdapter.this.countyListener!=null){
                        ChooseCityAdapter.this.countyListener.onCountyItemClick(county);
                    }
                }
            });

        }
    }

    // Maps an adapter position to its group (city) and, for expanded groups, the child (county) index
    private ItemStatus getItemStatusByPosition(int position) {
        ItemStatus result = new ItemStatus();
        // totals is the flat position of the current city row as the loop walks: it grows by one
        // per city and by the child count of each expanded city.
        int totals = 0;
        int i = 0;
        for (; i < groupItemStatus.size(); ++i) {
            if (totals == position) {
                result.setViewType(0);
                result.setGroupItemIndex(i);
                break;
            }
            // Passing the position means it falls among the children of the previous city.
            // Example: city A expanded with 2 children and city B collapsed; for position 2 the
            // loop reaches i=1 with totals=3, so the group is 0 and the child index is 2-(3-2)=1.
            if (totals > position) {
                result.setViewType(1);
                result.setGroupItemIndex(i - 1);
                result.setSubItemIndex(position - (totals - stateList.get(i - 1).getChilds().size()));
                break;
            }
            totals++;
            if (groupItemStatus.get(i) == true) {
                totals = totals + stateList.get(i).getChilds().size();
            }
        }
        // The loop ran off the end without a match, so the position lies among the children of the
        // last city, which must then be expanded. Example: A collapsed and B expanded with 2
        // children, position 3: totals ends at 4, giving child 3-(4-2)=1 of B.
        if (i >= groupItemStatus.size()) {
            result.setGroupItemIndex(groupItemStatus.size() - 1);
            result.setViewType(1);
            result.setSubItemIndex(position - (totals - stateList.get(groupItemStatus.size() - 1).getChilds().size()));
        }
        return result;
    }

    @Override
    public int getItemCount() {
        // No flags means stateList was null or empty when the flags were built.
        if (groupItemStatus.size() == 0) {
            return 0;
        }
        int result = 0;
        // Each city counts one row, plus its child count when expanded; getItemStatusByPosition
        // must walk the same totals for positions to line up.
        for (int i = 0; i < stateList.size(); ++i) {
            if (groupItemStatus.get(i) == true) {
                result = result + (1 + stateList.get(i).getChilds().size());
            } else {
                result = result + 1;
            }
        }
        return result;
    }

    /**
     * Holds the city name, the tap target for expanding, and the arrow image that is rotated.
     */
    static class CityViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView cityName;
        LinearLayout subIconLayout;
        ImageView subItem;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityName = (CustomFontTextView) itemView.findViewById(R.id.city_name);
            subIconLayout = (LinearLayout) itemView.findViewById(R.id.sub_layout);
            subItem = (ImageView) itemView.findViewById(R.id.sub_item);
        }
    }

    static class CountyViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView countyName;

        public CountyViewHolder(View itemView) {
            super(itemView);
            countyName = (CustomFontTextView) itemView.findViewById(R.id.county_name);
        }
    }

    /**
     * Called with the tapped city when a city row is clicked.
     */
    public  interface OnItemClickListener{
        public void  onCityItemClick(ChooseCityBean cityBean);
    };
    /**
     * Called with the tapped county when a county row is clicked.
     */
    public interface   OnCountyItemClickListener{
        public void onCountyItemClick(CountryBean childCity);
    };

}
