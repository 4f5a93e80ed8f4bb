/*
 * Pages a ViewPager through sub-topics, with one freshly built list fragment per TopicSubBean and
 * a tab title taken from each bean. setSubTopicList swaps in a new list, and because
 * getItemPosition reports every page as gone, the pager then discards its pages and rebuilds them
 * from that list.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;

import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.beans.TopicSubBean;
import com.tornerex.bzjzenyang.ui.fragment.SubTopicNewsListFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class TopicNewDetailAdapter extends FragmentStatePagerAdapter{

	/**
	 * Keyed by page position; weak references let fragments be collected once the pager and
	 * FragmentManager release them.
	 */
	private SparseArray<WeakReference<SubTopicNewsListFragment>> fragmentWeaks;/* 缓存Fragment */
	private List<TopicSubBean> subTopicList;
	
	public TopicNewDetailAdapter(FragmentManager fm, List<TopicSubBean> subTopicList) {
		super(fm);
		this.subTopicList = subTopicList;
		fragmentWeaks = new SparseArray<WeakReference<SubTopicNewsListFragment>>();
	}
	
	public void setSubTopicList(List<TopicSubBean> subTopicList){
		this.subTopicList = subTopicList;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		SubTopicNewsListFragment subTopicNewsListFragment = new SubTopicNewsListFragment();
		subTopicNewsListFragment.setTopicData(subTopicList.get(position));
		subTopicNewsListFragment.setIndexInViewPager(position);
		fragmentWeaks.put(position, new WeakReference<SubTopicNewsListFragment>(subTopicNewsListFragment));
		return subTopicNewsListFragment;
	}
	
	@Override
	public CharSequence getPageTitle(int position){
		if(!TextUtils.isEmpty(subTopicList.get(position).getSubTopicTitle())){
			if(subTopicList.get(position).getSubTopicTitle().length()>6){
				return subTopicList.get(position).getSubTopicTitle().substring(0, 6)+"...";
			}else{
				return subTopicList.get(position).getSubTopicTitle();
			}
		}else{
			return "";
		}
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		// Zero pages unless ListUtils.isListValued accepts the list.
		if(ListUtils.isListValued(subTopicList)){
			return subTopicList.size();
		}else{
			return 0;
		}
	}

}
