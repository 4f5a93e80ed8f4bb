/*
 * Pages through TV, radio and replay fragments, choosing each page's fragment from its TvItem
 * type. Every fragment created is also recorded in a list, which clear() later removes in one
 * transaction. destroyItem is overridden with an empty body, so pages that scroll out of reach
 * keep their fragments until clear() runs. setData only fills an empty adapter, and getTabView
 * builds a tab view from the item's title and icon.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.TvItem;
import com.tornerex.bzjzenyang.ui.fragment.ColumnBaseFragment;
import com.tornerex.bzjzenyang.ui.fragment.ProgramBackFragment;
import com.tornerex.bzjzenyang.ui.fragment.RadioFragment;
import com.tornerex.bzjzenyang.ui.fragment.TvChannelFragment;
import com.tornerex.bzjzenyang.ui.fragment.TvFragment;

import java.util.ArrayList;
import java.util.List;

public class TVPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page types read from TvItem.getType in getItem; any other value is treated like TYPE_TV.
     */
    public static final int TYPE_TV = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_BACK = 3;

    private List<TvItem> dataList = new ArrayList<>();
    /**
     * Each fragment produced by getItem, in creation order, kept so clear() can remove them all.
     */
    private List<ColumnBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Created lazily by clear() and reset to null after it commits.
     */
    private FragmentTransaction mCurTransaction;
    private FragmentManager fm;
    private TvFragment parentFragment;
    private Context context;

    public TVPagerAdapter(Context context, TvFragment frg, FragmentManager fm, List<TvItem> list) {
        super(fm);
        this.fm = fm;
        // Copied into the adapter's own list, so later changes to the caller's list do not affect
        // the pages.
        if (null != list && list.size() > 0) {
            dataList.clear();
            dataList.addAll(list);
        }
        parentFragment = frg;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBaseFragment columnItemFragment;

        // A TYPE_VIDEO item gets a RadioFragment, TYPE_TV and unknown types get a
        // TvChannelFragment fed with the channel, and TYPE_BACK gets a ProgramBackFragment given
        // the item's URL. All of them receive the parent TvFragment.
        switch (dataList.get(position).getType()) {
            case TYPE_VIDEO: {
                columnItemFragment = new RadioFragment();
                RadioFragment fragment = (RadioFragment) columnItemFragment;
                fragment.setData(dataList.get(position).getChannel());
                fragment.setParentFragment(parentFragment);
                break;
            }
            case TYPE_TV: {
                columnItemFragment = new TvChannelFragment();
                TvChannelFragment fragment = (TvChannelFragment) columnItemFragment;
                fragment.setData(dataList.get(position).getChannel());
                fragment.setParentFragment(parentFragment);
                break;
            }
            case TYPE_BACK: {
                columnItemFragment = new ProgramBackFragment();
                ProgramBackFragment fragment = (ProgramBackFragment) columnItemFragment;
                fragment.setQuestUrl(dataList.get(position).getUrl());
                fragment.setParentFragment(parentFragment);
                break;
            }
            default: {
                columnItemFragment = new TvChannelFragment();
                TvChannelFragment fragment = (TvChannelFragment) columnItemFragment;
                fragment.setData(dataList.get(position).getChannel());
                fragment.setParentFragment(parentFragment);
                break;
            }
        }

        // The fragment is told its page index so it can compare against the current page.
        columnItemFragment.setIndexInViewPager(position);
        // Appended each time FragmentPagerAdapter asks for a new fragment for a position, so this
        // list can hold more than one fragment per page.
        fragmentList.add(columnItemFragment);

        return columnItemFragment;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public View getTabView(int position) {
        // Inflated without a parent because the caller attaches it to a tab.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        ImageView tab_img = (ImageView) view.findViewById(R.id.tab_img);
        TextView tab_text = (TextView) view.findViewById(R.id.tab_text);
        tab_text.setText(dataList.get(position).getTitle());
        // getNormalImg must be a drawable resource id, since it is resolved directly through the
        // resources.
        Drawable drawable = context.getResources().getDrawable(dataList.get(position).getNormalImg());
        tab_img.setImageDrawable(drawable);
        return view;
    }

    public void setData(List<TvItem> list) {
        // Loads only while the adapter holds no items. Once pages exist, later calls leave them
        // unchanged.
        if (null == dataList || dataList.size() == 0) {
            if (null != list && list.size() > 0) {
                dataList.clear();
                dataList.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    public void clear(ViewGroup container) {
        if (this.mCurTransaction == null) {
            this.mCurTransaction = fm.beginTransaction();
        }

        // Removes every recorded fragment in one transaction, skipping null entries.
        for (int i = 0; i < fragmentList.size(); ++i) {
            Fragment fragment = fragmentList.get(i);
            if (null != fragment) {
                this.mCurTransaction.remove(fragment);
            }
        }

        // Commits synchronously and tolerates a saved instance state, so the fragments are gone
        // when this returns. The list is then emptied, so a second call finds nothing to remove.
        this.mCurTransaction.commitNowAllowingStateLoss();
        this.mCurTransaction = null;
        fragmentList.clear();
    }

}
