/*
 * Groups four search result lists (news, live, anchor and special items) into one serializable
 * object. It also implements IListShowData so it can be passed where list data is expected. Every
 * interface getter returns null or 0, so the object has no id, title, image, tag, owner or time of
 * its own. Callers must read the four lists directly, and any of them stays null until its setter
 * is called.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable,IListShowData{
    private static final long serialVersionUID = -2773758283126496126L;
    private List<NewsItem> newsList;
    private List<LiveItem> liveList;
    private List<AFileItem> anchorList;
    private List<TopicItem> specialList;

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsItem> newsList) {
        this.newsList = newsList;
    }

    public List<LiveItem> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveItem> liveList) {
        this.liveList = liveList;
    }

    public List<AFileItem> getAnchorList() {
        return anchorList;
    }

    public void setAnchorList(List<AFileItem> anchorList) {
        this.anchorList = anchorList;
    }

    public List<TopicItem> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<TopicItem> specialList) {
        this.specialList = specialList;
    }

    /**
     * The overrides below only satisfy IListShowData; none of them reflects the stored lists.
     */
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
    public String getDataTitle() {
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
    public int getDataType() {
        return 0;
    }

    @Override
    public int getDataViewType() {
        return 0;
    }

    @Override
    public String getTime() {
        return null;
    }
}
