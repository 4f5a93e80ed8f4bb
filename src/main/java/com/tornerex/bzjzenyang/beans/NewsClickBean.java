/*
 * Holds a success flag and a view count, the count being stored through setViews.
 */
package com.tornerex.bzjzenyang.beans;

public class NewsClickBean {

	private boolean isSuccess;

	private long views;

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	public long getViews() {
		return views;
	}

	public void setViews(long clickcount) {
		this.views = clickcount;
	}

}
