/*
 * Lists the programmes of a live TV channel as TvLivingHolder rows and marks a single selected
 * programme by its position. Selection and click routing go through the base adapter: canSelector
 * turns the check on and isSelected answers it.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FProgram;
import com.tornerex.bzjzenyang.ui.adapter.holder.TvLivingHolder;

import java.util.List;

public class TvLivingAdapter extends
		BaseHolderAbsAdapter<FProgram, TvLivingHolder> {

	/**
	 * Starts at -1, so no programme is marked until setSelectPos is called.
	 */
	private int selectPos = -1;

	public TvLivingAdapter(Context context, List<FProgram> data) {
		super(context, data);
		canSelector = true;
	}

	@Override
	public TvLivingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.item_tv_living, parent, false);
		TvLivingHolder holder = new TvLivingHolder(context, itemView);
		// Internal clicks from the row go back through this adapter to the listener registered
		// with setItemInternalClick.
		holder.setInternalClick(this);
		return holder;
	}

	/**
	 * Overridden only so the call returns this type and can be chained.
	 */
	@Override
	public TvLivingAdapter setItemInternalClick(
			OnItemInternalClick itemInternalClick) {
		super.setItemInternalClick(itemInternalClick);
		return this;
	}

	@Override
	protected boolean isSelected(FProgram item, int position) {
		return position == selectPos ? true : false;
	}

	/**
	 * Only stores the value; rows show the new selection after the adapter is notified.
	 */
	public void setSelectPos(int selectPos) {
		this.selectPos = selectPos;
	}

	public int getSelectPos() {
		return selectPos;
	}
}
