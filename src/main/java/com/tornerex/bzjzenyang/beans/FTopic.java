/*
 * Extends NewsItem with a topic's header media, share link and the details of one comment and its
 * author, and shows it in lists and shares through IListShowData and IShares. The list title,
 * image, data type and publish time come from state inherited from NewsItem: getNewsTitle,
 * getNewsImage, newsType and pubTime. The share title and image come from topTitle and topImage.
 * viewType is a field of this class and the overriding setViewType writes it, so getDataViewType
 * reads the value set on the topic.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;

public class FTopic extends NewsItem implements Serializable, IListShowData, IShares {
    private static final long serialVersionUID = 2851079194994216420L;
    private String answerTo;
    private String avatar;
    private String comment;
    private String commentId;
    private String nickName;
    private String userId;
    private String sharedUrl;
    private String specialId;
    private String topImage;
    private String topTitle;
    private String topVideo;
    private int commentCount;
    private int viewType;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getTopImage() {
        return topImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getTopVideo() {
        return topVideo;
    }

    public void setTopVideo(String topVideo) {
        this.topVideo = topVideo;
    }

    public String getAnswerTo() {
        return answerTo;
    }

    public void setAnswerTo(String answerTo) {
        this.answerTo = answerTo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String getPubTime() {
        // pubTime is the field inherited from NewsItem; both accessors read and write it directly
        // with no extra handling.
        return pubTime;
    }

    @Override
    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String getDataTitle() {
        // Title and image come from the inherited news fields, not from topTitle and topImage,
        // which are used only for sharing.
        return getNewsTitle();
    }

    @Override
    public String getDataImg() {
        return getNewsImage();
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public String getDataId() {
        // Topics report no tag and no id to list callers, even when specialId and commentId are
        // set.
        return null;
    }

    @Override
    public int getDataType() {
        // newsType is inherited from NewsItem, so a topic reports the data type its news fields
        // carry.
        return newsType;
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
        return pubTime;
    }

    @Override
    public String getShareTitle() {
        return topTitle;
    }

    @Override
    public String getShareDigest() {
        // Shares carry no digest and no H5 page; only the title, image and link are filled.
        return null;
    }

    @Override
    public String getShareImage() {
        return topImage;
    }

    @Override
    public String getShareURL() {
        // Builds the full share link by joining a fixed base address with the relative sharedUrl
        // through UrlUtils.linkUrls.
        return UrlUtils.linkUrls("http://share-files.example/", sharedUrl);
    }

    @Override
    public String getShareH5() {
        return null;
    }
}
