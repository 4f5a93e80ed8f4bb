/*
 * Holds a person's profile for list display: id, name, post, an HTML intro, an icon, a JSON string
 * of topic data, and the columns and articles they publish. Of the IListShowData members, only
 * getDataViewType carries data, returning whatever setViewType stored. The rest return null or 0,
 * so list code must read the typed getters rather than the generic title, image or id.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class HighRiseCharacterBean implements IListShowData {

    private String id;              //用户id
    private String name;            //姓名
    private String post;            //职位
    private String introJson;       //简介html文章
    private String icon;            //头像
    /**
     * Raw JSON text; it is not parsed here.
     */
    private String tempSpecialJson; //专题数据 json
    private List<HighRiseTypeBean> newsTypeList;// 用户发布的栏目
    private List<HighRiseNewsInfo> newsList;// 用户发布的文章

    /**
     * Returned by getDataViewType; it is 0 until setViewType is called.
     */
    private int viewType;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getIntroJson() {
        return introJson;
    }

    public void setIntroJson(String introJson) {
        this.introJson = introJson;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTempSpecialJson() {
        return tempSpecialJson;
    }

    public void setTempSpecialJson(String tempSpecialJson) {
        this.tempSpecialJson = tempSpecialJson;
    }

    public List<HighRiseTypeBean> getNewsTypeList() {
        return newsTypeList;
    }

    public void setNewsTypeList(List<HighRiseTypeBean> newsTypeList) {
        this.newsTypeList = newsTypeList;
    }

    public List<HighRiseNewsInfo> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<HighRiseNewsInfo> newsList) {
        this.newsList = newsList;
    }

    /**
     * The generic list fields from here down are not backed by this bean's data; for example,
     * getDataTitle returns null even when name is set.
     */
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
    public String getDataTag() {
        return null;
    }

    @Override
    public String getTime() {
        return null;
    }
}
