/*
 * Event value identified only by its key string; PlayLogic wraps each notification key in one of
 * these for its EventListenerManager.
 */
package com.alnonia.videotracker.core;

/**
 * 自定义事件,以事件键区分
 */
public class CusEvent {
	private final String _eventKey;

	public CusEvent(String eventKey) {
		_eventKey = eventKey;
	}

	public String getEventKey() {
		return _eventKey;
	}
}
