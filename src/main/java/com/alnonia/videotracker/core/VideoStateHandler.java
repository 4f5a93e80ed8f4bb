package com.alnonia.videotracker.core;

/**
 * 播放状态处理的基类:进入状态时 beginHandle,离开状态时 endHandle
 */
class VideoStateHandler {
	protected PlayLogic _playLogic;

	public VideoStateHandler(PlayLogic playLogic) {
		_playLogic = playLogic;
	}

	/** 进入本状态,newState 为本状态 */
	public void beginHandle(String newState) {
	}

	/** 离开本状态,newState 为下一个状态 */
	public void endHandle(String newState) {
	}
}
