package com.alnonia.videotracker.entity;

/**
 * 直播元数据
 */
public class LiveMetaInfo extends MetaInfo {
}
