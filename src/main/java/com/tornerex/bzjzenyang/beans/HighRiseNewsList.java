/*
 * Groups HighRiseNewsInfo entries into one list row. Every IListShowData member returns null or 0,
 * including getDataViewType, so this row always reports view type 0 and carries its content only
 * through getNewsItemList.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class HighRiseNewsList implements IListShowData {

    /**
     * Set and returned by reference; null until setNewsItemList is called.
     */
    private List<HighRiseNewsInfo> newsItemList;

    public List<HighRiseNewsInfo> getNewsItemList() {
        return newsItemList;
    }

    public void setNewsItemList(List<HighRiseNewsInfo> newsItemList) {
        this.newsItemList = newsItemList;
    }

    @Override
    public String getDataTitle() {
        return null;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataId() {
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
    public IListData getOwner() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public String getTime() {
        return null;
    }
}
