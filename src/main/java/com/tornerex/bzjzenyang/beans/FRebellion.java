/*
 * Holds one user-submitted disclosure post with its media, author, topic, comments and like state,
 * and presents it to list screens through IListShowData, IDataDate and IHour24Data. pubTime is the
 * raw publish string. It is returned both as the list time and as the date string, and
 * getDatePattern gives the pattern for reading it. A parsed date passed to setDataDate is kept in
 * pubTimeTemp, and setPubTime drops that cached value whenever the string actually changes, so the
 * cache never outlives its source. getTypeStrRes turns the numeric discloseType into a label
 * resource.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.datainf.IHour24Data;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class FRebellion implements Serializable, IListShowData,IDataDate ,IHour24Data  {
    private static final long serialVersionUID = -8081856801253321419L;
    private String coverImage;
    /**
     * Attached images in order; the first one supplies the list thumbnail in getDataImg.
     */
    private List<ImageUr> discloseImage;
    private String discloseText;
    /**
     * Numeric post kind. It is reported as getDataType and mapped to a label by getTypeStrRes.
     */
    private int discloseType;
    private String discloseVideo;
    private String location;
    private String pubTime;
    /**
     * Parsed form of pubTime, a java.sql.Date to match IDataDate. It is written only by
     * setDataDate and cleared by setPubTime.
     */
    private Date pubTimeTemp;
    private String userAvator;
    private String userName;
    private Branch branch;
    private int isPrize;
    private String discloseTitle;
    private int accessStatus;
    private String note;
    private int isAnon;//是否匿名发表
    private boolean isShrink;
    private boolean isComment;
    private boolean isDigg;
    private String infoId;
    private String topic;
    private String topicId;
    private ArrayList<FComment> commentList;
    private int countDigg;
    private int countComment;
    private int playedPos;
    /**
     * Protected so subclasses can read the layout selector. It starts at 0, and setViewType
     * returns this for chaining.
     */
    protected int viewType=0;
    private String baoType;
    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public int getIsPrize() {
        return isPrize;
    }

    public void setIsPrize(int isPrize) {
        this.isPrize = isPrize;
    }

    public int getAccessStatus() {
        return accessStatus;
    }

    public void setAccessStatus(int accessStatus) {
        this.accessStatus = accessStatus;
    }

    public int getIsAnon() {
        return isAnon;
    }

    public void setIsAnon(int isAnon) {
        this.isAnon = isAnon;
    }

    public String getDiscloseTitle() {
        return discloseTitle;
    }

    public void setDiscloseTitle(String discloseTitle) {
        this.discloseTitle = discloseTitle;
    }

    public int getViewType() {
        return viewType;
    }

    public FRebellion setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    @Override
    public String getDataTitle() {
        return null;
    }

    @Override
    public String getDataImg() {
        // Returns the URL of the first image, or null when the list is missing or empty, so a post
        // with no images gets no thumbnail and an empty list never reaches get(0).
        return discloseImage == null || discloseImage.isEmpty() ? null : discloseImage.get(0).getImageUrl();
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
        return discloseType;
    }

    @Override
    public int getDataViewType() {
        return viewType;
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
        // Returns the raw publish string without formatting, the same value as getDateString and
        // getPubTime.
        return pubTime;
    }

    @Override
    public Date getDataDate() {
        return null;
    }

    @Override
    public void setDataDate(Date date) {
        // Only caches the parsed date; pubTime is left unchanged.
        pubTimeTemp=date;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    public boolean isShrink() {
        return isShrink;
    }

    public void setShrink(boolean shrink) {
        isShrink = shrink;
    }

    @Override
    public boolean shouldShowMedia() {
        // For IHour24Data consumers, a post reports no media, no media length, no live state and
        // item mode 0, whatever discloseImage or discloseVideo hold.
        return false;
    }

    @Override
    public String getDataMediaLength() {
        return null;
    }

    @Override
    public boolean isLiving() {
        return false;
    }

    @Override
    public int getItemMode() {
        return 0;
    }

    @Override
    public String getDateString() {
        return pubTime;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public List<ImageUr> getDiscloseImage() {
        return discloseImage;
    }

    public void setDiscloseImage(List<ImageUr> discloseImage) {
        this.discloseImage = discloseImage;
    }

    public String getDiscloseText() {
        return discloseText;
    }

    public void setDiscloseText(String discloseText) {
        this.discloseText = discloseText;
    }

    public int getDiscloseType() {
        return discloseType;
    }

    public void setDiscloseType(int discloseType) {
        this.discloseType = discloseType;
    }

    public String getDiscloseVideo() {
        return discloseVideo;
    }

    public void setDiscloseVideo(String discloseVideo) {
        this.discloseVideo = discloseVideo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        // TextUtils.equals treats two nulls as equal, so setting the same string again, or null
        // over null, keeps the cached date. Any real change, for example from a value ending
        // 10:00:00 to one ending 11:00:00, discards it so a stale date is not kept.
        if (!TextUtils.equals(pubTime, this.pubTime)) {
            pubTimeTemp = null;
        }
        this.pubTime = pubTime;
    }

    public String getUserAvator() {
        return userAvator;
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getPlayedPos() {
        return playedPos;
    }

    public void setPlayedPos(int playedPos) {
        this.playedPos = playedPos;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean getIsComment() {
        return isComment;
    }

    public void setIsComment(boolean isComment) {
        this.isComment = isComment;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getBaoType() {
        return baoType;
    }

    public void setBaoType(String baoType) {
        this.baoType = baoType;
    }

    public boolean getIsDigg() {
        return isDigg;
    }

    public void setIsDigg(boolean isDigg) {
        this.isDigg = isDigg;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getCountDigg() {
        return countDigg;
    }

    public void setCountDigg(int countDigg) {
        this.countDigg = countDigg;
    }

    public ArrayList<FComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<FComment> commentList) {
        this.commentList = commentList;
    }

    public int getCountComment() {
        return countComment;
    }

    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    @Override
    public String toString() {
        // Prints only the core post fields; images, branch, topic, comments and counters are left
        // out.
        return "FRebellion{" +
                "coverImage=" + coverImage +
                ", discloseText='" + discloseText + '\'' +
                ", discloseType=" + discloseType +
                ", discloseVideo='" + discloseVideo + '\'' +
                ", location='" + location + '\'' +
                ", pubTime='" + pubTime + '\'' +
                ", userAvator='" + userAvator + '\'' +
                ", userName='" + userName + '\'' +
                ", playedPos=" + playedPos +
                '}';
    }
    /**
     * Maps a post kind to its label string resource. Values 1 to 5 each have their own string, and
     * any other value, such as 0 or 6, falls back to rebllion_type_default. Because it is static,
     * it can label a type without an instance.
     */
    public static int getTypeStrRes(int discloseType) {
        switch (discloseType) {
            case 1:
                return R.string.rebllion_type_one;
            case 2:
                return R.string.rebllion_type_two;
            case 3:
                return R.string.rebllion_type_three;
            case 4:
                return R.string.rebllion_type_four;
            case 5:
                return R.string.rebllion_type_five;
            default:
                return R.string.rebllion_type_default;
        }
    }

}
