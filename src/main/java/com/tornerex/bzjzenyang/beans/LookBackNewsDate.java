/*
 * Describes one replay day: its date string, the URL of its programme list, and paging state in
 * index and total, which hasGettedAll compares. The date string feeds IDataDate with a day-only
 * pattern.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.utils.IDataDate;

import java.io.Serializable;
import java.sql.Date;

/**
 * Description：表示我所点击某日所带有的节目单
 */

public class LookBackNewsDate implements Serializable, IDataDate, Comparable<LookBackNewsDate> {
	private static final long serialVersionUID = -6031910488721586941L;
	
	/**
	 * 数据索引，用于判定最后一次刷新到了哪里了
	 * 从0到total-1
	 */
	private int index = -1;
	private int total;
	private String programmeDate;
	private String programmeListUrl;
	
	public String getProgrammeDate() {
		return programmeDate;
	}

	public void setProgrammeDate(String programmeDate) {
		this.programmeDate = programmeDate;
	}

	public String getProgrammeListUrl() {
		return programmeListUrl;
	}

	public void setProgrammeListUrl(String programmeListUrl) {
		this.programmeListUrl = programmeListUrl;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	/**
	 * 这一天的节目单是否全部加载完成
	 */
	public boolean hasGettedAll(){
		// With total 5 the day is complete once index reaches 4; with total 0 the start value -1
		// already meets -1, so an empty day counts as complete before any load.
		return index >= total - 1;
	}

	@Override
	public int compareTo(@NonNull LookBackNewsDate another) {
		return 0;
	}

	@Override
	public Date getDataDate() {
		return null;
	}

	/**
	 * Ignores the argument; getDataDate always returns null.
	 */
	@Override
	public void setDataDate(java.sql.Date dataDate) {

	}

	@Override
	public String getDateString() {
		return programmeDate;
	}

	@NonNull
	@Override
	public String getDatePattern() {
		return "yyyy-MM-dd";
	}
}
