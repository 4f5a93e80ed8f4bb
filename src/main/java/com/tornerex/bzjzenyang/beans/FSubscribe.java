/*
 * Holds one live broadcast entry and its subscribe flag. The xUtils ORM maps it to the FSubscribe
 * table, and IListShowData and IAdvanceData expose it to lists. liveId is the key; liveTitle,
 * liveImage and liveSource feed the title, image and tag, and liveTime serves as both list time
 * and date string. A parsed date can be cached in dateTemp through setDateTemp. setLiveTime clears
 * that cache whenever the time string changes, and getDataDate returns whatever is cached.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.bzjzenyang.ui.datainf.IAdvanceData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "FSubscribe")
public class FSubscribe implements IListShowData,IAdvanceData, Serializable,IDataDate {

    /**
     * Primary key with autoGen false, so the caller must set liveId before saving, and two entries
     * with the same id cannot be stored as separate rows.
     */
    @Column(autoGen = false, isId = true, name = "liveId")
    private String liveId;
    @Column(name = "liveImage")
    private String liveImage;
    @Column(name = "liveSource")
    private String liveSource;
    @Column(name = "liveTime")
    private String liveTime;
    @Column(name = "liveTitle")
    private String liveTitle;
    @Column(name = "liveContentUrl")
    private String liveContentUrl;
    @Column(name = "liveUrl")
    private String liveUrl;
    /**
     * Persisted flag that setSubscribe writes and the isSubscribe override reports.
     */
    @Column(name = "isSubscribe")
    private boolean isSubscribe;
    private int pageAll;
    private int pageIndex;
    private Date dateTemp;
    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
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

    public void setLiveTime(String liveTime) {
        // TextUtils.equals treats two nulls as equal, so setting the same time twice keeps the
        // cached date, while any changed string discards it.
        if(!TextUtils.equals(liveTime,this.liveTime)){
            dateTemp=null;
        }
        this.liveTime = liveTime;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveContentUrl() {
        return liveContentUrl;
    }

    public void setLiveContentUrl(String liveContentUrl) {
        this.liveContentUrl = liveContentUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Date getDateTemp() {
        return dateTemp;
    }

    public void setDateTemp(Date dateTemp) {
        this.dateTemp = dateTemp;
    }

    @Override
    public String getDataTitle() {
        return liveTitle;
    }

    @Override
    public String getDataImg() {
        return liveImage;
    }

    @Override
    public String getDataTag() {
        return liveSource;
    }

    @Override
    public String getDataId() {
        return liveId;
    }

    @Override
    public int getDataType() {
        // Both type accessors return 0 and both owner accessors return null, so every subscription
        // uses the same default list type and has no owner.
        return 0;
    }

    @Override
    public int getDataViewType() {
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
    public String getTime() {
        return liveTime;
    }

    @Override
    public boolean isSubscribe() {
        return isSubscribe;
    }

    @Override
    public Date getDataDate() {
        // Returns the cached parse. It is null until setDateTemp supplies a value, and null again
        // after liveTime changes; only setDateTemp fills this cache.
        return dateTemp;
    }

    @Override
    public void setDataDate(Date date) {
    }

    @NonNull
    @Override
    public String getDatePattern() {
        // The format that the liveTime string returned by getDateString is read with.
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDateString() {
        return liveTime;
    }

    @Override
    public String toString() {
        return "FSubscribe{" +
                "liveId='" + liveId + '\'' +
                ", liveImage='" + liveImage + '\'' +
                ", liveSource='" + liveSource + '\'' +
                ", liveTime='" + liveTime + '\'' +
                ", liveTitle='" + liveTitle + '\'' +
                ", liveUrl='" + liveUrl + '\'' +
                ", isSubscribe=" + isSubscribe +
                ", pageAll=" + pageAll +
                ", pageIndex=" + pageIndex +
                ", dateTemp=" + dateTemp +
                '}';
    }
}
