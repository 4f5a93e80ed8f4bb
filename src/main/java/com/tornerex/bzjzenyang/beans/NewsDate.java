/*
 * Describes one day of news: its date string, its list URL, and paging state in index and total.
 * The date string feeds IDataDate with a day-only pattern, and setNewsDate drops the Date in
 * dateTemp whenever the string changes.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.utils.IDataDate;

import java.io.Serializable;
import java.sql.Date;

/**
 * Description：表示我所点击某天所带有的新闻
 */

public class NewsDate implements Serializable, IDataDate, Comparable<NewsDate>{
	private static final long serialVersionUID = -6031910488721586941L;
	
	private String newsDate;
	private String newsListUrl;
	private int total;
	private int index = -1;
	
	public String getNewsDate() {
		return newsDate;
	}

	public void setNewsDate(String newsDate) {
		// TextUtils.equals counts null against null as equal, so setting the same day again keeps
		// the stored Date.
		if(!TextUtils.equals(newsDate, this.newsDate)){
			dateTemp = null;//清空保存的日期数据，当前一次获取的新闻数据与之前不同
		}
		this.newsDate = newsDate;
	}

	public String getNewsListUrl() {
		return newsListUrl;
	}

	public void setNewsListUrl(String newsListUrl) {
		this.newsListUrl = newsListUrl;
	} 
	
	/** 这一天的新闻是否全部加载完成 */
	public boolean hasGettedAll(){
		// index starts at -1; with total 3 the day is complete at index 2, and with total 0 it is
		// complete from the start.
		return index >= total - 1;
	}

	private Date dateTemp;

	@Override
	public Date getDataDate() {
		return dateTemp;
	}

	@Override
	public void setDataDate(Date dateTemp) {
		this.dateTemp = dateTemp;
	}

	@Override
	public String getDateString() {
		return newsDate;
	}
	
	@NonNull
	@Override
	public String getDatePattern() {
		return "yyyy-MM-dd";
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

	@Override
	public int compareTo(@NonNull NewsDate another) {
		return 0;
	}

}
