/*
 * Lists items of the IListShowData type in which each item chooses its own row kind through
 * getDataViewType. Types 6 and 7 become 24-hour title rows, and they differ only in layout. Every
 * other type becomes a News24Holder, which receives the pairs, activity and fragment set on this
 * adapter. On each bind, the last row is given item mode -11 and every other row mode 0.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.Hour24TitleHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.News24Holder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseHolderAbsAdapter<IListShowData,BaseAbsHolder<IListShowData>> {

    public static final int VIEWTYPE_NEWS_24 = 5;
    public static final int VIEWTYPE_TITLE_24_CONTINUE = 6;
    public static final int VIEWTYPE_TITLE_24 = 7;

    private BaseActivity activity;
    private BaseFragment fragment;

    /**
     * This reference is handed to each news holder when it is created. Set it before the list
     * creates rows, because holders that already exist keep the reference they received.
     */
    private ArrayList<Pair<String,String>> pairs;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }


    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    public NewsListAdapter(Context context, List<IListShowData> data) {
        super(context, data);
    }

    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAbsHolder holder = null;
        switch (viewType) {
            // The default branch is written first, but the switch still matches cases 6 and 7
            // before it. Any other type lands here, including VIEWTYPE_NEWS_24 (5).
            default:
                View itemNews24 = LayoutInflater.from(context).inflate(R.layout.item_news_24_cl,parent,false);
                holder = new News24Holder(context,itemNews24);
                ((News24Holder)holder).setPairs(pairs);
                ((News24Holder)holder).setActivity(activity);
                ((News24Holder)holder).setFragment(fragment);
                break;
            case VIEWTYPE_TITLE_24_CONTINUE:
                View itemContinueTitle24 = LayoutInflater.from(context).inflate(R.layout.item_title_24_c_n,parent,false);
                holder = new Hour24TitleHolder(context,itemContinueTitle24);
                break;
            case VIEWTYPE_TITLE_24:
                View itemTitle24 = LayoutInflater.from(context).inflate(R.layout.item_title_24_n,parent,false);
                holder = new Hour24TitleHolder(context,itemTitle24);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The value must be one of the types onCreateViewHolder handles, or a value that is fine
        // to treat as a news row. data must not be null here.
        return data.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(BaseAbsHolder<IListShowData> holder, int position) {
        super.onBindViewHolder(holder, position);
        // With 10 items, position 9 gets mode -11 and positions 0 to 8 get mode 0. The mode is set
        // again on every bind, so a recycled holder does not keep a stale mode.
        holder.setItemMode(position == getItemCount() - 1 ? -11 : 0);
    }
}
