/*
 * Carries the result of a like action: the updated count, whether the user has now liked the item,
 * and whether the request succeeded.
 */
package com.tornerex.bzjzenyang.beans;

public class AttitudesBean {
	/**
	 * All three fields start at zero or false, so an instance that was never filled reads as a
	 * failed action with no likes.
	 */
	private int attitudesCount = 0;
	private boolean isDigg = false;
	private boolean isSuccess = false;

	public int getAttitudesCount() {
		return attitudesCount;
	}

	public void setAttitudesCount(int attitudesCount) {
		this.attitudesCount = attitudesCount;
	}

	public boolean isDigg() {
		return isDigg;
	}

	public void setDigg(boolean isDigg) {
		this.isDigg = isDigg;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

}
