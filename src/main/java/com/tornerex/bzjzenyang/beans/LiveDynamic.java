/*
 * Represents one dynamic post in an ILiveDy list, carrying its text, publish time, images, view
 * type and mode. The publish time string feeds both getDateString and getTime, while dateTemp
 * holds a Date supplied through setDataDate. setPubTime drops that Date whenever the string
 * changes, so the two never disagree. Methods with no backing field return null.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.sql.Date;
import java.util.List;

public class LiveDynamic implements ILiveDy {

	private int viewType;
	private int dataMode;
	private String pubTime;
	private String dynamicText;
	private boolean isLiving = false;
	private List<ImageInfo> dynamicImage;
	/**
	 * Date supplied by setDataDate for the current pubTime; setPubTime resets it to null when the
	 * text changes.
	 */
	private Date dateTemp;
	private boolean hasCheckImages;

	/**
	 * The post text doubles as the list title and as getContentText.
	 */
	@Override
	public String getDataTitle() {
		return dynamicText;
	}

	@Override
	public int getDataType() {
		return dataMode;
	}

	public IListShowData getOwenerData() {
		return null;
	}

	public IListData getOwner() {
		return null;
	}

	@Override
	public int getDataViewType() {
		return viewType;
	}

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
		return pubTime;
	}

	@NonNull
	@Override
	public String getDatePattern() {
		return "yyyy-MM-dd HH:mm:ss";
	}

	public String getDynamicId() {
		return null;
	}

	public String getDyVideoUrl() {
		return null;
	}

	public String getContentText() {
		return dynamicText;
	}

	public void setContentText(String contentText) {
		this.dynamicText = contentText;
	}

	public String getPubTime() {
		return pubTime;
	}

	public void setPubTime(String pubTime) {
		// TextUtils.equals treats two nulls as equal, so setting the same text again, or null over
		// null, keeps the stored Date, while any real change clears it.
		if(!TextUtils.equals(this.pubTime, pubTime)){
			this.dateTemp = null;
		}
		this.pubTime = pubTime;
	}

	@Override
	public List<ImageInfo> getContentImage() {
		return dynamicImage;
	}

	public void setContentImage(List<ImageInfo> dynamicImage) {
		this.dynamicImage = dynamicImage;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public int getDataMode() {
		return dataMode;
	}

	public void setDataMode(int dataMode) {
		this.dataMode = dataMode;
	}

	@Override
	public String getDataId() {
		return null;
	}

	@Override
	public String getDataImg() {
		return null;
	}

	@Override
	public String getDataTag() {
		return null;
	}

	@Override
	public String getTime() {
		return pubTime;
	}

	public boolean isHasCheckImages() {
		return hasCheckImages;
	}

	public void setHasCheckImages(boolean hasCheckImages) {
		this.hasCheckImages = hasCheckImages;
	}
}
