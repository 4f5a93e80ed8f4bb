package com.alnonia.videotracker.provider;

/**
 * 直播信息提供者
 */
public interface ILiveInfoProvider extends IInfoProvider {
}
