/*
 * Drives a mixed-type home list in which each IListShowData item reports its own view type, and
 * onCreateViewHolder turns that type into an inflated layout and a matching holder. Each holder
 * gets whichever listener was registered through the setters, and then the shared activity,
 * fragment and pairs. These values are read only when a holder is created, so they should be set
 * before the list builds its rows. Data can be replaced, appended, or cut at an index and
 * refilled, each with matching change notifications, and lifecycle calls go to a
 * LittleLifeManager.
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
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeActiveHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeAnchorEntranceHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeAnchorHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeBannerHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeEntryHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeHotVideoHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeLiveHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeSpecialHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeTopNewsListHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.Hour24TitleHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.News24Holder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：首页适配器
 */
public class GreatestAdapter extends BaseHolderAbsAdapter<IListShowData,BaseAbsHolder<IListShowData>> {

    /**
     * Callbacks that onCreateViewHolder passes into the holder constructors; a holder keeps the
     * value present when it was created.
     */
    private HomeSpecialHolder.OnSpecialSelectMoreListener specialListener;
    private HomeAnchorHolder.OnAnchorSelectMoreListener anchorListener;
    private HomeAnchorHolder.OnAnchorSelectItemListener itemListener;
    private HomeAnchorEntranceHolder.OnEntranceClickListener entranceClickListener;
    private HomeEntryHolder.OnEntryClickListener entryClickListener;
    private HomeHotVideoHolder.OnHotVideoSelectListener hotVideoListener;
    private HomeLiveHolder.OnLivePlayingListener playingListener;
    /**
     * Used by News24Holder for VIEWTYPE_NEWS_24 and for unknown types, but not for
     * VIEWTYPE_LUZHOU_NEWS.
     */
    private News24Holder.OnNewsItemClickListener listener;

    /**
     * Holders receive this in onCreateViewHolder, so holders created earlier keep the earlier
     * value.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
    public void setPlayingListener(HomeLiveHolder.OnLivePlayingListener playingListener) {
        this.playingListener = playingListener;
    }
    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    /**
     * Activity, fragment and pairs are handed to every holder, whatever its type.
     */
    private BaseActivity activity;
    private BaseFragment fragment;
    /**
     * Created in the constructor and used by the lifecycle methods to fan calls out to objects
     * registered through addLife.
     */
    private LittleLifeManager littleLifeManager;
    private ArrayList<Pair<String, String>> pairs;

    /**
     * Values must match what items return from getDataViewType; they are not consecutive, and TOP1
     * to TOP3 are kept at 9, 10 and 11 because onCreateViewHolder derives a rank from them.
     */
    public static final int VIEWTYPE_BANNER = 1;
    public static final int VIEWTYPE_EXPRESS = 24;
    public static final int VIEWTYPE_NEWS_24 = 5;
    public static final int VIEWTYPE_TITLE_24_CONTINUE = 6;
    public static final int VIEWTYPE_TITLE_24 = 7;
    public static final int VIEWTYPE_LUZHOU_NEWS = 8;
    public static final int VIEWTYPE_POPULAR = 4;
    public static final int VIEWTYPE_LIVE = 3;
    public static final int VIEWTYPE_TOP1_NEWS = 9;
    public static final int VIEWTYPE_TOP2_NEWS = 10;
    public static final int VIEWTYPE_TOP3_NEWS = 11;
    public static final int VIEWTYPE_SPECIAL = 12;
    public static final int VIEWTYPE_ANCHORS = 13;
    public static final int VIEWTYPE_COMME_ENTRY = 14;
    /**
     * Given only to the holder for VIEWTYPE_EXPRESS; the other clickable types get the adapter
     * itself.
     */
    private OnItemInternalClick bannerActiveClick;


