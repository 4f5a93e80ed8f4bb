/*
 * Builds the rows of an anchor home page list from IListShowData items, where each item's
 * getDataViewType value picks one of nine holder and layout pairs. Callers set the activity,
 * fragment, pairs, play click listener and anchor-detail flag before rows are created, because
 * onCreateViewHolder copies them into each new holder and later changes do not reach holders
 * already made. Lifecycle calls from the host are forwarded to a LittleLifeManager that collects
 * the objects registered through addLife. Further pages of items are appended through addDatas.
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
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorColumnHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorFilesHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorIntroHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorRecommendHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorRelateNewsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorTitleHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.AnchorTitleTiHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.AuthorFileHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAnchorHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class AnchorHomePageAdapter extends BaseHolderAbsAdapter<IListShowData, BaseAnchorHolder<IListShowData>> {
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;


    /**
     * Collects the lifecycle objects passed to addLife so that onResume, onPause and onDestory
     * reach all of them through one call.
     */
    private LittleLifeManager littleLifeManager = new LittleLifeManager();
    /**
     * Values returned by getDataViewType of the items; each one selects a case in
     * onCreateViewHolder.
     */
    public static final int VIEWTYPE_RECOMMEND = 0;
    public static final int VIEWTYPE_INTRO = 1;
    public static final int VIEWTYPE_TITLE = 2;
    public static final int VIEWTYPE_TITLES = 3;
    public static final int VIEWTYPE_COLUMN = 4;
    public static final int VIEWTYPE_DYNAMICS = 5;
    public static final int VIEWTYPE_FILE = 6;
    public static final int VIEWTYPE_HOME_FILE = 7;
    public static final int VIEWTYPE_HOME_NEWS = 8;

    /**
     * Handed to each holder as it is created, together with activity and fragment.
     */
    private ArrayList<Pair<String, String>> pairs;
    private BaseActivity activity;
    private BaseFragment fragment;

    /**
     * Read only when a dynamics holder is created, so set it before those rows are first shown.
     */
    private boolean isInAnchorDetail;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    public OnItemInternalClick getPlayClick() {
        return playClick;
    }

    public void setPlayClick(OnItemInternalClick playClick) {
        this.playClick = playClick;
    }

    /**
     * Given to the dynamics, file and news holders when they are created; holders made before
     * setPlayClick keep the value present at that moment.
     */
    private OnItemInternalClick playClick;


    public AnchorHomePageAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public BaseAnchorHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts as null and is filled by the matching case; the shared setup after the switch
        // then configures it.
        BaseAnchorHolder holder = null;
        View view;
        switch (viewType) {
            case VIEWTYPE_RECOMMEND:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_recommend, parent, false);
                holder = new AnchorRecommendHolder(context, view);
                break;
            case VIEWTYPE_INTRO:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_intro, parent, false);
                holder = new AnchorIntroHolder(context, view);
                break;
            case VIEWTYPE_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_title, parent, false);
                holder = new AnchorTitleHolder(context, view);
                break;
            // Uses the same layout as VIEWTYPE_TITLE but a different holder, whose internal clicks
            // are routed to this adapter.
            case VIEWTYPE_TITLES:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_title, parent, false);
                holder = new AnchorTitleTiHolder(context, view);
                holder.setInternalClick(this);
                break;
            case VIEWTYPE_COLUMN:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_column, parent, false);
                holder = new AnchorColumnHolder(context, view);
                break;
            case VIEWTYPE_DYNAMICS:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_home_dynamics, parent, false);
                // The dynamics holder receives the whole data list rather than a single item, plus
                // the anchor-detail flag as it stands at creation time.
                holder = new AnchorHomeDynamicsHolder(context, view,data).setInAnchorDetail(isInAnchorDetail);
                holder.setInternalClick(playClick);
                break;
            case VIEWTYPE_FILE:
                view = LayoutInflater.from(context).inflate(R.layout.item_author_file, parent, false);
                holder = new AuthorFileHolder(context,view);
                holder.setInternalClick(playClick);
                break;
            case VIEWTYPE_HOME_FILE:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_file, parent, false);
                holder = new AnchorFilesHolder(context, view);
                break;
            case VIEWTYPE_HOME_NEWS:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_relate, parent, false);
                holder = new AnchorRelateNewsHolder(context,view);
                holder.setInternalClick(playClick);
                break;
            default:
                break;
        }
        // Applied after the switch so each holder type gets the same pairs, activity and fragment.
        holder.setPairs(pairs);
        holder.setActivity(activity);
        holder.setFragment(fragment);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item whose getDataViewType returns 5 is built by the VIEWTYPE_DYNAMICS case.
        return data.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(BaseAnchorHolder<IListShowData> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(BaseAnchorHolder<IListShowData> holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseAnchorHolder<IListShowData> holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Forwards to the manager, which passes the call on to the registered life objects.
     */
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

    @Override
    protected void addLife(IAndroidLittleLife lifeInf) {
        littleLifeManager.addLifeInf(lifeInf);
    }

    /**
     * Returns this so setData can be chained with other setup calls.
     */
    @Override
    public AnchorHomePageAdapter setData(List data) {
        super.setData(data);
        return this;
    }

    @Override
    public void addDatas(List datas) {
        // With no list yet, a non-empty batch becomes a fresh list and the whole view refreshes;
        // an empty or null batch leaves everything as it is.
        if (data == null) {
            if(ListUtils.isListValued(datas) ) {
                data = new ArrayList<>();
                data.addAll(datas);
                notifyDataSetChanged();
            }
        }else{
            if (datas != null && datas.size() > 0) {
                // The count before appending is the index of the first new row; example: 5
                // existing rows plus 3 new gives start 5 and a range of 3, covering positions 5 to
                // 7.
                int start = getItemCount();
                if (start < 0) {
                    start = 0;
                }
                data.addAll(datas);
                // The range notice is followed by a full refresh, so every visible row is rebound.
                notifyItemRangeChanged(start, datas.size());
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Same as the base call but returns this adapter type for chaining.
     */
    public AnchorHomePageAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    public void setInAnchorDetail(boolean inAnchorDetail) {
        isInAnchorDetail = inAnchorDetail;
    }
}
