/*
 * Supplies the pages of a ViewPager from a list of FocusColumn entries, creating
 * HomeEntryFragmentOne for channel type "0" and HomeEntryFragmentTwo for "1". Each page created in
 * getItem is recorded by position as a weak reference, so getFragmentByPos can reach a live page
 * without keeping it in memory. Because getItemPosition always answers POSITION_NONE, calling
 * setData with a new list makes the pager drop its current pages and build every page again
 * through getItem.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.ui.fragment.ColumnBaseFragment;
import com.tornerex.bzjzenyang.ui.fragment.HomeEntryFragmentOne;
import com.tornerex.bzjzenyang.ui.fragment.HomeEntryFragmentTwo;
import com.tornerex.bzjzenyang.ui.fragment.TvFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomeEntryPagerAdapter extends FragmentStatePagerAdapter {

    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    private List<FocusColumn> list;
    private FocusColumn anchor, specail;
    private TvFragment tv;
    /**
     * Keyed by pager position; an entry is overwritten each time getItem rebuilds that position,
     * and the referenced fragment may already have been collected.
     */
    private SparseArray<WeakReference<ColumnBaseFragment>> fragmentWeaks;
    private int topHeight;
    private boolean is_mine;

    public boolean isIs_mine() {
        return is_mine;
    }

    public void setIs_mine(boolean is_mine) {
        this.is_mine = is_mine;
    }

    public HomeEntryPagerAdapter(FragmentManager fm, List<FocusColumn> list) {
        super(fm);
        this.list = list;
        fragmentWeaks = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBaseFragment fragment = null;
        // Compared as a String, so the column must carry its type as text such as "0" or "1".
        switch (list.get(position).getChannelType()) {
            case "0":
                fragment = new HomeEntryFragmentOne();
                break;
            case "1":
                fragment = new HomeEntryFragmentTwo();
                break;


        }

        // Recorded after creation so getFragmentByPos can later return this same instance.
        fragmentWeaks.put(position, new WeakReference<ColumnBaseFragment>(fragment));
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    public void setData(List<FocusColumn> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ColumnBaseFragment getFragmentByPos(int position) {
        WeakReference<ColumnBaseFragment> weak = fragmentWeaks.get(position);
        if (weak != null) {
            // Null here means the fragment has been garbage collected even though the position was
            // once created.
            return weak.get();
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as stale, so after setData and notifyDataSetChanged all pages
        // are recreated instead of reused.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * Returns the index of the first column whose channel type equals the argument, or -1 when the
     * list is empty or nothing matches; for types ["1","0","1"] and "1" the result is 0.
     */
    public int getPosCurrentPage(String channelType) {
        if (getCount() == 0) {
            return -1;
        }
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getChannelType().equals(channelType)) {
                return i;
            }
        }
        return -1;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

}
