/*
 * Plain record of one ad attached to a main play; PlayLogic.notifyAdvEnd sets its isFinished flag.
 */
package com.alnonia.videotracker.core;

import com.alnonia.videotracker.entity.VideoInfo;

/**
 * 正片所带的一条视频广告及其是否播完
 */
public class AdvStatusInfo {
	public String advPlayID;
	public VideoInfo videoInfo;
	public boolean isFinished;
}
