/*
 * Persists a channel entry in the xUtils table FocusColumn and exposes it to list and column UIs
 * through IColumnData. Seven annotated fields map to table columns, with channelId as the primary
 * key. liveUrl, subChannelType, newsFlashType and tempPos carry no @Column and live in memory
 * only. Some setters return this for chaining while others return void. The IColumnData getters
 * map title, id and subscription onto channelName, channelId and isChoice.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.datainf.IColumnData;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "FocusColumn")
public class FocusColumn implements Serializable, IColumnData {
    /**
     * Keeping this value unchanged lets instances serialized earlier deserialize again; changing
     * it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7772526084434808695L;

    /**
     * Primary key stored in column id. autoGen is false, so the database assigns nothing and the
     * caller must set channelId through setId or setChannelId before saving.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int     channelId;

    @Column(name = "channelName")
    private String channelName;

    @Column(name = "sort")
    private int     sort;

    @Column(name = "channelUrl")
    private String channelUrl;

    @Column(name = "channelType")
    private String  channelType;

    @Column(name = "time")
    private String  time;

    @Column(name = "isChoice")
    private boolean isChoice;

    private String liveUrl;
    private int    subChannelType;
    private int    newsFlashType;
    private int    tempPos;

    public FocusColumn() {
    }

    @Override
    public String getDataTitle() {
        return channelName;
    }

    @Override
    public String getDataId() {
        // Concatenation turns the int key into text, e.g. channelId 42 gives "42".
        return channelId + "";
    }

    @Override
    public boolean isSubscribe() {
        // Subscription state is the persisted isChoice flag, the same value isChoice() returns.
        return isChoice;
    }

    /**
     * Writes the same field as setChannelId but returns this for chaining.
     */
    public FocusColumn setId(int channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getChannelName() {
        return channelName;
    }

    public FocusColumn setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public int getSort() {
        return sort;
    }

    public FocusColumn setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public FocusColumn setChoice(boolean choice) {
        isChoice = choice;
        return this;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSubChannelType() {
        return subChannelType;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setSubChannelType(int subChannelType) {
        this.subChannelType = subChannelType;
    }

    public int getNewsFlashType() {
        return newsFlashType;
    }

    public FocusColumn setNewsFlashType(int newsFlashType) {
        this.newsFlashType = newsFlashType;
        return this;
    }

    /**
     * The interface members from here down have no backing data in this class and return null or
     * 0.
     */
    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public int getDataViewType() {
        return 0;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    public int getTempPos() {
        return tempPos;
    }

    public void setTempPos(int tempPos) {
        this.tempPos = tempPos;
    }

    @Override
    public String toString() {
        // Lists every field except tempPos.
        return "FocusColumn{" +
                "channelId=" + channelId +
                ", channelName='" + channelName + '\'' +
                ", sort=" + sort +
                ", channelUrl='" + channelUrl + '\'' +
                ", channelType='" + channelType + '\'' +
                ", isChoice=" + isChoice +
                ", time='" + time + '\'' +
                ", liveUrl='" + liveUrl + '\'' +
                ", subChannelType=" + subChannelType +
                ", newsFlashType=" + newsFlashType +
                '}';
    }
}
