/*
 * Holds one topic text entry, an int id and a string, as a Serializable bean that also implements
 * the list interfaces IListShowData and IDataDate. Every accessor from those interfaces returns
 * null or 0 and ignores id and topicContent. List code that asks for the data id, title, image,
 * tag, type, owner or date therefore gets nothing from this bean. Only getId and getTopicContent
 * expose its content.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;

public class TopicContent implements Serializable,IListShowData,IDataDate{
    /**
     * 序列化
     */
    private static final long serialVersionUID = -5869523540199768908L;

    private int id;
    private String topicContent;


    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
    public String getDateString() {
        return null;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        return null;
    }

    @Override
    public Date getDataDate() {
        return null;
    }

    /**
     * The date passed in is not stored, so getDataDate keeps returning null after this call.
     */
    @Override
    public void setDataDate(Date date) {

    }

    @Override
    public String getTime() {
        return null;
    }


}
