/*
 * Serves as a title row in an ILiveDy list: it carries only a view type and a title, and every
 * other interface method returns null or 0, or does nothing.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.sql.Date;
import java.util.List;

public class LiveDyTitle implements ILiveDy{

	private int type;
	private String title;


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Prefixes the stored title with the host label, so a null title yields the label followed by
	 * the text null.
	 */
	@Override
	public String getDataTitle() {
		return "主持人："+title;
	}

	/**
	 * Returns whatever setType stored; the int is 0 until setType is called.
	 */
	@Override
	public int getDataViewType() {
		return type;
	}

	@Override
	public java.sql.Date getDataDate() {
		return null;
	}

	/**
	 * Ignores the argument, so getDataDate stays null.
	 */
	@Override
	public void setDataDate(java.sql.Date dataDate) {

	}

	@Override
	public String getDateString() {
		return null;
	}

	@NonNull
	@Override
	public String getDatePattern() {
		return null;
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
	public int getDataType() {
		return 0;
	}

	@Override
	public IListShowData getOwenerData() {
		return null;
	}

	@Override
	public IListData getOwner() {
		return null;
	}

	@Override
	public List<ImageInfo> getContentImage() {
		return null;
	}

	@Override
	public String getContentText() {
		return null;
	}

	@Override
	public String getDyVideoUrl() {
		return null;
	}

	@Override
	public String getTime() {
		return null;
	}
}
