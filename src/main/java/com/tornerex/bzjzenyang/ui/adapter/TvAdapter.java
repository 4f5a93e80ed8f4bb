/*
 * Pages a ViewPager through TV channels, with one TvLivingFragment per FChannel that is fed that
 * channel's live programme list. setData bumps a version number, and getItemId folds it into every
 * item ID. FragmentPagerAdapter finds its stored fragments by item ID, so after new data it builds
 * fresh fragments instead of reusing the old ones.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.tornerex.bzjzenyang.beans.FChannel;
import com.tornerex.bzjzenyang.ui.fragment.ColumnBaseFragment;
import com.tornerex.bzjzenyang.ui.fragment.TvLivingFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TvAdapter extends FragmentPagerAdapter {

	private ArrayList<FChannel> channels;
	private boolean isParentShowing;
	private SparseArray<WeakReference<ColumnBaseFragment>> fragmentWeaks;/* 缓存Fragment */
	/**
	 * Holds whichever fragment getItem built last, which need not be the page on screen, since the
	 * pager also builds neighbouring pages.
	 */
	private TvLivingFragment tvLivingFragment;
	/**
	 * Starts at 0 and goes up by one on each setData call.
	 */
	private long dataVersion;

	public TvAdapter(FragmentManager fm, Context context,
			ArrayList<FChannel> list) {
		super(fm);
		this.channels = list;
		fragmentWeaks = new SparseArray<WeakReference<ColumnBaseFragment>>();
	}

	@Override
	public Fragment getItem(int position) {

		tvLivingFragment = new TvLivingFragment();
		tvLivingFragment.setChannelUrl(channels.get(position).getLiveProgrammeList());
		tvLivingFragment.setIndexInViewPager(position);
		// Cached under its position so getFragmentByPos can find it later without keeping it
		// alive.
		fragmentWeaks.put(position, new WeakReference<ColumnBaseFragment>(
				tvLivingFragment));
		return tvLivingFragment;
	}
	
	public ColumnBaseFragment getFragmentByPos(int pos) {
		// Null when no fragment was built for this position or it has since been collected.
		WeakReference<ColumnBaseFragment> weakReference = fragmentWeaks.get(pos);
		if (weakReference != null) {
			return weakReference.get();
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	public void setData(ArrayList<FChannel> channels) {
		this.channels = channels;
		dataVersion++;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// The version sits in the high 32 bits and the position in the low bits: version 1,
		// position 3 gives 4294967299, which never matches an ID from version 0.
		return (dataVersion << 32) + position;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return channels.get(position).getChannelName();
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page is treated as gone on notifyDataSetChanged, so all pages are rebuilt after
		// setData.
		return POSITION_NONE;
	}
	
	public void setParentShowing(boolean isShowing){
		this.isParentShowing = isShowing;
	}

	public TvLivingFragment getTvLivingFragment() {
		return tvLivingFragment;
	}

}
