/*
 * Plain holder of descriptive strings for one video: only VideoID is set by the constructor, and
 * every other field stays null until assigned directly or, for the web channel, through its
 * setter.
 */
package com.alnonia.videotracker.entity;

/**
 * 视频信息
 */
public class VideoInfo {
	public String VideoID;
	public String VideoName;
	public String VideoOriginalName;
	public String VideoTVChannel;
	public String VideoWebChannel;
	public String VideoFocus;
	public String VideoTag;
	public String VideoUrl;
	public String Cdn;
	/** 视频广告所属的正片播放ID */
	public String VideoParent;
	public String extendProperty1;

	public VideoInfo(String videoID) {
		this.VideoID = videoID;
	}

	public void setVideoWebChannel(String videoWebChannel) {
		this.VideoWebChannel = videoWebChannel;
	}
}
