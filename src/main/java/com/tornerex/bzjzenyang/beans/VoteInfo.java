/*
 * Holds one vote topic: its id, title, type, total head count, whether this device has voted,
 * whether the vote is anonymous, and its list of VoteOption entries. It is a plain Serializable
 * bean with no logic: every getter returns the stored value and every setter replaces it.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;
import java.util.List;

public class VoteInfo implements Serializable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = -3785519721028419314L;

    /**
     * 投票主题ID
     */
    private String voteId;
    /**
     * 投票主题总人数
     */
    private int voteHeadCount;

    /**
     * 投票主题
     */
    private String voteTitle;
    /**
     * 投票类型
     */
    private int voteType;
    /**
     * 设备是否投过票
     */
    private boolean isVoted;
    /**
     * 投票选项
     */
    private List<VoteOption> voteOptionsList;
    /**
     * 是否是匿名投票
     */
    private boolean isAnonymous;


    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public int getVoteHeadCount() {
        return voteHeadCount;
    }

    public void setVoteHeadCount(int voteHeadCount) {
        this.voteHeadCount = voteHeadCount;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    /**
     * The boolean fields isVoted and isAnonymous use the accessor pairs isVoted/setVoted and
     * isAnonymous/setAnonymous, so the setters drop the "is" prefix.
     */
    public boolean isVoted() {
        return isVoted;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }

    public List<VoteOption> getVoteOptionsList() {
        return voteOptionsList;
    }

    /**
     * The list is stored by reference, not copied, so callers that share the list see each other's
     * changes.
     */
    public void setVoteOptionsList(List<VoteOption> voteOptionsList) {
        this.voteOptionsList = voteOptionsList;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }


}
