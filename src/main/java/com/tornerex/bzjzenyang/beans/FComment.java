/*
 * Holds one comment and the name it answers. It is shown in lists through IListShowData, with a
 * view type set per item, and provides its publish time through IDataDate with a cached Date.
 * setPubTime clears that cache whenever the time string changes and setDataDate fills it, so a
 * date stored for an older string is dropped once the string changes. The two Spanned builders
 * render the author and the answered name as coloured HTML text.
 */
package com.tornerex.bzjzenyang.beans;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;

public class FComment implements Serializable, IListShowData, IDataDate {
    private static final long serialVersionUID = -5612399370080052163L;
    private String answerTo;
    private String avatar;
    private String comment;
    private String commentId;
    private String nickName;
    private String pubTime;
    private String userId;
    /**
     * Cache for the parsed pubTime; it is null until setDataDate is called and becomes null again
     * after pubTime changes.
     */
    private Date dateTemp;
    protected int viewType;
    private boolean isShrink;
    private String answerToCommentId;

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

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        // TextUtils.equals accepts nulls and treats two nulls as equal, so setting the same value
        // again, including null, keeps the cached date.
        if (!TextUtils.equals(pubTime,this.pubTime)) {
            this.dateTemp = null;
        }
        this.pubTime = pubTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getDataTitle() {
        return comment;
    }

    @Override
    public String getDataImg() {
        return avatar;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    /**
     * The data id is the author's userId, not commentId, so several comments by one user share one
     * id.
     */
    @Override
    public String getDataId() {
        return userId;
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

    /**
     * Wraps nickName and answerTo each in a font tag with the fixed colour #f13517, joins them
     * with a fixed reply word, and parses the result with Html.fromHtml into styled text; a null
     * name shows as the text "null".
     */
    public Spanned getNameSpanned(){
        return Html.fromHtml("<font color=\"#f13517\">"+nickName+"</font> 回复 "+"<font color=\"#f13517\">"+answerTo+"</font>");
    }

    /**
     * Builds the same header as getNameSpanned followed by " : " and the comment body. For
     * nickName A, answerTo B and comment hi, the visible text is "A 回复 B : hi" with A and B
     * coloured.
     */
    public Spanned getCommentSpanned(){
        return Html.fromHtml("<font color=\"#f13517\">"+nickName+"</font> 回复 "+"<font color=\"#f13517\">"+answerTo+"</font> : "+comment);
    }

    @Override
    public Date getDataDate() {
        return this.dateTemp;
    }

    @Override
    public void setDataDate(Date d) {
        this.dateTemp = d;
    }

    @Override
    public String getDateString() {
        return this.pubTime;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isShrink() {
        return isShrink;
    }

    public void setShrink(boolean shrink) {
        isShrink = shrink;
    }


    public String getAnswerToCommentId() {
        return answerToCommentId;
    }

    public void setAnswerToCommentId(String answerToCommentId) {
        this.answerToCommentId = answerToCommentId;
    }

    /**
     * getTime and getDataType return a fixed null and 0; the time is supplied through
     * getDateString instead.
     */
    @Override
    public String getTime() {
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public String toString() {
        return "FComment{" +
                "answerTo='" + answerTo + '\'' +
                ", avatar='" + avatar + '\'' +
                ", comment='" + comment + '\'' +
                ", commentId='" + commentId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", pubTime='" + pubTime + '\'' +
                ", userId='" + userId + '\'' +
                ", dateTemp=" + dateTemp +
                ", viewType=" + viewType +
                '}';
    }
}
