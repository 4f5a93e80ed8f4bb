/*
 * Adapter for a mixed list where each item's own view type picks one of five layouts and holder
 * classes: an attention entry, text news, image news, a title row or a gray divider. Click
 * listeners, the comment-layout flag, the activity, fragment and pairs are handed to each holder
 * when it is created. Binding is done by the base adapter, and this class then marks the final row
 * with a separate item mode. Resume, pause and destroy calls are forwarded to a manager that
 * collects lifecycle objects through addLife. The list can be appended to, cut and refilled from
 * an index, or replaced whole, each with matching change notifications.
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
import com.tornerex.bzjzenyang.beans.AccountNewsItem;
import com.tornerex.bzjzenyang.ui.adapter.holder.AttentionEntryHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.AttentionMoreImgNewsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.AttentionNewsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.NewsItemGrayLineHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.OnlyTitleHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class AttentionAdapter extends BaseHolderAbsAdapter<IListShowData, BaseAbsHolder<IListShowData>> {

    /**
     * Collects the lifecycle objects passed to addLife so that onResume, onPause and onDestory
     * reach all of them.
     */
    private LittleLifeManager littleLifeManager = new LittleLifeManager();
    /**
     * These values must match what the items return from getDataViewType, since that value is
     * passed straight to onCreateViewHolder.
     */
    public static final int VIEWTYPE_ATTENTION_IN = 0;
    public static final int VIEWTYPE_NEWS_ITEM = 1;//不带图的新闻
    public static final int VIEWTYPE_NEWS_IMG_ITEM = 2;//带图新闻
    public static final int VIEWTYPE_NEWS_TITLE = 3;
    public static final int VIEWTYPE_NEWS_TITLE_LINE = 4;
    private OnItemInternalClick bannerActiveClick;
    private boolean isShowAuthor;
    private boolean isShowCommentLayout = true;//是否显示评论数目评论图标等信息 默认true
    private ArrayList<Pair<String, String>> pairs;
    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }
    private BaseActivity activity;
    private BaseFragment fragment;
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
    public void setShowAuthor(boolean showAuthor) {
        isShowAuthor = showAuthor;
    }

    public void setShowCommentLayout(boolean showCommentLayout) {
        isShowCommentLayout = showCommentLayout;
    }
    public AttentionAdapter(Context context, List<IListShowData> data, OnAttentionNewsClickListener listener) {
        super(context, data);
        this.itemListener = listener;
    }
    private OnAttentionNewsClickListener itemListener;
    private AttentionEntryHolder.OnAttentionEntryClickListener attentionEntryClickListener;
    public AttentionAdapter(Context context, List<IListShowData> data,AttentionEntryHolder.OnAttentionEntryClickListener entryClickListener,OnAttentionNewsClickListener listener) {
        super(context, data);
        this.attentionEntryClickListener = entryClickListener;
        this.itemListener = listener;
    }
    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseAbsHolder holder;
        View view;

        switch (viewType) {
            case VIEWTYPE_NEWS_IMG_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_attention_more_img_news, parent, false);
                // The flag is passed by value here, so setShowCommentLayout only affects holders
                // created after it is called.
                holder = new AttentionMoreImgNewsHolder(context, view,itemListener,isShowCommentLayout);
                break;
            case VIEWTYPE_NEWS_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_attention_news, parent, false);
                holder = new AttentionNewsHolder(context, view,itemListener,isShowCommentLayout);
                break;
            case VIEWTYPE_ATTENTION_IN:
                view = LayoutInflater.from(context).inflate(R.layout.item_attention_entry, parent, false);
                holder = new AttentionEntryHolder(context, view,attentionEntryClickListener);
                break;
            case VIEWTYPE_NEWS_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.item_live_title, parent, false);
                holder = new OnlyTitleHolder(context,view);
                break;
            case VIEWTYPE_NEWS_TITLE_LINE:
                view = LayoutInflater.from(context).inflate(R.layout.item_news_gray_line, parent, false);
                holder = new NewsItemGrayLineHolder(context,view);
                break;
            // Any unknown type falls back to the plain news layout, using the constructor without
            // the comment-layout flag.
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_attention_news, parent, false);
                holder = new AttentionNewsHolder(context, view,itemListener);
                break;
        }
        // These references are copied into the holder once; setters called later do not reach
        // holders that already exist.
        holder.setActivity(activity);
        holder.setFragment(fragment);
        holder.setPairs(pairs);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item itself, so every item in data must implement
        // getDataViewType.
        IListShowData data = this.data.get(position);
        return data.getDataViewType();
    }

    /**
     * With 5 items, position 4 gets mode -11 and positions 0 to 3 get 0; setting the mode on every
     * bind resets a recycled holder that was last used at the final position.
     */
    @Override
    public void onBindViewHolder(BaseAbsHolder<IListShowData> holder, int position) {
        super.onBindViewHolder(holder, position);
        // the last item gets a different item mode
        holder.setItemMode(position == getItemCount()-1
                ? -11 : 0);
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

    @Override
    protected void addLife(IAndroidLittleLife lifeInf) {
        littleLifeManager.addLifeInf(lifeInf);
    }

    public AttentionAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public void addDatas(List<IListShowData> datas) {
        super.addDatas(datas);
    }

    /**
     * Null or empty input changes nothing. A negative from appends only when add is true, and from
     * at or past the end always appends. Otherwise the first from items are kept and the new items
     * replace the rest.
     */
    public void resetDatasFroms(int from, List<? extends IListShowData> datas, boolean add) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        if (from < 0) {
            if(add) {
                addDatass(datas);
            }
            return;
        }
        int count = getItemCount();
        if (from < count) {
            // The sublist is copied into a new list because subList only returns a view of the old
            // list, which is about to be replaced.
            data = new ArrayList<>(data.subList(0, from));
            data.addAll(datas);
            // Example: 10 items, from 4 and 3 new items gives 7 items. This notifies removal of 6
            // rows at 4, then insertion of 3 rows at 4.
            notifyItemRangeRemoved(from, count - from);
            notifyItemRangeInserted(from, datas.size());
        } else {
            addDatass(datas);
        }
    }

    /**
     * When data is null, a new list is created and the whole list is refreshed only if something
     * was added. Otherwise the new items are appended and only the range after the old count is
     * notified.
     */
    public void addDatass(List<? extends IListShowData> datas){
        if (data == null) {
            data = new ArrayList<>();
            data.addAll(datas);
            if(data.size()>0) {
                notifyDataSetChanged();
            }
        }else{
            if (datas != null && datas.size() > 0) {
                // The old count is read before addAll, so it is the index of the first new row.
                int start = getItemCount();
                if (start < 0) {
                    start = 0;
                }
                data.addAll(datas);
                notifyItemRangeInserted(start, datas.size());
            }
        }
    }

    /**
     * Clears and refills the existing list in place, then redraws everything, so data must already
     * be non-null.
     */
    public void setDatass(List<? extends IListShowData> datas){
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    //===========================================监听========================================
    public interface OnAttentionNewsClickListener{

        /**
         * Callbacks passed to the news holders for taps on an item, its like, its comment, its
         * follow control and its account.
         */
        void OnItemClick(AccountNewsItem item,int position);
        void OnItemDiggClick(AccountNewsItem item,int position);
        void OnItemCommentClick(AccountNewsItem item,int position);
        /**
         * Unlike the other callbacks, the int here is passed as attention rather than a position.
         */
        void OnItemAttentionClick(AccountNewsItem item,int attention);
        void OnItemAccountClick(AccountNewsItem item);
    }
}
