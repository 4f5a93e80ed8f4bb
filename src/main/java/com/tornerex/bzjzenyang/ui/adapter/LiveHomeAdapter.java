/*
 * Turns a list of IListShowData into list rows, where each item's own view type picks the layout
 * and holder built for it. The listeners, fragment, activity and label pairs kept by the setters
 * are read only when a holder is created. Setters called after a row exists do not reach that
 * row's holder. Lifecycle calls are passed on to one LittleLifeManager that holds every object
 * handed to addLife.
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
import com.tornerex.bzjzenyang.ui.adapter.holder.LiveHomeAdvanceHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.LiveHomeCountDownHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.LiveHomeItemHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.LiveHomeTvItemHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.OnlyTitleHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeAdapter extends BaseHolderAbsAdapter<IListShowData, BaseAbsHolder<IListShowData>> {

    /**
     * VIEWTYPE_LIVE has no case of its own in onCreateViewHolder, so it shares the default branch
     * with any value not listed here.
     */
    public static final int VIEWTYPE_TOP_TV = 1, VIEWTYPE_ADVANCE = 2, VIEWTYPE_TITLE = 3,
            VIEWTYPE_LIVE = 4, VIEWTYPE_ADVANCE_LIST = 5;
    private OnItemInternalClick onItemSubscribeClick;
    /**
     * Collects the lifecycle-aware objects given to addLife, so that one resume, pause or destroy
     * call from the adapter reaches all of them.
     */
    private LittleLifeManager littleLifeManager = new LittleLifeManager();
    private LiveHomeItemHolder.LiveItemClickListener listener;
    private LiveHomeTvItemHolder.LiveItemClickListener listener2;
    private BaseFragment fragment;
    private BaseActivity activity;
    /**
     * The same list reference goes to the count-down, TV and default holders.
     */
    private ArrayList<Pair<String, String>> pairs;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }


    public OnItemInternalClick getOnItemSubscribeClick() {
        return onItemSubscribeClick;
    }

    public void setOnItemSubscribeClick(OnItemInternalClick onItemSubscribeClick) {
        this.onItemSubscribeClick = onItemSubscribeClick;
    }

    public void setListener(LiveHomeItemHolder.LiveItemClickListener listener) {
        this.listener = listener;
    }

    public void setListener2(LiveHomeTvItemHolder.LiveItemClickListener listener2) {
        this.listener2 = listener2;
    }

    public LiveHomeAdapter(Context context, List<IListShowData> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the backing list directly, so the returned type is whatever the item reports; a
        // value that matches no case gets the default holder.
        return data.get(position).getDataViewType();
    }

    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Declared with the raw holder type so the shared setters can be called on every subclass.
        BaseAbsHolder holder = null;
        View itemView;
        switch (viewType) {
            case VIEWTYPE_ADVANCE:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_live_advance, parent, false);
                holder = new LiveHomeAdvanceHolder(context, itemView);
                // Only advance rows get the subscribe click handler; it is null if
                // setOnItemSubscribeClick was not called first.
                holder.setInternalClick(onItemSubscribeClick);
                break;
            case VIEWTYPE_TITLE:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_live_title, parent, false);
                holder = new OnlyTitleHolder(context, itemView);
                break;
            case VIEWTYPE_ADVANCE_LIST:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_live_home_count_down, parent, false);
                holder = new LiveHomeCountDownHolder(context, itemView);
                holder.setPairs(pairs);
                holder.setFragment(fragment);
                holder.setActivity(activity);
                break;
            case VIEWTYPE_TOP_TV:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_tv, parent, false);
                // The TV holder gets listener2 and the fragment through its constructor, and then
                // the same fragment again through the setter.
                holder = new LiveHomeTvItemHolder(context, itemView, listener2, fragment);
                holder.setPairs(pairs);
                holder.setFragment(fragment);
                holder.setActivity(activity);
                break;
            default:
                // Reached for VIEWTYPE_LIVE and for any unmatched type, using the first listener
                // rather than listener2.
                itemView = LayoutInflater.from(context).inflate(R.layout.item_live_home_child, parent, false);
                holder = new LiveHomeItemHolder(context, itemView, listener,fragment);
                holder.setPairs(pairs);
                holder.setFragment(fragment);
                holder.setActivity(activity);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseAbsHolder<IListShowData> holder, int position) {
        // The mode is worked out at bind time, so a row only picks up a new mode when it is bound
        // again.
        super.onBindViewHolder(holder, position);
        // last item uses mode -11, all others the normal mode 0
        holder.setItemMode(position == getItemCount() - 1 ? -11 : 0);
    }

    @Override
    public void onResume() {
        // The three lifecycle calls only pass through, so the manager must be driven from the
        // host's own lifecycle for registered objects to get these calls.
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

    @Override
    protected void addLife(IAndroidLittleLife in) {
        // Registers into the shared manager, so the object receives later resume, pause and
        // destroy calls.
        littleLifeManager.addLifeInf(in);
    }
}
