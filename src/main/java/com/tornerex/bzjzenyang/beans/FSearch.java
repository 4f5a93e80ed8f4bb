/*
 * Groups the results of one search as two lists, news items and programmes, each set with a
 * chaining setter and returned as is. Its IListShowData methods give only empty answers: every
 * text and owner accessor returns null and both type accessors return 0. Callers must therefore
 * read the lists through getNewsList and getProgrammeList rather than the generic list methods.
 * Either list may be null if it was never set.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;
import java.util.List;

public class FSearch implements Serializable, IListShowData{
    private static final long serialVersionUID = -2773758283126496126L;
    private List<NewsItem> newsList;
    private List<FProgram> programmeList;

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public FSearch setNewsList(List<NewsItem> newsList) {
        this.newsList = newsList;
        return this;
    }

    public List<FProgram> getProgrammeList() {
        return programmeList;
    }

    public FSearch setProgrammeList(List<FProgram> programmeList) {
        this.programmeList = programmeList;
        return this;
    }

    @Override
    public String toString() {
        return "FSearch{" +
                "newsList=" + newsList +
                ", programmeList=" + programmeList +
                '}';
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
