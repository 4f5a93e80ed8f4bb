/*
 * Shows a mixed list of IListShowData items and picks a banner, convenience or news holder from
 * each item's own view type. Every new holder gets the activity, fragment and pairs set on the
 * adapter at that moment, so those setters need to run before the list first lays out. Life
 * callbacks registered through addLife are relayed by one LittleLifeManager on resume, pause and
 * destroy. The data methods replace or grow the inherited data list and then send the matching
 * insert, remove or full-refresh notification.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.IAndroidLittleLife;
import com.briberen.generalibrary.ui.util.LittleLifeManager;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.ConvenientHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.CultureBannerHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.News24Holder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class ConvenientAdapter extends BaseHolderAbsAdapter<IListShowData, BaseAbsHolder<IListShowData>> {

    /**
     * Holds the callbacks passed to addLife and relays the adapter's resume, pause and destroy to
     * them.
     */
    private LittleLifeManager littleLifeManager = new LittleLifeManager();
    /**
     * View type codes compared with each item's getDataViewType(); 4 uses the same layout and
     * holder as 6.
     */
    public static final int VIEWTYPE_BANNER = 1;
    public static final int VIEWTYPE_EXPRESS = 3;
    public static final int VIEWTYPE_POPULAR = 4;
    public static final int VIEWTYPE_NEWS=6;
    private BaseActivity activity;
    private BaseFragment fragment;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment mBaseFragment) {
        this.fragment = mBaseFragment;
    }
    private ArrayList<Pair<String, String>> pairs;
    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    /**
     * Given to every News24Holder the adapter creates; set only in the constructor.
     */
    private News24Holder.OnNewsItemClickListener listener;
    public ConvenientAdapter(Context context, List datas, News24Holder.OnNewsItemClickListener listener) {
        super(context, datas);
        this.listener=listener;
    }

    /**
     * Any code other than 1, 3 and 6 reaches the default branch, so an unknown type still gets a
     * News24Holder instead of failing.
     */
    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseAbsHolder holder;
        switch (viewType) {
            case VIEWTYPE_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.item_culture_banner, parent, false);
                holder = new CultureBannerHolder(context, view);
                break;
            case VIEWTYPE_EXPRESS:
                view = LayoutInflater.from(context).inflate(R.layout.item_culture_convenient, parent, false);
                holder = new ConvenientHolder(context, view);
                break;
            case VIEWTYPE_NEWS:
                view = LayoutInflater.from(context).inflate(R.layout.item_news_24_cl, parent, false);
                holder = new News24Holder(context,view,listener);
                break;
            case VIEWTYPE_POPULAR:
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_news_24_cl, parent, false);
                holder = new News24Holder(context,view,listener);;
                break;
        }
        // The holder gets the references held right now; holders made before a later setter call
        // keep the old values.
        holder.setActivity(activity);
        holder.setFragment(fragment);
        holder.setPairs(pairs);
        return holder;
    }

    /**
     * The value returned here is the viewType that onCreateViewHolder switches on.
     */
    public int getItemViewType(int position) {
        return this.data.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(BaseAbsHolder<IListShowData> holder, int position) {
        super.onBindViewHolder(holder, position);
        // -11 marks the last item, 0 any other
        holder.setItemMode(position==getItemCount()-1?-11:0);
    }

    @Override
    public void onResume() {
        littleLifeManager.onResume();
    }

    @Override
    public void onPause() {
        littleLifeManager.onPause();
    }

    @Override
    public void onDestory() {
        littleLifeManager.onDestory();
    }

    /**
     * Stores a callback handed over by the base adapter so the three forwarding methods above
     * reach it.
     */
    @Override
    protected void addLife(IAndroidLittleLife lifeInf) {
        littleLifeManager.addLifeInf(lifeInf);
    }

    private OnItemInternalClick bannerActiveClick;


    public ConvenientAdapter setBannerActiveClick(OnItemInternalClick bannerActiveClick) {
        this.bannerActiveClick = bannerActiveClick;
        return this;
    }

    public OnItemInternalClick getBannerActiveClick() {
        return bannerActiveClick;
    }

    /**
     * Overridden only to narrow the return type, so chained calls stay on this adapter.
     */
    @Override
    public ConvenientAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }


    public void addDatas(List<IListShowData> datas) {
        super.addDatas(datas);
    }

    /**
     * Replaces the list from index onward, or appends when index is negative or at or past the
     * end; a null or empty list changes nothing. With 10 items, index 4 and 3 new items, items 0
     * to 3 stay, 6 removals from 4 and 3 insertions at 4 are announced, and 7 items remain.
     */
    public void resetDatasFroms(int index, List<? extends IListShowData> datas, boolean isLast) {
        if (datas == null || datas.size() == 0) return;
        if (index < 0) {
            //加载更多
            if (isLast)
                addDatass(datas);
        } else {
            int size = getItemCount();
            if (index < size) {
                // subList is only a view of the old list, so it is copied into a new list before
                // items are added.
                this.data = new ArrayList<>(this.data.subList(0, index));
                this.data.addAll(datas);
                notifyItemRangeRemoved(index, size - index);
                notifyItemRangeInserted(index, datas.size());
            } else {
                addDatass(datas);
            }
        }
    }

    /**
     * Appends items; with no list yet it creates one and fully refreshes only if something was
     * added. Otherwise it announces an insertion at the old count, so 5 items plus 2 gives an
     * insertion of 2 at position 5.
     */
    public void addDatass(List<? extends IListShowData> datas) {
        if (this.data == null) {
            this.data = new ArrayList<>();
            this.data.addAll(datas);
            if (this.data.size() > 0) {
                notifyDataSetChanged();
            }
        } else {
            if (datas != null && datas.size() > 0) {
                int dataSize = getItemCount();
                if (dataSize < 0)
                    dataSize = 0;
                this.data.addAll(datas);
                notifyItemRangeInserted(dataSize, datas.size());
            }
        }
    }

    /**
     * Clears and refills the existing list in place, so data must already be non-null, then
     * redraws every row.
     */
    public void setDatass(List<? extends IListShowData> datas) {
        this.data.clear();
        this.data.addAll(datas);
        notifyDataSetChanged();
    }
}