    /**
     * The fragment and playing listener given here can later be replaced by their setters.
     */
    public GreatestAdapter(Context context, List datas, BaseFragment fragment, HomeLiveHolder.OnLivePlayingListener listener) {
        super(context, datas);
        this.fragment = fragment;
        this.playingListener = listener;
        littleLifeManager = new LittleLifeManager();
    }

    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAbsHolder holder;
        switch (viewType){
            case VIEWTYPE_BANNER:
            {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_banner,parent,false);
                holder = new HomeBannerHolder(context, itemView);
            }
                break;
            case VIEWTYPE_EXPRESS:
            {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_active,parent,false);
                holder = new HomeActiveHolder(context, itemView);
                // The active row reports clicks to the separately set bannerActiveClick, not to
                // the adapter.
                holder.setInternalClick(bannerActiveClick);
            }
                break;
            case VIEWTYPE_NEWS_24:
            {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_news_24_cl,parent,false);
                holder = new News24Holder(context, itemView,listener);
            }
                break;
            case VIEWTYPE_TITLE_24:
            {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_title_24,parent,false);
                holder = new Hour24TitleHolder(context, itemView);
            }
            break;
            case VIEWTYPE_TITLE_24_CONTINUE:
            {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_title_24_c,parent,false);
                holder = new Hour24TitleHolder(context, itemView);
            }
                break;
            case VIEWTYPE_LUZHOU_NEWS:
            {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_news_24_cl,parent,false);
                // Same layout as VIEWTYPE_NEWS_24, but the holder is built without the news click
                // listener.
                holder = new News24Holder(context, itemView);
            }
                break;
            case VIEWTYPE_POPULAR:
            {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_hot_video,parent,false);
                holder = new HomeHotVideoHolder(context, itemView,hotVideoListener);
                // The adapter itself is the internal click target, so clicks pass through whatever
                // internal click was set on it.
                holder.setInternalClick(this);
            }
                break;
            case VIEWTYPE_LIVE:
            {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_live,parent,false);
                holder = new HomeLiveHolder(context,itemView,fragment,playingListener);
            }
                break;
            case VIEWTYPE_TOP1_NEWS:
            case VIEWTYPE_TOP2_NEWS:
            case VIEWTYPE_TOP3_NEWS:
            {
                View itemView = LayoutInflater.from(context).inflate(R.layout.top_news_list,parent,false);
                // Subtracting 8 turns the type into a rank: 9 gives 1, 10 gives 2 and 11 gives 3.
                holder = new HomeTopNewsListHolder(context, itemView,viewType-8);
            }
            break;
            case VIEWTYPE_SPECIAL:
            {
                // The special row reuses the hot video layout with its own holder and listener.
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_hot_video,parent,false);
                holder = new HomeSpecialHolder(context, itemView,specialListener);
                holder.setInternalClick(this);
            }
            break;
            case VIEWTYPE_ANCHORS:
            {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_anchor_radio_goods,parent,false);
                holder = new HomeAnchorEntranceHolder(context, itemView,entranceClickListener);
            }
            break;
            case VIEWTYPE_COMME_ENTRY:
            {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_entry,parent,false);
                holder = new HomeEntryHolder(context, itemView,entryClickListener);
                holder.setInternalClick(this);
            }
            break;
            // Any unlisted view type falls back to a 24-hour news row with the news listener.
            default:
            {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_news_24_cl,parent,false);
                holder = new News24Holder(context, itemView,listener);
            }
        }
        // These run after every branch, so each holder type receives the shared context values.
        holder.setActivity(activity);
        holder.setFragment(fragment);
        holder.setPairs(pairs);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself, so data must hold an item at every position up to
        // getItemCount.
        return data.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(BaseAbsHolder<IListShowData> holder, int position) {
        // The mode is set on every bind, so a recycled holder gets 0 back when it shows a non-last
        // row; with 5 items, position 4 gets -11 and positions 0 to 3 get 0.
        super.onBindViewHolder(holder, position);
        // the last item is shown in separate mode
        holder.setItemMode(position == getItemCount()-1?-11:0);
    }

    @Override
    public void onResume(){
        // Each lifecycle call is forwarded to all objects registered with the manager.
        littleLifeManager.onResume();
    }

    @Override
    public void onPause(){
        littleLifeManager.onPause();
    }

    @Override
    public void onDestory(){
        littleLifeManager.onDestory();
    }

    @Override
    protected void addLife(IAndroidLittleLife iAndroidLittleLife) {
        // Registration goes to the manager so that later onResume, onPause and onDestory calls
        // reach this object.
        littleLifeManager.addLifeInf(iAndroidLittleLife);
    }

    /**
     * Returns the adapter for chaining; must be set before active rows are created to reach their
     * holders.
     */
    public GreatestAdapter setActiveClick(OnItemInternalClick onItemInternalClick) {
        bannerActiveClick = onItemInternalClick;
        return this;
    }

    public OnItemInternalClick getActiveClick() {
        return bannerActiveClick;
    }

    @Override
    public GreatestAdapter setItemInternalClick(OnItemInternalClick onItemInternalClick) {
        super.setItemInternalClick(onItemInternalClick);
        return this;
    }

    @Override
    public void addDatas(List<IListShowData> datas) {
        super.addDatas(datas);
    }

    /**
     * 更新首页推荐看列表数据从第几条开始
     * @param fromIndex 从第index条开始更新
     * @param datas 数据
     * @param isEnd 是否已更新完
     */
    public void resetDatasFroms(int fromIndex, List<? extends IListShowData> datas,boolean isEnd) {
        // Null or empty input leaves the list and notifications unchanged.
        if (datas==null || datas.size()==0) return;
        if (fromIndex < 0) {
            // A negative index appends only when isEnd is true; otherwise the call does nothing.
            if (isEnd) addDatass(datas);
        }else {
            // Example: with 10 items, fromIndex 4 and 3 new items, rows 0 to 3 are kept and the
            // list ends with 7 rows; notifications report 6 rows removed at 4, then 3 inserted at
            // 4.
            int last = getItemCount();
            if (fromIndex < last) {
                // subList is only a view, so it is copied into a new ArrayList, and data now
                // refers to that new list rather than the old one.
                this.data = new ArrayList<>(this.data.subList(0, fromIndex));
                this.data.addAll(datas);
                notifyItemRangeRemoved(fromIndex, last - fromIndex);
                // When fromIndex is at or past the end, the new items are appended instead.
                notifyItemRangeInserted(fromIndex, datas.size());
            }else addDatass(datas);
        }
    }

    //加载更多数据 增加数据
    public void addDatass(List<? extends IListShowData>  datas){
        // With no list yet, one is created, and a full refresh is sent only if something was
        // added.
        if(this.data == null){
            this.data = new ArrayList<>();
            this.data.addAll(datas);
            if(this.data.size() > 0){
                notifyDataSetChanged();
            }
        }else if(datas != null && datas.size() > 0){
            // The insert starts at the old count: 6 rows plus 2 new ones reports 2 inserted at
            // position 6.
            int positionStart = getItemCount()<0?0:getItemCount();
            this.data.addAll(datas);
            notifyItemRangeInserted(positionStart,datas.size());
        }
    }

    //刷新数据，重新设置 更新
    public void setDatass( List<? extends IListShowData>  datas){
        // Clears and refills the current list in place, so data must already exist; the whole list
        // is then redrawn.
        this.data.clear();
        this.data.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Like the other listener setters below, this is read only when a matching holder is created.
     */
    public void setSpecialListener(HomeSpecialHolder.OnSpecialSelectMoreListener listener) {
        this.specialListener = listener;
    }

    public void setAnchorListener(HomeAnchorHolder.OnAnchorSelectMoreListener listener) {
        this.anchorListener = listener;
    }
    public void setAnchorItemListener(HomeAnchorHolder.OnAnchorSelectItemListener listener) {
        this.itemListener = listener;
    }

    public void setEntranceClickListener(HomeAnchorEntranceHolder.OnEntranceClickListener listener) {
        this.entranceClickListener = listener;
    }

    public void setEntryClickListener(HomeEntryHolder.OnEntryClickListener listener) {
        this.entryClickListener = listener;
    }

    public void setHotVideoListener(HomeHotVideoHolder.OnHotVideoSelectListener listener) {
        this.hotVideoListener = listener;
    }

    /**
     * Used by News24Holder rows of VIEWTYPE_NEWS_24 and of unknown types.
     */
    public void setItemClickListener(News24Holder.OnNewsItemClickListener listener) {
        this.listener = listener;
    }
}
