/*
 * View of one play that the send logic works through: its event manager, result object, end state,
 * play type, info provider, creation time, last state, visibility and load count. PlayLogic
 * implements it.
 */
package com.alnonia.videotracker.core;

import com.alnonia.videotracker.provider.IInfoProvider;

import java.util.Date;

/**
 * 发送逻辑所需的播放逻辑接口
 */
public interface IPlayLogic {
	EventListenerManager getPlayLogicEventListenerManager();

	GeneralStatisticsVideoResult getVideoResult();

	boolean getIsEnd();

	/** 播放类型:"vopl" "lvpl" "sfpl" "adpl" */
	String getPlayCmd();

	Boolean getIsSuccessfullyEnd();

	IInfoProvider getInfoProvider();

	Date getPlayerCreateTime();

	void setPlayerCreateTime(Date playerCreateTime);

	String getOldVideoState();

	/** 0:不可见(后台),1:可见 */
	int getVisibility();

	int getPlayedCount();
}
