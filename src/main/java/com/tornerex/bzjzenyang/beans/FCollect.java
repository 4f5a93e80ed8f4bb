package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import com.tornerex.bzjzenyang.ui.util.IListShowTypeData;

import java.io.Serializable;
import java.sql.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "FCollect")
public class FCollect implements IListShowTypeData, Serializable, IDataDate {
    /**
     * Primary key supplied by the caller; autoGen = false means the database does not assign it.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private String id;
    @Column(name = "url")
    private String url;
    @Column(name = "title")
    private String title;
    @Column(name = "pubTime")
    private String pubTime;


    public String getSub_news_url() {
        return sub_news_url;
    }

    public void setSub_news_url(String sub_news_url) {
        this.sub_news_url = sub_news_url;
    }

    @Column(name = "sub_news_url")
    protected String sub_news_url;
    @Column(name = "img")
    private String img;
    @Column(name = "newsMediaLength")
    private String newsMediaLength;
    @Column(name = "type")
    private int type;
    /**
     * Stored as a long number, unlike pubTime, which is kept as a formatted string.
     */
    @Column(name = "collectionTime")
    private long collectionTime;
    @Column(name = "lable")
    protected String lable;
    @Column(name = "views")
    protected long views;
    @Column(name = "sharedUrl")
    protected String sharedUrl;

    /**
     * Not a column, so xUtils neither loads nor saves it; getDataDate returns this field.
     */
    private Date pubTimeTemp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public long getViews() {
        return views;
    }

    @Override
    public String getDataTitle() {
        return title;
    }

    @Override
    public String getDataImg() {
        return img;
    }

    /**
     * getDataType and getDataViewType both return type, so setType and setDataType change both at
     * once.
     */
    @Override
    public int getDataType() {
        return type;
    }

    @Override
    public int getDataViewType() {
        return type;
    }

    @Override
    public String getDataId() {
        return id;
    }


    @Override
    public String getTime() {
        return pubTime;
    }

    public String getUrl() {
        return url;
    }

    public FCollect setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public FCollect setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * setTime and setPubTtime both write pubTime, which getTime, getPubTtime and getDateString all
     * read back.
     */
    public FCollect setTime(String time) {
        this.pubTime = time;
        return this;
    }

    public String getImg() {
        return img;
    }

    public FCollect setImg(String img) {
        this.img = img;
        return this;
    }

    public FCollect setDataType(int dataType) {
        this.type = dataType;
        return this;
    }


    public long getCollectionTime() {
        return collectionTime;
    }

    @Override
    public String getDataTag() {
        return null;
    }


    public String getPubTtime() {
        return pubTime;
    }

    public void setPubTtime(String pubTime) {
        this.pubTime = pubTime;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNewsMediaLength() {
        return newsMediaLength;
    }

    public void setNewsMediaLength(String newsMediaLength) {
        this.newsMediaLength = newsMediaLength;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setCollectionTime(long collectionTime) {
        this.collectionTime = collectionTime;
    }


    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    @Override
    public Date getDataDate() {
        return pubTimeTemp;
    }

    @Override
    public void setDataDate(Date d) {

    }

    @Override
    public String getDateString() {
        return pubTime;
    }

    /**
     * getOwenerData, getOwner, getDataTag and getResourceType all return null, so an entry carries
     * no owner, tag or resource type.
     */
    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    /**
     * The pattern pubTime is expected to follow: four-digit year, two-digit month and day, then
     * 24-hour hours, minutes and seconds.
     */
    @NonNull
    @Override
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getResourceType() {
        return null;
    }
}
