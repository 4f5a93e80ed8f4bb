/*
 * Groups a list of FSubscribe entries into a single list row whose only meaningful display value
 * is the view type set by setViewType; every other IListShowData method returns null or 0.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class LiveHomeAdvance implements IListShowData {
	private int viewType;
	private List<FSubscribe> list;

	public List<FSubscribe> getList() {
		return list;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public void setList(List<FSubscribe> list) {
		this.list = list;
	}

	@Override
	public String getDataId() {
		return null;
	}

	@Override
	public String getTime() {
		return null;
	}

	@Override
	public String getDataTitle() {
		return null;
	}

	@Override
	public String getDataImg() {
		return null;
	}

	@Override
	public String getDataTag() {
		return null;
	}

	@Override
	public int getDataType() {
		return 0;
	}

	/**
	 * viewType is 0 until setViewType is called; getList likewise returns the stored list field
	 * itself.
	 */
	@Override
	public int getDataViewType() {
		return viewType;
	}

	@Override
	public IListShowData getOwenerData() {
		return null;
	}

	@Override
	public IListData getOwner() {
		return null;
	}
}
