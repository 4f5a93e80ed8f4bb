/*
 * Holds one published post from an anchor, with text, images, video, cover, comment and like data,
 * plus list-display state such as view type, positions and flags. The IListShowData getters map it
 * onto a generic list row: anchorName as title, anchorAvatar as image, contentText as tag,
 * dynamicId as id and pubTime as time. For IDataDate it exposes pubTime with the pattern
 * yyyy-MM-dd HH:mm:ss and keeps a Date in pubTimeTemp, which setPubTime drops whenever the text
 * changes. The xUtils Table annotation maps the class to the ADynamicsItem database table.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;

import org.xutils.db.annotation.Table;

@Table(name = "ADynamicsItem")
public class ADynamicsItem implements IListShowData, Serializable, IDataDate {
    /**
     * A fixed id keeps serialized instances readable after compatible changes such as added
     * fields.
     */
    private static final long serialVersionUID = 8530436243369136292L;
    protected String coverImage;//当前的说说视频播放封面
    private ArrayList<ContentImage> contentImage;
    private ContentComment contentComment;
    protected String dynamicId;
    protected String anchorId;
    protected String anchorAvatar;
    protected String anchorInfoUrl;
    protected String anchorName;
    private String userId;
    protected String contentVideo;
    protected String contentText;
    /**
     * Publish time as text in the getDatePattern format; its Date form is held separately in
     * pubTimeTemp.
     */
    protected String pubTime;
    private int attitudesCount;
    private boolean attitudesStatus;
    /**
     * The same value is returned by both getViewType and getDataViewType.
     */
    protected int viewType;
    /**
     * currentPos and playedPos are plain ints with no bounds checked here; both start at 0.
     */
    protected int currentPos;
    protected int playedPos;
    protected String title;
    /**
     * These flags start as false and are only read and written through their accessors.
     */
    protected boolean isDynamics;
    protected boolean isLastItem;
    protected boolean isSticky;
    protected boolean isShrink;
    protected boolean isMore;
    protected boolean isJump;
    private CoverImage videoImage;
    /**
     * Date form of pubTime, filled only through setDataDate and cleared by setPubTime; null means
     * no Date has been stored for the current pubTime.
     */
    protected Date pubTimeTemp;

    @Override
    public String getDataTitle() {
        return anchorName;
    }

    @Override
    public String getDataImg() {
        return anchorAvatar;
    }

    @Override
    public String getDataTag() {
        return contentText;
    }

    @Override
    public String getDataId() {
        return dynamicId;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    @Override
    public String getTime() {
        return pubTime;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    /**
     * Setters that return this allow chained calls, for example new
     * ADynamicsItem().setDynamicId(id).setAnchorName(name); setters that return void, such as
     * setPubTime, end a chain.
     */
    public ADynamicsItem setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
        return this;
    }

    public String getAnchorInfoUrl() {
        return anchorInfoUrl;
    }

    public ADynamicsItem setAnchorInfoUrl(String anchorInfoUrl) {
        this.anchorInfoUrl = anchorInfoUrl;
        return this;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public ADynamicsItem setAnchorName(String anchorName) {
        this.anchorName = anchorName;
        return this;
    }

    public ArrayList<ContentImage> getContentImage() {
        return contentImage;
    }

    public ADynamicsItem setContentImage(ArrayList<ContentImage> contentImage) {
        this.contentImage = contentImage;
        return this;
    }

    public String getContentText() {
        return contentText;
    }

    public ADynamicsItem setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public String getContentVideo() {
        return contentVideo;
    }

    public ADynamicsItem setContentVideo(String contentVideo) {
        this.contentVideo = contentVideo;
        return this;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public ADynamicsItem setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
        return this;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        // TextUtils.equals treats two nulls as equal, so setting null over null, or "a" over "a",
        // keeps the stored Date; any other change clears it so an old Date is not returned for new
        // text.
        if (!TextUtils.equals(pubTime,this.pubTime))
            pubTimeTemp=null;
        this.pubTime = pubTime;
    }

    public int getViewType() {
        return viewType;
    }

    public ADynamicsItem setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public boolean isShrink() {
        return isShrink;
    }

    public void setShrink(boolean shrink) {
        isShrink = shrink;
    }

    public int getPlayedPos() {
        return playedPos;
    }

    public void setPlayedPos(int playedPos) {
        this.playedPos = playedPos;
    }

    public boolean isSticky() {
        return isSticky;
    }

    public void setSticky(boolean sticky) {
        isSticky = sticky;
    }

    public boolean isDynamics() {
        return isDynamics;
    }

    public void setDynamics(boolean dynamics) {
        isDynamics = dynamics;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public boolean isJump() {
        return isJump;
    }

    public void setJump(boolean jump) {
        isJump = jump;
    }

    public int getAttitudesCount() {
        return attitudesCount;
    }

    public void setAttitudesCount(int attitudesCount) {
        this.attitudesCount = attitudesCount;
    }

    public boolean getAttitudesStatus() {
        return attitudesStatus;
    }

    public void setAttitudesStatus(boolean attitudesStatus) {
        this.attitudesStatus = attitudesStatus;
    }

    public ContentComment getContentComment() {
        return contentComment;
    }

    public void setContentComment(ContentComment contentComment) {
        this.contentComment = contentComment;
    }

    public CoverImage getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(CoverImage videoImage) {
        this.videoImage = videoImage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Leaves out the like count and status, title, flags, comment, video image and userId.
        return "ADynamicsItem{" +
                "dynamicId='" + dynamicId + '\'' +
                ", anchorId='" + anchorId + '\'' +
                ", anchorAvatar='" + anchorAvatar + '\'' +
                ", anchorInfoUrl='" + anchorInfoUrl + '\'' +
                ", anchorName='" + anchorName + '\'' +
                ", contentImage=" + contentImage +
                ", contentText='" + contentText + '\'' +
                ", contentVideo='" + contentVideo + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", pubTime='" + pubTime + '\'' +
                ", viewType=" + viewType +
                ", currentPos=" + currentPos +
                ", playedPos=" + playedPos +
                '}';
    }

    /**
     * 获取数据日期
     *
     * @return
     */
    @Override
    public java.sql.Date getDataDate() {
        // Returns only what setDataDate stored, since nothing here parses pubTime, so this is null
        // until a caller stores a Date.
        return pubTimeTemp;
    }

    /**
     * 设置数据日期
     *
     * @param date
     */
    @Override
    public void setDataDate(java.sql.Date date) {
        pubTimeTemp=date;
    }

    /**
     * 获取日期字符串
     *
     * @return
     */
    @Override
    public String getDateString() {
        // Same value as getTime and getPubTime.
        return pubTime;
    }

    /**
     * 获取数据类型
     *
     * @return
     */
    @Override
    public int getDataType() {
        // Always 0 for this type.
        return 0;
    }

    /**
     * 获取数据日期模式，采用SimpleDateFormat中的模式
     *
     * @return
     */
    @NonNull
    @Override
    public String getDatePattern() {
        // Runs from a four-digit year down to two-digit seconds, 19 characters in all; AccountBean
        // uses the same pattern without seconds.
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public IListShowData getOwenerData() {
        // A post has no parent row and no owner, so both owner getters return null.
        return null;
    }

    @Override
    public IListData getOwner() {
        return null;
    }
}
