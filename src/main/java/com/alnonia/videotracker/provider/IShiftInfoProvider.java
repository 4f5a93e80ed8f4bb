package com.alnonia.videotracker.provider;

import java.util.Date;

/**
 * 回看信息提供者
 */
public interface IShiftInfoProvider extends IInfoProvider {
	/** 当前播放到的时刻 */
	Date getPosition();
}
