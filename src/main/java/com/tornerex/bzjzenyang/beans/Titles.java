/*
 * List entry that carries a title, a date string, a view type and an optional link to another
 * Titles. It implements IListShowData, but only title, data type and view type are real; the other
 * interface getters return null.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

public class Titles implements IListShowData {

    private String title;
    private String dateString;
    /**
     * Whether this is set decides getDataType.
     */
    private Titles otherTemp;
    private int viewType;

    @Override
    public String getDataTitle() {
        return title;
    }

    /**
     * 1 when no otherTemp is linked, 0 when one is.
     */
    @Override
    public int getDataType() {
        return otherTemp == null ? 1 : 0;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public Titles getOtherTemp() {
        return otherTemp;
    }

    public void setOtherTemp(Titles otherTemp) {
        this.otherTemp = otherTemp;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Prints otherTemp through its own toString, so linked entries appear nested inside one
     * another.
     */
    @Override
    public String toString() {
        return "Titles{" +
                Integer.toHexString(hashCode()) +
                " & title='" + title + '\'' +
                ", dateString='" + dateString + '\'' +
                ", otherTemp=" + otherTemp +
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
