/*
 * Supplies one fragment page per FocusColumn. The column's channel type picks ApplyFragment or
 * ShareFragment and the marker arguments it gets. Each created fragment is stored under its
 * position as a weak reference, so callers can find it again through getFragmentByPos.
 * getItemPosition always reports POSITION_NONE, so after setData every page is rebuilt from the
 * new list.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.ui.fragment.ApplyFragment;
import com.tornerex.bzjzenyang.ui.fragment.ColumnBaseFragment;
import com.tornerex.bzjzenyang.ui.fragment.ShareFragment;
import com.tornerex.bzjzenyang.ui.fragment.TvFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlateFormPagerAdapter extends FragmentStatePagerAdapter {

    public static final int TYPE_APPLY = 0;
    public static final int TYPE_REWARD = 1;
    public static final int TYPE_SHARE = 2;
    public static final int TYPE_REPORT = 3;
    public static final int TYPE_HUDONG = 4;

    private List<FocusColumn> list;
    private TvFragment tv;
    private FocusColumn specail;//专题
    private FocusColumn anchor;//一个主播
    private boolean is_mine;
    private int topHeight;
    /**
     * The references are weak, so this map does not keep fragments alive after the state pager has
     * destroyed them.
     */
    private SparseArray<WeakReference<ColumnBaseFragment>> fragmentWeaks;

    public boolean isIs_mine() {
        return is_mine;
    }

    public void setIs_mine(boolean is_mine) {
        this.is_mine = is_mine;
    }

    public PlateFormPagerAdapter(FragmentManager fm, List<FocusColumn> list) {
        super(fm);
        this.list = list;
        fragmentWeaks = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBaseFragment fragment = null;
        // getChannelType must not return null here, because a switch on a null String throws
        // NullPointerException.
        switch (list.get(position).getChannelType()) {
            case "0"://工单
                Bundle bundle = new Bundle();
                // is_mine is put into the bundle only when it is true, so the fragment otherwise
                // sees the key as absent.
                if (is_mine)
                    bundle.putBoolean("is_mine", is_mine);
                fragment = new ApplyFragment();
                fragment.setArguments(bundle);
                break;
            case "1"://悬赏
                Bundle bundle1 = new Bundle();
                // The "reward" marker is what separates this ShareFragment from the plain case "2"
                // below.
                bundle1.putString("reward", "reward");
                if (is_mine)
                    bundle1.putBoolean("is_mine", is_mine);
                fragment = new ShareFragment();
                fragment.setArguments(bundle1);
                break;
            case "2"://分享
                Bundle bundle2 = new Bundle();
                if (is_mine)
                    bundle2.putBoolean("is_mine", is_mine);
                fragment = new ShareFragment();
                fragment.setArguments(bundle2);
                break;
            case "3"://我的
                Bundle bundle3 = new Bundle();
                // The "my" marker is what separates this ApplyFragment from case "0".
                bundle3.putString("my", "my");
                if (is_mine)
                    bundle3.putBoolean("is_mine", is_mine);
                fragment = new ApplyFragment();
                fragment.setArguments(bundle3);
                break;
            case "4"://互动话题
                Bundle bundle4 = new Bundle();
                bundle4.putString("hudong", "hudong");
                if (is_mine)
                    bundle4.putBoolean("is_mine", is_mine);
                fragment = new ShareFragment();
                fragment.setArguments(bundle4);
                break;
            default:
                // Unknown channel types get an ApplyFragment with no arguments, not even is_mine.
                fragment = new ApplyFragment();
                break;
        }
        // This runs after the switch, so every branch gets its channel URL and page index.
        fragment.setChannelUrl(list.get(position).getChannelUrl());
        fragment.setIndexInViewPager(position);
        // A new entry replaces any earlier one for the same position.
        fragmentWeaks.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public CharSequence getPageTitle(int position) {
        return list.get(position).getChannelName();
    }

    public void setData(List<FocusColumn> data) {
        // The list is swapped by reference, not copied. Because getItemPosition returns
        // POSITION_NONE, this notify recreates every page.
        this.list = data;
        notifyDataSetChanged();
    }

    public ColumnBaseFragment getFragmentByPos(int position) {
        WeakReference<ColumnBaseFragment> weakReference = fragmentWeaks.get(position);
        if (weakReference != null) {
            // Returns null if the fragment has been garbage-collected or the position has not been
            // created yet.
            return weakReference.get();
        }
        return null;
    }

    public int getItemPosition(Object Object) {
        // Tells the pager that no existing page keeps its place, which forces recreation after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry in fragmentWeaks is left in place, and clearing it is left to the weak
        // reference.
        super.destroyItem(container, position, object);
    }

    public int getPosCurrentPage(String type) {
        // Returns -1 when there are no pages. The loop below would give the same result.
        if (getCount() == 0)
            return -1;
        for (int i = 0; i < getCount(); i++) {
            // The first column whose channel type equals type wins. For example, with types
            // "0","2","2", asking for "2" returns 1.
            if (list.get(i).getChannelType().equals(type)) {
                return i;
            }
        }
        return -1;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }
}
