package com.alnonia.videotracker.provider;

/**
 * 点播信息提供者
 */
public interface IVodInfoProvider extends IInfoProvider {
	/** 当前播放位置,单位:秒 */
	double getPosition();
}
