package com.alnonia.videotracker.entity;

/**
 * 点播元数据
 */
public class VodMetaInfo extends MetaInfo {
	/** 视频时长,单位:秒 */
	public double videoDuration;
}
