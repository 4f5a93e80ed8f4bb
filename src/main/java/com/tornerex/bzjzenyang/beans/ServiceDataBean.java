/*
 * Holds one service entry: name, note, icon and an H5 URL, each with plain accessors. It
 * implements IListShowData and Serializable, but every interface getter returns null or 0. Code
 * that needs the entry's text or links must use the comm* getters, because getDataTitle and
 * getDataImg never expose them.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;

public class ServiceDataBean implements IListShowData,Serializable {

    private String commName;
    private String commNote;
    private String commIcon;
    private String commH5Url;

    public String getCommH5Url() {
        return commH5Url;
    }

    public void setCommH5Url(String commH5Url) {
        this.commH5Url = commH5Url;
    }

    public String getCommIcon() {
        return commIcon;
    }

    public void setCommIcon(String commIcon) {
        this.commIcon = commIcon;
    }

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public String getCommNote() {
        return commNote;
    }

    public void setCommNote(String commNote) {
        this.commNote = commNote;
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
    public IListData getOwner() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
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
