/*
 * Pages the tabs of an account's detail screen, making one news fragment per tab whose arguments
 * carry the tab type and the account id. Each created fragment is kept in a position-keyed table
 * of weak references so callers can reach a live page without holding it in memory. The static
 * handleColumn filter strips tabs of unsupported types before the list reaches the adapter.
 * setData swaps the list, and getItemPosition makes the pager treat every page as changed.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.beans.AccountTabBean;
import com.tornerex.bzjzenyang.ui.fragment.AccountDetailNewsFragment;
import com.tornerex.bzjzenyang.ui.fragment.ColumnBaseFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 账号详情的Pager
 */

public class AccountDetailPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The three tab types accepted by handleColumn; all three currently produce the same fragment
     * class.
     */
    public static final int TYPE_ALL_NEWS = 1;
    public static final int TYPE_BAOLIAO_VIDOE = 2;
    public static final int TYPE_NEWS_ITEM = 3;

    private List<AccountTabBean> list;
    /**
     * Keyed by pager position; an entry yields null once its fragment has been garbage collected.
     */
    private SparseArray<WeakReference<ColumnBaseFragment>> fragmentWeaks;

    public AccountDetailPagerAdapter(FragmentManager fm, List<AccountTabBean> list) {
        super(fm);
        this.list = list;
        fragmentWeaks = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBaseFragment columnFragment = null;
        // Every branch, including the default, creates an AccountDetailNewsFragment; the type only
        // differs in the arguments the fragment receives.
        switch (list.get(position).getType()) {
            case TYPE_ALL_NEWS:
            case TYPE_BAOLIAO_VIDOE:
            case TYPE_NEWS_ITEM:
                columnFragment = new AccountDetailNewsFragment();
                break;
            default:
                columnFragment = new AccountDetailNewsFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("news_type", list.get(position).getType());
        bundle.putString("account_id", list.get(position).getAccountId());
        columnFragment.setArguments(bundle);
        columnFragment.setIndexInViewPager(position);
        // A later getItem for the same position overwrites the stored reference, so the table
        // holds the newest fragment for each index.
        fragmentWeaks.put(position, new WeakReference<>(columnFragment));
        return columnFragment;
    }


    /**
     * The super implementation is not called, so pages that leave the pager's range are not
     * removed or saved by this adapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getTabName();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object tells the ViewPager that no existing page keeps
        // its place after notifyDataSetChanged.
        return POSITION_NONE;
    }

    /**
     * Stores the given list reference as is; a null list would make getCount throw.
     */
    public void setData(List<AccountTabBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 通过position获取Fragment
     *
     * @return
     */
    public ColumnBaseFragment getFragmentByPos(int position) {
        // Returns null both for a position never created and for one whose fragment was collected.
        WeakReference<ColumnBaseFragment> weak = fragmentWeaks.get(position);
        if (weak != null){
            return weak.get();
        }
        return null;
    }

    /**
     * 根据adapter的type获取index
     * @param type
     * @return
     */
    public int getPosCurrentPage(int type) {
        // Returns the index of the first tab whose type matches, or -1 when there are no tabs or
        // none matches.
        if (getCount() == 0) {
            return -1;
        }
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Edits the given list in place and returns the same instance; lists that fail
     * ListUtils.isListValued come back unchanged.
     */
    public static List<AccountTabBean> handleColumn( List<AccountTabBean> columnBeans) {
        if (ListUtils.isListValued(columnBeans)) {
            for (int index = 0; index < columnBeans.size(); index++) {
                switch (columnBeans.get(index).getType()) {
                    case TYPE_ALL_NEWS:
                    case TYPE_BAOLIAO_VIDOE:
                    case TYPE_NEWS_ITEM:
                        break;
                    default:
                       columnBeans.remove(index);
                       // Stepping the index back keeps the element that slid into the removed slot
                       // from being skipped. Example with types [1, 5, 6, 2]: index 1 removes 5,
                       // goes back to 0 and on to 1, where 6 is removed in the same way, leaving
                       // [1, 2].
                       index--;
                }
            }
        }
        return columnBeans;
    }
}
