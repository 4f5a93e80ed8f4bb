/*
 * Row type for the FHistory table of the xUtils database, recording a viewed news item keyed by
 * newsId, with historyTime and views stored as longs. It is shown in lists through IListShowData,
 * where the tag is lable. For IDataDate it supplies pubTime with a fixed pattern and returns a
 * cached Date that setPubTimeTemp sets and setPubTime clears when the string changes. pubTimeTemp
 * and isFocusNews carry no @Column, so they are not stored.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "FHistory")
public class FHistory implements IListShowData, Serializable, IDataDate {
    private static final long serialVersionUID = 4224226616934156461L;

    /**
     * Primary key supplied by the caller; autoGen = false means the database does not generate it,
     * so each history row is identified by the news id it records.
     */
    @Column(name = "newsId", isId = true, autoGen = false)
    protected String newsId;
    @Column(name = "isLiving")
    protected boolean isLiving;
    @Column(name = "newsImage")
    protected String newsImage;
    @Column(name = "newsMediaLength")
    protected String newsMediaLength;
    @Column(name = "newsTitle")
    protected String newsTitle;
    @Column(name = "newsType")
    protected int newsType;
    @Column(name = "newsUrl")
    protected String newsUrl;
    @Column(name = "pubTime")
    protected String pubTime;
    @Column(name = "skipType")
    protected String skipType;
    /**
     * Stored as a long and read and written only through getHistoryTime and setHistoryTime,
     * separate from the pubTime string.
     */
    @Column(name = "historyTime")
    protected long historyTime;
    @Column(name = "views")
    protected long views;


    public long getViews() {
        return views;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }

    /**
     * Not a column, so it is null on objects loaded from the database until setPubTimeTemp is
     * called.
     */
    protected Date pubTimeTemp;

    /**
     * Also not a column, so its value is not kept when the row is saved and loaded again.
     */
    protected boolean isFocusNews;
    @Column(name = "lable")
    protected String lable;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public String getNewsMediaLength() {
        return newsMediaLength;
    }

    public void setNewsMediaLength(String newsMediaLength) {
        this.newsMediaLength = newsMediaLength;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        // TextUtils.equals handles nulls, so only a real change of the string, to another time or
        // to null, drops the cached Date.
        if (!TextUtils.equals(pubTime, this.pubTime)) {
            pubTimeTemp = null;
        }
        this.pubTime = pubTime;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public boolean isFocusNews() {
        return isFocusNews;
    }

    public void setFocusNews(boolean focusNews) {
        isFocusNews = focusNews;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public Date getPubTimeTemp() {
        return pubTimeTemp;
    }

    public void setPubTimeTemp(Date pubTimeTemp) {
        this.pubTimeTemp = pubTimeTemp;
    }

    @Override
    public String getDataTitle() {
        return newsTitle;
    }

    @Override
    public String getDataImg() {
        return newsImage;
    }

    @Override
    public String getDataTag() {
        return lable;
    }

    @Override
    public String getDataId() {
        return newsId;
    }

    /**
     * The view type comes from newsType, while getDataType below returns 0 for every entry.
     */
    @Override
    public int getDataViewType() {
        return newsType;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public String getTime() {
        return null;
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
    public Date getDataDate() {
        return pubTimeTemp;
    }

    @Override
    public void setDataDate(Date date) {

    }

    @Override
    public String getDateString() {
        return pubTime;
    }

    /**
     * The pattern pubTime is expected to follow: four-digit year, two-digit month and day, then
     * 24-hour time with seconds.
     */
    @NonNull
    @Override
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    public long getHistoryTime() {
        return historyTime;
    }

    public void setHistoryTime(long historyTime) {
        this.historyTime = historyTime;
    }

    /**
     * Includes the non-column fields pubTimeTemp and isFocusNews but not views.
     */
    @Override
    public String toString() {
        return "FHistory{" +
                "newsId='" + newsId + '\'' +
                ", isLiving=" + isLiving +
                ", newsImage='" + newsImage + '\'' +
                ", newsMediaLength='" + newsMediaLength + '\'' +
                ", newsTitle='" + newsTitle + '\'' +
                ", newsType=" + newsType +
                ", newsUrl='" + newsUrl + '\'' +
                ", pubTime='" + pubTime + '\'' +
                ", skipType='" + skipType + '\'' +
                ", historyTime=" + historyTime +
                ", pubTimeTemp=" + pubTimeTemp +
                ", isFocusNews=" + isFocusNews +
                ", lable='" + lable + '\'' +
                '}';
    }
}
