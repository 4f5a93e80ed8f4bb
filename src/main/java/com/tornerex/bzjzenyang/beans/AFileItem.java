/*
 * Describes an anchor's profile as one row of a generic list. The IListShowData getters map
 * anchorName to title, anchorAvatar to image, anchorIntro to tag, anchorId to id and currentWork
 * to time, while getDataType is 0 and there is no parent or owner. Most setters return this, so
 * the fields can be set in one chain.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;

public class AFileItem implements IListShowData, Serializable {
    private static final long serialVersionUID = 4163467764131079495L;
    private String anchorAvatar;
    private String anchorId;
    private String anchorIntro;
    private String anchorName;
    private String anchorInfoUrl;
    private String currentWork;
    private int authorType; //作者类型
    private int viewType;
    /**
     * Changed only through setHasMore and false until then.
     */
    private boolean hasMore =false;

    @Override
    public String getDataTitle() {
        return anchorName;
    }

    @Override
    public String getDataImg() {
        return anchorAvatar;
    }

    @Override
    public String getDataTag() {
        return anchorIntro;
    }

    @Override
    public String getDataId() {
        return anchorId;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    @Override
    public String getTime() {
        // The time slot of a list row carries currentWork, not a timestamp.
        return currentWork;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public AFileItem setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
        return this;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public AFileItem setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public String getAnchorIntro() {
        return anchorIntro;
    }

    public AFileItem setAnchorIntro(String anchorIntro) {
        this.anchorIntro = anchorIntro;
        return this;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public AFileItem setAnchorName(String anchorName) {
        this.anchorName = anchorName;
        return this;
    }

    public String getAnchorInfoUrl() {
        return anchorInfoUrl;
    }

    public int getAuthorType() {
        return authorType;
    }

    /**
     * setAuthorType and setHasMore return void, so they cannot sit in the middle of a setter
     * chain.
     */
    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public AFileItem setAnchorInfoUrl(String anchorInfoUrl) {
        this.anchorInfoUrl = anchorInfoUrl;
        return this;
    }

    public String getCurrentWork() {
        return currentWork;
    }

    public AFileItem setCurrentWork(String currentWork) {
        this.currentWork = currentWork;
        return this;
    }

    public int getViewType() {
        return viewType;
    }

    public AFileItem setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        // Leaves out authorType, viewType and hasMore.
        return "AFileItem{" +
                "anchorAvatar='" + anchorAvatar + '\'' +
                ", anchorId='" + anchorId + '\'' +
                ", anchorIntro='" + anchorIntro + '\'' +
                ", anchorName='" + anchorName + '\'' +
                ", anchorInfoUrl='" + anchorInfoUrl + '\'' +
                ", currentWork='" + currentWork + '\'' +
                '}';
    }

    /**
     * 获取数据类型
     *
     * @return
     */
    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public IListShowData getOwenerData() {
        // No parent row and no owner.
        return null;
    }

    @Override
    public IListData getOwner() {
        return null;
    }
}
