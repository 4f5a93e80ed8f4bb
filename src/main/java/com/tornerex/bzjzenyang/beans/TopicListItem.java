/*
 * Wraps a list of TopicContent entries as a single list row. viewType starts at 1 and is returned
 * by both getDataType and getDataViewType, so setViewType changes both. Every other IListShowData
 * accessor returns null.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class TopicListItem implements IListShowData {

    private List<TopicContent> topicList;

    public List<TopicContent> getTopicList() {
        return topicList;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getTopicList.
     */
    public void setTopicList(List<TopicContent> topicList) {
        this.topicList = topicList;
    }

    protected int viewType = 1;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;


    }

    @Override
    public String getDataId() {
        return null;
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
    public String getDataTag() {
        return null;
    }

    @Override
    public int getDataType() {
        return viewType;
    }

    @Override
    public int getDataViewType() {
        return viewType;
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
    public String getTime() {
        return null;
    }
}
