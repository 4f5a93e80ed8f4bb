/*
 * View counter for one clip, incremented by PlayLogic's sampling through addView.
 */
package com.alnonia.videotracker.core;

/**
 * 一个视频片段的观看次数
 */
class ClipView {
	private int _viewCount = 0;

	public int getViewCount() {
		return _viewCount;
	}

	void addView() {
		_viewCount++;
	}
}
