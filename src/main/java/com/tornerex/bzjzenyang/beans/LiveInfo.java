/*
 * Holds basic information about one live broadcast and exposes it in two ways. As IDataDate it
 * offers liveTime as the date string with a fixed date-time pattern, and keeps a Date in dateTemp
 * that only setDataDate changes. As IShares it uses liveTitle as the share title and builds the
 * share URL from sharedUrl, leaving image, digest and H5 values null.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.utils.IDataDate;
import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;

import java.sql.Date;

/**
 * Description：直播基本信息
 */

public class LiveInfo implements IDataDate, IShares {
	private String liveId;
	private String liveIntro;
	private String liveSource;
	private String liveTime;
	private String liveTitle;
	private String liveUrl;
	private String liveCompere;
	private boolean isLiving;
	
	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public String getLiveIntro() {
		return liveIntro;
	}

	public void setLiveIntro(String liveIntro) {
		this.liveIntro = liveIntro;
	}

	public String getLiveSource() {
		return liveSource;
	}

	public void setLiveSource(String liveSource) {
		this.liveSource = liveSource;
	}

	public String getLiveTime() {
		return liveTime;
	}

	/**
	 * Unlike the matching setters in LiveItem and LiveDynamic, this one leaves dateTemp untouched,
	 * so a Date stored for an older liveTime stays until setDataDate replaces it.
	 */
	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}

	public String getLiveTitle() {
		return liveTitle;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}
	public String getLiveCompere() {
		return liveCompere;
	}

	public void setLiveCompere(String liveCompere) {
		this.liveCompere = liveCompere;
	}

	/** 是否正在直播 */
	public boolean isLiving() {
		return isLiving;
	}

	public void setLiving(boolean isLiving) {
		this.isLiving = isLiving;
	}


	/**
	 * Date matching liveTime, stored and returned as is.
	 */
	private Date dateTemp;

	@Override
	public Date getDataDate() {
		return dateTemp;
	}

	@Override
	public void setDataDate(Date dateTemp) {
		this.dateTemp = dateTemp;
	}

	@Override
	public String getDateString() {
		return liveTime;
	}

	@NonNull
	@Override
	public String getDatePattern() {
		return "yyyy-MM-dd HH:mm:ss";
	}

	private String sharedUrl;

	@Override
	public String getShareImage() {
		return null;
	}

	@Override
	public String getShareDigest() {
		return null;
	}

	public String getSharedUrl() {
		return sharedUrl;
	}

	public void setSharedUrl(String sharedUrl) {
		this.sharedUrl = sharedUrl;
	}

	@Override
	public String getShareTitle() {
		return liveTitle;
	}

	/**
	 * Joins a fixed base address and sharedUrl through UrlUtils.linkUrls; how a null sharedUrl is
	 * joined depends on that utility.
	 */
	@Override
	public String getShareURL() {
		return UrlUtils.linkUrls("http://share-files.example/", sharedUrl);
	}

	@Override
	public String getShareH5() {
		return null;
	}

}
