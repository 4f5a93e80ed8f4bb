/*
 * Feeds a ViewPager one ServiceColumnFragment per ServiceBean. Each fragment is titled with the
 * bean's service name and given that bean's service list, the shared usage listener and its page
 * index. Because getItemPosition always answers POSITION_NONE, setServiceTypeList makes the pager
 * discard and rebuild every page from the new list.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.tornerex.bzjzenyang.beans.ServiceBean;
import com.tornerex.bzjzenyang.ui.fragment.ServiceColumnFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class ServicePagerAdapter extends FragmentStatePagerAdapter {
    private List<ServiceBean> serviceTypeList;
    private ServiceColumnFragment.OnServiceUsedListener listener;
    /**
     * Maps each page position to the fragment last created for it; the weak references do not keep
     * a destroyed fragment from being collected.
     */
    private SparseArray<WeakReference<ServiceColumnFragment>> fragmentWeaks;

    public ServicePagerAdapter(FragmentManager fm, List<ServiceBean> data, ServiceColumnFragment.OnServiceUsedListener listener) {
        super(fm);
        this.listener = listener;
        serviceTypeList = data;
        fragmentWeaks = new SparseArray<>();
    }

    public void setServiceTypeList(List<ServiceBean> data){
        serviceTypeList = data;
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        ServiceColumnFragment frg = new ServiceColumnFragment();
        frg.setServiceList(serviceTypeList.get(position).getServiceData());
        frg.setServiceUsedListener(listener);
        frg.setIndexInViewPager(position);
        // A page created again for the same position overwrites the earlier entry.
        fragmentWeaks.put(position, new WeakReference<ServiceColumnFragment>(frg));
        return frg;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return serviceTypeList.get(position).getServiceName();
    }

    @Override
    public int getCount() {
        // The list must not be null, since size is called on it directly.
        return serviceTypeList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
