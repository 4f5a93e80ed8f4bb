/*
 * Pairs a queued message with a real-time flag, both fixed at construction.
 */
package com.alnonia.videotracker.entity;

/**
 * 发送队列中的一条数据
 */
public class DataInfo {
	private final String _message;
	private final boolean _isRealTimeData;

	public DataInfo(String message, Boolean isRealTimeData) {
		_message = message;
		// A null Boolean argument throws NullPointerException when unboxed here.
		_isRealTimeData = isRealTimeData;
	}

	public String getMessage() {
		return _message;
	}

	public boolean isRealTimeData() {
		return _isRealTimeData;
	}
}
