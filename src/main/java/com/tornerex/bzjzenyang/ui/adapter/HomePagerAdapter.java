/*
 * Builds the home screen tabs from a list of FocusColumn entries. handleColumn first drops columns
 * whose channel type is not one of the supported strings; the adapter then turns each remaining
 * column into a ColumnBaseFragment subclass chosen by that type, hands it the column's URL, pager
 * index and, for some types, its name or channel id, and keeps a weak reference to it by position.
 * Tab titles come from the channel names. Because getItemPosition always answers POSITION_NONE,
 * setData rebuilds every page from the new list.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.ui.fragment.ApplyFragment;
import com.tornerex.bzjzenyang.ui.fragment.AttentionFragment;
import com.tornerex.bzjzenyang.ui.fragment.ColumnBaseFragment;
import com.tornerex.bzjzenyang.ui.fragment.CommonFragment;
import com.tornerex.bzjzenyang.ui.fragment.CountryFragment;
import com.tornerex.bzjzenyang.ui.fragment.CultureTravelFragment;
import com.tornerex.bzjzenyang.ui.fragment.DoingsFragment;
import com.tornerex.bzjzenyang.ui.fragment.EnYangFragment;
import com.tornerex.bzjzenyang.ui.fragment.GovStuffFragment;
import com.tornerex.bzjzenyang.ui.fragment.GreatestFragment;
import com.tornerex.bzjzenyang.ui.fragment.HighRiseFragment;
import com.tornerex.bzjzenyang.ui.fragment.LiveFragment;
import com.tornerex.bzjzenyang.ui.fragment.NewsListFragment;
import com.tornerex.bzjzenyang.ui.fragment.ShortVideoFragment;
import com.tornerex.bzjzenyang.ui.fragment.SpecialFragment;
import com.tornerex.bzjzenyang.ui.fragment.TvFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 按栏目的 channelType 创建对应的页面
 */

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * These int constants share their numbers with the channelType strings that getItem switches
     * on, but the switch compares the strings and does not read these constants.
     */
    public static final int TYPE_HIGH_RISE = 0;
    public static final int TYPE_SIFT = 1;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_BTV = 3;
    public static final int TYPE_LIVE = 4;
    public static final int TYPE_SPECIAL = 12;
    public static final int TYPE_GALLERY = 16;

    public static final int TYPE_CULTURE = 15;
    public static final int TYPE_CITY = 13;
    public static final int TYPE_COUNTRY = 14;
    public static final int TYPE_COMMON = 7;//共用的
    public static final int TYPE_COMMON_ENYANG = 17;
    public static final int TYPE_ACT = 11;
    public static final int TYPE_APPLY = 20;
    public static final int TYPE_VIDEO = 21;
    private List<FocusColumn> list;

    private TvFragment tv;
    /**
     * Weak references to created pages keyed by position; entries are replaced when a position is
     * rebuilt and may point to collected fragments.
     */
    private SparseArray<WeakReference<ColumnBaseFragment>> fragmentWeaks;
    private int topHeight;

    public HomePagerAdapter(FragmentManager fm, List<FocusColumn> list) {
        super(fm);
        this.list = list;
        fragmentWeaks = new SparseArray<>();
    }

    /**
     * 生成最终栏目,无法解析则舍去
     */
    public static List<FocusColumn> handleColumn(List<FocusColumn> list) {
        // Works only when the list passes ListUtils.isListValued; otherwise the argument is
        // returned untouched.
        if (ListUtils.isListValued(list)) {
            // The list is changed in place and the same instance is returned, so it must support
            // remove; an immutable or fixed-size list would throw.
            for (int position = 0; position < list.size(); position++) {
                switch (list.get(position).getChannelType()) {

                    case "0":
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "7":
                    case "11":
                    case "12":
                    case "13":
                    case "14":
                    case "15":
                    case "16":
                    case "17":
                    case "20":
                    case "21":
                        break;
                    // Example: types ["2","9","5","3"] keep "2", remove "9" and step back to 0,
                    // then at index 1 remove "5" and step back again, then keep "3", leaving
                    // ["2","3"].
                    default:
                        list.remove(position);
                        // the next element has shifted into this index
                        position--;
                        break;
                }
            }
        }
        return list;
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBaseFragment fragment = null;
        // The cases are the same set handleColumn keeps, so the default branch is reached only
        // when the list was not filtered first.
        switch (list.get(position).getChannelType()) {
            case "0": // 高层智库
                fragment = new HighRiseFragment();
                break;
            case "1": //益点滴
                fragment = new GreatestFragment();
                break;
            case "2": // 焦点新闻
                fragment = new NewsListFragment();
                break;
            case "3": //宝知道TV
                fragment = new TvFragment();
                break;
            case "4": // 直播视频
                fragment = new LiveFragment();
                break;

            case "15": //文旅宣传
                fragment = new CultureTravelFragment();
                break;
            case "12":// 特色专栏
                fragment = new SpecialFragment();
                // Special, country, common and activity pages also receive the channel name
                // through setTag.
                fragment.setTag(list.get(position).getChannelName());
                break;
            case "13": {
                final Bundle bundle = new Bundle();
                // The id is passed as text under the "channelId" key; String.valueOf turns an id
                // of 42 into "42" whatever its numeric type.
                bundle.putString("channelId", String.valueOf(list.get(position).getChannelId()));
                fragment = new GovStuffFragment();
                fragment.setArguments(bundle);
                break;
            }
            case "14": {
                final Bundle bundle = new Bundle();
                bundle.putString("channelId", String.valueOf(list.get(position).getChannelId()));
                fragment = new CountryFragment();
                fragment.setTag(list.get(position).getChannelName());
                fragment.setArguments(bundle);
                break;
            }
            case "7":
                fragment = new CommonFragment();
                fragment.setTag(list.get(position).getChannelName());
                break;
            case "11":
                fragment = new DoingsFragment();
                ((DoingsFragment) fragment).setAct(true);
                fragment.setTag(list.get(position).getChannelName());
                break;
            case "16":
                fragment = new AttentionFragment();
                break;
            case "20":
                fragment = new ApplyFragment();
                break;
            case "21":
                fragment = new ShortVideoFragment();
                break;
            case "17":
                fragment = new EnYangFragment();
                break;
            default:
                fragment = new CommonFragment();
                break;
        }

        // Applied to every page type, including the default, so each fragment knows its column URL
        // and its own index in the pager.
        fragment.setChannelUrl(list.get(position).getChannelUrl());
        fragment.setIndexInViewPager(position);

        // Stored after configuration so getFragmentByPos returns the fully set up instance.
        fragmentWeaks.put(position, new WeakReference<ColumnBaseFragment>(fragment));
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the column's channel name, so the list must hold a column at every
        // position the pager asks about.
        return list.get(position).getChannelName();
    }

    public void setData(List<FocusColumn> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ColumnBaseFragment getFragmentByPos(int position) {
        WeakReference<ColumnBaseFragment> weak = fragmentWeaks.get(position);
        if (weak != null) {
            return weak.get();
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be treated as removed on notifyDataSetChanged, so a new column
        // order after setData is never matched against old fragments.
        return POSITION_NONE;
    }

    /**
     * Returns the first position whose channel type equals the argument, or -1 for an empty list
     * or no match; with types ["2","12","2"], asking for "2" gives 0.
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
