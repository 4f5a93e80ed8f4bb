/*
 * Models one live channel entry on the live home list and is Serializable. It keeps two URLs
 * apart, one for replay and one for the live stream, and maps title, image, channel name and
 * liveTime onto the list-data getters. liveTime is the date string, read with a fixed date-time
 * pattern, whose Date lives in timeTemp; setLiveTime clears timeTemp whenever the string changes.
 * The flags hasMore, isliving and isMute are plain state that callers toggle.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.datainf.ILiveHomeItem;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;

public class LiveItem implements ILiveHomeItem,Serializable {
	/**
	 * Fixed serial version; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 511002234444831796L;
	private String liveTitle;
	private String liveImage;
	private String channelName;
	private String liveTime;
	private String liveUrl;///这个是回看的地址
	private String livePlayUrl;///这个是直播流的地址
	private String liveId;
	private String liveSource;
	private String liveContentUrl;
	private boolean isliving;
	/**
	 * java.sql.Date is itself Serializable, so a stored date travels with the item.
	 */
	private Date timeTemp;
	private boolean hasMore = false;//更多是默认的
	/**
	 * Stays 3 until setViewType runs; getDataViewType and getViewType both return it.
	 */
	private int viewType = 3;
	private boolean isMute = false;//是否已经静音了

	@Override
	public String getDataTitle() {
		return liveTitle;
	}

	@Override
	public int getDataType() {
		return 0;
	}

	@Override
	public String getDataImg() {
		return liveImage;
	}

	/**
	 * The channel name serves as the list tag.
	 */
	@Override
	public String getDataTag() {
		return channelName;
	}

	public String getLiveTime() {
		return liveTime;
	}

	public void setLiveTime(String liveTime) {
		// Clears timeTemp only when the text actually changes; TextUtils.equals treats null and
		// null as equal, so setting the same value keeps the stored Date.
		if(!TextUtils.equals(liveTime, this.liveTime)){
			this.timeTemp = null;
		}
		this.liveTime = liveTime;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public IListShowData getOwenerData() {
		return null;
	}

	public IListData getOwner() {
		return null;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getLiveImg() {
		return liveImage;
	}

	public void setLiveImg(String liveImage) {
		this.liveImage = liveImage;
	}

	public boolean isLiving() {
		return isliving;
	}

	public void setLiving(boolean isliving) {
		this.isliving = isliving;
	}

	@Override
	public Date getDataDate() {
		return timeTemp;
	}

	/**
	 * getTimeTemp and setTimeTemp read and write the same field as getDataDate and setDataDate.
	 */
	public Date getTimeTemp() {
		return timeTemp;
	}

	public void setTimeTemp(Date timeTemp) {
		this.timeTemp = timeTemp;
	}

	@Override
	public void setDataDate(Date timeTemp) {
		this.timeTemp = timeTemp;
	}

	@NonNull
	@Override
	public String getDatePattern() {
		return "yyyy-MM-dd HH:mm:ss";
	}

	@Override
	public String getDateString() {
		return liveTime;
	}

	@Override
	public int getDataViewType() {
		return viewType;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	@Override
	public String getDataId() {
		return liveId;
	}

	public String getTitle() {
		return liveTitle;
	}

	public void setTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public String getLiveSource() {
		return liveSource;
	}

	public void setLiveSource(String liveSource) {
		this.liveSource = liveSource;
	}

	public String getLiveContentUrl() {
		return liveContentUrl;
	}

	public void setLiveContentUrl(String liveContentUrl) {
		this.liveContentUrl = liveContentUrl;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	@Override
	public String getTime() {
		return liveTime;
	}

	public String getLivePlayUrl() {
		return livePlayUrl;
	}

	public void setLivePlayUrl(String livePlayUrl) {
		this.livePlayUrl = livePlayUrl;
	}

	public boolean isMute() {
		return isMute;
	}

	public void setMute(boolean mute) {
		isMute = mute;
	}
}
