package com.alnonia.videotracker.entity;

/**
 * 回看元数据
 */
public class ShiftMetaInfo extends MetaInfo {
}
