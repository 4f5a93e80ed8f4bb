package com.alnonia.videotracker.provider;

/**
 * 播放器信息提供者
 */
public interface IInfoProvider {
	/** 当前码率 kbps */
	double getBitrate();

	/** 当前帧率 */
	double getFramesPerSecond();
}
