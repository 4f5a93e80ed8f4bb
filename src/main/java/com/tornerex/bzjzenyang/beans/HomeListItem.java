/*
 * One home-list row holding a list of NewsItem entries, together with a sub type, a sub URL and a
 * view type. getDataViewType and getViewType both return the stored viewType, and the other
 * IListShowData members return null or 0.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class HomeListItem implements IListShowData {

    private int           subType;
    private int           viewType;
    private String        subUrl;
    private List<NewsItem> newsItemList;

    /**
     * Leaves newsItemList null until setNewsItemList is called.
     */
    public HomeListItem() {}

    /**
     * Keeps the caller's list by reference; viewType and subType stay 0.
     */
    public HomeListItem(List<NewsItem> newsItem) {
        this.newsItemList = newsItem;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    public List<NewsItem> getNewsItemList() {
        return newsItemList;
    }

    public void setNewsItemList(List<NewsItem> newsItemList) {
        this.newsItemList = newsItemList;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Omits subUrl. The news list prints through its own toString and shows as null when unset.
     */
    @Override
    public String toString() {
        return "HomeListItem{" +
                "subType=" + subType +
                ", newsItemList=" + newsItemList +
                ", viewType=" + viewType +
                '}';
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
    public String getDataTitle() {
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
    public String getTime() {
        return null;
    }
}
