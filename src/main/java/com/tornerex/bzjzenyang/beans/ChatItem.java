/*
 * Represents one comment on a note, and can cache the parsed form of its publish time. The
 * accessor names differ from the field names: getChatId reads commentId, getUserName reads
 * nickName, getUserIcon reads avatar, and getChatContent reads comment. Through IDataDate, callers
 * read pubTime and the seconds pattern, and may store a parsed Date with setDataDate. setPubTime
 * clears that cache whenever the time text changes, so a stale date is never returned for new
 * text.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.briberen.generalibrary.utils.IDataDate;

import java.sql.Date;

/**
 * 小记的评论
 * 
 */
public class ChatItem implements IDataDate {
	private String commentId;
	private String userId;
	private String nickName;
	private String pubTime;
	private String avatar;
	/**
	 * Gson accepts either "comment" or "conmment" as the key when reading, and writes "comment".
	 */
	@SerializedName(value = "comment", alternate = "conmment")
	private String comment;
	/**
	 * Cached parse of pubTime. It stays null until setDataDate stores a value, and is reset by
	 * setPubTime when the text changes.
	 */
	private Date timeTemp;

	public String getChatId() {
		return commentId;
	}

	public void setChatId(String commentId) {
		this.commentId = commentId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return nickName;
	}

	public void setUserName(String nickName) {
		this.nickName = nickName;
	}

	public String getPubTime() {
		return pubTime;
	}

	public void setPubTime(String pubTime) {
		// TextUtils.equals treats two nulls as equal. Setting the same text keeps the cached Date,
		// while changing "2020-01-01 10:00:00" to any other string clears it.
		if (!TextUtils.equals(pubTime, this.pubTime)) {
			timeTemp = null;
		}
		this.pubTime = pubTime;
	}

	public String getUserIcon() {
		return avatar;
	}

	public void setUserIcon(String avatar) {
		this.avatar = avatar;
	}

	public String getChatContent() {
		return comment;
	}

	public void setChatContent(String comment) {
		this.comment = comment;
	}

	@Override
	public Date getDataDate() {
		return timeTemp;
	}

	@Override
	public void setDataDate(Date date) {
		this.timeTemp = date;
	}

	@Override
	public @NonNull
	String getDatePattern() {
		// Includes seconds, unlike the minute-only pattern in AccountNewsItem, so pubTime strings
		// must carry seconds.
		return "yyyy-MM-dd HH:mm:ss";
	}

	@Override
	public String getDateString() {
		return pubTime;
	}

	@Override
    public String toString() {
        return "ChatItem{" +
                "commentId='" + commentId + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", pubTime='" + pubTime + '\'' +
                ", avatar='" + avatar + '\'' +
                ", comment='" + comment + '\'' +
                ", timeTemp=" + timeTemp +
                '}';
    }
}
