/*
 * Holds one news entry from a followed account and adapts it to the list, date and share
 * interfaces it implements. Most of the class is plain getters and setters over the fields filled
 * from the data source. getDataType and getDataViewType work out a layout number from
 * newsDetailType and store it back into viewType, so getViewType reports the last value they
 * computed. Dates are exposed only as the raw newsDetailCreateDate string with a minute-precision
 * pattern; no parsed Date is ever kept. The share URL is built by joining newsDetailShareUrl onto
 * a fixed base address, and is null when no share path is present.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;
import java.util.List;

/**
 * Of the interface overrides below, only the title, image, date string, share title, share image
 * and share URL return field data; the rest return null or do nothing.
 */
public class AccountNewsItem implements IListShowData, IDataDate, IShares, Serializable{

	/**
	 * Numeric category that drives the layout choice: values under 100 map to view type 1, and 100
	 * or more map to view type 2.
	 */
	private int newsDetailType;
	private int newsDetailId;
	private String newsDetailTitle;
	private String newsDetailCreateDate;
	private String newsDetailSmallImage;
	private String newsDetailUrl;
	private String followedName;
	private int followedId;
	private List<ImageBean> newsDetailImages;
	private String followedSmallImage;
	private long newsDetailCommentCount;
	private long newsDetailAttitudesCount;
	private boolean newsDetailAttitudesStatus;
	private String newsDetailText;
	private String newsDetailVideo;
	private int followedStatus;
	/**
	 * Starts false and changes only through setShowAttention; no other method in this class reads
	 * it.
	 */
	private boolean isShowAttention = false;
	private String newsDetailShareUrl;//分享新闻的地址
	/**
	 * Replaced on every call to getDataType or getDataViewType, so a value given to setViewType
	 * lasts only until one of them runs. For example, after setViewType(5) with newsDetailType 3,
	 * getDataViewType returns 1 and getViewType then also gives 1.
	 */
	private int viewType;//布局类型
	public int getNewsDetailType() {
		return newsDetailType;
	}
	public void setNewsDetailType(int newsDetailType) {
		this.newsDetailType = newsDetailType;
	}
	public int getNewsDetailId() {
		return newsDetailId;
	}
	public void setNewsDetailId(int newsDetailId) {
		this.newsDetailId = newsDetailId;
	}
	public String getNewsDetailTitle() {
		return newsDetailTitle;
	}
	public void setNewsDetailTitle(String newsDetailTitle) {
		this.newsDetailTitle = newsDetailTitle;
	}
	public String getNewsDetailSmallImage() {
		return newsDetailSmallImage;
	}
	public void setNewsDetailSmallImage(String newsDetailSmallImage) {
		this.newsDetailSmallImage = newsDetailSmallImage;
	}
	public String getNewsDetailUrl() {
		return newsDetailUrl;
	}
	public void setNewsDetailUrl(String newsDetailUrl) {
		this.newsDetailUrl = newsDetailUrl;
	}
	public String getNewsDetailCreateDate() {
		return newsDetailCreateDate;
	}
	public void setNewsDetailCreateDate(String newsDetailCreateDate) {
		this.newsDetailCreateDate = newsDetailCreateDate;
	}
	public String getFollowedName() {
		return followedName;
	}
	public void setFollowedName(String followedName) {
		this.followedName = followedName;
	}
	public int getFollowedId() {
		return followedId;
	}
	public void setFollowedId(int followedId) {
		this.followedId = followedId;
	}
	public List<ImageBean> getNewsDetailImages() {
		return newsDetailImages;
	}
	public void setNewsDetailImages(List<ImageBean> newsDetailImages) {
		this.newsDetailImages = newsDetailImages;
	}
	public String getFollowedSmallImage() {
		return followedSmallImage;
	}
	public void setFollowedSmallImage(String followedSmallImage) {
		this.followedSmallImage = followedSmallImage;
	}
	public long getNewsDetailCommentCount() {
		return newsDetailCommentCount;
	}
	public void setNewsDetailCommentCount(long newsDetailCommentCount) {
		this.newsDetailCommentCount = newsDetailCommentCount;
	}
	public long getNewsDetailAttitudesCount() {
		return newsDetailAttitudesCount;
	}
	public void setNewsDetailAttitudesCount(long newsDetailAttitudesCount) {
		this.newsDetailAttitudesCount = newsDetailAttitudesCount;
	}
	public boolean isNewsDetailAttitudesStatus() {
		return newsDetailAttitudesStatus;
	}
	public void setNewsDetailAttitudesStatus(boolean newsDetailAttitudesStatus) {
		this.newsDetailAttitudesStatus = newsDetailAttitudesStatus;
	}
	public String getNewsDetailText() {
		return newsDetailText;
	}
	public void setNewsDetailText(String newsDetailText) {
		this.newsDetailText = newsDetailText;
	}
	public String getNewsDetailVideo() {
		return newsDetailVideo;
	}
	public void setNewsDetailVideo(String newsDetailVideo) {
		this.newsDetailVideo = newsDetailVideo;
	}
	public int getFollowedStatus() {
		return followedStatus;
	}
	public void setFollowedStatus(int followedStatus) {
		this.followedStatus = followedStatus;
	}
	public boolean isShowAttention() {
		return isShowAttention;
	}
	public void setShowAttention(boolean isShowAttention) {
		this.isShowAttention = isShowAttention;
	}
	public String getNewsDetailShareUrl() {
		return newsDetailShareUrl;
	}
	public void setNewsDetailShareUrl(String newsDetailShareUrl) {
		this.newsDetailShareUrl = newsDetailShareUrl;
	}
	public int getViewType() {
		return viewType;
	}
	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
	/**
	 * Returns the raw create-date text, to be read with the pattern from getDatePattern.
	 */
	@Override
	public String getDateString() {
		return newsDetailCreateDate;
	}
	@Override
	public IListData getOwner() {
		return null;
	}
	@Override
	public String getTime() {
		return newsDetailCreateDate;
	}
	@Override
	public String getDataId() {
		return null;
	}
	@Override
	public String getDataTag() {
		return null;
	}
	@Override
	public String getDataTitle() {
		return newsDetailTitle;
	}
	@Override
	public String getDataImg() {
		return newsDetailSmallImage;
	}
	/**
	 * Writes the result into viewType as well as returning it. For example, newsDetailType 99
	 * gives 1, 100 gives 2, and a negative value gives 1.
	 */
	@Override
	public int getDataType() {
		if (newsDetailType < 100) {
			viewType = 1;
		} else{
			viewType = 2;
		}
		return viewType;
	}
	/**
	 * Uses the same rule as getDataType and also overwrites viewType, so the two always agree for
	 * the same newsDetailType.
	 */
	@Override
	public int getDataViewType() {
		if (newsDetailType < 100) {
			viewType = 1;
		} else{
			viewType = 2;
		}
		return viewType;
	}
	/**
	 * The share title is taken from the body text newsDetailText, not from newsDetailTitle.
	 */
	@Override
	public String getShareTitle() {
		return newsDetailText;
	}
	@Override
	public String getShareDigest() {
		return null;
	}
	@Override
	public String getShareImage() {
		return newsDetailSmallImage;
	}
	@Override
	public String getShareURL() {
		// Both null and "" return null here, so callers never get a bare base address with nothing
		// joined to it.
		if (TextUtils.isEmpty(newsDetailShareUrl)) {
			return null;
		}
		return UrlUtils.linkUrls("http://files.example/", newsDetailShareUrl);
	}
	@Override
	public String getShareH5() {
		return null;
	}
	/**
	 * Always returns null, and setDataDate ignores its argument, so this class never caches a
	 * parsed date, unlike ChatItem.
	 */
	@Override
	public Date getDataDate() {
		return null;
	}
	@Override
	public void setDataDate(Date date) {
	}
	@Override
	public IListShowData getOwenerData() {
		return null;
	}
	@Override
	public @NonNull
	String getDatePattern() {
		// Minute precision with no seconds, so create-date strings must follow this shape to be
		// parsed by the IDataDate users.
		return "yyyy-MM-dd HH:mm";
	}
}
