/*
 * Carries one gallery or news entry and implements IDataDate, so its publish-time text can be
 * paired with a cached Date. pubTime holds the text, getDatePattern gives its format, and
 * pubTimeTemp caches the Date handed in through setDataDate. setPubTime drops that cache whenever
 * the text changes, so a Date never outlives the string it came from; it must be supplied again
 * through setDataDate.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.utils.IDataDate;

import java.io.Serializable;
import java.sql.Date;

public class GalleryBean implements Serializable, IDataDate {
    private int    newsId;//": 内容id,
    private String newsCover; //": 封面图,
    private int    newsCoverType;/// ": 封面图的类型  1：单张 2：多张 3：视频,
    private String newsPicCount;//": 封面上图片的数量[单图不显示具体数量仅显示一个]，仅newsCoverType=2时存在,
    private String newsTitle;//": 标题,
    private int    newsType;//": 内容类型  1：文章 2：视频 3：直播4:推送更新.0:默认标题图,; 44:媒立方组件,
    private String newsUrl;//": 路径，第三方链接或H5路径,
    private String pubTime;//": 推送时间,
    private String newsSource;//": "机构所属内容来源:  来源  作者 精选策划 点赞数 转发数  等显示字段 字典表"
    private int    skipType;//":0    //跳转类型  默认为0  ， //1  跳转至文章详情页面   //2  跳转至视频直播页面   //3  跳转至第三方链接h5
    /**
     * Cached Date for pubTime. It is null until setDataDate is called and is reset to null by
     * setPubTime when the value changes.
     */
    protected Date pubTimeTemp;

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getNewsCover() {
        return newsCover;
    }

    public void setNewsCover(String newsCover) {
        this.newsCover = newsCover;
    }

    public int getNewsCoverType() {
        return newsCoverType;
    }

    public void setNewsCoverType(int newsCoverType) {
        this.newsCoverType = newsCoverType;
    }

    public String getNewsPicCount() {
        return newsPicCount;
    }

    public void setNewsPicCount(String newsPicCount) {
        this.newsPicCount = newsPicCount;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        // TextUtils.equals treats two nulls as equal, so setting the same string, or null over
        // null, keeps the cached Date.
        if (!TextUtils.equals(pubTime, this.pubTime))
            pubTimeTemp = null;
        this.pubTime = pubTime;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    @Override
    public Date getDataDate() {
        // Null when no Date has been set since pubTime last changed.
        return pubTimeTemp;
    }

    @Override
    public void setDataDate(Date date) {
        this.pubTimeTemp = date;
    }

    @Override
    public String getDateString() {
        return pubTime;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        // Format of the pubTime text: four-digit year, month, day, then 24-hour time with seconds.
        return "yyyy-MM-dd HH:mm:ss";
    }
}
