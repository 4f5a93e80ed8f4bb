/*
 * Holds one tracked user action whose five identifying fields are fixed at construction, while the
 * repeat count and duration can change later. isSameAs compares all five, with a null field equal
 * only to null, so a repeat of the same action can be counted with addTimes on the existing
 * record.
 */
package com.alnonia.videotracker.entity;

/**
 * 一个用户行为:type 0 为即时事件,1 为有时长的事件(beginEvent/endEvent)
 */
public class ActionInfo {
	private final String _actionName;
	private final String _category;
	private final String _label;
	private final int _value;
	private final int _type;
	private long _duration = 0;
	/**
	 * Starts at 1 because the record itself is the first occurrence; each addTimes adds one.
	 */
	private int _times = 1;

	public ActionInfo(String actionName, String category, String label, int value, int type) {
		_actionName = actionName;
		_category = category;
		_label = label;
		_value = value;
		_type = type;
	}

	/** 同名、同分组、同值的即时事件合并计次 */
	public boolean isSameAs(String actionName, String category, String label, int value, int type) {
		return _type == type && _value == value && eq(_actionName, actionName) && eq(_category, category) && eq(_label, label);
	}

	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public void addTimes() {
		_times++;
	}

	public void setDuration(long duration) {
		_duration = duration;
	}

	public String getActionName() {
		return _actionName;
	}

	public String getCategory() {
		return _category;
	}

	public String getLabel() {
		return _label;
	}

	public int getValue() {
		return _value;
	}

	public int getType() {
		return _type;
	}

	/** 时长,单位:毫秒;0 表示即时事件 */
	public long getDuration() {
		return _duration;
	}

	public int getTimes() {
		return _times;
	}
}
