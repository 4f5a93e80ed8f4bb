/*
 * Represents one followed live entry for list display, holding its id, status, title, time,
 * source, image and two URLs as plain strings. The IListShowData methods map onto these fields:
 * id, time, title and image come straight from liveId, liveTime, liveTitle and liveImg. The tag is
 * null, both type codes are 0 and there is no owner.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

public class LiveFocusItem implements IListShowData {


    /**
     * All fields start null and are filled only through the setters; none is validated or parsed.
     */
    private String liveId;
    private String status;
    private String liveTitle;
    private String liveTime;
    private String liveSource;
    private String liveImg;
    private String liveUrl;
    private String liveContentUrl;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLiveSource() {
        return liveSource;
    }

    public void setLiveSource(String liveSource) {
        this.liveSource = liveSource;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLiveContentUrl() {
        return liveContentUrl;
    }

    public void setLiveContentUrl(String liveContentUrl) {
        this.liveContentUrl = liveContentUrl;
    }

    @Override
    public String getDataId() {
        return liveId;
    }

    /**
     * Returns the raw liveTime string as stored, without parsing or formatting.
     */
    @Override
    public String getTime() {
        return liveTime;
    }

    @Override
    public String getDataTitle() {
        return liveTitle;
    }

    @Override
    public String getDataImg() {
        return liveImg;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    /**
     * Always 0; status is not consulted.
     */
    @Override
    public int getDataType() {
        return 0;
    }

    /**
     * Always 0, so every item uses the same view type.
     */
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
}
